/*
 * Lets a BroadcastContent callback be passed as a plain function, forwarding each item to
 * MainActivity.showBroadcastDetail.
 */
package app.main.broadcast

import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.ui.main.MainActivity

class BroadcastContentHandler(
    private val activity: MainActivity
) : (BroadcastContent) -> Unit {
    override fun invoke(broadcastContent: BroadcastContent) {
        activity.showBroadcastDetail(broadcastContent)
    }
}

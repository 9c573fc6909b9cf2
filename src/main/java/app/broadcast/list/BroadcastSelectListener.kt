/*
 * Callback for a broadcast picked from the list, given its content.
 */
package app.broadcast.list

import fr.ralrovik.tv.data.content.BroadcastContent

interface BroadcastSelectListener {
    fun onBroadcastSelected(broadcast: BroadcastContent)
}

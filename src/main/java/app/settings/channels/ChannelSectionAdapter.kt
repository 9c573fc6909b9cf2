/*
 * Feeds a list of channels and title headers through two delegates and answers the section queries
 * of an alphabet index bar. getSections scans the items and rebuilds the header positions that
 * getPositionForSection reads, so it has to run again after the items change.
 */
package app.settings.channels

import android.widget.SectionIndexer
import app.adapter.delegate.DelegateAdapter
import app.channels.list.ChannelSelectListener
import app.sports.list.TitleSectionDelegate
import fr.ralrovik.tv.data.view.TitleSection
import java.util.Locale

class ChannelSectionAdapter(listener: ChannelSelectListener) : DelegateAdapter(),
    SectionIndexer {

    private var sectionsPositions = ArrayList<Int>()

    init {
        delegatesManager.addDelegate(ChannelDelegate(listener))
        delegatesManager.addDelegate(TitleSectionDelegate())
    }

    override fun getPositionForSection(index: Int): Int {
       return sectionsPositions[index]
    }

    override fun getSectionForPosition(index: Int): Int {
        return 0
    }

    /**
     * For items [Title "A", channel, channel, Title "B"] this returns ["A","B"] and stores
     * positions [0,3]; each title name needs at least one character.
     */
    override fun getSections(): Array<String> {
        var counter = 0
        val sections = ArrayList<String>()
        sectionsPositions = ArrayList()
        for (item in this.items) {
            if (item is TitleSection) {
                sections.add(item.name[0].toString().uppercase(Locale.getDefault()))
                sectionsPositions.add(counter)
            }
            ++counter
        }
        return sections.toTypedArray()
    }
}

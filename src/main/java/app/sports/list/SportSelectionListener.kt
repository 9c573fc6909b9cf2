package app.sports.list

import fr.ralrovik.tv.data.content.SportContent

/**
 * Listener notified when a sport is selected.
 */
fun interface SportSelectionListener {
    /**
     * Because this is a fun interface, a lambda can be passed wherever a listener is expected.
     */
    fun onSportSelected(sportContent: SportContent)
}

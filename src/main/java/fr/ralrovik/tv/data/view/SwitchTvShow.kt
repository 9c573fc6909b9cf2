package fr.ralrovik.tv.data.view

import f.q.q_2

class SwitchTvShow(selected: Boolean) : q_2<Boolean>() {
    init {
        // selected is handed to the inherited a() once, during construction.
        a(selected)
    }
}

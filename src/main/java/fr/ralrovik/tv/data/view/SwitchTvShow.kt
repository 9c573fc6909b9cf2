package fr.ralrovik.tv.data.view

import androidx.lifecycle.MutableLiveData

class SwitchTvShow(selected: Boolean) : MutableLiveData<Boolean>() {
    init {
        // selected is handed to the inherited setValue() once, during construction.
        setValue(selected)
    }
}

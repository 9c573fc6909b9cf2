/*
 * RxJava success consumer that forwards the Unit value to onSuccess, set beforehand.
 */
package fr.ralrovik.tv.data.repository

import io.reactivex.functions.Consumer

internal class InsertAllSuccessConsumer : Consumer<Unit> {
    lateinit var onSuccess: (Unit) -> Unit
    override fun accept(t: Unit) {
        onSuccess.invoke(t)
    }

}

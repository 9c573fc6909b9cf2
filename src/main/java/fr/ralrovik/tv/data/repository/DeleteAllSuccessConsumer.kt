/*
 * Passes RxJava's Unit result to onSuccess, set beforehand; a null throws NullPointerException.
 */
package fr.ralrovik.tv.data.repository

import io.reactivex.functions.Consumer

class DeleteAllSuccessConsumer : Consumer<Unit> {
    lateinit var onSuccess: (Unit) -> Unit

    @Throws(Exception::class)
    override fun accept(t: Unit?) {
        onSuccess(t!!)
    }
}

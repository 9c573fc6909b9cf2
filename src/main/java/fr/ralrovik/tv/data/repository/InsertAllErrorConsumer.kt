/*
 * RxJava error consumer that forwards the throwable to onFailure, which must be set first.
 */
package fr.ralrovik.tv.data.repository

import io.reactivex.functions.Consumer

internal class InsertAllErrorConsumer : Consumer<Throwable> {
    lateinit var onFailure: (Throwable) -> Unit
    override fun accept(t: Throwable) {
        onFailure.invoke(t)
    }
}

/*
 * Passes an RxJava error to onFailure, set beforehand; a null throwable throws
 * NullPointerException.
 */
package fr.ralrovik.tv.data.repository

import io.reactivex.functions.Consumer

class DeleteAllFailureConsumer : Consumer<Throwable> {
    lateinit var onFailure: (t: Throwable) -> Unit

    @Throws(Exception::class)
    override fun accept(t: Throwable?) {
        onFailure(t!!)
    }
}

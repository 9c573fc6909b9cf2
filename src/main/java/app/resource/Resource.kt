/*
 * Pairs optional data with a Status. The factories set a message only for ERROR, and data may come
 * with any status.
 */
package app.resource

data class Resource<T>(val status: Status, val data: T?, val message: String?) {

    companion object Factory {

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}

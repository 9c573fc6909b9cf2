package app.network

/**
 * Open; subclasses inherit the executors that network-bound resources save and reload on.
 */
open class BaseModel {
    val executor = AppExecutors()
}

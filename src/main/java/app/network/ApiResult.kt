package app.network

/**
 * Abstract; D only types subclasses, nothing here reads it.
 */
abstract class ApiResult<D> : h.b.b_2()

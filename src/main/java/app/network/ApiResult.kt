package app.network

import dagger.android.DaggerApplication

/**
 * Abstract; D only types subclasses, nothing here reads it.
 */
abstract class ApiResult<D> : DaggerApplication()

package base.app.network.model

import app.network.model.ApiResponse

/**
 * A response that carries a body.
 */
data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()

/*
 * The error variant of ApiResponse, carrying an optional message that is null by default.
 */
package app.network.model

data class ApiErrorResponse<T>(val errorMessage: String? = null) : ApiResponse<T>()

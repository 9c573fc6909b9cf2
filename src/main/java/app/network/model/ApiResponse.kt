/*
 * A generic base that response variants such as the error case extend.
 */
package app.network.model

abstract class ApiResponse<T>

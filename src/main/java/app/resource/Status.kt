/*
 * The three states a Resource carries: done, failed or still loading.
 */
package app.resource

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

/*
 * Declares an empty marker interface for detail screens.
 */
package app.broadcast.detail

interface DetailScreen

/*
 * Declares a marker interface with no members, which NoOpTask implements.
 */
package app.task

interface Tagged

/*
 * Open base with a mutable isSticky flag; HourSection and LiveSection pass false.
 */
package fr.ralrovik.tv.data.view

open class TimeSection(var isSticky: Boolean)

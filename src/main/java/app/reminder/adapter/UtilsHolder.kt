/*
 * Wraps a TimeFormatter instance in one read-only property.
 */
package app.reminder.adapter

import app.util.TimeFormatter

class UtilsHolder(val utils: TimeFormatter)

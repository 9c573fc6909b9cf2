/*
 * Wraps one TimeFormatter in a read-only property and adds no behavior.
 */
package app.broadcast.list

import app.util.TimeFormatter

class UtilsHolder(val utils: TimeFormatter)

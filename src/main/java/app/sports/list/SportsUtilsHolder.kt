package app.sports.list

import app.util.TimeFormatter

/**
 * Holds the utils used to create the sports list adapter.
 *
 * @param utils The utils passed to the adapter.
 */
class SportsUtilsHolder(val utils: TimeFormatter)

/*
 * Wraps the injected TimeFormatter that the fragment passes to its list adapter.
 */
package app.sports.validation

import app.util.TimeFormatter

class SportsUtilsHolder(val utils: TimeFormatter)

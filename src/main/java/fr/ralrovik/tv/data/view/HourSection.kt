package fr.ralrovik.tv.data.view

/**
 * Never sticky; hour and minute default to 0 and take any Int unchecked. endHour is the hour the
 * section runs up to (not included), by default the next hour.
 */
class HourSection(var hour: Int = 0, var minute: Int = 0, var endHour: Int = hour + 1) : TimeSection(false)

package fr.ralrovik.tv.data.view

/**
 * Never sticky; hour and minute default to 0 and take any Int unchecked.
 */
class HourSection(var hour: Int = 0, var minute: Int = 0) : TimeSection(false)

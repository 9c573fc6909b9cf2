package app.ui.toolbar

/**
 * The type of CalendarToolbar's host; HomeFragment implements it. The toolbar reports its
 * clicks through its lambda properties, so it declares no members.
 */
interface CalendarToolbarHost

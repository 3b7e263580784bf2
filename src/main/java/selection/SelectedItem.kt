package selection

/** An item a calendar row can hold as its selection (the month calendar's [app.calendar.CalendarItem]). */
interface SelectedItem

package com.sky.sports.events.domain

/** One day of the date calendar row; the tap handler stores the tapped one as the selected day. */
class CalendarDayItemModel

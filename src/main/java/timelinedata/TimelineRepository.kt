package timelinedata

/** Where a live event's timeline is loaded from, resolved by app.di7.DefinitionFactory(22). */
interface TimelineRepository

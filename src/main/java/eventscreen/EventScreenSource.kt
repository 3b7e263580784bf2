package eventscreen

/** Where the event screens come from (app.di.modules4.ServiceDefinitions(18) reads it into the screen flow). */
interface EventScreenSource

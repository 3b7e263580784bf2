package navigation

/** Listener a route source notifies; callers only hand it on (RouteResolver.setListener/register). */
interface ConfigRepository

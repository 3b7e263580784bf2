// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// HTTP client idle-connection pool.
package connections

import taskscheduling.TaskScheduler
import java.util.concurrent.TimeUnit

class IdleConnectionPool(@JvmField val scheduler: TaskScheduler, @JvmField val unit: TimeUnit)

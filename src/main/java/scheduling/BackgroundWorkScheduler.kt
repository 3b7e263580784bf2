package scheduling

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import constraints.ConstraintListeners
import constraints.ConstraintsMet
import constraints.ConstraintsNotMet
import constraints.ConstraintsState
import constraints.ConstraintsStateListener
import coroutines.Job
import execution.ExecutionListener
import execution.Processor
import execution.Scheduler
import execution.WorkToken
import executor.TaskExecutor
import executor.WorkTaskExecutor
import work.impl.ConstraintSetter
import work.impl.WorkCoordinator
import model.WorkGenerationalId
import model.WorkSpec
import shared.CanvasDrawer
import text.TextUnits
import tracking.ConstraintsController
import trackers.Trackers
import runner.DispatchingRunnable
import utils.ProcessNameProvider
import utils.StartWorkRunnable
import work.Configuration
import work.Logger
import kotlin.math.max

/**
 * A [Scheduler] that starts enqueued work once its next run time has come.
 *
 * It only acts in the main process. Work whose next run time lies ahead is posted for later,
 * work with constraints is listened for, and other work is started at once.
 */
class BackgroundWorkScheduler(
    context: Context,
    val configuration: Configuration,
    trackers: Trackers,
    processor: Processor,
    workCoordinator: WorkCoordinator,
    taskExecutor: TaskExecutor,
) : Scheduler, ConstraintsStateListener, ExecutionListener {

    /**
     * processor holds the WorkCoordinator passed in and is used to start and stop work.
     * workLauncher holds the Processor and is used here only to register this class as an
     * execution listener.
     */
    val context: Context
    val taskExecutor: TaskExecutor
    val processor: WorkCoordinator
    val workLauncher: Processor
    val alarmScheduler: DelayedWorkScheduler
    val delayedWorkTracker: DelayedWorkTracker

    /**
     * Tracks the tokens of the work started by this scheduler.
     */
    val workRegistry: ConstraintSetter = ConstraintSetter(13)

    /**
     * Guards activeJobs and attemptTimes. workRegistry and the runnables map of alarmScheduler are
     * used outside it.
     */
    val lock: Any = Any()
    val activeJobs: HashMap<WorkGenerationalId, Job>
    val attemptTimes = HashMap<WorkGenerationalId, AttemptData>()
    val constraintsController: ConstraintsController

    // Listeners are registered, and work is handled, only in the main process.
    var registered = false
    /**
     * Stays null until the first cancel or schedule call. It then records whether the current
     * process name equals the application's process name, so the lookup runs only once.
     */
    var mainProcess: Boolean? = null

    init {
        this.context = context
        this.workLauncher = processor
        this.taskExecutor = taskExecutor
        this.processor = workCoordinator
        activeJobs = HashMap()
        val clock: Logger = configuration.clock
        val runnableScheduler: CanvasDrawer = configuration.runnableScheduler
        alarmScheduler = DelayedWorkScheduler(this, runnableScheduler, clock)
        delayedWorkTracker = DelayedWorkTracker(runnableScheduler, workCoordinator)
        constraintsController = ConstraintsController(trackers)
    }

    /**
     * Cancels the delayed and started work with the given id.
     *
     * @param workSpecId The `WorkSpec.id` to cancel
     */
    override fun cancel(workSpecId: String) {
        if (mainProcess == null) {
            mainProcess = ProcessNameProvider.currentProcessName() == context.applicationInfo.processName
        }

        // In any other process, cancel does nothing: no listener is registered and no work is
        // removed.
        if (mainProcess == false) {
            Logger.get()
            return
        }

        if (registered.not()) {
            // Register listeners lazily in the main process.
            workLauncher.addExecutionListener(this)
            registered = true
        }
        Logger.get()

        val alarmScheduler = this.alarmScheduler
        // The map entry goes first, so a runnable that already ran is only dropped from the map.
        // removeCallbacks affects only posts that are still pending.
        val r: Runnable? = alarmScheduler.runnables.remove(workSpecId)
        if (r != null) {
            val handler = alarmScheduler.runnableScheduler.handler as Handler
            handler.removeCallbacks(r)
        }
        // Every token held under this WorkSpec id is removed. Each one loses its 90-minute tracker
        // runnable before its work is stopped.
        val workSpecs: List<WorkToken> = workRegistry.removeAll(workSpecId)
        for (workSpec in workSpecs) {
            delayedWorkTracker.cancel(workSpec)
            processor.stopWork(workSpec, -512)
        }
    }

    /**
     * Called when work has finished executing.
     *
     * @param workSpecId             The id of the work that finished
     * @param needsReschedule When `false`, the attempt data kept for the work is dropped.
     */
    override fun onExecuted(workSpecId: WorkGenerationalId, needsReschedule: Boolean) {
        // Clearing the token and its tracker runnable keeps the 90-minute runnable from firing for
        // finished work.
        val workSpec: WorkToken? = workRegistry.remove(workSpecId)
        if (workSpec != null) {
            delayedWorkTracker.cancel(workSpec)
        }
        val job: Job?
        synchronized(lock) { job = activeJobs.remove(workSpecId) }
        if (job != null) {
            Logger.get()
            job.cancel(null)
        }
        // When the work is rescheduled, its attempt data is kept, so backoff keeps counting from
        // the first recorded attempt.
        if (needsReschedule.not()) {
            synchronized(lock) { attemptTimes.remove(workSpecId) }
        }
    }

    /**
     * Schedules the given [WorkSpec]s.
     *
     * Only enqueued work is handled. Work whose next run time lies ahead is posted to run later,
     * work with constraints is listened for unless it needs an idle device or content URI
     * triggers, and other work is started at once.
     *
     * @param workSpecs Work to schedule
     */
    override fun schedule(vararg workSpecs: WorkSpec) {
        if (mainProcess == null) {
            mainProcess = ProcessNameProvider.currentProcessName() == context.applicationInfo.processName
        }

        if (mainProcess == false) {
            Logger.get()
            return
        }

        if (registered.not()) {
            // Register listeners lazily in the main process.
            workLauncher.addExecutionListener(this)
            registered = true
        }

        val constrainedWorkSpecs = HashSet<WorkSpec>()
        val constrainedWorkSpecIds = HashSet<String>()
        for (workSpec in workSpecs) {
            val id: WorkGenerationalId = TextUnits.generationalId(workSpec)
            // Work whose token is already registered was started by this scheduler and is skipped
            // entirely.
            if (workRegistry.contains(id).not()) {
                val nextRunTime: Long = synchronized(lock) {
                    TextUnits.generationalId(workSpec).let { identifier ->
                        val recentBackoff = attemptTimes[identifier] ?: let {
                            val recentAttempt = workSpec.runAttemptCount
                            val recentTime: Long = System.currentTimeMillis()
                            AttemptData(recentAttempt, recentTime).also {
                                attemptTimes[identifier] = it
                            }
                        }
                        // Each attempt beyond the fifth since the first recorded one adds 30 seconds.
                        val attemptToMaxBackoffRatio = max(workSpec.runAttemptCount - recentBackoff.attemptCount - 5, 0)
                        // Example: the recorded count is 2 at time T and runAttemptCount is now 9.
                        // That gives max(9 - 2 - 5, 0) = 2, so the result is T + 60000. Any count
                        // up to 7 gives just T.
                        attemptToMaxBackoffRatio * 30000L + recentBackoff.time
                    }
                }

                // The later of the spec's own next run time and the backoff time wins.
                val now = maxOf(workSpec.calculateNextRunTime(), nextRunTime)
                val currentTimeMillis = System.currentTimeMillis()
                // Attempt data has already been recorded at this point, even for work that is not
                // in state 1 and is skipped here.
                if (workSpec.state != 1) {
                    continue
                }

                if (currentTimeMillis < now) {
                    // Replace any runnable already posted for this work with one for the new time.
                    val alarmScheduler = this.alarmScheduler
                    val runnables = alarmScheduler.runnables
                    val existing: Runnable? = runnables.remove(workSpec.id)
                    val runnableScheduler = alarmScheduler.runnableScheduler
                    if (existing != null) {
                        (runnableScheduler.handler as Handler).removeCallbacks(existing)
                    }
                    // Runnables are keyed by WorkSpec.id, so each id has at most one pending post
                    // whatever its generation.
                    val delayed = DispatchingRunnable(14, alarmScheduler, workSpec, false)
                    runnables[workSpec.id] = delayed
                    // The clock is read again, so the delay can come out zero or negative. Handler
                    // then runs the runnable as soon as it can.
                    val delay = now - System.currentTimeMillis()
                    (runnableScheduler.handler as Handler).postDelayed(delayed, delay)
                    continue
                }
                // Work that needs an idle device or content URI triggers is only logged. It is
                // neither listened for nor started here.
                if (workSpec.hasConstraints()) {
                    val constraints = workSpec.constraints
                    if (constraints.requiresDeviceIdle.not()) {
                        if (constraints.contentUriTriggers.any().not()) {
                            constrainedWorkSpecs.add(workSpec)
                            constrainedWorkSpecIds.add(workSpec.id)
                        } else {
                            Logger.get()
                        }
                    } else {
                        Logger.get()
                    }
                } else if (workRegistry.contains(TextUnits.generationalId(workSpec)).not()) {
                    Logger.get()
                    // tokenFor registers the token before the tracker runnable is posted and the
                    // work is handed to the executor.
                    val runId = workRegistry.tokenFor(TextUnits.generationalId(workSpec))
                    delayedWorkTracker.schedule(runId)
                    (processor.taskExecutor as TaskExecutor).execute(
                        StartWorkRunnable(processor.processor as Processor, runId, null),
                    )
                }
            }
        }

        // The containsKey check and the insert run under the same lock that onExecuted uses to
        // remove jobs.
        synchronized(lock) {
            if (constrainedWorkSpecs.isNotEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds)
                Logger.get()

                for (workSpec in constrainedWorkSpecs) {
                    val id: WorkGenerationalId = TextUnits.generationalId(workSpec)
                    // Prevent double scheduling of a constraint controller we've already registered to
                    // listen for changes.
                    if (activeJobs.containsKey(id).not()) {
                        val tracker = ConstraintListeners.listen(
                            constraintsController,
                            workSpec,
                            (this.taskExecutor as WorkTaskExecutor).dispatcher,
                            this,
                        )
                        // The job is stored so onExecuted can cancel it. Constraint changes then
                        // arrive through onConstraintsStateChanged on the executor's dispatcher.
                        activeJobs[id] = tracker
                    }
                }
            }
        }
    }

    /**
     * Called when the constraint state of a [WorkSpec] changes.
     *
     * Work whose constraints are met is started unless it already runs; work whose constraints
     * are no longer met is stopped with the reason given by the state.
     *
     * @param workSpec        [WorkSpec] that changed it's constraints
     * @param state The new [ConstraintsState]
     */
    override fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState) {
        val id: WorkGenerationalId = TextUnits.generationalId(workSpec)
        if (state is ConstraintsMet) {
            // Work already holding a token is not started a second time.
            if (workRegistry.contains(id)) {
                return
            }
            Logger.get()
            val workSpecId = workRegistry.tokenFor(id)
            delayedWorkTracker.schedule(workSpecId)
            (processor.taskExecutor as TaskExecutor).execute(
                StartWorkRunnable(processor.processor as Processor, workSpecId, null),
            )
        } else {
            Logger.get()
            // Only work this scheduler registered is stopped. An unknown id is just logged.
            val workSpecId = workRegistry.remove(id)
            if (workSpecId != null) {
                delayedWorkTracker.cancel(workSpecId)
                // Every state other than ConstraintsMet must be a ConstraintsNotMet here, or the
                // cast throws.
                val stopReason = (state as ConstraintsNotMet).reason()
                processor.stopWork(workSpecId, stopReason)
            }
        }
    }

    /**
     * @return always `false`; this scheduler sets no limit.
     */
    override fun hasSchedulingLimit(): Boolean {
        return false
    }

    companion object {
        init {
            // The log tag is set once, when the class is first loaded.
            Logger.tag("GreedyScheduler")
        }
    }
}

package app.dispatch

import app.util.ParallelismChecks
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [CoroutineDispatcher] for IO
 */
internal object LimitedIoDispatcher : CoroutineDispatcher() {
    /**
     * Requests at or above the pool limit need no further restriction and get this dispatcher back.
     */
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // Runs before the limit comparison, so requests at or above the pool limit are checked
        // too.
        ParallelismChecks.check(parallelism)
        return if (parallelism >= DispatcherLimits.MAX_IO_PARALLELISM) this
        else super.limitedParallelism(parallelism)
    }

    /**
     * Hands the block to the shared scheduler with the IO task context.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Every block goes to the same scheduler with the same task context; the caller's context
        // is not used.
        DefaultIoScheduler.dispatchWithContext(
            block,
            DispatcherLimits.IO_TASK_CONTEXT,
            false
        )
    }
}

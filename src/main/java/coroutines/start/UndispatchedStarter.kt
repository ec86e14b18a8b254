/*
 * Runs suspend blocks at once in the calling thread instead of dispatching them first. The first
 * function reports every outcome to its completion. The second, for a scope coroutine, returns
 * either the suspension marker or the finished value, so its caller can return that directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package coroutines.start

import app.coroutines.getCoroutineSuspended
import job.COMPLETING_WAITING_CHILDREN
import job.CompletedExceptionally
import job.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

public fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
): Unit {
    // The probe may wrap the completion, and every resume below goes through the continuation it
    // returns.
    val actual = probeCoroutineCreated(completion)
    // Call resume in this thread
    val value = try {
        val context = completion.context
        // The completion's thread context is installed only for this synchronous first run and is
        // restored in finally, even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actual)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actual.resumeWith(Result.failure(e))
        return
    }
    // If the block suspended, it resumes the continuation itself later, so nothing is reported
    // here.
    if (value !== getCoroutineSuspended()) { // not suspended yet?
        @Suppress("UNCHECKED_CAST")
        actual.resumeWith(Result.success(value as T))
    }
}

public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === getCoroutineSuspended()) {
        return getCoroutineSuspended()
    }
    val state = makeCompletingOnce(result)
    // The body has finished but children are still running; returning the marker makes the caller
    // suspend until they complete.
    if (state === COMPLETING_WAITING_CHILDREN) {
        return getCoroutineSuspended()
    }
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    return state.unboxState()
}

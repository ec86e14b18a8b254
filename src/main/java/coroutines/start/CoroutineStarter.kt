/*
 * Starts coroutines through their continuation's interceptor, so the first step is dispatched and
 * can be cancelled before it runs. A throwable raised while creating, intercepting or dispatching
 * goes to the completion or caller continuation and is then rethrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package coroutines.start

import app.coroutines.createCoroutineWithReceiver
import app.coroutines.intercept
import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.resumeCancellableWith

// Reports the failure to the continuation and rethrows it
private fun <T> Continuation<T>.resumeWithException(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // Resuming with Unit runs the block from its start, and onCancellation is passed along
        // with that resume.
        createCoroutineWithReceiver(receiver, completion).intercept()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

internal fun <T> Continuation<Unit>.resumeCancellable(caller: Continuation<T>) {
    try {
        intercept().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        caller.resumeWithException(e)
    }
}

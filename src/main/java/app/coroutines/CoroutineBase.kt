/*
 * Creates coroutines from blocks cast back to suspend lambdas and intercepts continuations, and
 * the top-level extensions delegate to the companion. A created coroutine starts only when its
 * returned continuation is resumed. Without intercept, it resumes on the calling thread.
 */
package app.coroutines

import app.functions.Function1
import app.functions.Function2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Creates coroutines from suspend blocks, unintercepted, and intercepts continuations.
 */
open class CoroutineBase {

    companion object {
        /**
         * The cast is unchecked, so block must really be a suspend lambda without a receiver.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> createCoroutineUnchecked(
            block: Function1<Any?, Any?>,
            completion: Continuation<T>
        ): Continuation<Unit> = (block as suspend () -> T).createCoroutineUnintercepted(completion)

        /**
         * Same, with receiver bound as this inside the block.
         */
        @Suppress("UNCHECKED_CAST")
        fun <R, T> createCoroutineUnchecked(
            block: Function2<R, Any?, Any?>,
            receiver: R,
            completion: Continuation<T>
        ): Continuation<Unit> =
            (block as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion)

        /**
         * Returns a continuation that dispatches resumes through the context's interceptor.
         */
        fun <T> intercept(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
    }
}

/** The suspension marker that suspend functions return. */
object CoroutineSignal {
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/**
 * The receiver variant, written as an extension.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineWithReceiver(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> =
    CoroutineBase.createCoroutineUnchecked(this as Function2<R, Any?, Any?>, receiver, completion)

fun <T> Continuation<T>.intercept(): Continuation<T> = CoroutineBase.intercept(this)

fun getCoroutineSuspended(): Any = CoroutineIntrinsicsBase.getCoroutineSuspended()

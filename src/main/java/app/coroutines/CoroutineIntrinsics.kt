/*
 * Exposes coroutine creation, continuation interception and the suspension marker by forwarding
 * each call unchanged to CoroutineBase or to the companion of CoroutineIntrinsicsBase, which this
 * object also extends.
 */
package app.coroutines

import app.functions.Function1
import app.functions.Function2
import kotlin.coroutines.Continuation

/**
 * Entry points that forward to [CoroutineBase] and [CoroutineIntrinsicsBase].
 */
public object CoroutineIntrinsics : app.coroutines.CoroutineIntrinsicsBase() {

    public fun <T> createCoroutineUnchecked(
        block: Function1<Any?, Any?>,
        completion: Continuation<T>
    ): Continuation<Unit> =
        CoroutineBase.createCoroutineUnchecked(block, completion)

    public fun <R, T> createCoroutineUnchecked(
        block: Function2<R, Any?, Any?>,
        receiver: R,
        completion: Continuation<T>
    ): Continuation<Unit> =
        CoroutineBase.createCoroutineUnchecked(block, receiver, completion)

    public fun <T> Continuation<T>.intercept(): Continuation<T> =
        CoroutineBase.intercept(this)

    /**
     * Qualified with the base companion because an unqualified call would resolve to this same
     * member and recurse.
     */
    public fun getCoroutineSuspended(): Any = CoroutineIntrinsicsBase.getCoroutineSuspended()
}

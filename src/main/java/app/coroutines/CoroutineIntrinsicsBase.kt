package app.coroutines

/**
 * Holds the suspension marker shared by the coroutine entry points.
 */
open class CoroutineIntrinsicsBase : app.coroutines.CoroutineBase() {

    public companion object {
        /** Returns the marker value signalling that a coroutine has suspended. */
        public fun getCoroutineSuspended(): Any = CoroutineSignal.COROUTINE_SUSPENDED
    }
}

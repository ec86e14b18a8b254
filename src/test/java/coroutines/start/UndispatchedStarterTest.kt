/*
 * Checks startCoroutineUndispatched by giving it a suspend block and a Completion that only
 * records the Result it is resumed with. One test traces a block that suspends and is resumed by
 * hand; the other a block that throws at once.
 */
package coroutines.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine

class UndispatchedStarterTest {

    /**
     * Continuation that stores the result it receives; while result is null, the coroutine has not
     * finished.
     */
    private class Completion<T> : Continuation<T> {
        var result: Result<T>? = null
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<T>) {
            this.result = result
        }
    }

    @Test
    fun runsOnTheCallersThreadUpToTheFirstSuspension() {
        val caller = Thread.currentThread()
        var ranOn: Thread? = null
        var suspended: Continuation<Int>? = null
        val completion = Completion<Int>()
        val block: suspend (String) -> Int = { text ->
            ranOn = Thread.currentThread()
            text.length + suspendCoroutine<Int> { suspended = it }
        }
        // The block runs at once on this thread up to suspendCoroutine and captures its
        // continuation, so nothing has completed yet. Resuming with 4 then finishes it with
        // "abc".length 3 + 4 = 7.
        block.startCoroutineUndispatched("abc", completion)
        assertSame(caller, ranOn)
        assertNull(completion.result)
        suspended!!.resumeWith(Result.success(4))
        assertEquals(7, completion.result!!.getOrThrow())
    }

    @Test
    fun deliversAThrownExceptionToTheCompletion() {
        val failure = IllegalStateException("boom")
        val completion = Completion<Int>()
        val block: suspend (String) -> Int = { throw failure }
        // The exception thrown by the block must reach the completion as a failed Result holding
        // that same instance.
        block.startCoroutineUndispatched("abc", completion)
        assertSame(failure, completion.result!!.exceptionOrNull())
    }
}

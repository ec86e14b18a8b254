@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package job

import kotlinx.coroutines.unboxState as unboxJobState

/** A job's completion states, as kotlinx.coroutines keeps them. */
val COMPLETING_WAITING_CHILDREN: Any
    get() = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

internal typealias CompletedExceptionally = kotlinx.coroutines.CompletedExceptionally

/** The value of a completed state, unwrapped from its box. */
fun Any?.unboxState(): Any? = unboxJobState()

package app.functions

/** A function of one argument: also what a suspend block with no receiver is at run time. */
typealias Function1<P1, R> = kotlin.Function1<P1, R>

/** A function of two arguments: also what a suspend block with a receiver is at run time. */
typealias Function2<P1, P2, R> = kotlin.Function2<P1, P2, R>

package app.result

/** The outcome of a call: Left holds the failure, Right the value. */
sealed class ApiResult<out L, out R> {
    data class Left<out L>(val value: L) : ApiResult<L, Nothing>()
    data class Right<out R>(val value: R) : ApiResult<Nothing, R>()

    fun <C> fold(ifLeft: (L) -> C, ifRight: (R) -> C): C = when (this) {
        is Left -> ifLeft(value)
        is Right -> ifRight(value)
    }
}

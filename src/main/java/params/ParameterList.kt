package params

/** The parameters handed to a definition when its instance is made. */
class ParameterList(vararg val values: Any?)

object KoinDefaults {
    /** No parameters. */
    fun emptyParameters(): () -> ParameterList = { ParameterList() }
}

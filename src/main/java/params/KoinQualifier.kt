package params

/** The parameters handed to a definition when its instance is made. */
class KoinQualifier(vararg val values: Any?)

object KoinDefaults {
    /** No parameters. */
    fun emptyParameters(): () -> KoinQualifier = { KoinQualifier() }
}

package resolution

import app.di2.ServiceDefinition

/** The definitions being resolved, outermost first, and the indent of the resolution log. */
class ResolutionProperties {
    private val stack = ArrayList<ServiceDefinition<*>>()
    private var depth = 0

    /** The definition whose instance is being made, if any. */
    fun last(): ServiceDefinition<*>? = stack.lastOrNull()

    /** Runs [create] with [definition] on the stack, then leaves its level. */
    fun <T> resolve(definition: ServiceDefinition<*>, create: () -> T): T {
        stack.add(definition)
        try {
            return create()
        } finally {
            stack.removeAt(stack.size - 1)
            depth--
        }
    }

    fun getIndent(): String = "|\t".repeat(depth)

    fun incrementIndent() {
        depth++
    }

    fun reset() {
        stack.clear()
        depth = 0
    }
}

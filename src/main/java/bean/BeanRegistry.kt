package bean

import app.di2.ServiceDefinition
import scope.Scope
import scope.getScopeId
import kotlin.reflect.KClass

/** Every definition the loaded modules declare. */
class BeanRegistry {
    private val definitions = LinkedHashSet<ServiceDefinition<*>>()

    /** Adds a definition; one equal to it is replaced only when the new one allows override. */
    fun saveDefinition(definition: ServiceDefinition<*>) {
        if (definitions.contains(definition) && !definition.isOverrideAllowed()) {
            error("Already existing definition $definition, use override")
        }
        definitions.remove(definition)
        definitions.add(definition)
    }

    fun getAllDefinitions(): Set<ServiceDefinition<*>> = definitions

    fun findDefinitions(clazz: KClass<*>): List<ServiceDefinition<*>> =
        definitions.filter { clazz in it.allTypes }

    fun findDefinitionsByName(name: String, clazz: KClass<*>): List<ServiceDefinition<*>> =
        findDefinitions(clazz).filter { it.name == name }

    /**
     * The one definition the resolver gives, seen from the definition being made (if any) and
     * within the scope (if one is given).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> findDefinition(
        scope: Scope?,
        definitionResolver: () -> List<ServiceDefinition<*>>,
        lastInStack: ServiceDefinition<*>?
    ): ServiceDefinition<T> {
        val candidates = definitionResolver()
            .filter { lastInStack == null || lastInStack.hasSamePathAs(it) }
            .filter { scope == null || getScopeId(it) == scope.id }
        return when (candidates.size) {
            1 -> candidates[0] as ServiceDefinition<T>
            0 -> error("No definition found")
            else -> error("Multiple definitions found: $candidates")
        }
    }
}

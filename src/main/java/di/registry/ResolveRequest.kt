package di.registry

import params.ParameterList
import scope.Scope
import kotlin.reflect.KClass

/** What is asked of the container: a class, optionally by name and within a scope. */
data class ResolveRequest(
    val name: String,
    val clazz: KClass<*>,
    val scope: Scope?,
    val parameters: () -> ParameterList
)

package app.scope

import di.registry.ResolveRequest
import di.registry.ServiceResolver
import params.ParameterList
import scope.Scope
import kotlin.reflect.KClass

/** What modules are built in and instances are asked of. */
class ConfigScope(private val resolver: ServiceResolver) {

    fun <T> get(name: String, clazz: KClass<*>, scope: Scope?, parameters: () -> ParameterList): T =
        resolver.resolve(ResolveRequest(name, clazz, scope, parameters))
}

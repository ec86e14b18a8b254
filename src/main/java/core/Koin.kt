/*
 * Builds the container around one BeanRegistry that it shares with its ServiceResolver, and loads
 * modules into it. Each module runs against the config scope, its definitions are saved, and then
 * the eager instances are made.
 */
package core

import app.definition.ConfigBuilder
import app.logging.Logger
import app.logging.Logging
import app.scope.ConfigScope
import bean.BeanRegistry
import di.registry.InstanceFactory
import di.registry.ServiceResolver
import params.KoinDefaults
import path.PathRegistry
import scope.ScopeRegistry

/** The container: its registries, its resolver, and the scope modules are loaded into. */
class Koin private constructor(
    private val beanRegistry: BeanRegistry,
    private val resolver: ServiceResolver
) {
    private val configScope = ConfigScope(resolver)

    fun getConfigScope(): ConfigScope = configScope

    /** Declares each module's definitions, then makes the eager ones. */
    fun loadModules(modules: List<(ConfigScope) -> ConfigBuilder>) {
        // Every module is saved before any eager instance is made, so eager instances can use
        // definitions from later modules; a duplicate definition without override throws here.
        modules.forEach { module ->
            module(configScope).definitions.forEach { beanRegistry.saveDefinition(it) }
        }
        resolver.createEagerInstances(KoinDefaults.emptyParameters())
    }

    companion object {
        val logger: Logger
            get() = Logging.logger

        fun create(): Koin {
            val beanRegistry = BeanRegistry()
            return Koin(beanRegistry, ServiceResolver(beanRegistry, InstanceFactory(), PathRegistry(), ScopeRegistry()))
        }
    }
}

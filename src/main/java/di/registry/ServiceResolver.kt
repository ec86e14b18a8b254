/*
 * Resolves dependency instances from a class, an optional name and an optional scope. For each
 * request a lambda lists the candidate definitions. Under a lock on this resolver, the code then
 * finds one definition, settles which scope it belongs to, and asks the instance factory for an
 * existing or new instance. The shared ResolutionProperties hold the log indent and the value
 * handed to the bean registry, and they are reset when any step throws an Exception. Eager
 * definitions are created through the same path, one at a time.
 */
package di.registry

import app.perf.measure
import app.perf.measureMillis
import bean.BeanRegistry
import core.Koin
import app.di2.ServiceDefinition
import ext.getClassName
import instance.InstanceResult
import org.koin.error.ClosedScopeException
import params.ParameterList
import path.PathRegistry
import resolution.ResolutionProperties
import scope.Scope
import scope.ScopeRegistry
import scope.getScopeId
import kotlin.reflect.KClass

class ServiceResolver(
    val beanRegistry: BeanRegistry,
    val instanceFactory: InstanceFactory,
    val pathRegistry: PathRegistry,
    private val scopeRegistry: ScopeRegistry
) {

    /**
     * Shared by all calls, and only touched from inside createInstance's lock.
     */
    private val properties = ResolutionProperties()

    /**
     * Resolve class/name & scope
     */
    private fun <T> findDefinition(
        scope: Scope?,
        definitionResolver: (() -> List<ServiceDefinition<*>>)
    ): ServiceDefinition<T> =
        beanRegistry.findDefinition(
            scope,
            definitionResolver,
            properties.last()
        )

    /**
     * An explicit scope must still be registered under its own id, or ClosedScopeException is
     * thrown. With no scope, the scope registered under the definition's scope id is used, and
     * that lookup can return null.
     */
    private fun resolveScopeOf(beanDefinition: ServiceDefinition<*>, scope: Scope?): Scope? {
        return if (scope != null) {
            if (isScopeOpen(scope)) {
                scope
            } else {
                throw ClosedScopeException("No open scoped '${scope.id}'")
            }
        } else {
            val scopeID = getScopeId(beanDefinition)
            scopeRegistry.getScope(scopeID)
        }
    }

    private fun isScopeOpen(scope: Scope): Boolean {
        val found = scopeRegistry.getScope(scope.id)
        // A scope counts as open only while its own id is registered, whatever other scope shares
        // its qualifier.
        return found != null
    }

    private fun <T> resolveInstance(
        def: ServiceDefinition<out T>,
        parameters: () -> ParameterList,
        scope: Scope?
    ): InstanceResult<T?> = properties.resolve(def) {
        // The factory reuses an instance that matches the definition and scope, or creates one and
        // stores it.
        instanceFactory.resolveInstance(def, parameters, scope)
    }

    private fun <T> createInstance(
        clazz: KClass<*>,
        scope: Scope?,
        parameters: () -> ParameterList,
        definitionResolver: () -> List<ServiceDefinition<*>>
    ): T {
        // JVM monitors are reentrant, so a resolution started again on the same thread inside this
        // block does not deadlock, while other threads wait.
        synchronized(this) {
            var result: T? = null
            val className = clazz.getClassName()
            // The indent is read before it is raised, so this level's log lines use the indent
            // that was in effect when the call began.
            val indent = properties.getIndent()
            properties.incrementIndent()
            Koin.logger.logDebug("$indent+-- '$className'")
            val time = measureMillis {
                try {
                    val resolvedDef: ServiceDefinition<T> =
                        measure("$indent|-- find definition") {
                            findDefinition(
                                scope,
                                definitionResolver
                            )
                        }
                    // The scope is settled only after the definition is found, because a null
                    // request scope is looked up from the definition.
                    val anyScope =
                        resolveScopeOf(resolvedDef, scope)
                    val instance: InstanceResult<T?> = measure("$indent|-- get instance") {
                        resolveInstance(
                            resolvedDef,
                            parameters,
                            anyScope
                        )
                    }
                    result = instance.value
                    if (instance.isCreated) {
                        Koin.logger.logDebug("$indent\\-- (*) Created")
                    }
                } catch (e: Exception) {
                    // Clearing the shared state before rethrowing keeps the next resolution from
                    // inheriting state left by this failed one.
                    properties.reset()
                    Koin.logger.logError("Error while resolving instance for class '$className' - error: $e ")
                    throw e
                }
            }
            Koin.logger.logInfo("$indent!-- [$className] resolved in $time ms")
            // A null value ends as an IllegalStateException, whether the factory returned none or
            // the definition produced null.
            return result ?: error("Could not create instance for $className")
        }
    }

    /**
     * Resolve all definitions with Eager = true
     * Force creation of instances
     */
    fun createEagerInstances(parameters: () -> ParameterList) {
        val eagerDefinitions = beanRegistry.getAllDefinitions().filter { it.isEager }
        if (eagerDefinitions.isNotEmpty()) {
            Koin.logger.logDebug("Creating instances ...")
            createInstancesFor(eagerDefinitions, parameters)
        }
    }

    /**
     * Create instances for given definitions
     */
    fun createInstancesFor(
        definitions: Collection<ServiceDefinition<*>>,
        parameters: () -> ParameterList
    ) {
        // The resolver lambda returns only this definition, so the lookup cannot pick another one
        // for the same type; clazz is used only for the class name in logs.
        definitions.forEach { def ->
            createInstance<Any?>(
                clazz = def.primaryType,
                scope = null,
                parameters = parameters
            ) { listOf(def) }
        }
    }

    fun <T> resolve(
        request: ResolveRequest
    ): T {
        return createInstance(
            clazz = request.clazz,
            scope = request.scope,
            parameters = request.parameters,
            definitionResolver = when {
                // A non-empty name restricts the lookup to that name and class; an empty name
                // searches by class only. The lambda runs later inside findDefinition, under the
                // lock.
                request.name.isNotEmpty() -> { ->
                    beanRegistry.findDefinitionsByName(
                        name = request.name,
                        clazz = request.clazz
                    )
                }

                else -> { ->
                    beanRegistry.findDefinitions(request.clazz)
                }
            }
        )
    }
}

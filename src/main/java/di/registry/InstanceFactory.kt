package di.registry

import app.di2.ServiceDefinition
import app.di2.InstanceKind
import instance.FactoryInstance
import instance.Instance
import instance.InstanceResult
import instance.ScopedInstance
import instance.SingleInstance
import org.koin.error.NoScopeException
import params.ParameterList
import scope.Scope

open class InstanceFactory {

    val instances = ArrayList<Instance<*>>()

    private val pending = ArrayList<Any>()

    /**
     * Single and Factory ignore scope. Scope kind requires a non-null scope, otherwise
     * NoScopeException.
     */
    open fun <T> createInstance(def: ServiceDefinition<out T>, scope: Scope?): Instance<T> {
        return when (def.kind) {
            InstanceKind.Single -> SingleInstance(def)
            InstanceKind.Factory -> FactoryInstance(def)
            InstanceKind.Scope -> {
                if (scope == null) throw NoScopeException("Definition '$def' has to be used with a scope. Please create and specify a scope to use with your definition")
                else ScopedInstance(def, scope)
            }
        }
    }

    fun removeDefinition(def: ServiceDefinition<*>) {
        // Removes every instance built from this definition, including one per scope.
        instances.removeAll(instances.filter { it.beanDefinition == def })
    }

    fun <T> findInstance(def: ServiceDefinition<out T>, scope: Scope?): Instance<T>? {
        return if (scope == null) {
            // With no scope, the first instance for the definition matches, of any kind. With a
            // scope, a ScopedInstance matches only when bound to that scope, so each scope keeps its
            // own; single and factory instances ignore the scope, as createInstance does.
            instances.firstOrNull { it.beanDefinition == def } as Instance<T>?
        } else {
            instances.firstOrNull { it.beanDefinition == def && (it !is ScopedInstance<*> || it.scope == scope) } as Instance<T>?
        }
    }

    /**
     * provide instance for given definition
     */
    fun <T> resolveInstance(def: ServiceDefinition<out T>, parameters: () -> ParameterList, scope : Scope?): InstanceResult<T?> {
        // The instance is stored on first request and reused later. What each call returns then
        // depends on Instance.get.
        val instance = findInstance(def, scope) ?: createInstance(def ,scope).also { instances.add(it) }
        return instance.get(parameters)
    }
}

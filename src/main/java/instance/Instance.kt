package instance

import app.di2.ServiceDefinition
import params.ParameterList
import scope.Scope

/** A value from an instance holder, and whether this request created it. */
class InstanceResult<T>(val value: T, val isCreated: Boolean)

/** Holds or makes the instances of one definition. */
abstract class Instance<T>(val beanDefinition: ServiceDefinition<out T>) {

    abstract fun get(parameters: () -> ParameterList): InstanceResult<T?>

    protected fun create(parameters: () -> ParameterList): T = beanDefinition.definition(parameters())
}

/** One instance, made on first request and shared after. */
open class SingleInstance<T>(beanDefinition: ServiceDefinition<out T>) : Instance<T>(beanDefinition) {
    private var value: T? = null

    override fun get(parameters: () -> ParameterList): InstanceResult<T?> {
        val current = value
        if (current != null) return InstanceResult(current, false)
        return InstanceResult(create(parameters).also { value = it }, true)
    }
}

/** A new instance on every request. */
class FactoryInstance<T>(beanDefinition: ServiceDefinition<out T>) : Instance<T>(beanDefinition) {
    override fun get(parameters: () -> ParameterList): InstanceResult<T?> = InstanceResult(create(parameters), true)
}

/** One instance within its scope. */
class ScopedInstance<T>(beanDefinition: ServiceDefinition<out T>, val scope: Scope) : SingleInstance<T>(beanDefinition)

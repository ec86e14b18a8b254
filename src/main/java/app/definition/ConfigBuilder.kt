package app.definition

import android.content.Context
import app.di2.InstanceKind
import app.di2.ServiceDefinition
import app.model.ScopedName
import app.scope.ConfigScope
import params.KoinDefaults
import params.ParameterList

/**
 * A module being declared: its definitions, and get for the instances they need. A named module
 * puts its definitions under that path; createOnStart makes its singles eager; override lets
 * them override earlier ones.
 */
class ConfigBuilder(
    val name: String,
    val createOnStart: Boolean,
    val override: Boolean,
    val configScope: ConfigScope
) {
    val definitions = ArrayList<ServiceDefinition<*>>()

    val path: ScopedName = if (name.isEmpty()) ScopedName.empty() else ScopedName(name)

    inline fun <reified T : Any> single(
        name: String = "",
        noinline definition: (ParameterList) -> T
    ) = declare(ServiceDefinition(name, T::class, path = path, isEager = createOnStart, allowOverride = override, definition = definition))

    inline fun <reified T : Any> factory(
        name: String = "",
        noinline definition: (ParameterList) -> T
    ) = declare(ServiceDefinition(name, T::class, path = path, kind = InstanceKind.Factory, allowOverride = override, definition = definition))

    fun <T> declare(definition: ServiceDefinition<T>): ServiceDefinition<T> {
        definitions.add(definition)
        return definition
    }

    inline fun <reified T : Any> get(
        name: String = "",
        noinline parameters: () -> ParameterList = KoinDefaults.emptyParameters()
    ): T = configScope.get(name, T::class, null, parameters)

    /** The application's context, which initKoin registers. */
    fun androidContext(): Context = get()
}

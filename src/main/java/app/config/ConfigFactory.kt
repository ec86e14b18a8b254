/*
 * Returns a ConfigScope extension lambda; each time it runs, it builds a new ConfigBuilder from
 * these flags and the calling scope, then applies configure.
 */
package app.config

import app.definition.ConfigBuilder
import app.scope.ConfigScope

fun create(
    name:String ="",
    createOnStart: Boolean = false,
    override: Boolean =  false,
    configure: ConfigBuilder.() ->  Unit
): ConfigScope.() -> ConfigBuilder {
    return {
        // `this` is the ConfigScope receiver of the returned lambda, so nothing is built until a
        // scope invokes it.
        ConfigBuilder(name, createOnStart, override,this).apply {
            configure()
        }
    }
}

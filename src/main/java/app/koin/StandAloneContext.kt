/*
 * Keeps one shared Koin instance: the first startKoin creates it, and later calls load more
 * modules into that same instance.
 */
package app.koin

import app.scope.ConfigScope
import core.Koin
import app.definition.ConfigBuilder

object StandAloneContext {
    private var koinInstance: Koin? = null

    fun getKoin(): Koin {
        return koinInstance ?: throw IllegalStateException("StandAloneContext Koin instance is null")
    }

    fun startKoin(modules: List<(ConfigScope) -> ConfigBuilder>): Koin {
        return startKoin(*modules.toTypedArray())
    }

    fun startKoin(vararg modules: (ConfigScope) -> ConfigBuilder): Koin {
        return startKoinWith(modules.toList())
    }

    private fun startKoinWith(modules: List<(ConfigScope) -> ConfigBuilder>): Koin {
        // The lock makes the null check and the creation atomic, so concurrent starts cannot
        // create two instances.
        synchronized(this) {
            if (koinInstance == null) {
                koinInstance = Koin.create()
            }
            koinInstance?.loadModules(modules)
            return getKoin()
        }
    }
}

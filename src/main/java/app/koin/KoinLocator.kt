/*
 * Reaches the ConfigScope of StandAloneContext's Koin instance; startKoin must run first,
 * otherwise getKoin throws IllegalStateException.
 */
package app.koin

import app.scope.ConfigScope
import kotlin.reflect.KClass
import params.KoinDefaults
import params.ParameterList
import scope.Scope

object KoinLocator {

    @JvmStatic
    fun getKoin(): ConfigScope = getRootScope()

    /**
     * Fetches a T by name and class through the receiver's getKoin, with empty parameters by
     * default.
     */
    @JvmStatic
    fun <T> KoinComponent.resolve(
        name: String = "",
        clazz: KClass<*>,
        scope: Scope? = null,
        parameters: () -> ParameterList = KoinDefaults.emptyParameters()
    ): T = getKoin().get<T>(name, clazz, scope, parameters)

    @JvmStatic
    private fun getRootScope(): ConfigScope = StandAloneContext.getKoin().getConfigScope()
}

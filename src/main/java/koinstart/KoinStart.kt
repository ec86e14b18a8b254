package koinstart

import android.content.Context
import app.config.create
import app.definition.ConfigBuilder
import app.koin.StandAloneContext
import app.scope.ConfigScope

/** Starts the container with the application's context and the app's modules. */
fun initKoin(context: Context, modules: List<(ConfigScope) -> ConfigBuilder>) {
    val contextModule = create { single<Context> { context } }
    StandAloneContext.startKoin(listOf(contextModule) + modules)
}

/*
 * Sets up dependency injection, Firebase, startup work and preference storage once, when the
 * process creates its Application object.
 */
package com.telvenor.android

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp
import app.di.dataModule
import app.di.databaseModule
import app.di.networkModule
import app.di.serviceModule
import koinstart.initKoin
import preferences.PreferenceStore
import startup.StartupInitializer

open class MyApplication : Application() {

    companion object {

        /**
         * Companion fields are shared across the process and go back to false and tab 0 after each
         * restart.
         */
        var isHomeOpen = false
        var selectedTab = 0
    }

    private fun initLibraries() {

        initKoin(applicationContext, arrayListOf(networkModule, databaseModule, dataModule, serviceModule))
        FirebaseApp.initializeApp(this)
        StartupInitializer.init(this)

        // Preferences go to a private store named after the package, with useDefault(true) passed
        // to the builder.
        PreferenceStore.Builder()
            .context(this)
            .mode(Context.MODE_PRIVATE)
            .name(packageName)
            .useDefault(true)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        initLibraries()
    }
}

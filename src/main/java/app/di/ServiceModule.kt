/*
 * Registers the view models and an ImageCodeCache, wiring them to the repository interfaces that
 * dataModule binds.
 */
package app.di

import app.config.create
import app.definition.ConfigBuilder
import app.scope.ConfigScope

import app.home2.HomeViewModel as AccountViewModel
import app.home.HomeViewModel
import app.loginsignup.LoginSignupViewModel
import app.network.api.AccountApi
import app.network.api.SessionApi
import app.network.api.UserApi
import app.ui.images.ImageCodeCache

val serviceModule: (ConfigScope) -> ConfigBuilder = create {
    // The bare get() is resolved by the parameter type that HomeViewModel's constructor expects.
    factory { HomeViewModel(get()) }
    factory{
        LoginSignupViewModel(get<UserApi>())
    }

    factory {
        ImageCodeCache()
    }
    factory {
        // AccountViewModel is the alias for app.home2.HomeViewModel, which keeps it apart from
        // app.home.HomeViewModel above.
        AccountViewModel(get<AccountApi>(),get<SessionApi>())
    }
}

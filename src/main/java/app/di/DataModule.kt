/*
 * Binds UserApi, the network AccountApi and SessionApi to repository classes that are built from
 * the Retrofit services networkModule registers. HomeRepository also needs a Context and a
 * ReferenceDao.
 */
package app.di

import app.config.create
import app.definition.ConfigBuilder
import app.scope.ConfigScope

import android.content.Context
import app.api.AccountApi
import app.api.AgentApi
import app.api.LocationApi
import app.api.MaintenanceApi
import app.api.PaymentApi
import app.dao.ReferenceDao
import app.data.repository.LoginSignupApisRepository
import app.data.repository.SessionRepository
import app.network.api.AccountApi as NetworkAccountApi
import app.network.api.SessionApi
import app.network.api.UserApi

val dataModule: (ConfigScope) -> ConfigBuilder = create {
    // Data datasources
    single<UserApi> {
        LoginSignupApisRepository(get<AccountApi>(), get<AgentApi>())
    }
    // NetworkAccountApi is the alias for app.network.api.AccountApi, so it can be told apart from
    // the Retrofit app.api.AccountApi even though both are named AccountApi.
    single<NetworkAccountApi> {
        app.data.repository.HomeRepository(get<Context>(), get<ReferenceDao>(), get<LocationApi>(), get<PaymentApi>())
    }
    single<SessionApi> {
        SessionRepository(get<MaintenanceApi>())
    }
}

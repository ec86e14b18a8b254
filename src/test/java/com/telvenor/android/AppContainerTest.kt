/*
 * Checks the container the application starts. Interfaces resolve to their app implementations,
 * the HTTP client is one shared instance, and each view model request returns a new instance. An
 * unregistered type throws IllegalStateException. HomeViewModel is only resolved, which shows its
 * dependencies can be built.
 */
package com.telvenor.android

import app.dao.AppDaoImpl
import app.dao.ReferenceDao
import app.data.repository.LoginSignupApisRepository
import app.loginsignup.LoginSignupViewModel
import app.network.api.UserApi
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppTest

class AppContainerTest : AppTest() {

    @Test
    fun theApplicationStartsTheContainerWithTheAppsModules() {
        assertTrue(app is MyApplication)
        assertTrue(get<UserApi>() is LoginSignupApisRepository)
        assertTrue(get<ReferenceDao>() is AppDaoImpl)
        get<app.home2.HomeViewModel>()
        assertSame(get<OkHttpClient>(), get<OkHttpClient>())
        assertNotSame(get<LoginSignupViewModel>(), get<LoginSignupViewModel>())
        assertThrows(IllegalStateException::class.java) { get<StringBuilder>() }
    }
}

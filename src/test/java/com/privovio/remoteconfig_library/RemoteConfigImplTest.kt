/*
 * Checks that the app status read through RemoteConfigImpl follows the AppConfig value served by a
 * stub remote-config server. Each appStatus() call builds a new RemoteConfigImpl and fetches
 * again, so a change to server.remoteConfig shows up on the next call. A second test shuts the
 * server down before fetching and expects a failed Result rather than an exception.
 */
package com.privovio.remoteconfig_library

import com.privovio.remoteconfig_library.model.config.AppStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RemoteConfigImplTest {

    private val server = StubServer()

    @Before
    fun start() {
        server.start()
    }

    @After
    fun stop() = server.shutdown()

    private fun appStatus(): AppStatus = runBlocking {
        // getOrThrow turns a failed fetch into a thrown exception, so a fetch error fails the
        // assertions.
        RemoteConfigImpl(RuntimeEnvironment.getApplication(), FirebaseRemoteConfig.getInstance())
            .updateAppConfig(RemoteConfigSettingImpl(fetchTimeInSecond = 8))
            .getOrThrow().appConfig.appStatus
    }

    @Test
    fun theAppStatusFollowsTheCurrentRemoteConfig() {
        // With no AppConfig value set, the app can be used and has an empty announcement.
        assertEquals(AppStatus.CanUse(announcement = ""), appStatus())

        server.remoteConfig["AppConfig"] = """{"isInMaintain": true, "announcement": "維護中"}"""
        assertEquals(AppStatus.IsInMaintain(announcement = "維護中"), appStatus())

        // The largest Int as minVersionCode makes the status NeedUpdate.
        server.remoteConfig["AppConfig"] = """{"minVersionCode": 2147483647}"""
        assertTrue(appStatus() is AppStatus.NeedUpdate)
    }

    @Test
    fun anUnreachableServerIsAFailure() {
        // The server is stopped before the fetch, so the fetch cannot reach it.
        server.shutdown()

        val result = runBlocking {
            RemoteConfigImpl(RuntimeEnvironment.getApplication(), FirebaseRemoteConfig.getInstance())
                .updateAppConfig(RemoteConfigSettingImpl(fetchTimeInSecond = 2))
        }

        assertTrue(result.isFailure)
    }
}

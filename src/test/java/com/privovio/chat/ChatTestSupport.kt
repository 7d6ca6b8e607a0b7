/*
 * Sets up the app side of chat tests. ChatTestEnvironment starts a StubServer, points the app's
 * Application at it and writes a signed-in member's tokens into the app's global Koin. waitUntil
 * polls a condition while running the main looper's queued work.
 */
package com.privovio.chat

import android.os.Looper
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.DayTradeKApplication
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Member
import stubserver.StubServer

/**
 * The stand-in server and the app's Koin (its Application, pointed at the server), signed in as [account].
 */
class ChatTestEnvironment(account: String, password: String) {
    /**
     * Property initializers run in declaration order: the server starts, the app is pointed at its
     * URL, the global Koin is read and only then the member is looked up.
     */
    val server = StubServer()
    val url: String = server.start()
    val app = (RuntimeEnvironment.getApplication() as DayTradeKApplication).apply { useServer(url) }
    val koin: Koin = GlobalContext.get()
    /**
     * Signs in on the server's account store directly, not over HTTP; the !! makes construction
     * fail if the credentials are wrong.
     */
    val member: Member = server.accounts.signIn(account, password)!!

    init {
        // Tokens are issued on the server side and put straight into the app's Setting, so the app
        // starts signed in as member without sending any sign-in request.
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
    }

    fun member(account: String, password: String): Member = server.accounts.signIn(account, password)!!

    fun stop() {
        server.shutdown()
    }
}

/** Runs the main looper until [condition] holds (10 s at most); returns whether it did. */
fun waitUntil(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        // Robolectric runs work posted to the main thread only when the looper is idled, so each
        // check first runs pending UI and LiveData work.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        // The pause gives background threads, such as network calls, time to finish between
        // checks.
        Thread.sleep(20)
    }
    // One last check after the deadline, without idling, so a condition that became true during
    // the final pause still counts.
    return condition()
}

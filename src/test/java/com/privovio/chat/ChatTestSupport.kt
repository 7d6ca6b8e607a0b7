package com.privovio.chat

import android.os.Looper
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.chat.di.chatModules
import com.privovio.community_white_list.di.communityWhiteListModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.Member
import stubserver.StubServer

/**
 * The stand-in server and the app's Koin with backend2 and the chat, sticker and white-list
 * modules, signed in as [account].
 */
class ChatTestEnvironment(account: String, password: String) {
    val server = StubServer()
    val url: String = server.start()
    val app = RuntimeEnvironment.getApplication()
    val koin: Koin = startKoin {
        androidContext(app)
        modules(listOf(backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) }) + chatModules + communityWhiteListModule)
    }.koin
    val member: Member = server.accounts.signIn(account, password)!!

    init {
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
    }

    fun member(account: String, password: String): Member = server.accounts.signIn(account, password)!!

    fun stop() {
        stopKoin()
        server.shutdown()
    }
}

/** Runs the main looper until [condition] holds (10 s at most); returns whether it did. */
fun waitUntil(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    return condition()
}

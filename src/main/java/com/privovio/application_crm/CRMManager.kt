package com.privovio.application_crm

import android.net.Uri

/**
 * 客服 (CRM) 線上客服網址的產生者。
 *
 * The app sets it up once at start ([init]) with the live-chat page and the member's id; until
 * then [createLiveChatUrl] fails.
 */
class CRMManager private constructor() {

    @Volatile
    private var liveChatUrl: String? = null

    @Volatile
    private var memberIdProvider: (() -> String)? = null

    fun init(liveChatUrl: String, memberIdProvider: () -> String) {
        this.liveChatUrl = liveChatUrl
        this.memberIdProvider = memberIdProvider
    }

    /**
     * The live-chat page for the current member.
     *
     * @param isActivate true for a paying (activated) member, who is served as such.
     */
    fun createLiveChatUrl(isActivate: Boolean): Result<String> = runCatching {
        val base = checkNotNull(liveChatUrl) { "CRMManager is not initialized" }
        val memberId = checkNotNull(memberIdProvider) { "CRMManager is not initialized" }()
        Uri.parse(base).buildUpon()
            .appendQueryParameter("memberId", memberId)
            .appendQueryParameter("isActivate", isActivate.toString())
            .build()
            .toString()
    }

    companion object {
        private val INSTANCE by lazy { CRMManager() }

        @JvmStatic
        fun getInstance(): CRMManager = INSTANCE
    }
}

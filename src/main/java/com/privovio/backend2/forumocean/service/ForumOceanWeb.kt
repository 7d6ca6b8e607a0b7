/*
 * Declares forum service and web interfaces with no members, plus an implementation that holds the
 * service, setting, Gson and environment category it is given.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.model.setting.Setting
import com.google.gson.Gson

/**
 * 論壇（新版）API 的 Retrofit service。App 內沒有呼叫其成員。
 */
interface ForumOceanService

/**
 * 論壇（新版）web。App 內沒有呼叫其成員。
 */
interface ForumOceanWeb

class ForumOceanWebImpl(
    private val forumOceanService: ForumOceanService,
    private val setting: Setting,
    private val gson: Gson,
    private val serverEnvironmentCategory: String
) : ForumOceanWeb

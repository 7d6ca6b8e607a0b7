/*
 * Binds each community data source interface to its local implementation under its own qualifier,
 * and each implementation receives one dependency resolved by type. Forum, label stock and writing
 * sources are singletons shared across the app, while the video and YouTube video sources are
 * factories.
 */
package com.privovio.community.di

import com.privovio.community.source.ForumDataSource
import com.privovio.community.source.LabelStockDataSource
import com.privovio.community.source.VideoDataSource
import com.privovio.community.source.WritingDataSource
import com.privovio.community.source.YoutubeVideoDataSource
import com.privovio.community.source.local.ForumLocalDataSource
import com.privovio.community.source.local.LabelStockLocalDataSource
import com.privovio.community.source.local.VideoLocalDataSource
import com.privovio.community.source.local.WritingLocalDataSource
import com.privovio.community.source.local.YoutubeVideoLocalDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

// Local data source definitions.
private val CommunityLocalDataSourceModuleLambda: Module.() -> Unit = {
    single<ForumDataSource>(COMMUNITY_FORUM_POST_LOCAL_DATASOURCE) {
        ForumLocalDataSource(get())
    }
    single<LabelStockDataSource>(COMMUNITY_LABEL_STOCK_LOCAL_DATASOURCE) {
        LabelStockLocalDataSource(get())
    }
    single<WritingDataSource>(COMMUNITY_WRITING_LOCAL_DATASOURCE) {
        WritingLocalDataSource(get())
    }
    factory<VideoDataSource>(COMMUNITY_VIDEO_LOCAL_DATASOURCE) {
        VideoLocalDataSource(get())
    }
    factory<YoutubeVideoDataSource>(COMMUNITY_YOUTUBE_VIDEO_LOCAL_DATASOURCE) {
        YoutubeVideoLocalDataSource(get())
    }
}

val communityLocalDataSourceModule: Module = module(moduleDeclaration = CommunityLocalDataSourceModuleLambda)

/*
 * Defines Koin named qualifiers that tell apart bindings of the same type across the community
 * modules. A binding and every lookup of it must use the same qualifier, or Koin cannot resolve
 * the dependency.
 */
package com.privovio.community.di

import org.koin.core.qualifier.named

/**
 * Key for the CommunitySharedPreferences binding. The comment use cases read the current author id
 * from it.
 */
val COMMUNITY_SHARED_PREFERENCES_NAME = named("community_shared_preferences")
val COMMUNITY_SHARED_PREFERENCES_INSTANCES = named("community_shared_preferences_instances")
val COMMUNITY_GSON_NAME = named("community_gson")
val COMMUNITY_FORUM_POST_LOCAL_DATASOURCE = named("community_forum_post_local_datasource")
val COMMUNITY_LABEL_STOCK_LOCAL_DATASOURCE = named("community_label_stock_local_datasource")
val COMMUNITY_WRITING_LOCAL_DATASOURCE = named("community_writing_local_datasource")
val COMMUNITY_VIDEO_LOCAL_DATASOURCE = named("community_video_local_datasource")
val COMMUNITY_YOUTUBE_VIDEO_LOCAL_DATASOURCE = named("community_youtube_video_local_datasource")
val COMMUNITY_LIVE_STREAM_REMOTE_SERVICE = named("community_live_stream_remote_service")
/**
 * In the source module this name resolves to the same MediaMobileService singleton registered
 * under COMMUNITY_LIVE_STREAM_REMOTE_SERVICE.
 */
val COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE = named("community_media_play_remote_source")

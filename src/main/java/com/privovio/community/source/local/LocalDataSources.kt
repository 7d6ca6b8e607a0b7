/*
 * Local data sources built on the shared CommunityDatabase, each taking its DAO from the database
 * once at construction; the forum and label-stock sources live in their own packages and are
 * reached here through type aliases.
 */
package com.privovio.community.source.local

import com.privovio.community.source.VideoDataSource
import com.privovio.community.source.WritingDataSource
import com.privovio.community.source.YoutubeVideoDataSource
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.local.video.VideoDao
import com.privovio.community.source.local.writing.WritingDao
import com.privovio.community.source.local.youtubevideo.YoutubeVideoDao

internal typealias ForumLocalDataSource = com.privovio.community.source.local.forumpost.ForumPostLocalDataSource

internal typealias LabelStockLocalDataSource = com.privovio.community.source.local.labelstock.LabelStockLocalDataSource

internal class WritingLocalDataSource(database: CommunityDatabase) : WritingDataSource {
    /**
     * Held in a field, so every use of this source goes through the one DAO returned at
     * construction.
     */
    val writingDao: WritingDao = database.writingDao()
}

internal class VideoLocalDataSource(database: CommunityDatabase) : VideoDataSource {
    val videoDao: VideoDao = database.videoDao()
}

internal class YoutubeVideoLocalDataSource(database: CommunityDatabase) : YoutubeVideoDataSource {
    val youtubeVideoDao: YoutubeVideoDao = database.youtubeVideoDao()
}

/*
 * Room DAO interface for YouTube videos; it declares no query methods.
 */
package com.privovio.community.source.local.youtubevideo

import androidx.room.Dao

@Dao
interface YoutubeVideoDao

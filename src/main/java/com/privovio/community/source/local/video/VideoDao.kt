/*
 * Room DAO interface for videos; it declares no query methods.
 */
package com.privovio.community.source.local.video

import androidx.room.Dao

@Dao
interface VideoDao

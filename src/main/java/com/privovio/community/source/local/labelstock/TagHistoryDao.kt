/*
 * Room DAO interface for tag history; it declares no query methods.
 */
package com.privovio.community.source.local.labelstock

import androidx.room.Dao

@Dao
interface TagHistoryDao

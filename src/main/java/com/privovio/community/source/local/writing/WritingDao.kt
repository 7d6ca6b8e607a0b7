/*
 * Room DAO interface for writings; it declares no query methods.
 */
package com.privovio.community.source.local.writing

import androidx.room.Dao

@Dao
interface WritingDao

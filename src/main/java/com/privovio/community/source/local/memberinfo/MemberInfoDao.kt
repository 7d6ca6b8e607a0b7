/*
 * Room DAO interface for member info; it declares no query methods.
 */
package com.privovio.community.source.local.memberinfo

import androidx.room.Dao

@Dao
interface MemberInfoDao

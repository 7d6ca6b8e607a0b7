package com.privovio.community.source.local.memberinfo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 快取的會員資料，[expiredTime]（毫秒）後刪除
 */
@Entity(tableName = "member_info")
data class MemberInfo(
    @PrimaryKey val guid: String,
    val nickname: String,
    @ColumnInfo(name = "expired_time") val expiredTime: Long
)

/*
 * Declares an empty profile repository. The implementation only holds the profile web service and
 * the community database.
 */
package com.privovio.community.model.profile

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.community.source.local.db.CommunityDatabase

/**
 * 會員資料
 */
interface ProfileRepository

internal class ProfileRepositoryImpl(
    private val profileWeb: ProfileWeb,
    private val communityDatabase: CommunityDatabase
) : ProfileRepository

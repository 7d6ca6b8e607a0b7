/*
 * Use case that passes the new nickname, bio and head image to the user repository's profile
 * update and returns its Result.
 */
package com.privovio.forum.core.users

import com.privovio.forum.core.repositories.users.UserRepository

class UpdateMyProfile internal constructor(private val userRepo: UserRepository) {
    suspend fun execute(nickName:String,bio:String,headImage:String) : Result<Unit>{
        // Named arguments keep the three strings matched even though the parameter order differs
        // from this method's.
        return userRepo.updateMyProfile(nickName = nickName, headImage = headImage,bio = bio)
    }

}

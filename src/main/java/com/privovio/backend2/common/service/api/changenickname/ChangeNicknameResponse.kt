/*
 * Body returned by a nickname change, carrying a nullable success flag.
 */
package com.privovio.backend2.common.service.api.changenickname

data class ChangeNicknameResponse(
    val isSuccess: Boolean?
)

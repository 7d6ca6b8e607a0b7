/*
 * Result of an avatar upload: success flag and stored image path.
 */
package com.privovio.backend2.common.service.api.changeuserimage

data class ChangeUserImageResponse(
    val isSuccess: Boolean?,
    val imagePath: String?
)

/*
 * Callback for cancelling the upload of one picked Image.
 */
package com.privovio.community.model.newpost

import com.privovio.community.variable.forum.post.message.Image

interface ICancelUploadImage {
    fun cancelUpload(image: Image)
}

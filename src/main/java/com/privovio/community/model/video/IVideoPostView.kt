/*
 * Receives a VideoPost whose detail should be opened.
 */
package com.privovio.community.model.video

import com.privovio.community.variable.video.VideoPost

interface IVideoPostView {
    fun clickToDetail(post: VideoPost)
}

/*
 * Callback fired when a live-stream card is tapped, with that card's post.
 */
package com.privovio.community.model.livestream

import com.privovio.community.variable.livestream.LiveStreamPost

/**
 * 直播卡片上的動作
 */
interface ILiveStreamPostView {
    fun clickDetail(data: LiveStreamPost)
}

/*
 * Sealed set of main tabs, each with its tab title. Forum, Writing and Video carry the settings
 * CommunityFragmentPagerAdapter passes to their fragments, while Photo, LiveStream and Course are
 * objects because they need none.
 */
package com.privovio.community.page.main

import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoTags
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.style.newpost.CommunityNewPostStyle
import com.privovio.community.style.video.CommunityVideoStyle
import com.privovio.community.style.writing.CommunityWritingStyle

/**
 * 社群主頁的分頁，[name] 為分頁標題
 */
sealed class Page(val name: String) {
    /**
     * The three flags are copied into ForumPageSelect in this order, so reordering them here must
     * also be done there.
     */
    class Forum(
        val isShowAnnouncement: Boolean,
        val isShowPromoters: Boolean,
        val isShowAnnouncementInPost: Boolean,
        val forumStyle: CommunityForumStyle,
        val newContentsStyle: CommunityNewPostStyle
    ) : Page("社團")

    object Photo : Page("照片")

    class Writing(val writingStyle: CommunityWritingStyle) : Page("文章")

    /**
     * promoteVideo and the nullable youtubeChannelId are passed to VideoFragment unchanged.
     */
    class Video(
        val videoSource: VideoSource,
        val videoStyle: CommunityVideoStyle,
        val promoteVideo: Long,
        val videoTags: VideoTags,
        val youtubeChannelId: String?
    ) : Page("影音")

    object LiveStream : Page("直播")

    object Course : Page("課程")
}

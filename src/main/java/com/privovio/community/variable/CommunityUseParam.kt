package com.privovio.community.variable

import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoTags
import com.privovio.community.style.main.CommunityMainStyle
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.writing.UtmParameters

/**
 * 主程式開啟社群（[com.privovio.community.page.main.CommunityMainFragment.newInstance]）時給的參數
 *
 * @property appId App 編號
 * @property guid 會員 guid
 * @property author 會員自己（頻道）；null 時沿用上次的
 * @property communityId 社團的頻道 id
 * @property providerAuthority 分享圖片用的 FileProvider authority
 * @property course 課程頁網址
 * @property notesTags 文章頁的標籤
 * @property coAuthorIds 文章頁的共同作者
 */
data class CommunityUseParam(
    val appId: Int,
    val guid: String,
    val author: Author?,
    val communityId: Long,
    val providerAuthority: String = "",
    val course: String = "",
    val tabSelect: CommunityTabSelect = CommunityTabSelect(),
    val forumPageSelect: ForumPageSelect = ForumPageSelect(),
    val notesTags: List<String> = emptyList(),
    val isProUser: Boolean = false,
    val mainStyle: CommunityMainStyle = CommunityMainStyle(),
    val videoSource: VideoSource = VideoSource.Paid,
    val utmParameters: UtmParameters? = null,
    val videoTags: VideoTags = VideoTags(emptyList()),
    val youtubeChannelId: String? = null,
    val coAuthorIds: List<String> = emptyList()
)

/*
 * Creates the main page fragments for ViewPager2 in pageList order, passing each Page's settings
 * to its fragment's newInstance. getItem finds an already created fragment by ViewPager2's tag in
 * the host's child fragment manager. It returns null when that page has not been created yet.
 */
package com.privovio.community.page.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privovio.community.page.course.CourseFragment
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.livestream.LiveStreamFragment
import com.privovio.community.page.photo.PhotoFragment
import com.privovio.community.page.video.VideoFragment
import com.privovio.community.page.writing.WritingFragment
import com.privovio.community.variable.ForumPageSelect

/**
 * 社群主頁的分頁，依 [pageList] 的順序
 */
internal class CommunityFragmentPagerAdapter(
    private val fragment: Fragment,
    private val pageList: List<Page>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = pageList.size

    /**
     * The when is exhaustive over the sealed Page, so adding a Page subclass forces a new branch
     * here.
     */
    override fun createFragment(position: Int): Fragment = when (val page = pageList[position]) {
        is Page.Forum -> ForumFragment.newInstance(
            ForumPageSelect(page.isShowAnnouncement, page.isShowPromoters, page.isShowAnnouncementInPost),
            page.forumStyle,
            page.newContentsStyle
        )
        // Objects such as Photo are matched by equality and need no is check, because they carry
        // no settings.
        Page.Photo -> PhotoFragment.newInstance()
        is Page.Writing -> WritingFragment.newInstance(page.writingStyle)
        is Page.Video -> VideoFragment.newInstance(
            page.videoSource,
            page.videoStyle,
            page.promoteVideo,
            page.videoTags,
            page.youtubeChannelId
        )
        Page.LiveStream -> LiveStreamFragment.newInstance()
        Page.Course -> CourseFragment.newInstance()
    }

    /**
     * 第 [position] 頁已建立的分頁（ViewPager2 以 "f" 加 item id 為 tag）
     */
    fun getItem(position: Int): Fragment? =
        fragment.childFragmentManager.findFragmentByTag("f" + getItemId(position))
}

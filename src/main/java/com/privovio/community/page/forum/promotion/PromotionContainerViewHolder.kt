/*
 * Binds the forum page header row, which has an optional announcement bar, an optional horizontal
 * promotion carousel and a post-writing prompt. onBind runs announcement, promotion, profile and
 * style setup in that order on every bind. Clicks go to the IForumPromotionView behind a
 * WeakReference and are dropped once that reference has been cleared. The carousel's layout
 * manager, item decoration and adapter are built lazily and attached once per holder, guarded by
 * hasSetAdapter, so later binds only submit a new list.
 */
package com.privovio.community.page.forum.promotion

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.style.forum.promotion.ForumPromotionStyle
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.promotion.ForumPageHeader
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityLayoutForumPageHeaderContainerBinding
import java.lang.ref.WeakReference

internal class PromotionContainerViewHolder(
  private val binding: CommunityLayoutForumPageHeaderContainerBinding,
  private val style: ForumPromotionStyle,
  private val timeFormat: IFormatTime,
  private val requestManager: RequestManager,
  private val promotionView: WeakReference<IForumPromotionView>,
  private val forumPageSelect: ForumPageSelect,
) : ForumBaseViewHolder(
  itemView = binding.root
) {
  /**
   * promotion adapter是否有被set到RecyclerView中
   */
  private var hasSetAdapter = false

  private val promotionLinearLayoutManager: LinearLayoutManager by lazy {
    LinearLayoutManager(itemView.context).apply {
      orientation = LinearLayoutManager.HORIZONTAL
    }
  }

  private val promotionListAdapter: ForumPromotionListAdapter by lazy {
    ForumPromotionListAdapter(
      promotionStyle = style.cardStyle,
      timeFormat = timeFormat,
      requestManager = requestManager,
      promotionView = promotionView
    )
  }

  /**
   * Added only inside the hasSetAdapter guard, because adding it on every rebind would stack
   * duplicate decorations on the same RecyclerView.
   */
  private val promotionItemDecoration: RecyclerView.ItemDecoration by lazy {
    PromotionItemDecoration(itemView.context)
  }

  fun onBind(
    data: ForumPageHeader,
  ) {
    setAnnouncement(data)
    initPromotion(data)
    setPostWriteProfile(data)
    setStyle()
  }

  private fun setAnnouncement(
    data: ForumPageHeader,
  ) {
    with(itemView) {
      //是否要顯示看板公告
      if (!forumPageSelect.isShowAnnouncement) {
        binding.communityPromotionHeaderAnnouncementConstrainLayout.hide()
        return
      } else {
        binding.communityPromotionHeaderAnnouncementConstrainLayout.show()
      }


      binding.communityPromotionHeaderAnnouncementConstrainLayout.setOnClickListener {
        // orEmpty hands the callback an empty string instead of null when the header has no
        // announcement.
        promotionView.get()?.clickAnnouncement(data.announcement.orEmpty())
      }

      // Null, empty and whitespace-only announcements all fall back to the community_empty_text
      // resource.
      if (data.announcement.isNullOrBlank()) {
        binding.communityHeaderAnnouncementTextView.setText(R.string.community_empty_text)
      } else {
        binding.communityHeaderAnnouncementTextView.text = data.announcement
      }
    }
  }

  private fun setPostWriteProfile(
    data: ForumPageHeader,
  ) {
    // With a null or blank URL no load is started, so the image view keeps whatever it last
    // showed.
    if (!data.profileImageUrl.isNullOrBlank()) {
      requestManager.load(data.profileImageUrl)
        .apply(RequestOptions.circleCropTransform())
        .into(binding.communityHeaderPostWriteProfileImageView)
    }

    binding.communityHeaderPostWriteTextConstraintLayout.setOnClickListener {
      promotionView.get()?.clickNewPost()
    }
  }

  private fun initPromotion(
    data: ForumPageHeader
  ) {
    // Returning before the guard means a header first bound with promotions off attaches nothing;
    // the first later bind with promotions on does the one-time setup.
    if (!forumPageSelect.isShowPromotions) {
      binding.communityHeaderPromotionRecyclerView.hide()
      return
    } else {
      binding.communityHeaderPromotionRecyclerView.show()
    }

    with(itemView) {
      // The flag is set before attaching, and the lazy layout manager, decoration and adapter are
      // first created here, so each holder builds them once.
      if (!hasSetAdapter) {
        hasSetAdapter = true
        binding.communityHeaderPromotionRecyclerView.layoutManager =
          promotionLinearLayoutManager
        binding.communityHeaderPromotionRecyclerView.addItemDecoration(
          promotionItemDecoration
        )
        binding.communityHeaderPromotionRecyclerView.adapter =
          promotionListAdapter
      }
      // Runs on every visible bind, including the first, so the carousel always reflects this
      // header's promotions.
      promotionListAdapter.submitList(data.promotions)
    }
  }

  /**
   * Styling runs after content on every bind, reading the same ForumPromotionStyle given at
   * construction.
   */
  private fun setStyle() {
    setPostWriteStyle()
  }

  private fun setPostWriteStyle() {
    // backgroundColor and hintTextColor are color resource ids resolved against the item's
    // context, while editSpaceBackground and postWriteIcon are resource ids passed straight to the
    // views.
    binding.communityHeaderPostWriteConstraintLayout.setBackgroundColor(
      ContextCompat.getColor(
        /* context = */ itemView.context,
        /* id = */ style.postWriteStyle.backgroundColor
      )
    )

    binding.communityHeaderPostWriteHintTextView.setTextColor(
      ContextCompat.getColor(
        /* context = */ itemView.context,
        /* id = */ style.postWriteStyle.hintTextColor
      )
    )

    binding.communityHeaderPostWriteTextConstraintLayout.setBackgroundResource(
      style.postWriteStyle.editSpaceBackground
    )

    binding.communityHeaderPostWriteHintImageView.setImageResource(
      style.postWriteStyle.postWriteIcon
    )
  }
}

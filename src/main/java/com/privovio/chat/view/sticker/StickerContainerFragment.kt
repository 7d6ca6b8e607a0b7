/*
 * Shows the sticker picker as a TabLayout of folder tabs kept in step with a ViewPager2 of folder
 * pages. Each stickersMap update from StickerViewModel rebuilds both: the history folder first,
 * one tab per folder, then a store tab that opens StickerMainActivity, whose OK result refreshes
 * the map. The tab listener, the page callback and loadStickers share beforeTabPosition and
 * beforeTabFolderId, so a tab or page can be restored after the store tab or a rebuild. Sends and
 * neutralize calls are passed on to ChatRoomViewModel and the child pages.
 */
package com.privovio.chat.view.sticker

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.event.ChatEventLogger
import com.privovio.chat.model.variable.event.Send
import com.privovio.chat.stickers.model.StickerModel
import com.privovio.chat.stickers.view.StickerMainActivity
import com.privovio.chat.viewmodel.ChatRoomViewModel
import com.privovio.chat.viewmodel.StickerViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatFragmentStickerContainerBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class StickerContainerFragment : Fragment(), ISendSticker, IStickerList {

    private var _binding: ChatFragmentStickerContainerBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; callbacks that can run outside that
     * window use _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    /**
     * Taken from the parent fragment, so it is shared with the parent; lazy, so
     * requireParentFragment is first called on use, after attach.
     */
    private val chatViewModel: ChatRoomViewModel by lazy { requireParentFragment().getViewModel() }
    private val stickerViewModel: StickerViewModel by viewModel()

    //紀錄選取的TabLayout 位置，回傳貼圖商店後，如果原選取是最後一個商店按鈕，要移動回去
    private var beforeTabPosition = 0

    //紀錄選取TabLayout face，當viewPager2未滑動時，直接切換到sticker folder id -100時，要知道原本位置，設定needToScrollTop
    private var beforeTabFolderId = -100

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ChatFragmentStickerContainerBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStickers()
        observeChatViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference after the view is gone; any later binding access throws.
        _binding = null
    }

    private fun initStickers() {
        //viewPager2 adapter/viewModel/listener
        val pagerAdapter = StickersPagerAdapter(childFragmentManager, lifecycle, emptyList())
        // The adapter starts with no pages; loadStickers fills it through submit.
        binding.stickerViewPager2.adapter = pagerAdapter

        //以viewModel.stickerMaps更新Tab/Fragments
        stickerViewModel.stickersMap.observe(viewLifecycleOwner) {
            // Launched in the view's lifecycle scope because loadStickers suspends while icons are
            // built; it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                loadStickers(it)
            }
        }

        //設定TabLayout 監聽器
        binding.stickerTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            private var previousFolderId = -100//上一個location tabLayout
            private var nowFolderId = -100//目前選取的folderId

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                val folderIdTag = tab.tag as? Int
                folderIdTag?.let { currentFolderId ->
                    previousFolderId = nowFolderId
                    // Folder selected just before this one; Int.MAX_VALUE here means the store tab
                    // was selected last.
                    val lastFolderId = previousFolderId
                    nowFolderId = currentFolderId

                    //切換貼圖商店，恢復上一頁狀態，如果沒有切換的話，則跳回上一頁
                    if (nowFolderId == Int.MAX_VALUE) {
                        // The Int.MAX_VALUE tag marks the store tab added last in loadStickers.
                        // Re-selecting beforeTabPosition right away means the store tab never
                        // stays selected. That re-selection runs this listener again with
                        // lastFolderId equal to Int.MAX_VALUE.
                        startActivityForResult(
                            Intent(
                                requireContext(),
                                StickerMainActivity::class.java
                            ),
                            STICKER_MAIN_REQUEST_CODE
                        )
                        //替換用原位置[beforeTabPosition]tab取代-100/int.max
                        binding.stickerTabLayout.selectTab(
                            binding.stickerTabLayout.getTabAt(beforeTabPosition),
                            true
                        )
                    } else {
                        if (lastFolderId == Int.MAX_VALUE) {//viewPager2 page未有動畫滑動
                            // The page did not move for the store tab, so it jumps back without a
                            // smooth scroll.
                            binding.stickerViewPager2.setCurrentItem(
                                tab.position,
                                false
                            )
                        } else {
                            // Smooth scroll; onPageSelected then finds the tab already selected
                            // and skips its own selectTab.
                            binding.stickerViewPager2.setCurrentItem(tab.position)
                            //未滑動直接切換到-100 folder需要帶入page上次scroll位置
                            if (nowFolderId == -100 && beforeTabFolderId != -100) {
                                stickerViewModel.needToScrollTop = true
                            }
                        }
                        //紀錄再回到"-100:最近"第三個位置，恢復用
                        beforeTabPosition = tab.position
                        //紀錄上一個選取folderId
                        beforeTabFolderId = nowFolderId
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        //設定ViewPage2 切換相關監聽器
        binding.stickerViewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            //scrollState為變數ViewPager2.SCROLL_STATE_IDLE:0、ViewPager2.SCROLL_STATE_DRAGGING:1 與ViewPager2.SCROLL_STATE_SETTLING:2來確保TabLayout會跟著一起滑動用於切換
            private var previousScrollState = 0
            // Current and previous ViewPager2 scroll states, updated on each state change and read
            // by the two callbacks below.
            private var scrollState: Int = 0

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                previousScrollState = scrollState
                scrollState = state
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // A swipe goes DRAGGING then SETTLING, so updateText stays true. A tab-driven
                // setCurrentItem goes IDLE then SETTLING, so the text is not updated but the
                // indicator is.
                val updateText =
                    scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
                val updateIndicator =
                    scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState == ViewPager2.SCROLL_STATE_IDLE
                _binding?.stickerTabLayout?.setScrollPosition(
                    position,
                    positionOffset,
                    updateText,
                    updateIndicator
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //切換頁面重設貼圖
                neutralizeStickers()
                //切換file顯示
                _binding?.stickerTabLayout?.let { tabLayout ->
                    tabLayout.getTabAt(position) ?: return
                    // The page follows a swipe only when its tab is not already selected. The
                    // position < tabCount check keeps getTabAt in range.
                    val selectedTabPosition = tabLayout.selectedTabPosition
                    val tabCount = tabLayout.tabCount
                    if (position != selectedTabPosition && position < tabCount) {
                        // True when idle, or when settling right after idle, which is the
                        // programmatic case.
                        val updateIndicator =
                            scrollState == ViewPager2.SCROLL_STATE_IDLE || scrollState == ViewPager2.SCROLL_STATE_SETTLING && previousScrollState == ViewPager2.SCROLL_STATE_IDLE
                        //終止點切換點,如果滑動停止會切換tabLayout item，紀錄在再回到"-100:最近"第三個狀態可以切換回來
                        beforeTabPosition = position
                        val tab = tabLayout.getTabAt(position)
                        val folderIdTag = tab?.tag as? Int
                        folderIdTag?.let {
                            beforeTabFolderId = it
                        }
                        // This fires onTabSelected, which records the folder and asks the pager
                        // for the page it is already on.
                        tabLayout.selectTab(
                            tabLayout.getTabAt(position),
                            updateIndicator
                        )
                    }
                }
            }
        })
    }

    /**
     * Loads the selected and unselected icons in parallel on Dispatchers.Default. If either is
     * null, the default sticker icon is used instead of a state list.
     */
    private suspend fun createTabSelectorBackgroundDrawable(id: Int) = withContext(Dispatchers.Default) {
        val iconSelectedDrawableDeferred = async {
            createSelectedDrawable(id)

        }
        val iconUnSelectedDrawableDeferred = async {
            createUnSelectedDrawable(id)
        }
        val selectedDrawable = iconSelectedDrawableDeferred.await()
        val unSelectedDrawable = iconUnSelectedDrawableDeferred.await()
        // Each call builds its own BitmapDrawable, so the alpha set on the unselected one leaves
        // the selected one opaque.
        if (selectedDrawable != null && unSelectedDrawable != null) {
            //selected state
            StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
                addState(intArrayOf(-android.R.attr.state_selected), unSelectedDrawable)
            }
        } else {//取不到圖片，顯示預設表情符號
            ContextCompat.getDrawable(requireContext(), R.drawable.chat_icon_sticker)
        }
    }

    /**
     * 一個分頁（最近用過的與各貼圖組）加上最後的貼圖商店按鈕，換掉原有的分頁
     */
    private suspend fun loadStickers(map: Map<Int, List<Int>>) {
        // Tab index equals page index. For example, map keys 5 and 9 give folderIds [-100, 5, 9],
        // three pages, and tabs [-100, 5, 9, store].
        val folderIds = listOf(HISTORY_FOLDER_ID) + map.keys
        // All icons are built before the tabs are touched; each folder's icon suspends in turn.
        val icons = folderIds.map { id ->
            if (id == HISTORY_FOLDER_ID) ContextCompat.getDrawable(requireContext(), R.drawable.chat_icon_history_clock)
            else createTabSelectorBackgroundDrawable(id)
        }
        // The view may have been destroyed while icons loaded; in that case nothing is rebuilt.
        val tabLayout = _binding?.stickerTabLayout ?: return
        tabLayout.removeAllTabs()
        // Added with setSelected false so no selection callbacks fire mid-rebuild; selection
        // happens once at the end.
        folderIds.forEachIndexed { index, id ->
            tabLayout.addTab(tabLayout.newTab().setTag(id).setIcon(icons[index]), false)
        }
        tabLayout.addTab(tabLayout.newTab().setTag(Int.MAX_VALUE).setIcon(R.drawable.chat_icon_config_setting), false)
        (binding.stickerViewPager2.adapter as StickersPagerAdapter).submit(folderIds)
        // Keeps the restored position inside the pages. For example, with four pages, position 4
        // (the store tab) or a position left from a removed folder falls back to 0.
        if (beforeTabPosition >= folderIds.size) beforeTabPosition = 0
        binding.stickerViewPager2.setCurrentItem(beforeTabPosition, false)
        // Runs onTabSelected, which records beforeTabPosition and beforeTabFolderId for the new
        // tab set.
        tabLayout.selectTab(tabLayout.getTabAt(beforeTabPosition))
    }

    /**
     * StickerModel is fetched from Koin on each call; a null icon gives a null drawable.
     */
    private suspend fun createSelectedDrawable(id: Int): Drawable? =
        get<StickerModel>().getFolderIcon(id, true)?.let { BitmapDrawable(resources, it) }

    /**
     * 未選取的分頁以半透明的圖示顯示
     */
    private suspend fun createUnSelectedDrawable(id: Int): Drawable? =
        createSelectedDrawable(id)?.apply { alpha = UNSELECTED_ALPHA }

    private fun observeChatViewModel() {
        // userId is copied only when hasLogin is true; false or null leaves it unchanged.
        chatViewModel.hasLogin.observe(viewLifecycleOwner) {
            if (it == true) {
                stickerViewModel.userId = chatViewModel.userId
            }
        }
        //貼圖部分，重新顯示的時候，如果有選取 recentFolderId,需要storeEntity內scrollTo100狀態
        chatViewModel.isNeedToShowSticker.observe(viewLifecycleOwner) {
            // Only the change to shown matters; hiding the picker does nothing.
            if (!it)//僅在顯示sticker的時候，確認needToScrollTop
                return@observe
            // Reads the tag of the tab at the pager's current page; the flag is set only when that
            // page is the history folder.
            val currentTabTag =
                binding.stickerTabLayout.getTabAt(binding.stickerViewPager2.currentItem)?.tag as? Int
            if (currentTabTag == -100) {
                stickerViewModel.needToScrollTop = true
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the store refreshes; a cancelled store leaves tabs and pages as
        // they are.
        if (requestCode == STICKER_MAIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            stickerViewModel.refreshFromCache()
        }
    }

    override fun sendSticker(packageId: Int, stickerId: Int) {
        // Logs the send event before handing the sticker to the chat view model.
        ChatEventLogger.onEvent(Send.sticker())
        chatViewModel.sendMessage(Content.Sticker(packageId, stickerId))
    }

    override fun neutralizeStickers() {
        // Passes the call to each child fragment that implements IStickerList; others are skipped.
        val size = childFragmentManager.fragments.size
        for (i in 0 until size) {
            (childFragmentManager.fragments[i] as? IStickerList)?.neutralizeStickers()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return StickerContainerFragment()
        }

        /**
         * Matched only in onActivityResult to recognise the store's result.
         */
        private const val STICKER_MAIN_REQUEST_CODE = 444
        private const val UNSELECTED_ALPHA = 128

        /** 最近用過的貼圖那一頁 */
        const val HISTORY_FOLDER_ID = -100
        const val TAG = "StickerContainer"
    }
}

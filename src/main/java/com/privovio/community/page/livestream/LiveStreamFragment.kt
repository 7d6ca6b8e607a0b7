/*
 * Shows a vertically scrolling list of live-stream posts from LiveStreamingViewModel, with
 * pull-to-refresh and load-more paging. onViewCreated sets up the swipe layout, then the
 * RecyclerView and adapter, then the view-model observers. The observers push showPosts into the
 * adapter and isLoading into the refresh spinner, and then the first page is requested at offset
 * 0. When the list comes to rest at the bottom, the next page is requested using the adapter's
 * item count as the offset. The fragment is also the adapter's click callback, which opens the
 * detail screen, and it handles back presses by scrolling to the top first.
 */
package com.privovio.community.page.livestream

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.community.di.COMMUNITY_LIVE_STREAMING_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.livestream.ILiveStreamPostView
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.livestream.LiveStreamPost
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityFragmentLiveStreamBinding
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LiveStreamFragment : LoggerFragment(), ILiveStreamPostView {

    companion object {
        fun newInstance(): LiveStreamFragment {
            return LiveStreamFragment()
        }
    }

    private var _binding: CommunityFragmentLiveStreamBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Reading it outside that window
     * throws a NullPointerException because _binding is null.
     */
    private val binding get() = _binding!!

    private val liveStreamingViewModel: LiveStreamingViewModel by viewModel(COMMUNITY_LIVE_STREAMING_VIEWMODEL)

    private val sharedPreferences: CommunitySharedPreferences by inject(
        COMMUNITY_SHARED_PREFERENCES_NAME)

    /**
     * 直播推薦貼文 rv 使用的 layoutManger
     */
    private lateinit var liveStreamLayoutManager: LinearLayoutManager

    /**
     * 直播推薦貼文用的 adapter
     */
    private lateinit var liveStreamAdapter: LiveStreamPostAdapter

    /**
     * The getter runs on every read, so each event carries the current isProUser value rather than
     * a cached one.
     */
    override val communityTimeEvent: CommunityTimeEvent
        get() = CommunityTimeEvent.Page.Streaming(
            isProUser = sharedPreferences.isProUser
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CommunityFragmentLiveStreamBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters because observeViewModel uses the lateinit liveStreamAdapter. Calling
        // it before initRecyclerView would throw UninitializedPropertyAccessException.
        initSwipe()
        initRecyclerView()
        observeViewModel()
    }

    /**
     * 初始化 SwipeRefreshLayout
     */
    private fun initSwipe() {
        binding.liveStreamSwipeRefreshLayout.setOnRefreshListener {
            // A refresh always restarts paging from offset 0, no matter how many items are loaded.
            liveStreamingViewModel.fetchLiveStreamList(offset = 0, isRefresh = true)
        }
    }

    /**
     * 初始化 recyclerView
     */
    private fun initRecyclerView() {
        //初始化 liveStreamLayoutManager, 設置至 liveStreamPostRecyclerView
        liveStreamLayoutManager = LinearLayoutManager(requireContext())
        binding.liveStreamPostRecyclerView.layoutManager = liveStreamLayoutManager

        //設定 divider drawable
        val mDividerItemDecoration = ResourcesCompat.getDrawable(
            resources,
            R.drawable.community_shape_live_stream_post_divider,
            null
        )?.let {
            // The decoration is built only when the drawable resolves. A null drawable leaves the
            // list without a divider instead of failing.
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply { setDrawable(it) }
        }

        // 若分隔線存在, 則加入到直播推薦貼文 recyclerView
        mDividerItemDecoration?.also {
            binding.liveStreamPostRecyclerView.addItemDecoration(it)
        }

        //加入 liveStreamPostRecyclerView 的 scroll listener
        binding.liveStreamPostRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                when (newState) {
                    // Checking only when scrolling settles means a load-more request fires once
                    // per stop, not on every scroll frame.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //滑到底部且列表不為空時, 撈取更多貼文
                        if (!binding.liveStreamPostRecyclerView.canScrollVertically(1)
                            && liveStreamAdapter.currentList.isNotEmpty()
                        ) {
                            // canScrollVertically(1) returns false once nothing is left below. The
                            // offset then equals the number of items already shown, so with 20
                            // items the next request uses offset 20. Because of the non-empty
                            // check, an empty list never sends a load-more request.
                            liveStreamingViewModel.fetchLiveStreamList(
                                offset = liveStreamAdapter.itemCount
                            )
                        }
                    }
                }
            }
        })

        //初始化 adapter, 設定至 liveStreamPostRecyclerView
        liveStreamAdapter =
            LiveStreamPostAdapter(
                requestManager = Glide.with(this),
                iLiveStreamPostView = WeakReference(this)
            )
        // The adapter reaches the fragment only through a WeakReference, so rows cannot keep the
        // fragment alive.
        binding.liveStreamPostRecyclerView.adapter = liveStreamAdapter
    }

    /**
     * 觀察 vm 變化
     */
    private fun observeViewModel() {
        // 直播推薦貼文需要顯示的列表
        liveStreamingViewModel.showPosts.observe(viewLifecycleOwner) {
            // ListAdapter compares the new list with the old one off the main thread and then
            // dispatches row-level updates.
            liveStreamAdapter.submitList(it)
        }

        //撈取 "直播推薦貼文" 失敗
        liveStreamingViewModel.fetchListError.observe(viewLifecycleOwner) {
            Logger.d("t: $it")
        }

        // 撈取 "直播推薦貼文" 時的 loading 狀態
        liveStreamingViewModel.isLoading.observe(viewLifecycleOwner) {
            // The same flag drives the spinner for the initial load, for refreshes and for
            // load-more requests.
            binding.liveStreamSwipeRefreshLayout.isRefreshing = it
        }

        // This runs on every view creation, including when the fragment's view is recreated, so
        // each new view starts from offset 0.
        liveStreamingViewModel.fetchLiveStreamList(
            offset = 0
        )

    }

    /**
     * Returns true only when the list is already at the top or has no visible item. Otherwise it
     * scrolls to the top and returns false. For example, a first visible position of 10 scrolls
     * smoothly, while 40 jumps straight to the top to avoid a long animation.
     */
    override fun onBackPressed(): Boolean {
        // 不是已經在最上方, 按下後 rv 將會跳到頂部
        val topVisibleItem = liveStreamLayoutManager.findFirstVisibleItemPosition()
        return when {
            topVisibleItem == RecyclerView.NO_POSITION || topVisibleItem == 0 -> true
            topVisibleItem <= 15 -> {
                binding.liveStreamPostRecyclerView.smoothScrollToPosition(0)
                false
            }
            else -> {
                binding.liveStreamPostRecyclerView.scrollToPosition(0)
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is released here so the fragment does not hold on to a destroyed view
        // hierarchy.
        _binding = null
    }

    /**
     * Only the post's id is passed to the detail screen through STREAM_ID_KEY.
     */
    override fun clickDetail(data: LiveStreamPost) {
        Logger.d("data: $data")
        val intent = Intent(requireActivity(), LiveStreamDetailActivity::class.java)
            .putExtra(LiveStreamDetailActivity.STREAM_ID_KEY, data.id)
        requireActivity().startActivity(intent)
    }
}

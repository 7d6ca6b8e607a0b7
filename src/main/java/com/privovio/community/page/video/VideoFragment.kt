/*
 * Shows a scrolling list of video posts in a pull-to-refresh RecyclerView, with a shimmer skeleton
 * until loading first ends, and opens a detail screen when a post is tapped or promoted.
 * newInstance stores the source, style, tags, channel id and an optional promoted video id as
 * arguments. onCreate reads the style, and onViewCreated then wires the list, skeleton, background
 * and view-model observers in that order. The view model's isLoading, showPosts and fetchError
 * streams drive the spinner, the adapter and logging. Refresh, reaching the bottom and the first
 * load all call fetchVideoList with the same tags and channel id.
 */
package com.privovio.community.page.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.backend2.media.service.MediaWeb
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.di.COMMUNITY_VIDEO_VIEWMODEL
import com.privovio.community.model.SkeletonHandler
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.model.video.IVideoPostView
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.video.VideoPost
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityFragmentVideoBinding
import com.ethanhua.skeleton.Skeleton
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 顯示影片 Fragment
 */
internal class VideoFragment : LoggerFragment(), IVideoPostView {

    /**
     * Non-null only from onCreateView until onDestroyView; binding throws outside that window, so
     * callbacks that may run after the view is gone read _binding instead.
     */
    private var _binding: CommunityFragmentVideoBinding? = null
    private val binding get() = _binding!!

    /**
     * Store and factory both use this fragment as owner, so the view model is kept per fragment;
     * videoSource goes in as a Koin parameter, so creating the view model reads the fragment
     * arguments.
     */
    private val videoViewModel: VideoViewModel by createViewModelLazy(
        viewModelClass = VideoViewModel::class,
        storeProducer = VideoViewModelStoreProvider(ownerProducer = {
            this
        }),
        factoryProducer = VideoViewModelFactory(ownerProducer = {
            this
        }, qualifier = COMMUNITY_VIDEO_VIEWMODEL, parameters = { parametersOf(videoSource) }, this)
    )

    /**
     * Set in initRecyclerView and read by onBackPressed, which relies on the view having been
     * created.
     */
    private lateinit var postLinearLayoutManager: LinearLayoutManager

    /**
     * Created in initSkeleton; hidden by the isLoading observer once loading becomes false.
     */
    private lateinit var skeletonHandler: SkeletonHandler

    /**
     * 文章 adapter
     */
    private lateinit var videoPostAdapter: VideoPostAdapter

    /**
     * Style
     */
    private lateinit var videoStyle: CommunityVideoStyle

    /**
     * 影片來源
     */
    private val videoSource: VideoSource by lazy {
        // Falls back to VideoSource.Paid when there are no arguments or the value under this key
        // is not a VideoSource.
        arguments?.getSerializable(ARG_VIDEO_SOURCE_KEY) as? VideoSource ?: VideoSource.Paid
    }

    /**
     * 置頂該影片
     */
    private val promoVideoId: Long by lazy {
        // Bundle.getLong gives 0 for a missing key, and 0 means no promoted video in the showPosts
        // observer.
        arguments?.getLong(ARG_VIDEO_ID_KEY) ?: 0
    }

    /**
     *  影片的標籤
     */
    private val videoTagList: VideoTags by lazy {
        // An empty tag list is used when no tags were passed.
        arguments?.getParcelable(ARG_VIDEO_TAG_KEY) ?: VideoTags(listOf())
    }

    /**
     * youtube頻道 id
     */
    private val youtubeChannelId: String? by lazy {
        // Null when no channel id was passed; handed unchanged to every fetchVideoList call.
        arguments?.getString(ARG_YOUTUBE_VIDEO_CHANNEL_ID_KEY)
    }

    /**
     * Built anew on each read, so it follows the pro status currently stored in shared
     * preferences.
     */
    override val communityTimeEvent: CommunityTimeEvent
        get() = CommunityTimeEvent.Page.Media(sharedPreferences.isProUser)

    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the view exists because initRecyclerView, initSkeleton, setStyle and
        // preferDetail all use videoStyle.
        videoStyle = arguments?.getParcelable(ARG_VIDEO_STYLE_KEY)
            ?: CommunityVideoStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CommunityFragmentVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initSkeleton wraps the adapter built by initRecyclerView, and
        // observeViewModel comes last because its observers use the adapter and skeletonHandler
        // and it starts the first fetch.
        initSwipeRefresh()
        initRecyclerView()
        initSkeleton()
        setStyle()
        observeViewModel()
    }

    private fun initSwipeRefresh() {
        binding.videoSwipeRefreshLayout.setOnRefreshListener {
            // A pull-to-refresh requests the list again; the spinner is turned off by the
            // isLoading observer, not here.
            videoViewModel.fetchVideoList(videoTagList.tagList, youtubeChannelId)
        }
    }

    /**
     * When the first visible item is past the top, the list scrolls back and false is returned;
     * true is returned at position 0 or when nothing is visible. For example, at position 5 the
     * scroll is animated, at position 25 it jumps straight to 0.
     */
    override fun onBackPressed(): Boolean {
        val position = postLinearLayoutManager.findFirstVisibleItemPosition()
        return if (position != RecyclerView.NO_POSITION && position != 0) {
            if (position <= 10) {
                binding.videoPostRecyclerView.smoothScrollToPosition(0)
            } else {
                binding.videoPostRecyclerView.scrollToPosition(0)
            }
            false
        } else true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // may live on.
        _binding = null
    }

    private fun initRecyclerView() = binding.run {
        postLinearLayoutManager = LinearLayoutManager(requireContext())
        // The adapter gets a weak reference to this fragment as its IVideoPostView, and it is not
        // set on the RecyclerView here; initSkeleton hands it to the skeleton instead.
        videoPostAdapter = VideoPostAdapter(
            cardStyle = videoStyle.cardStyle,
            requestManager = Glide.with(this@VideoFragment),
            videoPostView = WeakReference(this@VideoFragment)
        )
        videoPostRecyclerView.layoutManager = postLinearLayoutManager

        // The divider is added only when the drawable resolves; a null drawable leaves the list
        // without dividers.
        ResourcesCompat.getDrawable(
            resources, R.drawable.community_shape_writing_post_divider, null
        )?.let {
            val dividerItemDecoration =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(it)
            binding.videoPostRecyclerView.addItemDecoration(dividerItemDecoration)
        }

        videoPostRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) being false means nothing lies below; reading
                    // _binding keeps this from throwing after the view is destroyed, where the
                    // null makes reachedBottom false.
                    val reachedBottom = _binding?.videoPostRecyclerView?.canScrollVertically(1) == false
                    if (reachedBottom) {
                        // No request is made at the bottom while the adapter holds no posts, such
                        // as before the first list arrives.
                        if (videoPostAdapter.currentList.isEmpty()) return
                        videoViewModel.fetchVideoList(videoTagList.tagList, youtubeChannelId)
                    }
                }
            }
        })
    }

    private fun initSkeleton() = binding.run {
        // Shows placeholder rows from the skeleton layout, with count, colour, angle and duration
        // from the style, until skeletonHandler.hide is called.
        val skeleton = Skeleton.bind(videoPostRecyclerView)
            .adapter(videoPostAdapter)
            .shimmer(true)
            .color(videoStyle.skeletonStyle.shimmerColor)
            .angle(videoStyle.skeletonStyle.shimmerAngle)
            .frozen(false)
            .duration(videoStyle.skeletonStyle.shimmerDuration)
            .count(videoStyle.skeletonStyle.skeletonCount)
            .load(R.layout.community_layout_skeleton_video_base)
            .show()
        skeletonHandler = SkeletonHandler(skeleton)
    }

    private fun setStyle() {
        // backgroundColor is a colour resource id, resolved against the current context.
        binding.videoContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                videoStyle.backgroundColor
            )
        )
    }

    private fun observeViewModel() {
        videoViewModel.run {
            // Errors are only logged; the list and spinner are left as they are.
            fetchError.observe(viewLifecycleOwner) {
                it?.let {
                    Logger.d("error $it")
                }
            }

            isLoading.observe(viewLifecycleOwner) {
                // Null values are ignored; each false value stops the spinner and hides the
                // skeleton, so hiding can happen more than once.
                if (it != null) {
                    binding.videoSwipeRefreshLayout.isRefreshing = it
                    if (!it) skeletonHandler.hide()
                }
            }
            showPosts.observe(viewLifecycleOwner) {
                videoPostAdapter.submitList(it)
                // 只會轉到一次
                if (it.isNotEmpty()) {
                    /**
                     * TODO 做 observe 會在 config 改變, 像是 旋轉 螢幕, VideoFragment 被重新 create 的時候
                     *  promoteShow 沒跟著清掉
                     */
                    if (!videoViewModel.promoteShown && promoVideoId != 0L) {

                        // The promoted video is handled once per view model: promoteShown is set
                        // before opening, so later emissions skip this block. Example: with
                        // promoVideoId 42 and a post with id "42" at index 3, the list scrolls to
                        // 3 and that post's detail opens.
                        var foundVideoPost = false
                        it.forEachIndexed { index, videoPost ->
                            if (videoPost.id == promoVideoId.toString()) {
                                foundVideoPost = true
                                videoViewModel.promoteShown = true
                                binding.videoPostRecyclerView.scrollToPosition(index)
                                preferDetail(videoPost)
                                // Leaves the observer lambda at once, skipping the not-found
                                // branch below.
                                return@observe
                            }
                        }
                        // 這邊表示沒有在list找到相同id 所以直接 打 api 去拿詳細資料點進入
                        if (!foundVideoPost) {
                            /**
                             * 因為有可能 observe 會重複被呼叫, 所以只要第一次跑完就要把 promoteShown 設為 true 不然會一直跑
                             */
                            videoViewModel.promoteShown = true
                            // Fetches the promoted video by id because it is not in the current
                            // list; the coroutine follows the fragment's lifecycle.
                            lifecycleScope.launch {
                                // MediaWeb is resolved from Koin here rather than held as a field.
                                val mediaWeb: MediaWeb = get()
                                val getMediaResult = mediaWeb.getMediaInfo(promoVideoId)
                                // A failed request ends silently: no detail opens and promoteShown
                                // stays true.
                                val mediaEntity = getMediaResult.getOrNull() ?: return@launch
                                // Missing fields get defaults; a null price becomes 0.0, which
                                // preferDetail treats as free and opens.
                                preferDetail(
                                    title = mediaEntity.title.orEmpty(),
                                    hasAuth = mediaEntity.hasAuth ?: false,
                                    price = mediaEntity.price?.toDouble() ?: 0.0,
                                    thumbnailUrl = mediaEntity.previewImageUrl.orEmpty(),
                                    videoDetail = VideoDetail.CMoneyVideo(
                                        id = mediaEntity.id ?: 0
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // The first load is requested only after every observer is registered.
            fetchVideoList(
                tagList = videoTagList.tagList,
                youtubeChannelId = youtubeChannelId
            )
        }
    }

    companion object {
        private const val ARG_VIDEO_SOURCE_KEY = "arg_video_source_key"
        private const val ARG_VIDEO_STYLE_KEY = "arg_video_style_key"
        private const val ARG_VIDEO_ID_KEY = "arg_video_id_key"
        private const val ARG_VIDEO_TAG_KEY = "arg_video_tag_key"
        private const val ARG_YOUTUBE_VIDEO_CHANNEL_ID_KEY = "arg_youtube_video_channel_id_key"

        /**
         * 呼叫後便會顯示影片
         *
         * @param [style] 影片顯示的樣式
         * @return [VideoFragment]
         */
        fun newInstance(
            videoSource: VideoSource,
            style: CommunityVideoStyle,
            videoId: Long,
            tagList: VideoTags = VideoTags(emptyList()),
            youtubeChannelId : String? = null
        ) = VideoFragment().apply {
            // The lazy fields read these values back with their own defaults; pass videoId 0 for
            // no promoted video.
            arguments = bundleOf(
                ARG_VIDEO_SOURCE_KEY to videoSource,
                ARG_VIDEO_STYLE_KEY to style,
                ARG_VIDEO_ID_KEY to videoId,
                ARG_VIDEO_TAG_KEY to tagList,
                ARG_YOUTUBE_VIDEO_CHANNEL_ID_KEY to youtubeChannelId,
            )
        }
    }

    /**
     * Returns early when logging fails, so a post whose id does not parse as a number is neither
     * logged nor opened.
     */
    override fun clickToDetail(post: VideoPost) {
        // log 影片點擊事件 (會員/非會員)
        if (!logClickVideoAction(post)) return
        preferDetail(post)
    }

    /**
     * Youtube, CMoney 影片都會呼叫這邊, 然後再做判斷, 影音權限判斷也在這裡呼叫
     * @param [post] 文章對象
     */
    private fun preferDetail(post: VideoPost){
        // Maps the post into the parameter form also used for a promoted video fetched by id.
        preferDetail(
            title = post.title,
            hasAuth = post.hasAuth,
            price = post.price,
            thumbnailUrl = post.thumbnailUrl,
            videoDetail = toVideoDetail(post)
        )
    }

    private fun preferDetail(
        title : String,
        hasAuth : Boolean,
        price : Double,
        thumbnailUrl : String,
        videoDetail : VideoDetail,
    ) {

        // Opens for a pro user when the video is authorised, or for anyone when price is exactly
        // 0.0. Example: a non-pro user on a 0.0 video gets the detail screen; a pro user on an
        // unauthorised video priced 100 gets the no-auth event.
        val preferToOpen = (sharedPreferences.isProUser && hasAuth) || price == 0.0

        if (preferToOpen) {
            val intent = VideoDetailActivity.createIntent(
                context = requireContext(),
                title = title,
                previewUrl = thumbnailUrl,
                videoDetail = videoDetail,
                style = videoStyle.detailStyle
            )
            startActivity(intent)
        } else {
            // When access is refused, this event goes to CommunityOutEventManager and no screen is
            // started here.
            CommunityOutEventManager.sendVideoNoAuthEvent(
                context = requireContext()
            )
        }
    }

    /**
     * @return CMoney 影片的 id 無法轉成數字時回傳 false
     */
    private fun logClickVideoAction(post: VideoPost): Boolean {
        // Only the non-YouTube variant is logged, picking the free or paid event from isFree();
        // any other post returns true without logging.
        if (post is VideoPost.CMoneyPost) {
            if (post.isFree()) {
                CommunityLogger.logEvent(
                    event = CommunityEvent.Video.WatchMediaFree(
                        accessType = AccessType.getType(
                            isProUser = sharedPreferences.isProUser
                        ),
                        mediaId = post.id.toLongOrNull() ?: return false
                    )
                )
            } else {
                CommunityLogger.logEvent(
                    event = CommunityEvent.Video.WatchMediaPaid(
                        accessType = AccessType.getType(
                            isProUser = sharedPreferences.isProUser
                        ),
                        mediaId = post.id.toLongOrNull() ?: return false
                    )
                )
            }
        }
        // Reached after a successful log or for posts that are not logged at all.
        return true
    }

    private fun toVideoDetail(post: VideoPost): VideoDetail {
        // YouTube ids stay strings; the other variant's id goes through toLong, so it must be
        // numeric.
        return when (post) {
            is VideoPost.CMoneyPost -> VideoDetail.CMoneyVideo(id = post.id.toLong())
            is VideoPost.YoutubePost -> VideoDetail.YoutubeVideo(id = post.id)
        }
    }

}

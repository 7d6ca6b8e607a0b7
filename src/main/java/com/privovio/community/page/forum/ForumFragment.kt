/*
 * Runs the forum post list screen. It reads page-select and style arguments, binds a RecyclerView
 * to ForumPostListAdapter behind a shimmer skeleton, and mirrors ForumViewModel LiveData into
 * refresh state, join/no-join visibility, toasts and page updates. Row actions arrive through the
 * IForumPostView, IForumPromotionView and IForumAnnouncementView callbacks, which log analytics
 * events and then call the view model, open bottom-sheet menus, or start detail, photo, new-post
 * and share activities. Activities started for a result return Intents built by the companion
 * factories, and onActivityResult reads the same keys back to refresh or extend the list. As
 * IVideoPlayTargetDetector, the fragment answers ForumPlayVideo's position and view queries,
 * measured against the screen size captured in onViewCreated.
 */
package com.privovio.community.page.forum

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.di.COMMUNITY_MAIN_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.extension.toast
import com.privovio.community.model.SkeletonHandler
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.event.CommunityTimeEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.model.forum.IForumAnnouncementView
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.model.forum.IVideoPlayTargetDetector
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.main.CommunityMainViewModel
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.main.dialog.AddableBottomSheetDialogFragment
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.style.newpost.CommunityNewPostStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.PostMessage
import com.privovio.community.variable.forum.promotion.ForumPromotion
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityFragmentForumBinding
import com.privovio.integration.model.IntegrationEnvironment
import com.ethanhua.skeleton.Skeleton
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * View-bound state (binding, adapter, layout manager, skeleton) exists only between onViewCreated
 * and onDestroyView, so every callback below assumes a live view.
 */
class ForumFragment : LoggerFragment(), IForumPostView, IForumPromotionView,
    IVideoPlayTargetDetector<ForumPost>, IForumAnnouncementView {

    /**
     * Request codes and extra keys here are shared by the Intent factories and onActivityResult,
     * so a result is understood only if the returning screen builds it with these factories.
     */
    companion object {
        /**
         * 更新查看動態狀態
         */
        private const val FORUM_POST_DETAIL_CODE = 2001

        /**
         * 新建立動態
         */
        private const val FORUM_POST_NEW_POST_CODE = 2002

        /**
         * 新建立公告
         */
        private const val FORUM_ANNOUNCEMENT_CREATE_CODE = 2003

        /**
         * 移除公告
         */
        private const val FORUM_ANNOUNCEMENT_REMOVE_CODE = 2004

        /**
         * Fragment argument keys read back in onCreate; the remaining keys name Intent extras of
         * the results handled in onActivityResult.
         */
        private const val ARG_PAGE_SELECT_KEY = "arg_page_select_key"
        private const val ARG_FORUM_STYLE_KEY = "arg_forum_style_key"
        private const val ARG_NEW_POST_STYLE_KEY = "arg_new_post_style_key"
        private const val ARG_REPLY_ACTION_POST_KEY = "arg_detail_reply_post_key"
        private const val ARG_HAS_DELETE = "intent_extra_has_delete"
        private const val ARG_DELETE_POST_ID = "intent_extra_delete_post_id"
        private const val ARG_CREATE_NEW_POST_KEY = "arg_create_new_post_key"
        private const val ARG_REMOVE_ANNOUNCEMENT_KEY = "arg_remove_announcement_key"
        private const val ARG_CREATE_ANNOUNCEMENT_KEY = "arg_create_announcement_key"

        /**
         * Packs all three values into the arguments; onCreate reads them back and falls back to
         * default styles if one is missing.
         */
        fun newInstance(
            pageSelect: ForumPageSelect,
            style: CommunityForumStyle,
            newPostStyle: CommunityNewPostStyle
        ): ForumFragment {
            val args = bundleOf(
                ARG_PAGE_SELECT_KEY to pageSelect,
                ARG_FORUM_STYLE_KEY to style,
                ARG_NEW_POST_STYLE_KEY to newPostStyle
            )
            return ForumFragment().apply {
                arguments = args
            }
        }

        /**
         * The bundle holds only the page selection, so a fragment given these arguments gets the
         * default CommunityForumStyle and CommunityNewPostStyle in onCreate.
         */
        fun getArguments(
            isShowAnnouncement: Boolean,
            isShowPromotions: Boolean,
            isShowPostAnnouncement: Boolean
        ): Bundle {
            val pageSelect =
                ForumPageSelect(isShowAnnouncement, isShowPromotions, isShowPostAnnouncement)
            return bundleOf(
                ARG_PAGE_SELECT_KEY to pageSelect
            )
        }

        /**
         * 建立新增一則動態 result 結果
         *
         * @param post 建立的動態
         */
        fun createNewPostIntent(post: ForumPost): Intent {
            // Read back under FORUM_POST_NEW_POST_CODE; if the extra is absent, onActivityResult
            // returns early and no post is added.
            return Intent().apply {
                putExtra(ARG_CREATE_NEW_POST_KEY, post)
            }
        }

        /**
         * 刪除動態 intent result
         *
         * @param postId 刪除動態id
         * @return intent
         */
        fun createDeleteIntent(postId: Long): Intent {
            // The true flag sends onActivityResult into the delete branch instead of the update
            // branch, and the id must differ from -1 for anything to happen there.
            return Intent().apply {
                putExtra(ARG_HAS_DELETE, true)
                putExtra(ARG_DELETE_POST_ID, postId)
            }
        }

        /**
         * 刪除、編輯、檢舉動態返回結果
         *
         * [createDeleteIntent]
         * @param post 動態
         * @return intent
         */
        fun createOtherActionIntent(post: ForumPost?): Intent {
            // A null post is allowed; the detail branch of onActivityResult then skips the refresh
            // and single-article fetch.
            return Intent().apply {
                putExtra(ARG_REPLY_ACTION_POST_KEY, post)
            }
        }

        /**
         * 移除公告
         *
         * @return intent
         */
        fun createRemoveAnnouncementIntent(postId: Long): Intent {
            // The post id is stored as a Long extra under the remove-announcement key.
            return Intent().apply {
                putExtra(ARG_REMOVE_ANNOUNCEMENT_KEY, postId)
            }
        }

        /**
         * 新增公告
         */
        fun createCreateAnnouncementIntent(post: ForumPost?): Intent {
            // Under FORUM_POST_DETAIL_CODE, onActivityResult checks only that this key is present,
            // so even a null post triggers the announcement and latest-page refetch.
            return Intent().apply {
                putExtra(ARG_CREATE_ANNOUNCEMENT_KEY, post)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * a NullPointerException from the !! accessor.
     */
    private var _binding: CommunityFragmentForumBinding? = null
    private val binding get() = _binding!!

    /**
     * Resolved lazily from the parent fragment's scope, so this fragment must be hosted inside
     * another fragment or requireParentFragment throws on first use.
     */
    private val mainViewModel: CommunityMainViewModel by lazy {
        requireParentFragment().getViewModel<CommunityMainViewModel>(COMMUNITY_MAIN_VIEWMODEL)
    }

    private val progressDialogFragment: DialogFragment? by lazy {
        childFragmentManager
            .findFragmentByTag("Progressing") as? DialogFragment
    }

    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so other fragments in
     * the same activity see the same instance and its cached data.
     */
    private val forumPostViewModel: ForumViewModel by sharedViewModel(COMMUNITY_FORUM_VIEWMODEL)

    /**
     * isProUser from here feeds every analytics AccessType and gates clickNewPost.
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(
        COMMUNITY_SHARED_PREFERENCES_NAME
    )

    /**
     * Assigned in initSkeleton and hidden by the isLoading observer, so initSkeleton must run
     * before observeViewModel.
     */
    private lateinit var skeletonHandler: SkeletonHandler

    /**
     * 準備 list 參數
     */
    private var playViewCanPlayHeight: Int = 0
    private var playViewCanPlayWidth: Int = 0

    private lateinit var forumStyle: CommunityForumStyle
    private lateinit var newPostStyle: CommunityNewPostStyle
    /**
     * Stays null when arguments lack it; the adapter then receives a default ForumPageSelect.
     */
    private var pageSelect: ForumPageSelect? = null
    private lateinit var forumPostLinearLayoutManager: LinearLayoutManager
    private lateinit var forumPostListAdapter: ForumPostListAdapter
    /**
     * Created on first use; settingVideoPlay attaches it to the list, onPause releases the player,
     * onResume restarts it and onDestroyView tears it down.
     */
    private val forumPlayVideo: ForumPlayVideo by lazy {
        ForumPlayVideo()
    }

    /**
     * Rebuilt on each read, so the event always carries the current pro state rather than the one
     * at creation.
     */
    override val communityTimeEvent: CommunityTimeEvent
        get() = CommunityTimeEvent.Page.Forum(sharedPreferences.isProUser)

    /**
     * Without any arguments both styles take defaults and pageSelect stays null; with arguments,
     * each missing style falls back individually.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            pageSelect =
                getParcelable(ARG_PAGE_SELECT_KEY)
            forumStyle =
                getParcelable(ARG_FORUM_STYLE_KEY) ?: CommunityForumStyle()
            newPostStyle =
                getParcelable(ARG_NEW_POST_STYLE_KEY)
                    ?: CommunityNewPostStyle()
        } ?: run {
            forumStyle = CommunityForumStyle()
            newPostStyle = CommunityNewPostStyle()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = CommunityFragmentForumBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * Order matters: the adapter must exist before initSkeleton binds it, and both adapter and
     * skeletonHandler must exist before observeViewModel installs observers that use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), forumStyle.backgroundColor))
        // Captures the screen height that getTargetPosition and getVisibleVideoPlayViewYPosition
        // use as center reference and cutoff.
        settingViewVisibleHeightWidth()
        settingVideoPlay()
        settingSwipeRefreshLayout()
        initRecyclerViewAdapter()
        initSkeleton()
        initNoAuthView()
        observeViewModel()

        //add shared element animation
        val window = requireActivity().window
        // The transitions are set on the host activity's window, so the same transform is used for
        // every shared-element enter and exit started from that activity, not only from this list.
        val transitionInflater = TransitionInflater.from(requireContext())
        window.sharedElementEnterTransition = transitionInflater
            .inflateTransition(R.transition.community_post_detail_transform)
        window.sharedElementExitTransition = transitionInflater
            .inflateTransition(R.transition.community_post_detail_transform)
    }

    override fun onResume() {
        super.onResume()
        // Launched in the view lifecycle scope so the work is cancelled once the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            forumPlayVideo.resumePlayer(requireContext())
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing on pause means onResume must recreate playback each time the screen returns.
        forumPlayVideo.releasePlayer()
    }

    override fun onDestroyView() {
        // Clearing detect first drops the player's reference back to this fragment before it is
        // destroyed; binding is nulled last, after super.onDestroyView.
        forumPlayVideo.detect = null
        forumPlayVideo.onDestroy()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each branch acts only on RESULT_OK; cancelled results fall through to super with no list
     * change.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            FORUM_POST_DETAIL_CODE -> {
                //更新某一則資料
                if (resultCode == RESULT_OK) {
                    Logger.d("Post status has change.")
                    data?.run {
                        if (getBooleanExtra(ARG_HAS_DELETE, false)) {
                            // -1 is the default for a missing id, so takeIf filters it out; with
                            // id 42 the cached data is refreshed and the success toast shows, with
                            // no id nothing happens.
                            getLongExtra(ARG_DELETE_POST_ID, -1).takeIf { it != -1L }?.apply {
                                forumPostViewModel.refreshDataFromCache()  //刷新資料
                                toast(R.string.community_delete_post_success)
                            }
                        } else {
                            // Applies the returned post to the list first, then fetches that
                            // article by id so counts changed in the detail screen are reloaded.
                            getParcelableExtra<ForumPost?>(
                                ARG_REPLY_ACTION_POST_KEY
                            )?.let {
                                forumPostViewModel.refreshDataFromDetail(it)
                                forumPostViewModel.fetchSingleArticle(it.id)
                            }
                            // A post set as the announcement from its detail returns the
                            // create-announcement result under this code.
                            if (hasExtra(ARG_CREATE_ANNOUNCEMENT_KEY)) {
                                // A result carrying both the reply-action post and this key runs
                                // both refreshes.
                                forumPostViewModel.fetchAnnouncement()
                                forumPostViewModel.fetchLatestForumPage()
                            }
                        }
                    }
                }
            }
            FORUM_POST_NEW_POST_CODE -> {
                // 新增動態
                if (resultCode == RESULT_OK) {
                    // The elvis return leaves onActivityResult entirely, so super.onActivityResult
                    // is not called when the new post is missing.
                    val newPost = data?.getParcelableExtra<ForumPost?>(
                        ARG_CREATE_NEW_POST_KEY
                    ) ?: return
                    forumPostViewModel.createPost(newPost)
                }
            }
            // The announcement refetch depends on the style flag, but the latest page is always
            // refetched.
            FORUM_ANNOUNCEMENT_CREATE_CODE -> {
                if (resultCode == RESULT_OK) {
                    // 更新公告
                    if (forumStyle.isShowAnnounce) {
                        forumPostViewModel.fetchAnnouncement()
                    }
                    // 更新貼文列表
                    forumPostViewModel.fetchLatestForumPage()
                }
            }
            // Post detail for an announcement is started with this code, so any RESULT_OK from it
            // refreshes announcement and list rather than a single post.
            FORUM_ANNOUNCEMENT_REMOVE_CODE -> {
                if (resultCode == RESULT_OK) {
                    // 更新公告
                    if (forumStyle.isShowAnnounce) {
                        forumPostViewModel.fetchAnnouncement()
                    }
                    // 更新貼文列表
                    forumPostViewModel.fetchLatestForumPage()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 設定用來檢查影片播放是否已濾出畫面的 width & height
     *
     */
    private fun settingViewVisibleHeightWidth() {
        // Display size is in pixels; only the height is read by the video targeting code below.
        val display = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        playViewCanPlayWidth = size.x
        playViewCanPlayHeight = size.y
    }

    /**
     * video play 設定
     *
     */
    private fun settingVideoPlay() {
        // Registers this fragment as the detector whose position and view methods the player
        // queries, then attaches the player to the list view.
        forumPlayVideo.detect = this
        forumPlayVideo.addViewEventListener(binding.forumPostRecyclerView)
    }

    /**
     * 設定下拉重新整理
     *
     */
    private fun settingSwipeRefreshLayout() {
        // The spinner is not stopped here; it stops when the isLoading observer receives false.
        binding.forumPostSwipeRefreshLayout.setOnRefreshListener {
            forumPostViewModel.fetchLatestForumPage()
            if (forumStyle.isShowAnnounce) {
                forumPostViewModel.fetchAnnouncement()
            }
        }
    }

    private fun initRecyclerViewAdapter() {
        forumPostLinearLayoutManager = LinearLayoutManager(requireContext())
        binding.forumPostRecyclerView.apply {
            layoutManager = forumPostLinearLayoutManager
        }
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.community_shape_forum_post_divider,
            null
        )?.run {
            dividerItemDecoration.setDrawable(this)
        }

        // Content width is screen width minus both content margins, summed as floats before
        // truncation; for example 1080 px with 48 px and 48 px margins gives 984.
        val itemViewWidth = resources.displayMetrics.widthPixels - (
            resources.getDimension(R.dimen.community_forum_post_content_start_margin) +
                resources.getDimension(R.dimen.community_forum_post_content_end_margin)
            ).toInt()

        binding.forumPostRecyclerView.addItemDecoration(dividerItemDecoration)
        binding.forumPostRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                // Loads older posts only when scrolling has settled and the list cannot move
                // further down, so flinging past the end fires once per stop.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val canScrollDown = recyclerView.canScrollVertically(1)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !canScrollDown) {
                        //到底
                        forumPostListAdapter.apply {
                            // The last row must lie past the header rows; with a header offset of
                            // 2 and itemCount 3, lastPosition 2 is not greater than 2, so no
                            // request is made.
                            val lastPosition = itemCount - 1
                            if (lastPosition > getHeaderOffset()) {
                                val lastData = getItem(lastPosition)
                                if (lastData is ForumPost) {
                                    // The id of the last loaded post serves as the cursor for the
                                    // older page.
                                    forumPostViewModel.fetchOldPosts(lastData.id)
                                }
                            }
                        }
                    }
                }
            })
        // The adapter starts with no data; this fragment is passed three times through
        // WeakReferences as row callback targets, and Glide is scoped to this fragment's
        // lifecycle.
        forumPostListAdapter = ForumPostListAdapter(
            null,
            itemViewWidth,
            WeakReference(this),
            WeakReference(this),
            forumStyle,
            Glide.with(this),
            pageSelect ?: ForumPageSelect(),
            WeakReference(this)
        )
    }

    private fun initSkeleton() {
        // Skeleton.bind shows placeholder rows from the layout in place of the real adapter until
        // hide is called from the isLoading observer.
        skeletonHandler = Skeleton.bind(binding.forumPostRecyclerView)
            .adapter(forumPostListAdapter)
            .shimmer(true)
            .color(forumStyle.skeletonStyle.shimmerColor)
            .angle(forumStyle.skeletonStyle.shimmerAngle)
            .frozen(false)
            .duration(forumStyle.skeletonStyle.shimmerDuration)
            .count(forumStyle.skeletonStyle.skeletonCount)
            .load(R.layout.community_layout_skeleton_forum_base)
            .show()
            .run {
                SkeletonHandler(this)
            }
    }

    private fun initNoAuthView() {

        // Requested before observers are installed; LiveData still delivers the latest isJoin
        // value once observeViewModel subscribes.
        forumPostViewModel.updateIsJoinClub()

        binding.noAuthButton.setOnClickListener {
            CommunityOutEventManager.sendForumNoAuthEvent(requireContext())
        }
    }

    private fun observeViewModel() {
        mainViewModel.run {
            userRankingChange.observe(viewLifecycleOwner) {
            }

            // A null community is ignored; each non-null value refreshes the user's ranking in the
            // forum view model.
            community.observe(viewLifecycleOwner) { community ->
                community ?: return@observe
                forumPostViewModel.refreshUserRanking(community)
            }
        }

        forumPostViewModel.run {
            // Exactly one of the no-join panel and the post list is visible at any time.
            isJoin.observe(viewLifecycleOwner) { isJoin ->
                if (isJoin) {
                    binding.noJoinNestedScrollView.visibility = View.GONE
                    binding.forumPostSwipeRefreshLayout.visibility = View.VISIBLE
                } else {
                    binding.noJoinNestedScrollView.visibility = View.VISIBLE
                    binding.forumPostSwipeRefreshLayout.visibility = View.GONE
                }
            }

            // Every false value calls hide again, so the skeleton is removed on the first finished
            // load and stays hidden afterwards.
            isLoading.observe(viewLifecycleOwner) { isLoading ->
                binding.forumPostSwipeRefreshLayout.isRefreshing =
                    isLoading
                if (isLoading.not()) {
                    skeletonHandler.hide()
                }
            }

            // Each error and success observer dismisses any progress dialog before the null check,
            // so even a cleared null value closes it.
            error.observe(viewLifecycleOwner) { error ->
                hideProgressingDialog()
                error ?: return@observe
                Logger.e(error.toString())
            }

            deletePostError.observe(viewLifecycleOwner) { error ->
                hideProgressingDialog()
                error ?: return@observe
                Logger.d("deletePostError: $error")
            }

            // A non-null success logs a DeletePost event with the current access type and shows
            // the success toast.
            deletePostSuccess.observe(viewLifecycleOwner) {
                hideProgressingDialog()
                it ?: return@observe
                CommunityLogger.logEvent(
                    CommunityEvent.Forum.DeletePost(
                        AccessType.getType(
                            sharedPreferences.isProUser
                        ),
                        pageFrom = PageFrom.FORUM
                    )
                )
                toast(R.string.community_delete_post_success)
            }

            impeachError.observe(viewLifecycleOwner) { error ->
                hideProgressingDialog()
                error ?: return@observe
                Logger.d("impeachError: $error")
            }

            // Same pattern as deletion: dismiss, ignore null, log the event, toast.
            impeachSuccess.observe(viewLifecycleOwner) {
                hideProgressingDialog()
                it ?: return@observe
                CommunityLogger.logEvent(
                    CommunityEvent.Forum.ImpeachPost(
                        AccessType.getType(
                            sharedPreferences.isProUser
                        ),
                        pageFrom = PageFrom.FORUM
                    )
                )
                toast(R.string.community_impeach_post_success)
            }

            createOrUpdateAnnouncementSuccess.observe(viewLifecycleOwner) {
                hideProgressingDialog()
                it ?: return@observe
                toast(R.string.community_announcement_post_success)
            }

            removeAnnouncementSuccess.observe(viewLifecycleOwner) {
                hideProgressingDialog()
                it ?: return@observe
                val message = getString(R.string.community_announcement_remove_success)
                toast(message)
            }

            // Only errors with a non-null message are shown; others close the dialog silently.
            createAnnouncementError.observe(viewLifecycleOwner) {
                hideProgressingDialog()
                it ?: return@observe
                it.message?.run {
                    toast(this)
                }
            }

            removeAnnouncementError.observe(viewLifecycleOwner) {
                hideProgressingDialog()
                it ?: return@observe
                it.message?.run {
                    toast(this)
                }
            }

            // Every merged page value replaces what the adapter shows, including the first page
            // after loading.
            forumPageMediatorLiveData.observe(viewLifecycleOwner) {
                forumPostListAdapter.updatePage(it)
            }
        }
    }

    /**
     * Returns false after scrolling toward the top and true when already at the top or nothing is
     * visible; a list 20 rows down jumps instantly, while 5 rows down scrolls smoothly.
     */
    override fun onBackPressed(): Boolean {
        val topPosition = forumPostLinearLayoutManager.findFirstVisibleItemPosition()
        return if (topPosition != -1 && topPosition != 0) {
            //would like reset top position to first position.
            if (topPosition > 15) {
                binding.forumPostRecyclerView.scrollToPosition(0)
            } else {
                binding.forumPostRecyclerView.smoothScrollToPosition(0)
            }
            false
        } else {
            true
        }
    }

    /**
     * Looks up the dialog by tag on each call, so it is a no-op when no progress dialog is
     * showing.
     */
    private fun hideProgressingDialog() {
        (childFragmentManager.findFragmentByTag("Progressing") as? DialogFragment)?.dismiss()
    }

    /**
     * 顯示文章連結 [PostDetailActivity]
     *
     * @param postView 某篇文章
     * @param view 共享元素
     */
    private fun showPostDetailByTransition(postView: ForumPost, view: View?) {
        // Logs the click, builds an optional shared-element transition, then starts post detail
        // for a result.
        CommunityLogger.logEvent(
            CommunityEvent.Forum.ClickToPostDetail(
                AccessType.getType(
                    sharedPreferences.isProUser
                ), postView.id
            )
        )
        // The shared element name depends on the message type; a null view starts the detail
        // screen with no transition options.
        val options = if (view != null) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                view,
                when (postView.message.type) {
                    PostMessage.Type.Images -> getString(R.string.community_forum_post_transition_image_name)
                    PostMessage.Type.Video -> getString(R.string.community_forum_post_transition_video_name)
                    PostMessage.Type.Text -> getString(R.string.community_forum_post_transition_text_name)
                }
            )
        } else {
            null
        }

        val intent = PostDetailActivity.createIntent(
            requireContext(),
            postView,
            mainViewModel.community.value,
            forumStyle.postDetailStyle,
            forumStyle.showUserRanking,
            forumStyle.isShowAnnounce
        )
        // Announcements use the remove code, so their return refreshes announcement and page;
        // ordinary posts use the detail code for per-post updates.
        val code = if (postView.isAnnouncement) {
            FORUM_ANNOUNCEMENT_REMOVE_CODE
        } else {
            FORUM_POST_DETAIL_CODE
        }
        startActivityForResult(intent, code, options?.toBundle())
    }

    /**
     * Delegates to showPostDetailByTransition, the same path clickToDiscuss uses.
     */
    override fun clickDetail(post: ForumPost, view: View?) {
        Logger.d("post: $post")
        showPostDetailByTransition(post, view)
    }

    /**
     * Announcements get their own menu; for other posts, buttons depend on the viewer's ranking,
     * and an unmatched ranking gets only the optional share button.
     */
    override fun clickMoreAction(post: ForumPost, showShareOption: Boolean) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.ClickMoreOption(
                AccessType.getType(sharedPreferences.isProUser), post.id, PageFrom.FORUM
            )
        )

        if (post.isAnnouncement) {
            clickAnnouncementMoreAction(post, showShareOption)
            return
        }

        AddableBottomSheetDialogFragment.Builder().apply {
            setBackgroundColor(forumStyle.postDetailStyle.moreActionBackgroundColor)
            setTextColor(forumStyle.postDetailStyle.moreActionTextColor)

            val currentUser = forumPostViewModel.user.author
            when (currentUser.ranking) {
                // Normal users may delete their own posts and only impeach those of others.
                Author.UserRanking.Normal -> {
                    if (post.header.author.id == currentUser.id) {
                        addButton(AddableBottomSheetDialogFragment.getDeleteButton(post, false))
                    } else {
                        addButton(AddableBottomSheetDialogFragment.getImpeachButton(post, false))
                    }
                }
                // Supervisors can delete and impeach any post and, when announcements are shown,
                // promote it; Owners additionally get the edit button.
                Author.UserRanking.Supervisor -> {
                    addButton(AddableBottomSheetDialogFragment.getDeleteButton(post, false))
                    addButton(AddableBottomSheetDialogFragment.getImpeachButton(post, false))

                    if (forumStyle.isShowAnnounce) {
                        addButton(
                            AddableBottomSheetDialogFragment.getUpdateAnnouncementButton(
                                post,
                                showShareOption
                            )
                        )
                    }
                }
                Author.UserRanking.Owner -> {
                    addButton(AddableBottomSheetDialogFragment.getDeleteButton(post, false))
                    addButton(AddableBottomSheetDialogFragment.getImpeachButton(post, false))

                    if (forumStyle.isShowAnnounce) {
                        addButton(AddableBottomSheetDialogFragment.getUpdateAnnouncementButton(post, false))
                    }

                    addButton(AddableBottomSheetDialogFragment.getEditButton(post, false))
                }
                else -> {
                    //do nothing
                }
            }

            if (showShareOption) {
                addButton(
                    AddableBottomSheetDialogFragment.ButtonSetting("分享貼文") {
                        CommunityLogger.logEvent(
                            CommunityEvent.Forum.SharePost(
                                AccessType.getType(sharedPreferences.isProUser), post.id, PageFrom.FORUM
                            )
                        )

                        // The share link is the resource template filled with the post id.
                        val link = getString(R.string.community_share_url_template, post.id)
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, link)
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(
                            sendIntent,
                            getString(R.string.community_share_post_title)
                        )
                        startActivity(shareIntent)
                        it.commit()
                    }
                )
            }
        }.build().show(childFragmentManager, "AddableBottomSheetDialogFragment")
    }

    override fun clickExpand(post: ForumPost) {
        forumPostViewModel.expandPost(post)
    }

    /**
     * Logs before delegating, so the event is recorded even if the like request later fails.
     */
    override fun likePost(post: ForumPost) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.LikePost(
                AccessType.getType(sharedPreferences.isProUser), post.id, PageFrom.FORUM
            )
        )
        forumPostViewModel.likePost(post)
    }

    override fun clickToDiscuss(post: ForumPost, view: View?) {
        Logger.d("post: $post")
        showPostDetailByTransition(post, view)
    }

    /**
     * A null url is ignored; a null imageView opens the photo without a shared-element transition.
     */
    override fun clickPhoto(imageUrl: String?, imageView: View?) {
        val url = imageUrl ?: return
        val options = if (imageView != null) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                imageView,
                getString(R.string.community_photo_image_shared_element_transition_name)
            )
        } else {
            null
        }
        startActivity(
            PhotoDetailActivity.createIntent(
                requireContext(),
                url
            ),
            options?.toBundle()
        )
    }

    /**
     * Same as the url variant but opens a local Uri.
     */
    override fun clickPhoto(filePath: Uri?, imageView: View?) {
        val path = filePath ?: return
        val options = if (imageView != null) {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                imageView,
                getString(R.string.community_photo_image_shared_element_transition_name)
            )
        } else {
            null
        }
        startActivity(
            PhotoDetailActivity.createIntent(
                requireContext(),
                path
            ),
            options?.toBundle()
        )
    }

    override fun clickBookmark(post: ForumPost) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.BookmarkPost(
                AccessType.getType(sharedPreferences.isProUser), post.id, PageFrom.FORUM
            )
        )
        forumPostViewModel.changePostBookmark(post)
    }

    override fun sharePost(post: ForumPost) {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.SharePost(
                AccessType.getType(sharedPreferences.isProUser), post.id, PageFrom.FORUM
            )
        )

        val link = getString(R.string.community_share_url_template, post.id)
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.community_share_post_title))
        startActivity(shareIntent)
    }

    /**
     * Non-pro users get a toast and no screen; pro users open the new-post screen, whose result
     * returns under FORUM_POST_NEW_POST_CODE.
     */
    override fun clickNewPost() {
        CommunityLogger.logEvent(
            CommunityEvent.Forum.ClickToNewPost(
                AccessType.getType(sharedPreferences.isProUser)
            )
        )

        val isPrePurchase = !sharedPreferences.isProUser
        if (isPrePurchase) {
            toast("您尚未取得發文權限")
            return
        }

        val intent = NewPostActivity.createIntent(requireContext(), newPostStyle)
        startActivityForResult(intent, FORUM_POST_NEW_POST_CODE)
    }

    /**
     * Unlike clickMoreAction, Supervisors and Owners get a cancel-announcement button instead of
     * delete and update-announcement; Normal users still get delete or impeach by ownership.
     */
    override fun clickAnnouncementMoreAction(postView: ForumPost, showShareOption: Boolean) {
        AddableBottomSheetDialogFragment.Builder().apply {
            setBackgroundColor(forumStyle.postDetailStyle.moreActionBackgroundColor)
            setTextColor(forumStyle.postDetailStyle.moreActionTextColor)

            val currentUser = forumPostViewModel.user.author
            when (currentUser.ranking) {
                Author.UserRanking.Normal -> {
                    if (postView.header.author.id == currentUser.id) {
                        addButton(AddableBottomSheetDialogFragment.getDeleteButton(postView, false))
                    } else {
                        addButton(AddableBottomSheetDialogFragment.getImpeachButton(postView, false))
                    }
                }
                Author.UserRanking.Supervisor -> {
                    addButton(AddableBottomSheetDialogFragment.getImpeachButton(postView, false))

                    if (forumStyle.isShowAnnounce) {
                        addButton(AddableBottomSheetDialogFragment.getCancelAnnouncementButton(postView, false))
                    }
                }
                Author.UserRanking.Owner -> {
                    addButton(AddableBottomSheetDialogFragment.getImpeachButton(postView, false))

                    if (forumStyle.isShowAnnounce) {
                        addButton(AddableBottomSheetDialogFragment.getCancelAnnouncementButton(postView, false))
                    }

                    addButton(AddableBottomSheetDialogFragment.getEditButton(postView, false))
                }
                else -> {
                    //do nothing
                }
            }

            if (showShareOption) {
                addButton(
                    AddableBottomSheetDialogFragment.ButtonSetting("分享貼文") {
                        CommunityLogger.logEvent(
                            CommunityEvent.Forum.SharePost(
                                AccessType.getType(sharedPreferences.isProUser), postView.id, PageFrom.FORUM
                            )
                        )

                        val link = getString(R.string.community_share_url_template, postView.id)
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, link)
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(
                            sendIntent,
                            getString(R.string.community_share_post_title)
                        )
                        startActivity(shareIntent)
                        it.commit()
                    }
                )
            }
        }.build().show(childFragmentManager, "AddableBottomSheetDialogFragment")
    }

    /**
     * Only the flag is forwarded; the view argument is not used.
     */
    override fun clickFoldButton(view: View?, showAnnounce: Boolean) {
        forumPostViewModel.updateIsShowAnnouncement(showAnnounce)
    }

    override fun clickAnnouncement(announcement: String) {
        // do nothing
    }

    override fun clickPromotion(promotion: ForumPromotion) {
        // do nothing
    }

    /**
     * Picks the visible row whose video top is closest to the screen's vertical center; rows with
     * no usable video report -height, giving a distance of 1.5 × height, which is never chosen.
     */
    override fun getTargetPosition(isEndOfList: Boolean): Int {
        var targetPosition: Int = -1

        if (!isEndOfList) {
            val startPosition = getFirstVisiblePosition()
            val endPosition = getLastVisiblePosition()
            if (IntegrationEnvironment.isDebug) {
                Log.d("videoPlay", "starPosition: $startPosition endPosition: $endPosition")
            }

            // A single visible row is returned without measuring, and -1 means nothing is laid
            // out.
            if (startPosition < 0 || endPosition < 0) {
                return -1
            } else if (startPosition == endPosition) {
                return startPosition
            } else {
                var targetViewYPositionMinDistanceIndex: Int = -1
                val visibleVideoPlayViews: ArrayList<Int> = ArrayList<Int>()
                for (i in startPosition..endPosition) {
                    visibleVideoPlayViews.add(getVisibleVideoPlayViewYPosition(i))
                }

                //與螢幕中心點的垂直距離
                val distances: MutableList<Int> = mutableListOf<Int>()

                //尋找與螢幕高的中心點垂直距離最小的 index
                val videoPlayViewYPositionMinDistance: Int =
                    visibleVideoPlayViews.map {
                        // Example with height 2000 (center 1000): rows 3..5 at Y 400, 900 and
                        // -2000 give distances 600, 100 and 3000, so the minimum is at index 1 and
                        // the target is row 4.
                        abs(it - playViewCanPlayHeight / 2)
                    }.also { distances.addAll(it) }.minOrNull() ?: return -1

                videoPlayViewYPositionMinDistance.run {
                    // A minimum at or beyond the screen height means no visible video qualifies;
                    // this return leaves getTargetPosition, so the debug log below runs only for
                    // the end-of-list branch.
                    return if (this >= playViewCanPlayHeight) {
                        -1
                    } else {
                        // lastIndexOf picks the lower of two rows tied at the same distance.
                        targetViewYPositionMinDistanceIndex = distances.lastIndexOf(this)
                        if (targetViewYPositionMinDistanceIndex != -1) {
                            targetPosition = startPosition + targetViewYPositionMinDistanceIndex
                        }
                        targetPosition
                    }
                }
            }
        } else {
            //到底拉到最後一則
            targetPosition = forumPostListAdapter.itemCount - 1
        }
        if (IntegrationEnvironment.isDebug) {
            Log.d("videoPlay", "parentHeight: $playViewCanPlayHeight targetPosition: $targetPosition")
        }
        return targetPosition
    }

    /**
     * Returns null for any row that is not a ForumPost.
     */
    override fun getData(index: Int): ForumPost? {
        return forumPostListAdapter.getItem(index).takeIf {
            it is ForumPost
        }?.run {
            this as ForumPost
        }
    }

    /**
     * Only video posts are eligible; null data gives false.
     */
    override fun isDataNeedToPlay(data: ForumPost?): Boolean {
        return data?.message?.type == PostMessage.Type.Video
    }

    override fun getFirstVisiblePosition(): Int {
        return forumPostLinearLayoutManager.findFirstVisibleItemPosition()
    }

    override fun getLastVisiblePosition(): Int {
        return forumPostLinearLayoutManager.findLastVisibleItemPosition()
    }

    /**
     * Converts an adapter position to a child index by subtracting the first visible position,
     * then reads the video container's window Y.
     */
    override fun getVisibleVideoPlayViewYPosition(playPosition: Int): Int {
        val index = playPosition - getFirstVisiblePosition()
        getViewChildAt(index)?.run {
            findViewById<View?>(R.id.video_play_container_frameLayout)?.takeIf {
                it.height > 0
            }?.let { videoPlayView ->
                val location = IntArray(2) // window location, [x, y]
                videoPlayView.getLocationInWindow(location)

                val locationY = location[1]
                val viewBottom = locationY + videoPlayView.height

                if (IntegrationEnvironment.isDebug) {
                    Log.d("videoPlay", "visible at: $index locationY: $locationY viewBottom ${locationY + videoPlayView.height}")
                }

                // A video reaching the screen bottom is treated like an absent one; with height
                // 2000, Y 1500 and a 600 px view, the bottom is 2100, so -2000 is returned.
                return if (viewBottom >= playViewCanPlayHeight) {
                    -playViewCanPlayHeight
                } else {
                    locationY
                }
            }
        }
        // No child, no container or a zero-height container all yield -height, which
        // getTargetPosition never selects.
        return -playViewCanPlayHeight
    }

    override fun getViewChildAt(index: Int): View? {
        // Child indexes count attached views from the top of the RecyclerView, not adapter
        // positions.
        return binding.forumPostRecyclerView.getChildAt(index)
    }

    /**
     * Delegates the bounds check to the adapter, which owns the item list.
     */
    override fun isIndexAvailable(index: Int): Boolean {
        return forumPostListAdapter.isIndexAvailable(index)
    }

    override fun recyclerViewCanScrollVertically(direction: Int): Boolean {
        return binding.forumPostRecyclerView.canScrollVertically(direction)
    }
}

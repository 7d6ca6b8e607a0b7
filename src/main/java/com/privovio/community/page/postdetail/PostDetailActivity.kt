/*
 * Shows one forum post with its replies, plus a reply box that takes text and attached photos.
 * onCreate reads the post, community, style and announcement flag from the launching intent, then
 * builds two lists: the post-and-replies list and a two-column grid of photos attached to the
 * reply. Taps in the adapters come back through the IForumPostView, IReplyView and
 * ICancelUploadImage callbacks, which mostly log an analytics event and hand the action to
 * PostDetailViewModel. Outcomes return through the LiveData observers attached in
 * observeViewModel, which also starts the first fetch. Picked photos arrive from StorageManager
 * through DealPickImage, and leaving the page sets a result intent built by ForumFragment.
 */
package com.privovio.community.page.postdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.di.COMMUNITY_FORUM_VIEWMODEL
import com.privovio.community.di.COMMUNITY_POST_DETAIL_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.analytics.parameter.PageFrom
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.newpost.ICancelUploadImage
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.main.dialog.AddableBottomSheetDialogFragment
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.page.newpost.ImagesDividerItemDecoration
import com.privovio.community.page.newpost.NewPostImagesAdapter
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.community.source.CommunityError
import com.privovio.community.style.common.EditTextStyle
import com.privovio.community.style.forum.detail.ForumPostDetailStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.storage.IStorageOnResult
import com.privovio.community.utils.storage.StorageManager
import com.privovio.community.variable.Community
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.postdetail.Reply
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityActivityPostDetailBinding
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 顯示文章內容和回覆頁面
 */
internal class PostDetailActivity : AppCompatActivity(), IForumPostView, IReplyView,
    ICancelUploadImage {

    private lateinit var binding: CommunityActivityPostDetailBinding
    /**
     * Assigned only inside the intent block of onCreate, with a default ForumPostDetailStyle when
     * the extra is absent; initToolbar, initRecyclerView, initImages and setStyle all read it
     * afterwards.
     */
    private lateinit var postDetailStyle: ForumPostDetailStyle

    private var community: Community? = null
    /**
     * Post taken from the intent; it is also the parameter handed to PostDetailViewModel's factory
     * and the source of the id put into the delete and announcement result intents.
     */
    private var showPost: ForumPost? = null
    /**
     * Gates the set-announcement and remove-announcement buttons that clickMoreAction offers
     * Supervisor and Owner rankings.
     */
    private var isShowAnnouncement = false
    /**
     * Both adapters are created once, in initRecyclerView and initImages, before observeViewModel
     * attaches the observers that call submitList on them.
     */
    private lateinit var detailAdapter: PostDetailAdapter
    private lateinit var imagesAdapter: NewPostImagesAdapter

    /**
     * 最後一筆完整看得到的position
     */
    private var lastVisiblePosition = 0

    /**
     * The factory reads showPost when the view model is first accessed, so showPost must already
     * be read from the intent by then; in onCreate nothing touches postDetailViewModel until
     * observeViewModel runs.
     */
    private val postDetailViewModel: PostDetailViewModel by viewModel(qualifier = COMMUNITY_POST_DETAIL_VIEWMODEL) {
        parametersOf(showPost)
    }

    /**
     * This class only observes this view model's delete, impeach and announcement results; it
     * makes no call into it here.
     */
    private val forumPostViewModel: ForumViewModel by viewModel(qualifier = COMMUNITY_FORUM_VIEWMODEL)

    /**
     * Kept as a field so the scroll listener in initRecyclerView can ask it for the last
     * completely visible row.
     */
    private lateinit var detailLayoutManager: LinearLayoutManager

    /**
     * 首次繪製前開始被延後的轉場動畫
     */
    private val viewTreePreDrawObserver by lazy {
        // Removes itself on the first pre-draw, so the postponed shared-element transition starts
        // exactly once, just before the list's first frame; returning true lets that frame draw.
        // Without the removal it would call startPostponedEnterTransition before every frame.
        object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.postDetailRecyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                startPostponedEnterTransition()
                return true
            }
        }
    }

    /**
     * Its isProUser flag is read for every analytics event to pick the AccessType.
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(qualifier = COMMUNITY_SHARED_PREFERENCES_NAME)

    private val showUserRanking by lazy {
        // Falls back to a default ShowUserRanking when the intent or its extra is missing; being
        // lazy, it is first read when initRecyclerView builds the adapter.
        if (intent != null) intent.getParcelableExtra<ShowUserRanking>(SHOW_USER_RANKING_KEY) ?: ShowUserRanking() else ShowUserRanking()
    }

    /**
     * A single lazily made instance, so the callback registered with StorageManager is the one
     * that receives every pick result.
     */
    private val dealPickImage by lazy { DealPickImage() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommunityActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extras read here feed every later init step and the view model factory, which is why
        // this block comes before the init calls below.
        intent?.let {
            showPost = it.getParcelableExtra(POST_KEY)
            community = it.getParcelableExtra(COMMUNITY_KEY)
            postDetailStyle = it.getParcelableExtra(POST_DETAIL_STYLE_KEY) ?: ForumPostDetailStyle()

            //是否有權限給予公告
            isShowAnnouncement = it.getBooleanExtra(SHOW_ANNOUNCEMENT, false)
        }

        //共同轉場設定
        val inflater: TransitionInflater = TransitionInflater.from(this)
        // Enter and exit shared-element transitions use the same transform resource, so opening
        // and closing animate the same way.
        window.sharedElementEnterTransition =
            inflater.inflateTransition(R.transition.community_post_detail_transform)
        window.sharedElementExitTransition =
            inflater.inflateTransition(R.transition.community_post_detail_transform)

        // Tapping empty space in the root layout closes the soft keyboard.
        binding.postDetailContainerConstrainLayout.setOnClickListener {
            //點擊時關閉鍵盤
            hideKeyBoard()
        }

        //延後轉場動畫, 等內容繪製前再開始
        postponeEnterTransition()

        // Order matters: the callback is registered before a photo can be picked, the adapters
        // exist before observeViewModel submits data to them, and observeViewModel comes last
        // because it also triggers fetchDetail. initRecyclerView adds the pre-draw listener that
        // ends the postponement requested just above.
        registerCallback()
        initToolbar()
        initReply()
        initRecyclerView()
        initImages()
        setStyle()
        observeViewModel()
    }

    /**
     * When the view model recorded any action on the post, the caller gets RESULT_OK with
     * createOtherActionIntent(showPost) so it can refresh that post; otherwise RESULT_CANCELED.
     * The result is set before super.onBackPressed, which closes the page.
     */
    override fun onBackPressed() {
        if (postDetailViewModel.hasDoSomethingWithPost) {
            setResult(Activity.RESULT_OK, ForumFragment.createOtherActionIntent(showPost))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }

        //轉場動畫, 這會Destroy任務
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every activity result is forwarded, unfiltered, to StorageManager; photo picks started
        // from the reply button report back through the DealPickImage callback registered in
        // registerCallback.
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * 使用key value傳遞 ForumPost
         */
        private const val POST_KEY = "community_post_key"
        /**
         * These keys must match between createIntent and the reads in onCreate and
         * showUserRanking.
         */
        private const val COMMUNITY_KEY = "community_community_key"
        private const val POST_DETAIL_STYLE_KEY = "community_forum_post_detail_style"
        private const val SHOW_USER_RANKING_KEY = "community_forum_show_user_ranking"
        private const val SHOW_ANNOUNCEMENT = "community_show_announcement"

        /**
         * start of [PostDetailActivity]
         *
         * 要顯示文章資料: [ForumPost]
         */
        fun createIntent(
            context: Context,
            post: ForumPost,
            community: Community?,
            detailStyle: ForumPostDetailStyle,
            showUserRanking: ShowUserRanking,
            isShowAnnouncement: Boolean
        ): Intent {
            // community may be null; onCreate then stores null and observeViewModel skips
            // updateUserRank.
            return Intent(context, PostDetailActivity::class.java)
                .putExtra(POST_KEY, post)
                .putExtra(COMMUNITY_KEY, community)
                .putExtra(POST_DETAIL_STYLE_KEY, detailStyle)
                .putExtra(SHOW_USER_RANKING_KEY, showUserRanking)
                .putExtra(SHOW_ANNOUNCEMENT, isShowAnnouncement)
        }
    }

    private fun registerCallback() {
        // Registered once per onCreate; DealPickImage forwards each pick outcome to
        // postDetailViewModel.uploadImage.
        StorageManager.getInstance().registerCallback(dealPickImage)
    }

    private fun initToolbar() {
        binding.backImageView.setImageResource(postDetailStyle.backIcon)
        // The toolbar back icon follows the same result-setting path as the system back button.
        binding.backImageView.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initRecyclerView() {
        // Nothing in the list is set up when no post came with the intent.
        val postDetail = showPost ?: return
        //內容可顯示的寬度
        val contentWith =
            resources.displayMetrics.widthPixels - (resources.getDimension(R.dimen.community_forum_post_content_start_margin) + resources.getDimension(
                R.dimen.community_forum_post_content_end_margin
            )).toInt()

        // The divider is added only when the drawable resolves; run returns the decoration itself
        // after its drawable is set. The width above is the screen width minus both content
        // margins, truncated once after the float sum, e.g. 1080 px with 40.5 px and 40.5 px
        // margins gives 1080 - 81 = 999.
        ResourcesCompat.getDrawable(
            resources,
            R.drawable.community_shape_post_detail_reply_divider,
            null
        )?.let { drawable ->
            binding.postDetailRecyclerView.addItemDecoration(
                DividerItemDecoration(this, RecyclerView.VERTICAL)
                    .run {
                        setDrawable(drawable)
                        this
                    }
            )
        }

        detailLayoutManager = LinearLayoutManager(this)
        // The adapter gets weak references to this activity for its post and reply callbacks, plus
        // the computed content width.
        detailAdapter =
            PostDetailAdapter(
                headerData = postDetail,
                style = postDetailStyle,
                showUserRanking = showUserRanking,
                requestManager = Glide.with(this),
                iForumPostView = WeakReference(this),
                iReplyView = WeakReference(this),
                contentWidth = contentWith
            )

        binding.postDetailRecyclerView.run {
            layoutManager = detailLayoutManager
            // Ties the start of the postponed enter transition to the list's first draw.
            viewTreeObserver.addOnPreDrawListener(viewTreePreDrawObserver)
            // lastVisiblePosition is refreshed only when scrolling stops or settles, not while
            // dragging; findLastCompletelyVisibleItemPosition gives RecyclerView.NO_POSITION (-1)
            // when no row is fully shown.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            lastVisiblePosition =
                                detailLayoutManager.findLastCompletelyVisibleItemPosition()
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            lastVisiblePosition =
                                detailLayoutManager.findLastCompletelyVisibleItemPosition()
                        }
                    }
                }
            })
            // When the list's bottom edge moves up, such as when the keyboard opens, the list is
            // scrolled back to its last row if that row was the last fully visible one. With 5
            // rows, lastPosition is 4: a recorded 4 scrolls to row 4, a recorded 3 does nothing.
            // Because lastVisiblePosition starts at 0, a list holding only the header scrolls even
            // before any scroll happens.
            addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom < oldBottom) {
                    val lastPosition = detailAdapter.itemCount - 1
                    // post defers the check until after the current layout pass; lastPosition is
                    // taken before the deferral, from the item count at resize time.
                    this.post {
                        if (lastVisiblePosition == lastPosition) {
                            scrollToPosition(lastPosition)
                        }
                    }
                }
            }
            // The adapter is attached after the layout manager and listeners are in place.
            adapter = detailAdapter
        }
    }

    private fun initReply() {
        binding.replyPhotoImageButton.setOnClickListener {
            // The picked photo comes back through onActivityResult and StorageManager, not through
            // this listener.
            StorageManager.getInstance().startGetStoragePhoto(this)
        }

        binding.replySendImageView.setOnClickListener {
            val replyContent = binding.replyEditText.text.toString()
            // Blank text, including whitespace only, sends nothing, even when photos are attached.
            if (replyContent.isBlank()) {
                return@setOnClickListener
            } else {
                // The limit counts String length in UTF-16 chars: 601 shows the dialog and keeps
                // the text unsent, while 600 goes through.
                if (replyContent.length > 600) {
                    val maxNumber = 600
                    //字數超過上限, 顯示提示
                    AlertDialog.Builder(it.context)
                        .setPositiveButton(R.string.community_confirm_text, null)
                        .setTitle(
                            getString(
                                R.string.community_content_reach_maximum_number,
                                maxNumber
                            )
                        )
                        .show()
                } else {
                    // Photos attached so far, as last submitted from postDetailViewModel.images.
                    val images = imagesAdapter.currentList
                    val postData = detailAdapter.headerData

                    CommunityLogger.logEvent(
                        CommunityEvent.Forum.Detail.ReplyArticle(
                            type = AccessType.getType(sharedPreferences.isProUser),
                            postId = postData.id
                        )
                    )

                    // The reply is sent against the adapter's header post; the outcome comes back
                    // through replyResult and replyPostError.
                    postDetailViewModel.replyPost(
                        content = replyContent,
                        images = images,
                        post = postData
                    )
                    // The "Progressing" tag is how the replyResult observer finds this dialog to
                    // dismiss it, so the two tags must stay the same.
                    ProgressingDialogFragment.newInstance()
                        .show(supportFragmentManager, "Progressing")
                }
            }
        }
    }

    private fun initImages() {
        binding.replyImagesRecyclerView.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            // The grid and its divider decoration both use a span count of 2; they must agree for
            // the spacing to line up.
            layoutManager = GridLayoutManager(
                this@PostDetailActivity, 2
            )

            addItemDecoration(
                ImagesDividerItemDecoration(
                    this@PostDetailActivity, 2
                )
            )

            // The weak reference routes the remove-photo tap back to cancelUpload here.
            imagesAdapter =
                NewPostImagesAdapter(
                    sendPhotoCardStyle = postDetailStyle.sendPhotoCardStyle,
                    requestManager = Glide.with(this@PostDetailActivity),
                    cancelUploadImageRef = WeakReference(this@PostDetailActivity)
                )
            adapter = imagesAdapter
        }
    }

    /**
     * Every color in the style is a resource id, resolved here through ContextCompat.
     */
    private fun setStyle() {
        binding.postDetailContainerConstrainLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                postDetailStyle.backgroundColor
            )
        )
        binding.toolbarTitleTextView.text = postDetailStyle.title
        binding.toolbarTitleTextView.setTextColor(
            ContextCompat.getColor(
                this,
                postDetailStyle.titleTextColor
            )
        )
        // The reply field's look comes entirely from the style's EditTextStyle.
        EditTextStyle.applyStyleToView(binding.replyEditText, postDetailStyle.editTextStyle)
        binding.replyContainerConstrainLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                postDetailStyle.editSpaceBackgroundColor
            )
        )
        // The photo grid shares the reply area's background color so the two read as one panel.
        binding.replyImagesRecyclerView.setBackgroundColor(
            ContextCompat.getColor(
                this,
                postDetailStyle.editSpaceBackgroundColor
            )
        )
        binding.replyPhotoImageButton.setImageResource(postDetailStyle.photoIcon)
        binding.replySendImageView.run {
            setImageResource(postDetailStyle.sendIcon)
            // The send icon is tinted separately from its image resource, both taken from the
            // style.
            imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@PostDetailActivity,
                    postDetailStyle.sendIconTintColor
                )
            )
        }
    }

    private fun observeViewModel() {
        // Any emission shows the error toast; the value is not checked.
        forumPostViewModel.deletePostError.observe(this, {
            toast(R.string.community_delete_post_error)
        })


        // A null value is ignored. On success the caller gets a delete result carrying the post
        // id, or -1 when no post is held, and finishAfterTransition plays the reverse
        // shared-element transition while closing.
        forumPostViewModel.deletePostSuccess.observe(this, {
            it ?: return@observe
            CommunityLogger.logEvent(
                event = CommunityEvent.Forum.DeletePost(
                    type = AccessType.getType(sharedPreferences.isProUser),
                    pageFrom = PageFrom.POST_DETAIL_PAGE
                )
            )
            //刪除文章成功,回到上一頁
            setResult(
                Activity.RESULT_OK,
                ForumFragment.createDeleteIntent(showPost?.id ?: -1)
            )
            finishAfterTransition()
        })

        // Stays on the page and only shows a toast.
        forumPostViewModel.impeachSuccess.observe(this, {
            it ?: return@observe
            CommunityLogger.logEvent(
                event = CommunityEvent.Forum.ImpeachPost(
                    type = AccessType.getType(sharedPreferences.isProUser),
                    pageFrom = PageFrom.POST_DETAIL_PAGE
                )
            )
            toast(R.string.community_impeach_post_success)
        })

        // The caller receives the post to place as an announcement, and the page closes.
        forumPostViewModel.createOrUpdateAnnouncementSuccess.observe(this, {
            it ?: return@observe
            //設置公告成功 回到上一頁
            setResult(
                Activity.RESULT_OK,
                ForumFragment.createCreateAnnouncementIntent(showPost)
            )
            finishAfterTransition()
            toast(R.string.community_announcement_post_success)
        })

        // The caller receives the post id, or -1, to take off the announcement list, and the page
        // closes.
        forumPostViewModel.removeAnnouncementSuccess.observe(this, {
            it ?: return@observe
            setResult(
                Activity.RESULT_OK,
                ForumFragment.createRemoveAnnouncementIntent(showPost?.id ?: -1)
            )
            finishAfterTransition()
            toast(getString(R.string.community_announcement_remove_success))
        })

        // Only success clears the typed text and logs ReplySuccess; the progress dialog is
        // dismissed either way, and the cast is safe-casted so a missing dialog is skipped.
        postDetailViewModel.replyResult.observe(this, { isSuccess ->
            if (isSuccess) {
                //回覆成功, 清空回覆資料
                binding.replyEditText.text.clear()
                CommunityLogger.logEvent(
                    CommunityEvent.Forum.Detail.ReplySuccess(
                        type = AccessType.getType(sharedPreferences.isProUser)
                    )
                )
            }
            //關閉Loading
            (supportFragmentManager.findFragmentByTag("Progressing") as? DialogFragment)?.dismiss()
        })

        // The header post is replaced first, then the reply list is submitted; null values are
        // ignored.
        postDetailViewModel.postDetail.observe(this, {
            it ?: return@observe
            detailAdapter.updateHeader(it.post)
            detailAdapter.submitList(it.replies)
        })

        postDetailViewModel.images.observe(this, {
            // The photo button is hidden while any photo is attached, e.g. a list of one image
            // gives GONE, so no further photo can be picked until every attached image is removed.
            binding.replyPhotoImageButton.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            imagesAdapter.submitList(it)
        })

        //error
        postDetailViewModel.fetchDetailError.observe(this, {
            it ?: return@observe
            // Only the fetch failure is shown to the user; the errors below are only logged.
            toast(R.string.community_fetch_post_detail_error)
        })

        postDetailViewModel.expandError.observe(this, {
            it ?: return@observe
            Logger.d("error $it")
        })

        postDetailViewModel.likeReplyError.observe(this, {
            it ?: return@observe
            Logger.d("error: $it")
        })

        postDetailViewModel.replyPostError.observe(this, { e ->
            e ?: return@observe


            // A ServerException carries its own code and message into the ReplyFail event; any
            // other error is logged with code -1 and its message, or an empty string when it has
            // none.
            if (e is ServerException) {
                CommunityLogger.logEvent(
                    event = CommunityEvent.Forum.Detail.ReplyFail(
                        type = AccessType.getType(sharedPreferences.isProUser),
                        errorCode = e.code,
                        errorMessage = e.message
                    )
                )
            } else {
                CommunityLogger.logEvent(
                    event = CommunityEvent.Forum.Detail.ReplyFail(
                        type = AccessType.getType(sharedPreferences.isProUser),
                        errorCode = -1,
                        errorMessage = e.message.orEmpty()
                    )
                )
            }

            // The toast shows for every kind of reply failure.
            toast(R.string.community_reply_post_error)
        })

        postDetailViewModel.likePostError.observe(this, {
            it ?: return@observe
            Logger.d("error: $it")
        })

        postDetailViewModel.updateUserRankError.observe(this, {
            it ?: return@observe
            Logger.d("error: $it")
        })

        postDetailViewModel.uploadImageError.observe(this, {
            it ?: return@observe
            Logger.d("error: $it")
        })

        postDetailViewModel.bookmarkPostError.observe(this, {
            it ?: return@observe
            Logger.d("error: $it")
        })

        // Both requests start after every observer is attached; updateUserRank runs only when a
        // community came with the intent, while fetchDetail always runs.
        community?.let {
            postDetailViewModel.updateUserRank(it)
        }
        postDetailViewModel.fetchDetail()
    }

    override fun clickDetail(post: ForumPost, containerView: View?) {
        // On this page a tap on the post body only closes the keyboard.
        hideKeyBoard()
    }

    override fun clickToDiscuss(post: ForumPost, containerView: View?) {}

    /**
     * The bottom sheet's buttons depend on the viewer's ranking. Normal users get delete on their
     * own post and impeach otherwise. Supervisor and Owner get delete and impeach, plus set or
     * remove announcement when isShowAnnouncement is true. Owner also gets edit, and any other
     * ranking gets no role buttons. E.g. an Owner viewing a post that is already an announcement,
     * with the flag on, gets delete, impeach, remove announcement and edit, then share when
     * isDisplayShareButton is true.
     */
    override fun clickMoreAction(post: ForumPost, isDisplayShareButton: Boolean) {
        CommunityLogger.logEvent(
            event = CommunityEvent.Forum.ClickMoreOption(
                type = AccessType.getType(sharedPreferences.isProUser),
                postId = post.id,
                pageFrom = PageFrom.POST_DETAIL_PAGE
            )
        )

        val builder = AddableBottomSheetDialogFragment.Builder().apply {
            setBackgroundColor(postDetailStyle.moreActionBackgroundColor)
            setTextColor(postDetailStyle.moreActionTextColor)

            // The viewer is the author record held by the view model, not the post's author.
            val me = postDetailViewModel.user.author
            //檢查權限是否有包含刪除
            when (me.ranking) {
                Author.UserRanking.Normal -> {
                    //一般用戶檢查是否是作者, 如果是,則顯示刪除這個選項, 反之為檢舉
                    when (post.header.author.id == me.id) {
                        true -> {
                            addButton(
                                AddableBottomSheetDialogFragment.getDeleteButton(
                                    post = post,
                                    isFromActivity = true
                                )
                            )
                        }
                        false -> {
                            addButton(
                                AddableBottomSheetDialogFragment.getImpeachButton(
                                    post = post,
                                    isFromActivity = true
                                )
                            )
                        }
                    }
                }
                Author.UserRanking.Supervisor -> {
                    addButton(
                        AddableBottomSheetDialogFragment.getDeleteButton(
                            post = post,
                            isFromActivity = true
                        )
                    )
                    addButton(
                        AddableBottomSheetDialogFragment.getImpeachButton(
                            post = post,
                            isFromActivity = true
                        )
                    )

                    // The first branch covers posts not yet announced; the second is reached only
                    // for posts already announced. With isShowAnnouncement false, neither adds a
                    // button.
                    when {
                        !post.isAnnouncement && isShowAnnouncement -> {
                            addButton(
                                AddableBottomSheetDialogFragment.getUpdateAnnouncementButton(
                                    post = post,
                                    isFromActivity = true
                                )
                            )
                        }
                        isShowAnnouncement -> {
                            //都已經在公告上了, 給個可移除公告的按鈕
                            addButton(
                                AddableBottomSheetDialogFragment.getCancelAnnouncementButton(
                                    post = post,
                                    isFromActivity = true
                                )
                            )
                        }
                    }
                }
                Author.UserRanking.Owner -> {
                    addButton(
                        AddableBottomSheetDialogFragment.getDeleteButton(
                            post = post,
                            isFromActivity = true
                        )
                    )
                    addButton(
                        AddableBottomSheetDialogFragment.getImpeachButton(
                            post = post,
                            isFromActivity = true
                        )
                    )

                    when {
                        !post.isAnnouncement && isShowAnnouncement -> {
                            addButton(
                                AddableBottomSheetDialogFragment.getUpdateAnnouncementButton(
                                    post = post,
                                    isFromActivity = true
                                )
                            )
                        }
                        isShowAnnouncement -> {
                            //都已經在公告上了, 給個可移除公告的按鈕
                            addButton(
                                AddableBottomSheetDialogFragment.getCancelAnnouncementButton(
                                    post = post,
                                    isFromActivity = true
                                )
                            )
                        }
                    }

                    // Edit is offered only to the Owner ranking.
                    addButton(
                        AddableBottomSheetDialogFragment.getEditButton(
                            post = post,
                            isFromActivity = true
                        )
                    )
                }
                else -> {
                }
            }

            // Builds the same share chooser as sharePost, then commits the transaction passed to
            // the button.
            if (isDisplayShareButton) {
                //可顯示分享選項
                addButton(
                    AddableBottomSheetDialogFragment.ButtonSetting("分享貼文") { transaction ->
                        CommunityLogger.logEvent(
                            event = CommunityEvent.Forum.SharePost(
                                type = AccessType.getType(sharedPreferences.isProUser),
                                postId = post.id,
                                pageFrom = PageFrom.POST_DETAIL_PAGE
                            )
                        )

                        //分享文章
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // The shared text is the share URL template filled with the post id.
                            putExtra(
                                Intent.EXTRA_TEXT,
                                getString(R.string.community_share_url_template, post.id)
                            )
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(
                            sendIntent,
                            getString(R.string.community_share_post_title)
                        )
                        startActivity(shareIntent)

                        transaction.commit()
                    }
                )
            }
        }.build()

        // Buttons appear in the order they were added above.
        builder.show(supportFragmentManager, "AddableBottomSheetDialogFragment")
    }

    override fun clickExpand(post: ForumPost) {
        // The expanded content comes back through postDetail; failures only reach the log through
        // expandError.
        postDetailViewModel.expandPost(post)
    }

    override fun likePost(post: ForumPost) {
        CommunityLogger.logEvent(
            event = CommunityEvent.Forum.LikePost(
                type = AccessType.getType(sharedPreferences.isProUser),
                postId = post.id,
                pageFrom = PageFrom.POST_DETAIL_PAGE
            )
        )

        // The view model applies the like; failures are only logged through likePostError.
        postDetailViewModel.likePost(post)
    }

    override fun clickPhoto(image: String?, containerView: View?) {
        // A null image does nothing. The shared-element animation is used only when a container
        // view is given; otherwise the photo page opens with a null options bundle.
        val photo = image ?: return

        val options: ActivityOptionsCompat? =
            if (containerView != null) ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                containerView,
                this.getString(R.string.community_photo_image_shared_element_transition_name)
            ) else null

        startActivity(PhotoDetailActivity.createIntent(this, photo), options?.toBundle())
    }

    override fun clickPhoto(filePath: Uri?, containerView: View?) {
        // Same flow as the String overload, for a Uri.
        val photo = filePath ?: return

        val options: ActivityOptionsCompat? =
            if (containerView != null) ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                containerView,
                this.getString(R.string.community_photo_image_shared_element_transition_name)
            ) else null

        startActivity(PhotoDetailActivity.createIntent(this, photo), options?.toBundle())
    }

    override fun clickBookmark(post: ForumPost) {
        CommunityLogger.logEvent(
            event = CommunityEvent.Forum.BookmarkPost(
                type = AccessType.getType(sharedPreferences.isProUser),
                postId = post.id,
                pageFrom = PageFrom.POST_DETAIL_PAGE
            )
        )

        // Failures come back through bookmarkPostError and are only logged.
        postDetailViewModel.bookmarkPost(post = post)
    }

    override fun sharePost(post: ForumPost) {
        CommunityLogger.logEvent(
            event = CommunityEvent.Forum.SharePost(
                type = AccessType.getType(sharedPreferences.isProUser),
                postId = post.id,
                pageFrom = PageFrom.POST_DETAIL_PAGE
            )
        )

        // Plain-text ACTION_SEND wrapped in a chooser, the same intent the bottom sheet's share
        // button builds.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.community_share_url_template, post.id)
            )
            type = "text/plain"
        }

        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.community_share_post_title))
        startActivity(shareIntent)
    }

    override fun clickLikeReply(reply: Reply) {
        CommunityLogger.logEvent(
            event = CommunityEvent.Forum.Detail.LikeReply(
                type = AccessType.getType(sharedPreferences.isProUser),
                replyId = reply.id
            )
        )

        // Failures come back through likeReplyError and are only logged.
        postDetailViewModel.likeReply(reply)
    }

    override fun cancelUpload(image: Image) {
        // Called through the weak reference held by imagesAdapter; the updated list comes back
        // through images.
        postDetailViewModel.cancelUploadImage(image)
    }

    /**
     * Turns StorageManager outcomes into a Result for uploadImage: success carries the picked Uri;
     * a cancel becomes a CANCEL CommunityError with no exception; an error becomes an ILLEGAL one
     * carrying the throwable, both tagged PICK_IMAGE.
     */
    private inner class DealPickImage : IStorageOnResult {
        override fun onSuccess(uri: Uri) {
            postDetailViewModel.uploadImage(Result.success(uri))
        }

        override fun onCancel() {
            postDetailViewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        code = CommunityError.Code.CANCEL,
                        api = CommunityError.API.PICK_IMAGE,
                        exception = null
                    )
                )
            )
        }

        override fun onError(resultCode: Int, throwable: Throwable?) {
            postDetailViewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        code = CommunityError.Code.ILLEGAL,
                        api = CommunityError.API.PICK_IMAGE,
                        exception = throwable
                    )
                )
            )
        }
    }
}

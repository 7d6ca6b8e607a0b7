/*
 * Shows one forum article and its replies in a list, and lets the user reply with text and an
 * optional picked image. User actions go to ArticleViewModel. Its state LiveData drives the list,
 * the refresh spinner and the picked-image controls, while one-shot events drive toasts, snackbars
 * and permission-gated input. Typing and picking an image are both gated: tryInputText or
 * tryPickImage asks the view model, and a TryPostArticleResult event either enables the input or
 * picker or shows a redirect dialog. Share-link requests run through RxJava and are held in a
 * CompositeDisposable until onDestroy.
 */
package com.privovio.superdaytraderk.view.forum.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.imagebrowser.ImageBrowserActivity
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ActivityArticleBinding
import com.privovio.superdaytraderk.ext.addDividerItemDecoration
import com.privovio.superdaytraderk.ext.hideKeyboard
import com.privovio.superdaytraderk.ext.showKeyboard
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.repositoryusecase.superdaytradek.LikeButtonClickAnimation
import com.privovio.superdaytraderk.stuff.event.EventObserver
import com.privovio.superdaytraderk.stuff.glide.displayImage
import com.privovio.superdaytraderk.ext.oneShotVibrate
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.forum.article.viewholder.ArticleEvent
import com.privovio.superdaytraderk.view.forum.article.viewitem.Article
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import com.privovio.superdaytraderk.view.forum.article.viewitem.MainArticle
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewEvent
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewState
import com.privovio.superdaytraderk.view.forum.getPickImageIntent
import com.privovio.superdaytraderk.view.forum.getShareArticleIntent
import com.privovio.superdaytraderk.view.forum.needWriteStoragePermission
import com.privovio.superdaytraderk.view.forum.redirectStockTag
import com.privovio.superdaytraderk.view.forum.showBlockDialog
import com.privovio.superdaytraderk.view.forum.showDeleteDialog
import com.privovio.superdaytraderk.view.forum.showNeedPermissionDialog
import com.privovio.superdaytraderk.view.forum.showReportDialog
import com.privovio.superdaytraderk.view.webview.WebViewActivity
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ArticleActivity : BaseActivity() {
    /**
     * Read lazily because the intent is only usable once the activity exists; a missing extra
     * gives false.
     */
    private val useSingleArticleV2: Boolean by lazy {
        intent.getBooleanExtra(ARG_USE_SINGLE_ARTICLE_V2, false)
    }
    /**
     * A missing extra gives -1, which is passed on to the view model unchanged.
     */
    private val articleId: Long by lazy { intent.getLongExtra(ARG_ARTICLE_ID, -1L) }
    /**
     * Koin builds the view model with articleId and the V2 flag as parameters, so first access
     * also resolves both lazy extras.
     */
    private val viewModel by viewModel<ArticleViewModel> { parametersOf(articleId, useSingleArticleV2) }

    private lateinit var binding: ActivityArticleBinding
    private lateinit var articleAdapter: ArticleAdapter
    /**
     * Kept so that the reply success or failure event can dismiss the snackbar shown while a reply
     * is sending.
     */
    private var processingSnackbar: Snackbar? = null
    /**
     * Picked image URI string, where empty means no image. It is set by onActivityResult, cleared
     * by the clear button and overwritten by every state in setPickImage.
     */
    private var selectedImage: String = ""
    /**
     * Holds share-link subscriptions so they are disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created on the first like, with this activity as its context.
     */
    private val likeAnimator: LikeButtonClickAnimation by lazy {
        LikeButtonClickAnimation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityArticleBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.backImageView.setOnClickListener {
            finish()
        }

        // init single article list
        binding.singleArticleContentRecyclerView.apply {
            // Every row event is forwarded to onArticleEvent together with its item and adapter
            // position.
            articleAdapter = ArticleAdapter(articleEventListener = object : ArticleAdapter.ArticleEventListener {
                override fun onEvent(
                    event: ArticleEvent,
                    articleItem: ArticleListItem,
                    position: Int
                ) {
                    onArticleEvent(event, articleItem, position)
                }
            })
            addDividerItemDecoration(R.drawable.forum_divider)

            // The layout must assign a LinearLayoutManager; the cast throws otherwise.
            val manager = layoutManager as LinearLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The button shows only while scrolling up with the first visible row past
                    // index 0. Scrolling down, or being at the top, hides it.
                    if (dy < 0 && manager.findFirstVisibleItemPosition() > 0) {
                        binding.goTopFloatingActionButton.show()
                    } else {
                        binding.goTopFloatingActionButton.hide()
                    }
                }
            })
            adapter = articleAdapter
        }

        binding.goTopFloatingActionButton.setOnClickListener {
            binding.singleArticleContentRecyclerView.smoothScrollToPosition(0)
        }
        // Starts hidden until the first qualifying upward scroll.
        binding.goTopFloatingActionButton.hide()

        binding.articleRefreshSwipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshContent()
        }

        // Sending reacts to ACTION_DOWN rather than a click. Text is trimmed first, so "  hi " is
        // sent as "hi", and blank text sends nothing. The down event is consumed even when nothing
        // is sent.
        binding.replyArticleImageView.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    val inputText = binding.articleInputEditText.text?.toString()?.trim()
                    if (!inputText.isNullOrEmpty()) {
                        viewModel.replyArticle(inputText)
                    }
                    return@setOnTouchListener true
                }
                else -> return@setOnTouchListener false
            }
        }

        // Input starts disabled; TYPE_NULL keeps the soft keyboard away until a
        // TryPostArticleResult with canPost switches the field to multi-line.
        binding.articleInputEditText.inputType = InputType.TYPE_NULL
        binding.articleInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateCreateArticleButton(editable)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Gaining focus asks the view model whether the user may post, and the answer comes back
        // as TryPostArticleResult. The preview shows only while the field is focused and an image
        // is picked.
        binding.articleInputEditText.setOnFocusChangeListener { view, hasFocus ->
            binding.previewPickedImageConstraintLayout.visibility =
                if (hasFocus && selectedImage.isNotEmpty()) View.VISIBLE else View.GONE
            if (hasFocus) {
                viewModel.tryInputText()
            } else {
                hideKeyboard()
            }
        }

        binding.pickImageImageView.setOnClickListener {
            viewModel.tryPickImage()
        }
        // Clearing goes through the view model, so the next state carries an empty path and
        // setPickImage resets the icon and preview.
        binding.clearPickImageImageView.setOnClickListener {
            selectedImage = ""
            viewModel.selectImage(selectedImage)
        }

        // Every state emission is re-applied in full, while events are wrapped in EventObserver so
        // each is handled once.
        viewModel.state.observe(this) {
            onViewStateChange(it)
        }
        viewModel.event.observe(this, EventObserver(::onViewEvent))
    }

    private fun pickImage() {
        // When storage permission is still needed, a dialog is shown instead of the picker.
        // onRequestPermissionsResult retries with the same request code.
        if (needWriteStoragePermission()) {
            // 55688: request code of the storage permission request
            showNeedPermissionDialog(55688)
        } else {
            startActivityForResult(getPickImageIntent(), REQUEST_CODE_PICK_IMAGE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Retries only for request 55688 when the first result is not denied; pickImage re-checks
        // the permission itself.
        if (requestCode == 55688 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            pickImage()
        }
    }

    private fun updateCreateArticleButton(editable: Editable?) {
        // The icon reflects any text, including whitespace-only text, which the send handler still
        // ignores after trimming.
        if (editable.isNullOrEmpty()) {
            binding.replyArticleImageView.setImageResource(R.drawable.ic_send)
        } else {
            binding.replyArticleImageView.setImageResource(R.drawable.ic_send_actived)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing dataString becomes empty. Requesting focus fires the focus listener, so
        // tryInputText runs and posting ability is checked right after picking.
        if(requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.dataString ?: ""
            viewModel.selectImage(selectedImage)
            binding.articleInputEditText.requestFocus()
            binding.previewPickedImageConstraintLayout.visibility = if (selectedImage.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * A tap outside the on-screen rectangle of the focused EditText clears its focus and hides the
     * keyboard. The event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun onViewEvent(event: ArticleViewEvent) {
        // The scroll target held by the view model is reset before each event, so an old position
        // is not reused by a later state. Only the reply result branches set a new target.
        viewModel.setArticlePosition(null)

        when (event) {
            is ArticleViewEvent.Toast -> {
                event.show(this)
            }
            ArticleViewEvent.ArticleNotFound -> {
                binding.articleNotFoundViewStub.visibility = View.VISIBLE
            }
            ArticleViewEvent.ReplyingArticle -> {
                // An indefinite snackbar stays up until ReplyArticleSuccess or ReplyArticleFailed
                // dismisses it.
                processingSnackbar = Snackbar
                    .make(binding.constraintLayout22, "留言傳送中，請稍後...", Snackbar.LENGTH_INDEFINITE)
                    .also { it.show() }
            }
            ArticleViewEvent.ReplyArticleSuccess -> {
                // Targets the current last row; with 5 rows the position is 4.
                viewModel.setArticlePosition(articleAdapter.itemCount - 1)
                binding.articleInputEditText.setText("")
                processingSnackbar?.dismiss()
            }
            is ArticleViewEvent.ReplyArticleFailed -> {
                viewModel.setArticlePosition(articleAdapter.itemCount - 1)
                processingSnackbar?.dismiss()
                event.show(this)
            }
            is ArticleViewEvent.RedirectQuestion -> {
            }
            ArticleViewEvent.FollowFailed -> {
                Toast.makeText(this, "追蹤發生錯誤", Toast.LENGTH_SHORT).show()
            }
            ArticleViewEvent.UnfollowFailed -> {
                Toast.makeText(this, "取消追蹤發生錯誤", Toast.LENGTH_SHORT).show()
            }
            is ArticleViewEvent.TryPostArticleResult -> {
                val (action, ability) = event
                val canPost = ability.canPost

                when (action) {
                    // For PickImage, the picker opens only when posting is allowed.
                    PostAction.PickImage -> if (canPost) {
                        pickImage()
                    }
                    PostAction.InputText -> {
                        // Allowed users get a multi-line keyboard; others get input disabled again
                        // and focus dropped. Dropping focus also hides the keyboard through the
                        // focus listener.
                        binding.articleInputEditText.apply {
                            if (canPost) {
                                inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                showKeyboard(this)
                            } else {
                                inputType = InputType.TYPE_NULL
                                clearFocus()
                            }
                        }
                    }
                    else -> {}
                }

                // For any action, including ones not handled above, a denied ability shows the
                // action's own redirect dialog using the ability's group.
                if (!canPost) {
                    action.redirectCannotPostDialog(this, ability.group)
                }
            }
        }

    }

    private fun onViewStateChange(viewState: ArticleViewState) {
        // The spinner is on only while the work state is Loading.
        binding.articleRefreshSwipeRefreshLayout.isRefreshing =
            viewState.workingState == WorkingState.Loading

        // Scrolling runs in submitList's commit callback, after the diff is applied, so the
        // position indexes the new list.
        articleAdapter.submitList(viewState.articleList) {
            if (viewState.articlePosition != null) {
                binding.singleArticleContentRecyclerView.scrollToPosition(viewState.articlePosition)
            }
        }

        setPickImage(viewState)
    }

    private fun setPickImage(viewState: ArticleViewState) {
        // The state's path overrides the local copy. An empty path resets the icon and hides the
        // preview, while a non-empty one leaves preview visibility to the focus listener and
        // onActivityResult.
        selectedImage = viewState.selectedImagePath

        if (viewState.selectedImagePath.isNotEmpty()) {
            binding.pickImageImageView.setImageResource(R.drawable.upload_file_yellow)
            binding.previewPickedImageImageView.displayImage(viewState.selectedImagePath)
        } else {
            binding.pickImageImageView.setImageResource(R.drawable.upload_file)
            binding.previewPickedImageConstraintLayout.visibility = View.GONE
        }
    }

    private fun onArticleEvent(
        event: ArticleEvent,
        articleItem: ArticleListItem,
        position: Int
    ) {
        // Clears the view model's scroll target first, for the same reason as in onViewEvent.
        viewModel.setArticlePosition(null)

        when (event) {
            ArticleEvent.ViewPersonalChannel -> {
                val authorChannelId = articleItem.getAuthorChannelId() ?: return
            }
            is ArticleEvent.ShowActionMenu -> {
                // The action menu is offered only for Article rows.
                if (articleItem !is Article) return

                showActionMenu(this, event, articleItem, position)
            }
            ArticleEvent.BookmarkArticle -> {
                // Bookmarking uses this page's articleId, not the row's. It cancels only when the
                // row is a MainArticle already bookmarked; any other row bookmarks.
                if ((articleItem as? MainArticle)?.isBookmark == true) {
                    viewModel.cancelBookmark(articleId)
                } else {
                    viewModel.bookmark(articleId)
                }
            }
            ArticleEvent.PlayYoutubeVideo -> {
                if (articleItem is MainArticle) {
                    // Nothing happens when the article has no video URL.
                    articleItem.contentVideoUrl?.let {
                        startActivity(WebViewActivity.createIntent(this, it, false))
                    }
                }
            }
            is ArticleEvent.LikeArticle -> {
                // Rows that are not Article give null, so neither the like request nor the
                // animation runs.
                articleItem.getArticleId()?.let {
                    viewModel.likeArticle(it)
                    startLikeClickAnimation(event.likeImageView, it)
                }
            }
            is ArticleEvent.ViewContentImage -> {
                // Rows that are not Article pass an empty image list with the tapped index.
                startActivity(
                    ImageBrowserActivity.createIntent(
                        this,
                        articleItem.getContentImages(),
                        event.imageIndex
                        ,true
                    )
                )
            }
            is ArticleEvent.ViewStock -> {
                redirectStockTag(this, event.stockId)
            }
            ArticleEvent.ToggleFollowState -> {
                if (articleItem is MainArticle) {
                    if (articleItem.isFollowing) {
                        viewModel.unfollowChannel(articleItem.authorChannelId)
                    } else {
                        viewModel.followChannel(articleItem.authorChannelId)
                    }
                }
            }
            is ArticleEvent.ShareArticle -> {
                shareArticle(articleItem as? MainArticle)
            }
            // Sent only by the DayTradeK article holder, which this page does not show.
            is ArticleEvent.DayTradeK -> Unit
        }
    }

    private fun showActionMenu(
        context: Context,
        event: ArticleEvent.ShowActionMenu,
        item: Article,
        position: Int
    ) {
        // The popup is anchored to the view carried by the event. Each menu branch reads the
        // item's own ids, and every click is reported as handled.
        val menu = PopupMenu(context, event.anchor).apply {
            menuInflater.inflate(R.menu.menu_article, menu)
            setOnMenuItemClickListener {
                val authorChannelId = item.authorChannelId
                val articleId = item.articleId

                when (it.itemId) {
                    R.id.delete_article -> context.showDeleteDialog {
                        viewModel.deleteArticle(articleId, position)
                    }
                    R.id.block_user -> {
                        // A channel id of 0 skips the block dialog entirely.
                        if (authorChannelId != 0L) {
                            context.showBlockDialog {
                                viewModel.blockUser(authorChannelId)
                            }
                        }
                    }
                    R.id.report_article -> {
                        context.showReportDialog { reason ->
                            viewModel.reportArticle(articleId, reason)
                        }
                    }
                    R.id.bookmark_article -> {
                        viewModel.bookmark(articleId)
                    }
                    R.id.cancel_bookmark_article -> {
                        viewModel.cancelBookmark(articleId)
                    }
                    R.id.share_article -> {
                        shareArticle(item as? MainArticle)
                    }
                }
                true
            }
        }

        // The user's own articles show delete; other users' show block and report. The two
        // bookmark entries are mutually exclusive by isBookmark and, like share, appear only for a
        // MainArticle.
        val isFromUser = item.isFromUser
        menu.menu
            .findItem(R.id.delete_article)
            .isVisible = isFromUser
        menu.menu
            .findItem(R.id.block_user)
            .isVisible = !isFromUser
        menu.menu
            .findItem(R.id.report_article)
            .isVisible = !isFromUser
        menu.menu
            .findItem(R.id.bookmark_article)
            .isVisible = item is MainArticle && !item.isBookmark
        menu.menu
            .findItem(R.id.cancel_bookmark_article)
            .isVisible = item is MainArticle && item.isBookmark
        menu.menu
            .findItem(R.id.share_article)
            .isVisible = item is MainArticle
        menu.show()
    }

    private fun shareArticle(article: MainArticle?) {
        // A null article shows a toast, and an articleId of 0 does nothing at all.
        if (article == null) {
            Toast.makeText(this, "找不到文章", Toast.LENGTH_SHORT).show()
            return
        }

        if (article.articleId != 0L) {
            // Without tags the community name is empty.
            val commName = article.tags.firstOrNull()?.commName ?: ""
            // Picks the first content image, else a non-empty author image, else null.
            val articleImage = if (article.contentImage.isNotEmpty()) {
                article.contentImage.first()
            } else if (!article.authorImage.isNullOrEmpty()) {
                article.authorImage
            } else {
                null
            }
            // The intent is built on the IO scheduler and started on the main thread. The
            // subscription is added to disposables so it ends in onDestroy.
            getShareArticleIntent(
                articleId = article.articleId,
                commName = commName,
                content = article.content,
                articleImage = articleImage
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        startActivity(it)
                    },
                    onError = {
                        Toast.makeText(this, "取得分享連結錯誤", Toast.LENGTH_SHORT).show()
                    }
                )
                .addTo(disposables)
        }
    }

    private fun startLikeClickAnimation(likeImageView: ImageView, articleId: Long) {
        // The article id is narrowed with toInt, so ids beyond the Int range wrap.
        likeAnimator.ContinuousClick(likeImageView, articleId.toInt())
        oneShotVibrate(100)
    }

    /**
     * These helpers return null or an empty list for rows that are not Article, letting callers
     * skip non-article rows.
     */
    private fun ArticleListItem.getArticleId(): Long? {
        return if (this is Article) this.articleId else null
    }

    private fun ArticleListItem.getAuthorChannelId(): Long? {
        return if (this is Article) this.authorChannelId else null
    }

    private fun ArticleListItem.getContentImages(): List<String> {
        return if (this is Article) this.contentImage else listOf()
    }

    companion object {
        /**
         * Extra keys stay private, so callers build intents only through createIntent.
         */
        private const val ARG_ARTICLE_ID = "argArticleId"
        private const val REQUEST_CODE_PICK_IMAGE = 8566
        private const val ARG_USE_SINGLE_ARTICLE_V2 = "argUseSingleArticleV2"

        /**
         * The V2 flag defaults to false, matching the default used when reading the extra.
         */
        fun createIntent(
            context: Context,
            articleId: Long,
            useSingleArticleV2: Boolean = false
        ): Intent {
            return Intent(
                context,
                ArticleActivity::class.java
            ).putExtra(
                ARG_ARTICLE_ID,
                articleId
            ).putExtra(
                ARG_USE_SINGLE_ARTICLE_V2,
                useSingleArticleV2
            )
        }
    }
}

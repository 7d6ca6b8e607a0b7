/*
 * Shows one article and its replies in a list, lets the user write a reply with an optional picked
 * image, and handles like, share, delete, report and block actions. The view model publishes state
 * (the article list, a pending scroll position and the selected image path) and separate events;
 * the activity renders the state, reacts to the events and passes user actions back to the view
 * model. Typing and image picking are first sent to the view model as tryInputText/tryPickImage,
 * and only a TryPostArticleResult event opens the keyboard or launches the picker. Sharing builds
 * a short dynamic link on an IO thread, shows a chooser on the main thread, and keeps its
 * subscription in disposables, which onDestroy disposes.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.single

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ActivityArticleBinding
import com.privovio.superdaytraderk.ext.addDividerItemDecoration
import com.privovio.superdaytraderk.ext.hideKeyboard
import com.privovio.superdaytraderk.ext.showKeyboard
import com.privovio.superdaytraderk.ext.toast
import com.privovio.superdaytraderk.stuff.event.EventObserver
import com.privovio.superdaytraderk.stuff.glide.displayImage
import com.privovio.superdaytraderk.ext.oneShotVibrate
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.forum.getPickImageIntent
import com.privovio.superdaytraderk.view.forum.needWriteStoragePermission
import com.privovio.superdaytraderk.view.forum.redirectStockTag
import com.privovio.superdaytraderk.view.forum.showBlockDialog
import com.privovio.superdaytraderk.view.forum.showDeleteDialog
import com.privovio.superdaytraderk.view.forum.showNeedPermissionDialog
import com.privovio.superdaytraderk.view.forum.showReportDialog
import com.privovio.superdaytraderk.view.forum.article.ArticleAdapter
import com.privovio.superdaytraderk.view.forum.article.PostAction
import com.privovio.superdaytraderk.view.forum.article.viewholder.ArticleEvent
import com.privovio.superdaytraderk.view.forum.article.viewitem.Article
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import com.privovio.superdaytraderk.view.forum.article.viewitem.DayTradeKMainArticle
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewEvent
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewState
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DayTradeKSingleArticleActivity : BaseActivity() {
    companion object {
        private const val ARG_ARTICLE_ID = "argArticleId"
        private const val REQUEST_CODE_PICK_IMAGE = 8566

        /**
         * Callers start the screen through this intent; the id is read back by the lazy articleId
         * property.
         */
        fun createIntent(context: Context, articleId: Long): Intent = Intent(
            context,
            DayTradeKSingleArticleActivity::class.java
        ).putExtra(ARG_ARTICLE_ID, articleId)
    }

    private lateinit var articleAdapter: ArticleAdapter
    private lateinit var binding: ActivityArticleBinding
    private var processingSnackbar: Snackbar? = null
    /**
     * Read on first use because the intent is not yet attached while the activity is being
     * constructed; a missing extra yields 0L, which is still passed to the view model.
     */
    private val articleId: Long by lazy { intent.getLongExtra(ARG_ARTICLE_ID, 0L) }
    private val viewModel: TrendKSingleArticleViewModel by viewModel { parametersOf(articleId) }
    /**
     * Local copy of the state's selectedImagePath: setPickImage overwrites it on every state, and
     * the empty string means no image is picked.
     */
    private var selectedImage: String = ""
    private val disposables = CompositeDisposable()

    /**
     * Ids, stored as strings, of articles whose last content image produced a LogImageEnd event;
     * each id is added at most once.
     */
    private val allViewDoneIds = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backImageView.setOnClickListener { finish() }
        binding.titleTextView.text = "動態"

        binding.singleArticleContentRecyclerView.run {
            articleAdapter = ArticleAdapter(object : ArticleAdapter.ArticleEventListener {

                override fun onEvent(
                    event: ArticleEvent,
                    articleItem: ArticleListItem,
                    position: Int
                ) {
                    this@DayTradeKSingleArticleActivity.onArticleEvent(event, articleItem, position)
                }
            })
            addDividerItemDecoration(R.drawable.forum_divider)
            // Assumes the layout manager set on this RecyclerView is a LinearLayoutManager,
            // otherwise the cast throws.
            val layoutManager = layoutManager as LinearLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The button shows only while scrolling up past the first item, for example dy
                    // = -12 with item 3 first visible; any downward or zero scroll hides it.
                    val shouldShow =
                        dy < 0 && layoutManager.findFirstVisibleItemPosition() > 0
                    if (shouldShow) {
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
        // Starts hidden so that it appears only after the first upward scroll.
        binding.goTopFloatingActionButton.hide()
        binding.articleRefreshSwipeRefreshLayout.isEnabled = false
        // Sending reacts to the finger press rather than a click; the text is trimmed and blank
        // input is ignored, while the press is still consumed.
        binding.replyArticleImageView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.articleInputEditText.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
                    ?.run(viewModel::replyArticle)
                true
            } else {
                false
            }
        }

        // TYPE_NULL stops a tap from opening the soft keyboard; the input type becomes multi-line
        // only after the view model reports that the user may post.
        binding.articleInputEditText.inputType = InputType.TYPE_NULL
        // Only afterTextChanged does work, switching the send icon as the text becomes empty or
        // non-empty.
        binding.articleInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateCreateArticleButton(s)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The preview is visible only while the field has focus and an image is picked; gaining
        // focus asks the view model for permission to type, and the answer comes back as a
        // TryPostArticleResult event.
        binding.articleInputEditText.setOnFocusChangeListener { _, hasFocus ->
            binding.previewPickedImageConstraintLayout.isVisible = hasFocus && selectedImage.isNotEmpty()
            if (hasFocus) {
                viewModel.tryInputText()
            } else {
                hideKeyboard()
            }
        }

        binding.pickImageImageView.setOnClickListener { viewModel.tryPickImage() }
        // Clearing resets both copies; the next state then reaches setPickImage with an empty
        // path, which hides the preview.
        binding.clearPickImageImageView.setOnClickListener {
            selectedImage = ""
            viewModel.selectImage(selectedImage)
        }

        // The scroll runs in the submitList commit callback so it targets the list after the diff
        // is applied; a null articlePosition means no scroll.
        viewModel.state.observe(this) { state ->
            articleAdapter.submitList(state.articleList) {
                state.articlePosition?.let(binding.singleArticleContentRecyclerView::scrollToPosition)
            }
            setPickImage(state)
        }

        viewModel.event.observe(this,
            EventObserver {
                onViewEvent(it)
            })
    }

    /**
     * The dialog's request code is the one onRequestPermissionsResult checks, and
     * REQUEST_CODE_PICK_IMAGE is the one onActivityResult checks, so the two flows meet again in
     * those callbacks.
     */
    private fun pickImage() {
        val context = this
        if (context.needWriteStoragePermission()) {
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
        // Picking is retried only when the first result is not denied; an empty result array is
        // ignored.
        if (requestCode == 55688 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            pickImage()
        }
    }

    private fun updateCreateArticleButton(editable: Editable?) {
        val isEmpty = editable.isNullOrEmpty()
        if (isEmpty) {
            binding.replyArticleImageView.setImageResource(R.drawable.ic_send)
        } else {
            binding.replyArticleImageView.setImageResource(R.drawable.ic_send_actived)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without a data string becomes the empty path. Requesting focus runs the focus
        // listener, which calls tryInputText again.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            selectedImage = data.dataString ?: ""
            viewModel.selectImage(selectedImage)
            binding.articleInputEditText.requestFocus()
            binding.previewPickedImageConstraintLayout.isVisible = selectedImage.isNotEmpty()
        }
    }

    override fun onDestroy() {
        // Disposing cancels any pending share-link work so that its callbacks do not start
        // activities after destruction.
        disposables.dispose()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //產生觸碰事件首先會傳遞到此，再往下傳給view
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Both the visible rect and rawX/rawY are in screen coordinates, so a press outside
            // the focused EditText clears its focus and hides the keyboard, and super still
            // delivers the press to the view under the finger.
            val v: View? = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(
                        ev.rawX.toInt(),
                        ev.rawY.toInt()
                    )
                ) {
                    v.clearFocus()
                    hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun onViewEvent(event: ArticleViewEvent) {
        // Each event first clears the stored scroll position so that a later state does not repeat
        // an old scroll; the reply branches then set it again.
        viewModel.setArticlePosition(null)
        when (event) {
            is ArticleViewEvent.Toast -> event.show(this)

            ArticleViewEvent.ArticleNotFound -> {
                binding.articleNotFoundViewStub.visibility = View.VISIBLE
            }

            ArticleViewEvent.ReplyingArticle -> {
                // The indefinite snackbar stays until ReplyArticleSuccess or ReplyArticleFailed
                // dismisses it through processingSnackbar.
                processingSnackbar = Snackbar.make(
                    binding.constraintLayout22,
                    "留言傳送中，請稍後...",
                    Snackbar.LENGTH_INDEFINITE
                ).apply { show() }
            }

            ArticleViewEvent.ReplyArticleSuccess -> {
                // Scrolls to the current last index, for example itemCount 12 gives position 11.
                viewModel.setArticlePosition(articleAdapter.itemCount - 1)
                // Clearing the text also runs afterTextChanged, which restores the empty-state
                // send icon.
                binding.articleInputEditText.text = null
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
                // The action says which request was checked (picking or typing), and
                // ability.canPost is the view model's answer.
                val (action, ability) = event
                val canPost = ability.canPost
                when (action) {
                    PostAction.PickImage -> {
                        if (canPost) {
                            pickImage()
                        } else {
                            //no action
                        }
                    }

                    PostAction.InputText -> {
                        val editText = binding.articleInputEditText
                        if (canPost) {
                            // Once posting is allowed the field accepts typing, and the keyboard
                            // is shown for it.
                            editText.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
                            showKeyboard(editText)
                        } else {
                            // Going back to TYPE_NULL and dropping focus keeps the keyboard closed
                            // until another check passes.
                            editText.inputType = InputType.TYPE_NULL
                            editText.clearFocus()
                        }
                    }
                    else -> {}
                }

                // Every refused action, whatever its kind, ends in the dialog chosen from the
                // action and ability.group.
                if (!canPost) {
                    action.redirectCannotPostDialog(context = this, postAbilityGroup = ability.group)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The picker icon reflects whether a path is set, and only the empty case hides the preview
     * here; it is shown from the focus listener and onActivityResult.
     */
    private fun setPickImage(viewState: ArticleViewState) {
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
        // Clears any pending scroll so that the state changes caused by these actions do not move
        // the list.
        viewModel.setArticlePosition(null)
        when (event) {
            ArticleEvent.ViewPersonalChannel -> {
            }

            is ArticleEvent.ShowActionMenu -> {
                // The safe cast skips the menu for items that are not Article.
                val article = articleItem as? Article
                article?.run { showActionMenu(this@DayTradeKSingleArticleActivity, event, this, position) }
            }

            is ArticleEvent.LikeArticle -> {
                // getArticleId returns null for items that are not Article, so those are neither
                // liked nor vibrated for.
                getArticleId(articleItem)?.run {
                    viewModel.likeArticle(this)
                    this@DayTradeKSingleArticleActivity.oneShotVibrate(100)
                }
            }

            is ArticleEvent.ViewStock -> {
                redirectStockTag(this, event.stockId)
            }

            is ArticleEvent.DayTradeK.LogImageEnd -> {
                val article = articleItem as? DayTradeKMainArticle
                if (article != null) {
                    // Counts as viewed only when the reported index is the last image, for example
                    // index 3 of 4 images.
                    if (event.imgPosition == article.contentImage.lastIndex) {
                        val id = "${article.articleId}"
                        if (!allViewDoneIds.contains(id)) {
                            allViewDoneIds.add(id)
                        }
                    }
                }
            }
            ArticleEvent.DayTradeK.Share -> {
                val article = articleItem as? DayTradeKMainArticle
                article?.run(::shareArticle)
            }
            else -> {
            }
        }
    }

    /**
     * An item flagged isFromUser shows only delete; other items show block and report. Bookmark
     * and share are always hidden, and every click returns true.
     */
    private fun showActionMenu(
        context: Context,
        event: ArticleEvent.ShowActionMenu,
        item: Article,
        position: Int
    ) {
        val popupMenu = PopupMenu(context, event.anchor).apply {
            menuInflater.inflate(R.menu.menu_article, menu)
            setOnMenuItemClickListener {
                val authorId = item.authorChannelId
                val articleId = item.articleId
                when (it.itemId) {
                    R.id.delete_article -> context.showDeleteDialog {
                        viewModel.deleteArticle(articleId, position)
                    }
                    R.id.report_article -> context.showReportDialog { reason ->
                        viewModel.reportArticle(articleId, reason)
                    }
                    R.id.block_user -> {
                        // An author id of 0L opens no block dialog.
                        if (authorId != 0L) {
                            context.showBlockDialog {
                                viewModel.blockUser(authorId)
                            }
                        }
                    }
                }
                true
            }
        }

        val isFromUserId = item.isFromUser
        popupMenu.menu.findItem(R.id.delete_article).isVisible = isFromUserId
        popupMenu.menu.findItem(R.id.block_user).isVisible = !isFromUserId
        popupMenu.menu.findItem(R.id.report_article).isVisible = !isFromUserId

        popupMenu.menu.findItem(R.id.bookmark_article).isVisible = false
        popupMenu.menu.findItem(R.id.cancel_bookmark_article).isVisible = false
        popupMenu.menu.findItem(R.id.share_article).isVisible = false

        popupMenu.show()
    }

    /**
     * A null article shows a toast, and an article id of 0L does nothing.
     */
    private fun shareArticle(article: DayTradeKMainArticle?) {
        if (article == null) {
            Toast.makeText(this,"找不到文章",Toast.LENGTH_SHORT).show()
            return
        }
        if (article.articleId != 0L) {
            // The preview image is the first content image, otherwise a non-empty author image,
            // otherwise none.
            val thumbnail: String? = when {
                article.contentImage.isNotEmpty() -> article.contentImage.first()
                article.authorImage.isNotEmpty() -> article.authorImage
                else -> null
            }
            // Tasks.await blocks until the link task ends and throws on the main thread, which is
            // why the callable runs on Schedulers.io().
            Single.fromCallable {
                Tasks.await(
                    Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                        link =
                            Uri.parse("https://www.app.example/landing/supertrendk?linkType=29&articleId=${article.articleId}")
                        domainUriPrefix = "https://links.example"
                        // Open links with this app on Android
                        androidParameters {
                            minimumVersion = 0
                        }

                        // Open links with this app on iOS
                        iosParameters("IOS_BUNDLE_ID") {
                            appStoreId = "APP_STORE_ID"
                        }

                        socialMetaTagParameters {
                            title = "討論區 | 股市當沖K線"
                            // The link preview description uses the first 50 characters of the
                            // content, and the share text uses the first 15.
                            description = (article.content.take(50))
                            if (thumbnail != null) {
                                imageUrl = Uri.parse(thumbnail)
                            }
                        }
                    }
                )
            }
                .map { shortDynamicLink ->
                    shortDynamicLink.shortLink?.let {
                        // A null short link throws, so that case reaches onError and shows the
                        // error toast instead of opening a chooser.
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, "快來看 ! 最新的圖文動態「${article.content.take(15)}...」馬上看>>> $it")
                        }.run {
                            Intent.createChooser(this, "分享文章")
                        }
                    } ?: throw NullPointerException("shortLink is null")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        toast("取得分享連結錯誤")
                    },
                    onSuccess = {
                        startActivity(it)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Returns the id only for Article items and null for every other list item.
     */
    private fun getArticleId(articleItem: ArticleListItem): Long? = when (articleItem) {
        is Article -> articleItem.articleId
        else -> null
    }

    /**
     * Follows the same rule for the author channel id: null for any item that is not Article.
     */
    private fun getAuthorChannelId(articleItem: ArticleListItem): Long? = when (articleItem) {
        is Article -> articleItem.authorChannelId
        else -> null
    }
}

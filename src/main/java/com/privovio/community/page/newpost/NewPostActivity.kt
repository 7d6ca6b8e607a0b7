/*
 * Runs the compose screen for a new forum post, where the author enters text, attaches stock tags
 * from a search panel and adds an image from storage or the camera. onCreate reads the author and
 * style from the launching Intent, falling back to the view model's user, then wires the views,
 * registers the picker and camera callbacks and starts observing the view model. Text edits, tag
 * removals and image results all go into NewPostViewModel, and the LiveData it publishes drives
 * the tag and image lists. Sending shows a progress dialog and calls sendNewPost. The sendResult
 * observer then either finishes with RESULT_OK or dismisses that dialog.
 */
package com.privovio.community.page.newpost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community.di.COMMUNITY_NEW_POST_VIEWMODEL
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.showKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.newpost.ICancelLabelStock
import com.privovio.community.model.newpost.ICancelUploadImage
import com.privovio.community.page.forum.ForumFragment
import com.privovio.community.page.labelstock.LabelStockSearchFragment
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.source.CommunityError
import com.privovio.community.style.newpost.CommunityNewPostStyle
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.utils.camara.CameraManager
import com.privovio.community.utils.camara.ICameraOnResult
import com.privovio.community.utils.storage.IStorageOnResult
import com.privovio.community.utils.storage.StorageManager
import com.privovio.community.variable.User
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityActivityNewPostBinding
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

/**
 * Implements the two cancel interfaces so the tag and image adapters can ask the screen to remove
 * an item. They reach it through weak references.
 */
class NewPostActivity : AppCompatActivity(), ICancelLabelStock, ICancelUploadImage {

    companion object {

        /**
         * Extra key for the author Parcelable. It is written by the first createIntent and read
         * back in onCreate.
         */
        private const val USER_KEY = "community_user_key"

        private const val NEW_POST_STYLE_KEY = "community_new_post_style_key"

        /**
         * Builds a launch Intent that carries both the author and the style, so the header shows
         * that author instead of the view model's user.
         */
        fun createIntent(context: Context, user: User, style: CommunityNewPostStyle): Intent {
            return Intent(context, NewPostActivity::class.java).putExtra(USER_KEY, user)
                .putExtra(NEW_POST_STYLE_KEY, style)

        }

        /**
         * Omits the author extra, so onCreate finds no user in the Intent and falls back to
         * newPostViewModel.user.
         */
        fun createIntent(context: Context, style: CommunityNewPostStyle): Intent {
            return Intent(context, NewPostActivity::class.java)
                .putExtra(NEW_POST_STYLE_KEY, style)
        }
    }

    /**
     * Stays null when neither the Intent nor the view model provides a user. In that case
     * initHeader leaves the author views unfilled.
     */
    private var user: User? = null

    private lateinit var binding: CommunityActivityNewPostBinding

    private lateinit var labelStocksAdapter: LabelStockAdapter

    private lateinit var imagesAdapter: NewPostImagesAdapter

    /**
     * The default instance is used when the Intent has no style extra, because onCreate replaces
     * it with the parcel or a new default.
     */
    private var newPostStyle: CommunityNewPostStyle = CommunityNewPostStyle()

    private val newPostViewModel: NewPostViewModel by viewModel(COMMUNITY_NEW_POST_VIEWMODEL)

    /**
     * Toggle state for the content area's tap handler. It is set when the editor gains focus or is
     * tapped and cleared when a tap hides the keyboard.
     */
    private var hasShowKeyBoard = false

    /**
     * Receives gallery results from StorageManager. It is created lazily on first use in
     * registerCallback.
     */
    private val dealPickImage: DealPickImage by lazy { DealPickImage() }

    private val dealPictureCapture: DealPictureCapture by lazy { DealPictureCapture() }

    private val cameraManager: CameraManager by inject()

    /**
     * Read only when the cancel dialog logs an event, for the pro-user flag and the author id.
     */
    private val sharedPreferences: CommunitySharedPreferences by inject(
        COMMUNITY_SHARED_PREFERENCES_NAME
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommunityActivityNewPostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getParcelableExtra returns null for a missing user, which keeps the null-user fallback
        // below reachable.
        intent?.let {
            user = it.getParcelableExtra(USER_KEY)
            newPostStyle = it.getParcelableExtra(NEW_POST_STYLE_KEY) ?: CommunityNewPostStyle()
        }

        if (user == null) {
            user = newPostViewModel.user
        }

        binding.newPostPageContentConstrainLayout.setOnClickListener {
            if (hasShowKeyBoard) {
                hasShowKeyBoard = false
                // 隱藏鍵盤後，需清除顯示鍵盤註記
                hideKeyBoard(binding.newPostTextContentEditText)
            } else {
                showKeyBoard(binding.newPostTextContentEditText)
            }
        }

        // Order matters here. The tag and image adapters are lateinit fields, and initHeader and
        // initImages must assign them before observeViewModel's observers submit lists into them.
        // setStyle also runs after initHeader so its header colours land on views that are already
        // configured.
        registerCallback()

        initToolbar()

        initHeader()

        initEditText()

        initImages()

        initBottomButtons()

        setStyle()

        observeViewModel()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to both the storage picker and the camera manager, with no
        // request-code filtering in this method. Each manager then reports through the callback
        // that registerCallback gave it.
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
        cameraManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Uses the same simpleName tag that initBottomButtons passes to replace, so an open search
        // panel is found here.
        val labelStockFragment =
            supportFragmentManager.findFragmentByTag(LabelStockSearchFragment::class.java.simpleName)
        // While the tag search panel is showing, Back only closes the panel and the compose screen
        // stays open.
        if (labelStockFragment?.isAdded == true) {
            closeLabelStockSearch(labelStockFragment)
            return
        }

        // The != false test also catches a null page or post. For example, if newPostPage has no
        // value yet, the chain yields null, null != false is true, and the confirmation dialog
        // appears. Leaving without a prompt happens only when isAvailablePost() returns exactly
        // false.
        if (newPostViewModel.newPostPage.value?.newPost?.isAvailablePost() != false) {
            AlertDialog.Builder(this@NewPostActivity)
                .setTitle(R.string.community_new_post_cancel_edit_title)
                .setMessage(R.string.community_new_post_cancel_edit_message)
                .setPositiveButton(R.string.community_new_psot_positive_button) { _, _ ->
                    CommunityLogger.logEvent(
                        CommunityEvent.NewPost.NewPostCancel(
                            AccessType.getType(sharedPreferences.isProUser),
                            sharedPreferences.authorId
                        )
                    )
                    // Logs the cancel event only after the user confirms. It then leaves through
                    // the superclass, because calling this override again would show the dialog a
                    // second time.
                    super.onBackPressed()
                }
                .setNegativeButton(R.string.community_new_post_negative_button) { _, _ -> }
                .show()
        } else {
            super.onBackPressed()
        }
    }

    private fun initToolbar() {

        with(binding) {

            // 取消按鈕
            cancelTouchView.setOnClickListener {
                // Routes through onBackPressed so the cancel button follows the same panel-closing
                // and confirmation rules as the hardware Back key.
                onBackPressed()
            }

            // 送出按鈕
            sendTouchButton.setOnClickListener { view ->
                if (newPostTextContentEditText.length() > 600) {

                    // Text longer than 600 characters is rejected before any progress dialog or
                    // request. For example, 601 characters show this dialog with 600 in the title,
                    // and nothing is sent.
                    val builder = AlertDialog.Builder(view.context)
                        .setPositiveButton(R.string.community_confirm_text, null)
                        .setTitle(
                            getString(
                                R.string.community_content_reach_maximum_number,
                                600
                            )
                        )
                    builder.show()
                    return@setOnClickListener
                }

                val user = user
                // The tag "Progressing" is the key that the sendResult observer uses to find and
                // dismiss this dialog on failure.
                ProgressingDialogFragment.newInstance()
                    .show(supportFragmentManager, "Progressing")
                if (user != null) {
                    newPostViewModel.sendNewPost()
                } else {
                    newPostViewModel.sendNewPost()
                }

            }
        }
    }

    private fun initHeader() {

        val user = user
        if (user != null) {
            // 設定作者資訊
            Glide.with(this@NewPostActivity).load(user.author.profileUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.newPostHeaderInclude.profileImageView)
            binding.newPostHeaderInclude.authorNameTextView.text = user.author.displayName
            // 設定用戶身分
            val ranking = user.author.ranking
            // The ranking views are left untouched when the author has no ranking. Otherwise the
            // style decides whether the rank group is shown at all.
            if (ranking != null) {
                val isShowRankingIcon = newPostStyle.showUserRanking.isShowRanking(ranking)
                binding.newPostHeaderInclude.rankingGroup.visibility =
                    if (isShowRankingIcon) View.VISIBLE else View.GONE
                if (isShowRankingIcon) {
                    binding.newPostHeaderInclude.authorRankingIconImageView.setImageResource(ranking.iconDrawable)
                    binding.newPostHeaderInclude.authorRankingTextView.text = ranking.displayName
                }
            }
        }

        // 新增貼文不會出現的設定
        binding.newPostHeaderInclude.moreActionImageView.visibility = View.GONE
        binding.newPostHeaderInclude.moreActionTouchView.visibility = View.GONE
        binding.newPostHeaderInclude.postCreateTimeTextView.visibility = View.GONE

        binding.newPostHeaderInclude.stockTagContainerRecyclerView.overScrollMode =
            View.OVER_SCROLL_NEVER
        // Wrapping flexbox layout lets the stock tag chips flow onto extra lines instead of
        // scrolling sideways.
        val flexLayoutManager = FlexboxLayoutManager(this@NewPostActivity)
        flexLayoutManager.flexWrap = FlexWrap.WRAP
        binding.newPostHeaderInclude.stockTagContainerRecyclerView.layoutManager = flexLayoutManager
        // The weak reference lets the adapter call cancelLabelStock without holding the activity
        // strongly.
        labelStocksAdapter =
            LabelStockAdapter(
                requestManager = Glide.with(this@NewPostActivity),
                cancelLabelStockRef = WeakReference(this)
            )
        binding.newPostHeaderInclude.stockTagContainerRecyclerView.adapter = labelStocksAdapter
    }

    private fun initEditText() {
        binding.newPostTextContentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Forwards every edit to the view model as a non-null string, so a null sequence
                // is sent as the empty string.
                newPostViewModel.onTextChange(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {
                // Blank text, meaning empty or whitespace only, disables sending. For example, "
                // " counts as no content.
                val hasContent = !(s.isNullOrBlank())
                setSendNewPostAvailable(hasContent)
            }
        })

        binding.newPostTextContentEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hasShowKeyBoard = true
            }
        }
        // 點擊編輯區時也記錄鍵盤已顯示
        binding.newPostTextContentEditText.setOnClickListener {
            hasShowKeyBoard = true
        }
    }

    /**
     * Keeps the send label colour and the touch target's enabled state in step, so a disabled
     * button also looks disabled.
     */
    private fun setSendNewPostAvailable(isAvailable: Boolean) {
        if (isAvailable) {
            binding.sendNewPostTextView.setTextColor(
                ContextCompat.getColor(
                    this@NewPostActivity,
                    newPostStyle.publishAbleTextColor
                )
            )
            binding.sendTouchButton.isEnabled = true
        } else {
            binding.sendNewPostTextView.setTextColor(
                ContextCompat.getColor(
                    this@NewPostActivity,
                    newPostStyle.publishUnableTextColor
                )
            )
            binding.sendTouchButton.isEnabled = false
        }
    }

    private fun initImages() {
        binding.newPostImagesRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Two-column grid. The item decoration is given the same span count of 2 so its spacing
        // matches the columns.
        val layoutManager = GridLayoutManager(this@NewPostActivity, 2)
        binding.newPostImagesRecyclerView.layoutManager = layoutManager
        val itemDecoration = ImagesDividerItemDecoration(this, 2)
        binding.newPostImagesRecyclerView.addItemDecoration(itemDecoration)

        val sendPhotoCardStyle = newPostStyle.sendPhotoCardStyle
        imagesAdapter = NewPostImagesAdapter(
            sendPhotoCardStyle = sendPhotoCardStyle,
            requestManager = Glide.with(this@NewPostActivity),
            cancelUploadImageRef = WeakReference(this@NewPostActivity)
        )
        binding.newPostImagesRecyclerView.adapter = imagesAdapter
    }

    private fun initBottomButtons() {
        binding.communityLabelStockImageButton.setOnClickListener {

            // Shows the container before committing, because the fragment is placed inside this
            // frame. replace swaps in a fresh search fragment on each tap.
            binding.labelStockPageContainerFrameLayout.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.label_stock_page_container_frameLayout,
                    LabelStockSearchFragment.newInstance(),
                    LabelStockSearchFragment::class.java.simpleName
                )
                .commit()
        }

        binding.communityPhotoImageButton.setOnClickListener {
            // Launches the gallery. The chosen image comes back via onActivityResult, then
            // StorageManager, then DealPickImage.
            StorageManager.getInstance().startGetStoragePhoto(this)
        }

        binding.communityCameraImageButton.setOnClickListener {
            cameraManager.startToTakePicture(this@NewPostActivity)
        }

    }

    /**
     * A null fragment returns early, and the container stays visible in that case. Otherwise the
     * fragment is removed and its frame is hidden.
     */
    private fun closeLabelStockSearch(labelStockFragment: Fragment?) {
        labelStockFragment ?: return
        supportFragmentManager.beginTransaction()
            .remove(labelStockFragment)
            .commit()
        binding.labelStockPageContainerFrameLayout.visibility = View.GONE
    }

    private fun observeViewModel() {

        newPostViewModel.newPostPage.observe(
            this@NewPostActivity,
            { page ->
                page ?: return@observe

                // A null tag list leaves the adapter's current list as it is, rather than clearing
                // it.
                page.header.stockTags?.let {
                    labelStocksAdapter.submitList(it)
                }

                page.newPost.images?.let {
                    imagesAdapter.submitList(it)
                    // Exactly one image hides both image buttons, so no further image can be added
                    // from here. Any other count, including zero, shows them again.
                    if (it.size == 1) {
                        binding.communityCameraImageButton.visibility = View.GONE
                        binding.communityPhotoImageButton.visibility = View.GONE
                    } else {
                        binding.communityCameraImageButton.visibility = View.VISIBLE
                        binding.communityPhotoImageButton.visibility = View.VISIBLE
                    }
                }
            })

        newPostViewModel.sendResult.observe(this@NewPostActivity, { result ->
            result ?: return@observe
            // On success the new post data goes back to the caller through ForumFragment's Intent
            // before the screen closes. Only the Failure branch dismisses the progress dialog.
            if (result is NewPostSendResult.Success) {
                toast(R.string.community_new_post_success)
                setResult(Activity.RESULT_OK, ForumFragment.createNewPostIntent(result.data))
                finish()
            } else if (result == NewPostSendResult.Failure) {
                val fragment = supportFragmentManager.findFragmentByTag("Progressing")
                if (fragment is DialogFragment) {
                    fragment.dismiss()
                }
            }
        })

        newPostViewModel.sendError.observe(this@NewPostActivity, { error ->
            error ?: return@observe
            // Only ServerException produces a toast. Any other error type reaches this observer
            // and is ignored here.
            if (error is ServerException) {
                toast(error.message)
            }
        })

        newPostViewModel.closeLabelStock.observe(this@NewPostActivity) { hasResult ->
            if (hasResult == null) {
                return@observe
            }

            // Only true closes the tag search panel. A false value, like null, leaves it open.
            if (hasResult) {
                val labelStockFragment =
                    supportFragmentManager.findFragmentByTag(
                        LabelStockSearchFragment::class.java.simpleName
                    )
                closeLabelStockSearch(labelStockFragment)
            }
        }
    }

    /**
     * Both listeners must be registered before the user can pick or capture, because results are
     * delivered only to these callbacks.
     */
    private fun registerCallback() {
        StorageManager.getInstance().registerCallback(dealPickImage)
        cameraManager.registerCallback(dealPictureCapture)
    }

    private fun setStyle() {
        binding.newPostContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(
                this@NewPostActivity,
                newPostStyle.backgroundColor
            )
        )
        binding.newPostPageTitleTextView.setText(newPostStyle.title)
        binding.newPostPageTitleTextView.setTextColor(
            ContextCompat.getColor(
                this@NewPostActivity,
                newPostStyle.titleTextColor
            )
        )

        binding.cancelNewPostTextView.setTextColor(
            ContextCompat.getColor(
                this@NewPostActivity,
                newPostStyle.cancelTextColor
            )
        )

        // This sets only the initial send colour from whatever text is present at this point.
        // Later changes are handled by setSendNewPostAvailable from the text watcher.
        val hasContent = !(binding.newPostTextContentEditText.text.isNullOrBlank())
        with(binding.sendNewPostTextView) {
            if (hasContent) {
                setTextColor(
                    ContextCompat.getColor(
                        this@NewPostActivity,
                        newPostStyle.publishAbleTextColor
                    )
                )
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        this@NewPostActivity,
                        newPostStyle.publishUnableTextColor
                    )
                )
            }
        }

        binding.newPostHeaderInclude.authorNameTextView.setTextColor(
            ContextCompat.getColor(this@NewPostActivity, newPostStyle.headerStyle.nameTextColor)
        )
        // The tint replaces the colours of whichever ranking drawable initHeader set on the icon.
        binding.newPostHeaderInclude.authorRankingIconImageView.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@NewPostActivity,
                    newPostStyle.headerStyle.rankingIconTintColor
                )
            )
        binding.newPostHeaderInclude.authorRankingTextView.setTextColor(
            ContextCompat.getColor(this@NewPostActivity, newPostStyle.headerStyle.rankingTextColor)
        )

        with(binding.newPostTextContentEditText) {
            setHint(newPostStyle.hint)
            setHintTextColor(
                ContextCompat.getColor(
                    this@NewPostActivity,
                    newPostStyle.hintTextColor
                )
            )
            setTextColor(ContextCompat.getColor(this@NewPostActivity, newPostStyle.inputTextColor))
        }

        binding.communityCameraImageButton.setImageResource(newPostStyle.cameraIcon)

        binding.communityPhotoImageButton.setImageResource(newPostStyle.photoIcon)
    }

    /**
     * Called by LabelStockAdapter when a tag chip is dismissed. The view model then publishes a
     * new page whose tag list refreshes the adapter.
     */
    override fun cancelLabelStock(stock: StockTag) {
        newPostViewModel.cancelLabelStock(stock)
    }

    /**
     * Called by NewPostImagesAdapter. Once the view model removes the image, the page observer
     * shows the image buttons again.
     */
    override fun cancelUpload(image: Image) {
        newPostViewModel.cancelUploadImage(image)
    }

    /**
     * Turns gallery outcomes into a Result for uploadImage. Success carries the Uri, a cancel
     * becomes a CANCEL error with no exception, and an error becomes ILLEGAL carrying the
     * throwable. The resultCode is not passed on.
     */
    private inner class DealPickImage : IStorageOnResult {

        override fun onSuccess(uri: Uri) {
            newPostViewModel.uploadImage(Result.success(uri))
        }

        override fun onCancel() {
            newPostViewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        code = CommunityError.Code.CANCEL,
                        api = CommunityError.API.PICK_IMAGE,
                        exception = null
                    )
                )
            )
        }

        override fun onError(resultCode: Int, t: Throwable?) {
            newPostViewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        code = CommunityError.Code.ILLEGAL,
                        api = CommunityError.API.PICK_IMAGE,
                        exception = t
                    )
                )
            )
        }
    }

    /**
     * Same mapping as DealPickImage, but tagged with the PICTURE_CAPTURE API so the view model can
     * tell camera outcomes from gallery ones.
     */
    private inner class DealPictureCapture : ICameraOnResult {

        override fun onSuccess(uri: Uri) {
            newPostViewModel.uploadImage(Result.success(uri))
        }

        override fun onCancel() {
            newPostViewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        code = CommunityError.Code.CANCEL,
                        api = CommunityError.API.PICTURE_CAPTURE,
                        exception = null
                    )
                )
            )
        }

        override fun onError(resultCode: Int, t: Throwable?) {
            newPostViewModel.uploadImage(
                Result.failure(
                    CommunityError(
                        code = CommunityError.Code.ILLEGAL,
                        api = CommunityError.API.PICTURE_CAPTURE,
                        exception = t
                    )
                )
            )
        }
    }

}

/*
 * Shows one full-screen photo, taken from either a URL string or a Uri in its launch intent and
 * loaded with Glide, while the shared-element enter transition waits for the load to succeed or
 * fail. Tapping the image fades the control buttons and gradients in or out. Dragging the
 * swipe-dismiss layout fades them by distance, and a completed swipe finishes with the exit
 * transition. Save asks for write-storage permission and then passes the displayed bitmap to the
 * view model, whose LiveData drive a progress dialog, result toasts and a media-scan broadcast.
 * Share writes the bitmap to a cached JPEG behind a FileProvider, and those files are deleted in
 * onDestroy.
 */
package com.privovio.chat.view.photo.detail

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.privovio.chat.view.ProgressingDialogFragment
import com.privovio.integration.R
import com.privovio.integration.databinding.ChatActivityPhotoDetailImageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import kotlin.math.abs

internal class PhotoDetailActivity : AppCompatActivity() {

    private lateinit var binding: ChatActivityPhotoDetailImageBinding

    /**
     * A scope of its own on the main thread rather than a lifecycle-bound one, so it is cancelled
     * by hand in onDestroy to stop share jobs started from the button.
     */
    private val mainScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main)
    }

    private val detailViewModel: PhotoDetailViewModel by viewModel()

    /**
     * Holds JPEGs written for sharing; onDestroy deletes every file listed here and then empties
     * the list.
     */
    private val sharedTemporaryFiles = mutableListOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityPhotoDetailImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both Glide listeners in downloadImage resume the transition, on success and on failure,
        // so it only stays held while a load has not yet called back.
        supportPostponeEnterTransition()

        // Only the Uri form of createIntent sets this flag; the URL form leaves it absent, so
        // getBoolean returns false and the string branch is taken.
        val useUri = intent?.extras?.getBoolean(USE_URI_KEY) ?: false
        val imageUri: Uri? = if (useUri)
            intent?.extras?.getParcelable(IMAGE_URI_KEY)
        else
            Uri.EMPTY
        val imageUrl: String = if (!useUri)
            // Missing extras or a missing key give an empty string, which is still passed to Glide
            // and ends in its failure listener.
            intent?.extras?.getString(BUNDLE_KEY) ?: ""
        else
            ""

        with(binding) {
            sendImageButton.setOnClickListener {
                // requestPermission returns false after starting the system prompt; in that case
                // storing resumes from onRequestPermissionsResult instead of here.
                if (requestPermission()) {
                    storeImage()
                }
            }
            backImageButton.setOnClickListener {
                finishAfterTransition()
            }
            shareImageButton.setOnClickListener {
                mainScope.launch {
                    val bitmap: Bitmap? =
                        (photoDetailImageView.drawable as? BitmapDrawable)?.bitmap

                    bitmap?.let { safeBitmap ->
                        shareImage(safeBitmap)
                            .onSuccess { (file: File, intent: Intent) ->

                                startActivity(
                                    Intent.createChooser(
                                        intent,
                                        getString(R.string.chat_share_image_tips)
                                    )
                                )

                                // Remove the temporary file when the activity is destroyed.
                                withContext(Dispatchers.Main) {
                                    // The chooser starts without waiting for a result, so the
                                    // cached JPEG is kept until this activity is destroyed so
                                    // the receiving app can still read it.
                                    sharedTemporaryFiles.add(file)
                                }
                            }
                            .onFailure {
                                toast("share failure.")
                            }

                    } ?: kotlin.run { toast("No Photo to share.") }
                }
            }
            settingTouchEvent()
        }

        observeViewModel()

        binding.swipeDismissFrameLayout.apply {
            setOnDismiss(
                listener = {
                    finishAfterTransition()
                }
            )
            // Receives the drag offset and its limit on each move; the background, buttons and
            // gradients all take the same alpha, so they fade together as the photo is pulled
            // away.
            setOnSwipeViewMove(
                listener = { translationY, translationLimit ->
                    val alpha = calculateTranslationAlpha(
                        translationY = translationY,
                        translationLimit = translationLimit
                    )
                    binding.imageBackgroundView.alpha = alpha
                    binding.backImageButton.alpha = alpha
                    binding.sendImageButton.alpha = alpha
                    binding.shareImageButton.alpha = alpha
                    binding.gradientTopView.alpha = alpha
                    binding.gradientBottomView.alpha = alpha
                }
            )
        }

        if (useUri) {
            // In the Uri branch the caller must have put IMAGE_URI_KEY as well; a missing or null
            // value makes the non-null assertion throw here.
            downloadImage(imageUri!!)
        } else {
            downloadImage(imageUrl)
        }
    }

    override fun onDestroy() {
        // Cancelling first ends any share job still running in mainScope before the file list is
        // deleted and cleared.
        mainScope.cancel()
        sharedTemporaryFiles.forEach { if (it.exists()) it.delete() }
        sharedTemporaryFiles.clear()
        super.onDestroy()
    }

    /**
     * @param translationY view translation y
     * @param translationLimit view translation limit
     * @return 0f to 1f
     */
    private fun calculateTranslationAlpha(translationY: Float, translationLimit: Float): Float {
        // Divides the absolute offset by the limit and inverts it, clamped to 0..1. For example,
        // an offset of -150 with a limit of 300 gives 0.5 and alpha 0.5, while 450 gives 1.5,
        // which clamps to 0. Only 0/0 is NaN and falls back to 1; a zero limit with a nonzero
        // offset gives Infinity and alpha 0.
        return (abs(translationY) / translationLimit).takeIf { !it.isNaN() }?.let { safeTranslationY ->
            val alpha = 1f - safeTranslationY
            alpha.coerceIn(0f, 1f)
        } ?: 1f
    }

    private fun downloadImage(imageUri: Uri) {
        // Loading as a Bitmap into the ImageView leaves a BitmapDrawable in the view, which the
        // share button and storeImage both cast to.
        Glide.with(this)
            .asBitmap()
            .load(imageUri)
            .apply {
                listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        supportStartPostponedEnterTransition()
                        // Returning false means the listener does not consume the event, so Glide
                        // still runs its normal failure handling on the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        supportStartPostponedEnterTransition()
                        // False again lets Glide place the bitmap into the view itself; the
                        // listener only resumes the transition.
                        return false
                    }
                })
            }
            .into(binding.photoDetailImageView)
    }

    /**
     * Same as the Uri overload but takes a string model; an empty string fails and still resumes
     * the transition.
     */
    private fun downloadImage(imageUrl: String) {
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .apply {
                listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        supportStartPostponedEnterTransition()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        supportStartPostponedEnterTransition()
                        return false
                    }

                })
            }
            .into(binding.photoDetailImageView)
    }

    private fun observeViewModel() {
        with(detailViewModel) {
            // The view model publishes the saved file's path; a null path is ignored.
            sharedPathToGallery.observe(this@PhotoDetailActivity, Observer { path ->
                path?.let(::galleryAddPic)
            })
            storeSuccess.observe(this@PhotoDetailActivity, Observer {
                // A null value shows nothing; true and false pick the success or failure toast.
                it?.let { runForSuccess ->
                    if (runForSuccess) {
                        toast("儲存圖片成功")
                    } else {
                        toast("儲存圖片失敗")
                    }
                }
            })
            isLoading().observe(this@PhotoDetailActivity, Observer {
                it?.let { isLoading ->
                    if (isLoading) {
                        // The dialog is shown under the same tag that the else branch looks up to
                        // dismiss it, so the two tags must stay equal.
                        ProgressingDialogFragment
                            .newInstance()
                            .show(
                                supportFragmentManager,
                                "Progressing"
                            )
                        // Disabling save while loading stops a second store request from starting
                        // before the first one reports back.
                        binding.sendImageButton.isEnabled = false
                    } else {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("Progressing") as? DialogFragment
                        // If no fragment with the tag exists, the safe cast gives null and nothing
                        // is dismissed, but the button is still enabled again.
                        fragment?.dismiss()
                        binding.sendImageButton.isEnabled = true
                    }
                }
            })
        }
    }

    private fun galleryAddPic(outputFilePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val file = File(outputFilePath)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    private fun shareImage(bitmap: Bitmap): Result<Pair<File, Intent>> {
        return runCatching {
            // The folder lives under cacheDir; mkdirs returns false when it already exists, and
            // that result is ignored.
            val temporaryParent =
                File(
                    cacheDir,
                    getString(R.string.chat_share_images_folder_name)
                ).also { it.mkdirs() }

            val temporaryFile =
                File(temporaryParent, "temp_${System.currentTimeMillis()}.jpg")

            FileOutputStream(temporaryFile).use {
                // Quality 100 is the top of the 0..100 JPEG range; use closes the stream even if
                // compress throws.
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    it
                )
            }

            // The authority string must match a provider that exposes this cache folder; if it
            // does not, getUriForFile throws and runCatching turns that into a failed Result.
            val uri: Uri = FileProvider.getUriForFile(
                this@PhotoDetailActivity,
                getString(R.string.chat_share_file_provider_authorities),
                temporaryFile
            )

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                // The provider reports the MIME type from the file extension, for example
                // image/jpeg for these .jpg files.
                type = contentResolver.getType(uri)
                putExtra(Intent.EXTRA_STREAM, uri)
            }

            // The file is returned with the intent so the caller can record it for deletion after
            // the chooser has started.
            temporaryFile to intent
        }
    }

    private fun settingTouchEvent() {
        binding.photoDetailImageView.setOnViewTapListener { _, _, _ ->
            controlFeature()
        }
    }

    /**
     * Each view is toggled by its own current visibility, so the controls stay in step only while
     * they all start in the same state.
     */
    private fun controlFeature() {
        animateControl(binding.backImageButton)
        animateControl(binding.sendImageButton)
        animateControl(binding.shareImageButton)
        animateControl(binding.gradientTopView)
        animateControl(binding.gradientBottomView)
    }

    private fun storeImage() {
        (binding.photoDetailImageView.drawable as? BitmapDrawable)
            ?.bitmap
            ?.let {
                // Saved as PNG with a time-based name; on API 29 (Q) and newer the view model
                // receives the ContentResolver, while older versions get only the folder name.
                val fileName = "image_${System.currentTimeMillis()}.png"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentResolver = contentResolver
                    detailViewModel.storePhotoAboveQ(contentResolver, FOLDER_NAME, fileName, it)
                } else {
                    detailViewModel.storePhotoBelowQ(FOLDER_NAME, fileName, it)
                }
            } ?: kotlin.run { toast("No Photo to store.") }
    }

    private fun requestPermission(): Boolean {
        val writePermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // A value of 0 is PackageManager.PERMISSION_GRANTED, so any other result starts the prompt
        // and returns false.
        return if (writePermission != 0) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_REQUEST_CODE
            )
            false
        } else {
            true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                // An empty result array means the permission request was interrupted without an
                // answer, so nothing happens.
                if (grantResults.isEmpty()) {
                    return
                }
                // Only the first result is checked, because requestPermission asks for a single
                // permission. On denial a dialog offers the app's settings page; on grant the save
                // is retried.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    AlertDialog.Builder(this)
                        .setMessage("儲存圖片需要權限\n如欲儲存圖片 請開啟權限")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("重新設定權限") { _, _ ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:$packageName"))
                            startActivity(intent)
                        }
                        .show()
                } else {
                    storeImage()
                }
            }
        }
    }

    private fun animateControl(view: View?) {
        view ?: return

        // Any state other than VISIBLE, such as GONE set by a finished fade-out, counts as hidden
        // and gets the longer fade-in.
        if (view.visibility == VISIBLE) {
            showOrHideView(
                view = view,
                beginAlpha = ALPHA_VISIBLE,
                targetAlpha = ALPHA_HIDE,
                duration = DEFAULT_FADE_OUT_TIME
            )
        } else {
            showOrHideView(
                view = view,
                beginAlpha = ALPHA_HIDE,
                targetAlpha = ALPHA_VISIBLE,
                duration = DEFAULT_FADE_IN_TIME
            )
        }
    }

    private fun showOrHideView(
        view: View?,
        beginAlpha: Float,
        targetAlpha: Float,
        duration: Long
    ) {
        // Setting the start alpha before animating means a tap during a fade jumps to the start
        // value instead of reversing from the current alpha.
        view?.clearAnimation()
        view?.alpha = beginAlpha

        view
            ?.animate()
            ?.setDuration(duration)
            ?.alpha(targetAlpha)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // A fade-in makes the view VISIBLE at the start so the rising alpha can be
                    // seen; a fade-out sets GONE only at the end or on cancel.
                    if (targetAlpha == ALPHA_VISIBLE) {
                        checkAlphaToSetVisibility(
                            view = view,
                            alpha = targetAlpha
                        )
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // On cancel the alpha snaps to its target, so the final visibility matches
                    // what a completed fade would leave.
                    view?.alpha = targetAlpha
                    checkAlphaToSetVisibility(
                        view = view,
                        alpha = targetAlpha
                    )
                }

                override fun onAnimationEnd(animation: Animator) {
                    checkAlphaToSetVisibility(
                        view = view,
                        alpha = targetAlpha
                    )
                }
            })
            ?.start()
    }

    private fun checkAlphaToSetVisibility(view: View?, alpha: Float) {
        // Only the exact values 0 and 1 change visibility; any other alpha leaves it as it was.
        if (alpha == ALPHA_HIDE) view?.visibility = GONE
        if (alpha == ALPHA_VISIBLE) view?.visibility = VISIBLE
    }

    private fun toast(toastInfo: String) {
        Toast.makeText(this, toastInfo, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The URL form leaves USE_URI_KEY unset, so onCreate reads the string from BUNDLE_KEY.
         */
        fun createIntent(context: Context, imageUrl: String): Intent {
            return Intent(context, PhotoDetailActivity::class.java).putExtras(
                Bundle().apply {
                    putString(BUNDLE_KEY, imageUrl)
                }
            )
        }

        /**
         * The Uri form sets USE_URI_KEY to true together with the Uri, which onCreate requires
         * before it reads IMAGE_URI_KEY.
         */
        fun createIntent(context: Context, imageUri: Uri): Intent {
            return Intent(context, PhotoDetailActivity::class.java).putExtras(
                bundleOf(
                    IMAGE_URI_KEY to imageUri,
                    USE_URI_KEY to true
                )
            )
        }

        private const val BUNDLE_KEY = "imageUrl"
        private const val IMAGE_URI_KEY = "talk_imageUri"
        private const val USE_URI_KEY = "talk_use_uri"
        /**
         * These exact alpha values are the ones checkAlphaToSetVisibility compares against to
         * decide visibility.
         */
        private const val ALPHA_HIDE = 0.0f
        private const val ALPHA_VISIBLE = 1.0f
        private const val DEFAULT_FADE_IN_TIME = 350L
        private const val DEFAULT_FADE_OUT_TIME = 200L
        private const val PERMISSION_REQUEST_CODE = 1001
        private const val FOLDER_NAME = "CMoneyImages"
    }
}

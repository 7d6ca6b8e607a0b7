/*
 * Shows one image full screen, loaded by Glide from either a content Uri or a URL string passed in
 * the launch intent. The activity's enter transition is held back until the load succeeds or
 * fails. One touch listener handles one-finger drags and two-finger zooms through an image matrix,
 * and also feeds a gesture detector whose single tap fades the back and download buttons in or
 * out. Saving goes through a storage-permission check and then through the view model, which picks
 * a save path by API level. LiveData from the view model drives the progress dialog, the result
 * toast and the media-scanner broadcast.
 */
package com.privovio.community.page.photo.detail

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.privovio.community.di.COMMUNITY_SHARED_PREFERENCES_NAME
import com.privovio.community.extension.toast
import com.privovio.community.page.main.dialog.ProgressingDialogFragment
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.integration.databinding.CommunityActivityPhotoDetailImageBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlin.math.sqrt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoDetailActivity : AppCompatActivity() {

    private val detailViewModel: PhotoDetailViewModel by viewModel<PhotoDetailViewModel>()
    private var imageUrl: String = ""
    /**
     * Read only when the URL extra is empty; when present, Glide loads it in preference to
     * imageUrl.
     */
    private var imageFilePath: Uri? = null
    private val sharedPreferences: CommunitySharedPreferences by inject(COMMUNITY_SHARED_PREFERENCES_NAME)

    /**
     * Assigned in setupBinding, which onCreate calls before any other step that reads binding.
     */
    lateinit var binding: CommunityActivityPhotoDetailImageBinding
    /**
     * Holds the last bitmap Glide delivered; storeImage refuses to save while it is still null.
     */
    var bitmap: Bitmap? = null

    /**
     * Both this and gestureListener are lazy, so they are first built on the first touch event,
     * after binding exists.
     */
    private val gestureDetectorCompat by lazy {
        GestureDetectorCompat(
            this,
            gestureListener
        )
    }

    private val gestureListener by lazy {
        object : GestureDetector.SimpleOnGestureListener(){
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A single tap toggles both buttons independently, each according to its own
                // current alpha.
                animateControl(binding.backImageButton)
                animateControl(binding.downloadImageButton)
                return true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupBinding()

        // The URL extra wins; the Uri extra is only read when the URL is missing or empty.
        intent.extras?.let {
            //取得圖片的 url，沒有 url 時改取檔案路徑
            imageUrl = it.getString(BUNDLE_KEY) ?: ""
            if (imageUrl.isEmpty()) {
                imageFilePath = it.getParcelable(BUNDLE_FILE_PATH_KEY)
            }
        }

        setupToolbar()
        // The image starts as FIT_CENTER; the touch listener later reads this fitted scale as the
        // zoom floor and switches to MATRIX.
        binding.photoDetailImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        settingTouchEvent()
        observeViewModel()
        // Paired with startPostponedEnterTransition in both Glide callbacks, so a failed load
        // cannot leave the transition waiting forever.
        postponeEnterTransition()

        Glide.with(this)
            .asBitmap()
            .load(imageFilePath ?: imageUrl)
            .into(object : CustomViewTarget<ImageView, Bitmap>(binding.photoDetailImageView) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    view.setImageBitmap(resource)
                    // Kept so the download button has a bitmap to save.
                    bitmap = resource
                    startPostponedEnterTransition()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    startPostponedEnterTransition()
                }

                // Nothing is cleared here, so the last bitmap stays on screen and in the bitmap
                // field.
                override fun onResourceCleared(placeholder: Drawable?) { }
            })
    }

    private fun setupBinding(){
        binding = CommunityActivityPhotoDetailImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun setupToolbar() {
        binding.downloadImageButton.setOnClickListener {
            // When permission is missing, the request starts and storeImage runs later from
            // onRequestPermissionsResult if it is granted.
            if(requestPermission()){
                storeImage()
            }
        }
        binding.backImageButton.setOnClickListener {
            finishAfterTransition()
        }
    }

    private fun observeViewModel() {
        detailViewModel.run {
            sharedPathToGallery.observe(this@PhotoDetailActivity) {
                // Null values are ignored, so the observer only acts on a real path.
                it ?: return@observe
                galleryAddPic(it)
            }
            storeSuccess.observe(this@PhotoDetailActivity) {
                it ?: return@observe
                if (it) toast("儲存圖片成功")
                else toast("儲存圖片失敗")
            }
            storeImageError.observe(this@PhotoDetailActivity) {
            }
            // Each loading change shows or dismisses the dialog found under the same "Progressing"
            // tag, and the download button stays disabled in between so a second save cannot
            // start.
            isLoading().observe(this@PhotoDetailActivity) { loading ->
                loading ?: return@observe
                if (loading) {
                    ProgressingDialogFragment.newInstance()
                        .show(supportFragmentManager, "Progressing")
                    binding.downloadImageButton.isEnabled = false
                } else {
                    val dialogFragment =
                        supportFragmentManager.findFragmentByTag("Progressing") as? DialogFragment
                    dialogFragment?.dismiss()
                    binding.downloadImageButton.isEnabled = true
                }
            }
        }
    }

    private fun galleryAddPic(filePath: String) {
        // Asks the media scanner to index the saved file so it shows up in gallery apps.
        val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        val file = File(filePath)
        val contentUri: Uri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    private fun settingTouchEvent() {
        binding.photoDetailImageView.setOnTouchListener(object : View.OnTouchListener {
            // Gesture state is kept inside the listener object, so it persists across events but
            // is never shared with the activity.
            private var NONE = 0

            private val matrix = Matrix()
            // The matrix captured at the start of each gesture; every move rebuilds from it, so
            // offsets and scale ratios are measured from the gesture start and do not compound.
            private val savedMatrix = Matrix()

            private val DRAG = 1
            private val ZOOM = 2

            private val mode = intArrayOf(NONE)
            private val start = PointF()
            private val mid = PointF()
            private val oldDist = floatArrayOf(1f)

            private var isFirstTime = true
            // Smallest scale the zoom-out rule respects, taken once from the FIT_CENTER matrix and
            // capped at 1.
            private var defaultScale = 1f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val imageView = v as? ImageView ?: return false
                // The gesture detector sees every event first, even when the matrix cannot be set
                // up yet, so taps still toggle the buttons.
                gestureDetectorCompat.onTouchEvent(event)
                if (isFirstTime) {
                    // Before a drawable is loaded, setup fails and the event is refused;
                    // isFirstTime stays true so setup is retried on the next touch.
                    if (!initMatrix(imageView)) {
                        return false
                    }
                    isFirstTime = false
                }

                val values = FloatArray(9)
                matrix.getValues(values)

                // Masking drops the pointer index bits, so a second finger's down and up match
                // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        savedMatrix.set(matrix)
                        start.set(event.x, event.y)
                        mode[0] = DRAG
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> {
                        oldDist[0] = spacing(event)
                        // Fingers closer than 5 px do not start a zoom; this also keeps the scale
                        // ratio's divisor away from zero.
                        if (oldDist[0] > 5f) {
                            savedMatrix.set(matrix)
                            midPoint(mid, event)
                            mode[0] = ZOOM
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        v.performClick()
                        mode[0] = NONE
                    }

                    // Lifting one of two fingers ends the gesture; the remaining finger does not
                    // drag until a new ACTION_DOWN.
                    MotionEvent.ACTION_POINTER_UP -> mode[0] = NONE

                    MotionEvent.ACTION_MOVE -> {
                        if (mode[0] == DRAG) {
                            matrix.set(savedMatrix)
                            val offsetX = event.x - start.x
                            val offsetY = event.y - start.y
                            matrix.postTranslate(offsetX, offsetY)
                        } else if (mode[0] == ZOOM) {
                            val newDist = spacing(event)
                            // Ratio of the current finger spread to the spread at zoom start: 100
                            // px at start and 150 px now gives 1.5.
                            val scale = newDist / oldDist[0]
                            if (newDist > 5f) {
                                // Only zoom out to default scale
                                if (values[Matrix.MSCALE_X] >= defaultScale || scale >= 1.0f) {
                                    matrix.set(savedMatrix)
                                    matrix.postScale(scale, scale, mid.x, mid.y)
                                }
                            }
                        }
                    }
                }

                if (!isFirstTime) imageView.imageMatrix = matrix
                return true
            }

            // Records the fitted scale before switching to MATRIX, then rebuilds an equivalent
            // centered fit so the picture does not jump. It returns false while no drawable is
            // set.
            private fun initMatrix(imageView: ImageView): Boolean {
                val drawable = imageView.drawable ?: return false
                val values = FloatArray(9)
                imageView.imageMatrix.getValues(values)
                defaultScale = min(1f, values[Matrix.MSCALE_X])
                imageView.scaleType = ImageView.ScaleType.MATRIX
                val bitmapWidth: Float = drawable.intrinsicWidth.toFloat()
                val bitmapHeight: Float = drawable.intrinsicHeight.toFloat()
                val bitmapRectF: RectF = RectF(0f, 0f, bitmapWidth, bitmapHeight)
                val imageViewRectF: RectF = RectF(
                    0f, 0f,
                    imageView.width.toFloat(), imageView.height.toFloat()
                )
                // CENTER scales the bitmap uniformly to fit inside the view and centers it,
                // matching the earlier FIT_CENTER layout.
                matrix.setRectToRect(bitmapRectF, imageViewRectF, Matrix.ScaleToFit.CENTER)
                imageView.imageMatrix = matrix
                return true
            }

            // Straight-line distance between pointers 0 and 1: pointers at (0,0) and (3,4) give 5,
            // which is still too small to start a zoom.
            private fun spacing(event: MotionEvent): Float {
                val x = event.getX(0) - event.getX(1)
                val y = event.getY(0) - event.getY(1)
                return sqrt((x * x + y * y).toDouble()).toFloat()
            }

            private fun midPoint(point: PointF, event: MotionEvent) {
                val x = (event.getX(0) + event.getX(1))
                val y = (event.getY(0) + event.getY(1))
                // Kotlin's indexed assignment calls PointF.set(x / 2, y / 2), storing the midpoint
                // between the two pointers.
                point[x / 2] = y / 2
            }
        })
    }

    private fun storeImage() {
        bitmap ?: run {
            toast("No Photo to store.")
            return
        }

        // A millisecond timestamp in the name, as in image_<millis>.png, keeps successive saves
        // from sharing a name.
        val photoName = "image_${System.currentTimeMillis()}.png"
        // From Android Q on, the content resolver is passed so the view model can write through
        // it; older versions get only the folder and file name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            detailViewModel.storePhotoAboveQ(contentResolver, FOLDER_NAME, photoName, bitmap!!)
        } else {
            detailViewModel.storePhotoBelowQ(FOLDER_NAME, photoName, bitmap!!)
        }
    }

    private fun requestPermission(): Boolean {
        // Returns true only when permission is already granted; otherwise it starts the request
        // and returns false so the caller does not save yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSION_REQUEST_CODE)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                if (grantResults.isEmpty()) {
                    // 權限申請被中斷時 grantResults 會是空的
                    return
                }
                // Only the first result is checked because only one permission is requested.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, the dialog's positive button opens this app's system
                    // settings page so the user can grant the permission by hand.
                    AlertDialog.Builder(this)
                        .setMessage("儲存圖片需要權限\n如欲儲存圖片 請開啟權限")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("重新設定權限") { _, _ ->
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:$packageName")
                            )
                            startActivity(intent)
                        }.show()
                } else {
                    storeImage()
                }
            }
        }
    }

    /**
     * Step 1
     * 1. 先把圖片 cache 進 Android system, 並且準備好要分享出去的圖片格式
     * 2. 利用剛剛所 cache 好的圖片建立 URI
     * 3. 設定分享所需要的 label, type, URI
     * 4. 互動
     */
    @Throws(IOException::class)
    private fun shareImage(context: Context, bitmap: Bitmap?) {
        //1
       cacheImage(context,bitmap!!)
        // Must match the folder and file name cacheImage writes, or FileProvider would build a Uri
        // for a different file.
        val folder: File = File(context.cacheDir, "images")
        val file: File = File(folder, "image.png")

        //2
        val uri = FileProvider.getUriForFile(
            context,
            sharedPreferences.providerAuthority,
            file
        )
        uri?.let {
            val intent = Intent()
            //3
            intent.action = Intent.ACTION_SEND
            // The MIME type comes from the FileProvider Uri rather than being set by hand.
            intent.type = contentResolver.getType(uri)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            context.startActivity(Intent.createChooser(intent, "將圖片分享至"))
        }
    }

    /**
     * Step 2
     * 利用 Bitmap(圖片) 來轉成 png 格式
     */
    @Throws(IOException::class)
    private fun cacheImage(context: Context, bitmap: Bitmap) {
        val folder: File = File(context.cacheDir, "images")
        folder.mkdirs()
        // A fixed name means each call overwrites the previous cached image.
        val imageUrl = String.format("%s/image.png", folder)

        val fileOutputStream = FileOutputStream(imageUrl)
        try {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush() //一次性將寫操作的所有資料輸入到硬體
        } finally {
            // Closing in finally releases the stream even if compress or flush throws; the
            // IOException still reaches the caller.
            fileOutputStream.close()
        }
    }

    /**
     * 點一下圖片切換按鈕的顯示與隱藏
     */
    internal fun animateControl(view: View?) {
        view ?: return
        // Any alpha above 0, including a fade that is partway through, counts as visible, so the
        // tap fades the button out; only alpha exactly 0 fades it in.
        if (view.alpha > ALPHA_HIDE) {
            showHideView(view, ALPHA_VISIBLE, ALPHA_HIDE, DEFAULT_FADE_OUT_TIME)
        } else {
            showHideView(view, ALPHA_HIDE, ALPHA_VISIBLE, DEFAULT_FADE_IN_TIME)
        }
    }

    private fun showHideView(view: View?, beginAlpha: Float, targetAlpha: Float, duration: Long) {
        view?.apply {
            // Alpha is reset to beginAlpha before animating, so a tap during a fade restarts from
            // the full start value.
            clearAnimation()

            alpha = beginAlpha
            animate()
                .setDuration(duration)
                .alpha(targetAlpha)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Visibility follows the target alpha from the start: a fade-in becomes
                        // VISIBLE at once, and a fade-out is set to GONE as soon as it starts.
                        checkAlphaToSetVisibility(view, targetAlpha)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // A cancelled fade snaps to its target, so alpha and visibility still
                        // agree afterwards.
                        alpha = targetAlpha
                        checkAlphaToSetVisibility(view, targetAlpha)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        checkAlphaToSetVisibility(view, targetAlpha)
                    }
                })
                .start()
        }
    }

    private fun checkAlphaToSetVisibility(view: View?, alpha: Float) {
        // Only the exact hide and visible values change visibility; any other alpha leaves it as
        // it is.
        if (alpha == ALPHA_HIDE && view != null) {
            view.visibility = View.GONE
        }

        if (alpha == ALPHA_VISIBLE && view != null) {
            view.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val BUNDLE_KEY = "imageUrl"
        private const val BUNDLE_FILE_PATH_KEY = "bundle_file_path_key"
        /**
         * Folder name handed to the view model for both save paths.
         */
        private const val FOLDER_NAME = "CMoneyImages"
        private const val DEFAULT_FADE_OUT_TIME = 200L
        private const val DEFAULT_FADE_IN_TIME = 350L
        private const val ALPHA_HIDE = 0F
        private const val ALPHA_VISIBLE = 1F

        /**
         * Matched in onRequestPermissionsResult to pick out this activity's storage request.
         */
        private const val PERMISSION_REQUEST_CODE = 1001

        /**
         * Puts only the URL extra, so onCreate loads from that URL.
         */
        fun createIntent(
            context: Context,
            imageUrl: String
        ): Intent {
            return Bundle().apply {
                putString(BUNDLE_KEY, imageUrl)
            }.let { bundle ->
                Intent(context, PhotoDetailActivity::class.java).apply {
                    putExtras(bundle)
                }
            }
        }

        /**
         * Puts only the Uri extra; with no URL extra, onCreate falls back to this Uri.
         */
        fun createIntent(
            context: Context,
            filePath: Uri
        ): Intent {
            return Bundle().apply {
                putParcelable(BUNDLE_FILE_PATH_KEY, filePath)
            }.let { bundle ->
                Intent(context, PhotoDetailActivity::class.java).apply {
                    putExtras(bundle)
                }
            }
        }
    }
}

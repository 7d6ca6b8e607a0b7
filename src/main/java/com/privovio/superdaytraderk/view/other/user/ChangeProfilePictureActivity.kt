/*
 * Lets the user crop a picture, given by path, into a square with a circular mask, then uploads it
 * as the avatar and returns the upload's value to the caller. A caller launches it with
 * createIntent and reads the outcome with getNewImagePath. Tapping confirm asks the crop fragment
 * to save, and the fragment calls back into onCropFinish. On a good crop, onCropFinish may resize
 * the image on an IO thread, uploads it through the use case, then sets the result and finishes.
 * The isProcessing flag and the progress dialog are shared by the confirm handler and every exit
 * of onCropFinish.
 */
package com.privovio.superdaytraderk.view.other.user

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ActivityChangeProfilePictureBinding
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import com.privovio.superdaytraderk.stuff.other.ProgressDialogFragment
import com.privovio.superdaytraderk.utils.deleteIfExist
import com.privovio.superdaytraderk.utils.isOrientationNormal
import com.privovio.superdaytraderk.utils.isSizeLessThan
import com.privovio.superdaytraderk.utils.resizeCompressRotateImage
import com.privovio.superdaytraderk.view.BaseActivity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.koin.android.ext.android.inject

class ChangeProfilePictureActivity : BaseActivity(), UCropFragmentCallback {

    companion object {
        private val TAG = ChangeProfilePictureActivity::class.java.simpleName

        private const val ARG_PENDING_PROFILE_PICTURE_PATH = "argPendingProfilePicturePath"
        private const val EXTRA_NEW_IMAGE_PATH = "argNewImagePath"

        //編輯頭像限制
        private const val PROFILE_PICTURE_SIZE_LIMIT_BYTE = 1024L * 1024L * 4L

        /**
         * Returns null when the activity ended without a successful upload, for example after back
         * or any failure.
         */
        fun getNewImagePath(intent: Intent): String? {
            return intent.getStringExtra(EXTRA_NEW_IMAGE_PATH)
        }

        /**
         * A null or blank path makes onCreate finish at once, without setting a result.
         */
        fun createIntent(context: Context, pendingProfilePicturePath: String?): Intent {
            return Intent(context, ChangeProfilePictureActivity::class.java).apply {
                putExtra(ARG_PENDING_PROFILE_PICTURE_PATH, pendingProfilePicturePath)
            }
        }
    }

    /**
     * Lazy, so the intent is read only once the activity exists; a missing extra becomes a blank
     * string that onCreate rejects.
     */
    private val picturePath by lazy {
        intent.getStringExtra(ARG_PENDING_PROFILE_PICTURE_PATH) ?: ""
    }

    private lateinit var binding: ActivityChangeProfilePictureBinding

    /**
     * Holds the upload subscription so onDestroy can dispose it if the activity goes away
     * mid-upload.
     */
    private val disposables by lazy { CompositeDisposable() }

    private lateinit var progressDialogFragment: ProgressDialogFragment

    /**
     * Set on confirm and cleared on every outcome of onCropFinish, so repeated taps start only one
     * crop and upload.
     */
    private var isProcessing = false

    private val userProfileUseCase: UserProfileUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no source path there is nothing to crop, so the activity closes before inflating
        // views.
        if (picturePath.isBlank()) {
            finish()
            return
        }
        // Shown only when confirm is tapped; the failure returns and doFinally dismiss it.
        progressDialogFragment = ProgressDialogFragment.newInstance("上傳中")
        binding = ActivityChangeProfilePictureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val options = UCrop.Options().apply {
            val backgroundColor = this@ChangeProfilePictureActivity.getColorCompat(R.color.bg)
            val maskColor = this@ChangeProfilePictureActivity.getColorCompat(R.color.color_cc000000)
            setCircleDimmedLayer(true)
            setHideBottomControls(true)
            setShowCropGrid(false)
            setShowCropFrame(false)
            setRootViewBackgroundColor(backgroundColor)
            setLogoColor(backgroundColor)
            setDimmedLayerColor(maskColor)
            setAllowedGestures(
                UCropActivity.SCALE,
                UCropActivity.SCALE,
                UCropActivity.SCALE
            )
            setCompressionFormat(Bitmap.CompressFormat.PNG)
        }

        // Every session writes its crop to the same file name in the app cache, overwriting any
        // earlier one.
        val cacheFile = getCacheImageFile()
        val fragment: Fragment = UCrop.of(Uri.parse(picturePath), Uri.fromFile(cacheFile))
            .withAspectRatio(1f, 1f)
            .withOptions(options)
            .fragment
        supportFragmentManager.beginTransaction()
            .replace(binding.ucropContainerFrameLayout.id, fragment)
            .commit()
        binding.backChangeProfileImageView.setOnClickListener {
            finish()
        }
        // The crop result comes back asynchronously through onCropFinish, not from this call.
        binding.comfirmChangeProfileTextView.setOnClickListener {
            if (!isProcessing) {
                isProcessing = true
                progressDialogFragment.show(supportFragmentManager, ProgressDialogFragment.TAG)
                (fragment as UCropFragment).cropAndSaveImage()
            }
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun showFiledToast() {
        Toast.makeText(this, "上傳失敗", Toast.LENGTH_SHORT).show()
    }

    /**
     * Creates the cache directory when absent and always returns the same file path.
     */
    private fun getCacheImageFile(): File {
        val cacheDir: File = applicationContext.cacheDir
        if (!cacheDir.exists()) cacheDir.mkdirs()
        val file = File(cacheDir, "cachedProfile.png")
        if (!file.isFile) file.delete()
        return file
    }

    /**
     * Loading state is shown through progressDialogFragment instead, so this callback does
     * nothing.
     */
    override fun loadingProgress(showLoader: Boolean) {
    }

    /**
     * Both early returns reset isProcessing, dismiss the dialog and show a toast, so the user can
     * tap confirm again.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult) {
        if (result.mResultCode != RESULT_OK) {
            isProcessing = false
            progressDialogFragment.dismiss()
            showFiledToast()
            Log.e(TAG, "Crop Failed: ", result.mResultData.getSerializableExtra(UCrop.EXTRA_ERROR) as? Throwable)
            return
        }
        val resultUri = UCrop.getOutput(result.mResultData)
        val finalPath = resultUri?.path
        if (resultUri == null || finalPath == null) {
            isProcessing = false
            progressDialogFragment.dismiss()
            showFiledToast()
            return
        }
        val imageFile = File(finalPath)

        // Declared outside the callable so doFinally can delete the resized copy as well as the
        // crop.
        var resizedImageFile: File? = null
        // Example: a 5,000,000-byte crop exceeds the limit, so the resized copy is uploaded; a
        // 1,000,000-byte crop with normal orientation is uploaded as is, and resizedImageFile
        // stays null.
        Single.fromCallable {
            // Resizing runs when either check fails. It gets a limit of 4 * 1024 * 1024 =
            // 4,194,304 bytes and 1080 x 1080.
            resizedImageFile = if (!imageFile.isSizeLessThan(PROFILE_PICTURE_SIZE_LIMIT_BYTE)
                || !imageFile.isOrientationNormal()
            ) {
                imageFile.resizeCompressRotateImage(
                    this,
                    PROFILE_PICTURE_SIZE_LIMIT_BYTE,
                    1080,
                    1080
                )
            }
            else null
            resizedImageFile ?: imageFile
        }
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The value this Single emits is what onSuccess stores under EXTRA_NEW_IMAGE_PATH.
                userProfileUseCase.changeAvatarImage(it)
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                isProcessing = false
                progressDialogFragment.dismiss()
                imageFile.deleteIfExist()
                resizedImageFile?.deleteIfExist()
            }
            .subscribeBy(
                onError = {
                    Log.e(TAG, "onError: ", it)
                    showFiledToast()
                },
                onSuccess = {
                    val intent = Intent()
                    intent.putExtra(EXTRA_NEW_IMAGE_PATH, it)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            )
            .addTo(disposables)
    }

}

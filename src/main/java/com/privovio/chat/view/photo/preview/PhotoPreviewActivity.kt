/*
 * Shows one image, given by Uri, so the user can send or cancel it. createIntent puts the Uri and
 * a result key chosen by the caller into extras. onCreate reads them, loads the image with Glide
 * and wires up both buttons. Send returns RESULT_OK with the Uri under that key, and back returns
 * RESULT_CANCELED. Tapping the image toggles the two buttons and two gradient views: each one
 * either fades out and becomes GONE, or becomes VISIBLE and fades in, depending on its current
 * visibility.
 */
package com.privovio.chat.view.photo.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.FloatRange
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.privovio.integration.databinding.ChatActivityPhotoPreviewImageBinding

internal class PhotoPreviewActivity : AppCompatActivity() {
    companion object {
        /**
         * Extra keys shared by createIntent and onCreate; the caller's own key is used only in the
         * result Intent.
         */
        private const val IMAGE_URI_KEY = "talk_imageUri"
        private const val PREVIEW_BACK_KEY = "chat_preview_back_key"

        //動畫
        private const val ALPHA_HIDE = 0f
        private const val ALPHA_VISIBLE = 1f

        /**
         * Fade-out is shorter than fade-in; animateControl picks one based on the view's
         * visibility.
         */
        private const val DEFAULT_FADE_OUT_TIME = 200L
        private const val DEFAULT_FADE_IN_TIME = 350L

        /**
         * previewBackKey names the result extra that carries the Uri back, so the caller must read
         * the result with the same key.
         */
        fun createIntent(context: Context, imageUri: Uri, previewBackKey: String): Intent {
            val bundle = bundleOf(
                IMAGE_URI_KEY to imageUri,
                PREVIEW_BACK_KEY to previewBackKey
            )
            return Intent(context, PhotoPreviewActivity::class.java).apply {
                this.putExtras(bundle)
            }
        }
    }

    private lateinit var binding: ChatActivityPhotoPreviewImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChatActivityPhotoPreviewImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = intent.extras
        // Both can be null if the activity is started without createIntent's extras; the image is
        // then not loaded.
        val imageUri = bundle?.getParcelable<Uri>(IMAGE_URI_KEY)
        val previewBackKey = bundle?.getString(PREVIEW_BACK_KEY)

        with(binding) {
            sendImageButton.setOnClickListener {
                // If either value is missing, no result is set, so the caller gets the activity's
                // default RESULT_CANCELED even though finish runs.
                if (imageUri != null && previewBackKey != null) {
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra(previewBackKey, imageUri)
                    )
                }
                finish()
            }
            backImageButton.setOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            // Scales the whole image to fit inside the view and keeps its aspect ratio.
            photoDetailImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            settingTouchEvent()
        }

        if (imageUri != null) {
            downloadImage(imageUri)
        }
    }

    /* 下載圖片 */
    private fun downloadImage(imageUri: Uri) {
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the activity is destroyed.
        Glide.with(this)
            .asBitmap()
            .load(imageUri)
            .into(binding.photoDetailImageView)
    }

    /** event Touch轉換 */
    private fun settingTouchEvent() {
        //點擊的監聽
        binding.photoDetailImageView.setOnViewTapListener { view, x, y ->
            //控制特效
            controlFeature()
        }
    }

    /* 控制features顯示或隱藏時的feature */
    private fun controlFeature() {
        // Each view toggles on its own, based on its own current visibility.
        animateControl(binding.backImageButton)
        animateControl(binding.sendImageButton)
        animateControl(binding.gradientTopView)
        animateControl(binding.gradientBottomView)
    }

    /**
     * 控制動畫
     * @param targetView 要執行動畫的物件
     */
    private fun animateControl(targetView: View?) {
        if (targetView == null) {
            return
        }
        // GONE and INVISIBLE both count as hidden, so either one is faded in.
        if (targetView.visibility == View.VISIBLE) {
            showOrHideView(
                view = targetView,
                beginAlpha = ALPHA_VISIBLE,
                targetAlpha = ALPHA_HIDE,
                duration = DEFAULT_FADE_OUT_TIME
            )
        } else {
            showOrHideView(
                view = targetView,
                beginAlpha = ALPHA_HIDE,
                targetAlpha = ALPHA_VISIBLE,
                duration = DEFAULT_FADE_IN_TIME
            )
        }
    }

    /**
     * 開始執行動畫
     * @param view 要透明的View
     * @param beginAlpha 要從哪個 透明度 開始
     * @param targetAlpha 要變到哪個 透明度
     * @param duration 動畫總時長
     */
    private fun showOrHideView(
        view: View?,
        @FloatRange(from = 0.0, to = 1.0) beginAlpha: Float,
        @FloatRange(from = 0.0, to = 1.0) targetAlpha: Float,
        duration: Long
    ) {
        if (view == null) {
            return
        }
        //先清除動畫
        view.clearAnimation()
        //alpha 從哪裡開始
        view.alpha = beginAlpha
        // Because alpha was just set to beginAlpha, every fade covers the full range over its
        // duration, even if an earlier fade stopped partway.
        view.animate()
            .setDuration(duration) //動畫總時間
            .alpha(targetAlpha) //最終狀態
            .setListener(object : AnimatorListenerAdapter() {
                // A view fading in is made VISIBLE as soon as the animation starts, so it is
                // VISIBLE while its alpha rises; a view fading out is hidden when it ends.
                override fun onAnimationStart(animation: Animator) {
                    if (targetAlpha == ALPHA_VISIBLE) {
                        checkAlphaToSetVisibility(view, targetAlpha)
                    }
                }

                // On interruption, the view jumps to its target alpha and visibility, so it never
                // stays half-faded or stays VISIBLE at zero alpha.
                override fun onAnimationCancel(animation: Animator) {
                    view.alpha = targetAlpha
                    checkAlphaToSetVisibility(view, targetAlpha)
                }

                override fun onAnimationEnd(animation: Animator) {
                    checkAlphaToSetVisibility(view, targetAlpha)
                }
            }).start()
    }

    /**
     * Only the exact values 0 and 1 change visibility, and any other alpha leaves it as it is;
     * GONE also removes the view from layout.
     */
    private fun checkAlphaToSetVisibility(view: View?, @FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        if (alpha == ALPHA_HIDE && view != null) {
            view.visibility = View.GONE
        }
        if (alpha == ALPHA_VISIBLE && view != null) {
            view.visibility = View.VISIBLE
        }
    }

}

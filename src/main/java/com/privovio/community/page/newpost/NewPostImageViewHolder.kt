/*
 * Binds one picked image in the new-post screen. Glide loads the file path fit-centered, the close
 * area reports the image to a weakly held cancel listener, and SendPhotoCardStyle then recolors
 * the card. Styling runs on every bind, so a recycled holder gets its style set again each time.
 */
package com.privovio.community.page.newpost

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.newpost.ICancelUploadImage
import com.privovio.community.style.newpost.SendPhotoCardStyle
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.integration.databinding.CommunityLayoutNewPostImageBinding
import java.lang.ref.WeakReference

class NewPostImageViewHolder(
    private val binding: CommunityLayoutNewPostImageBinding,
    private val style: SendPhotoCardStyle,
    private val requestManager: RequestManager,
    private val iCancelUploadImage: WeakReference<ICancelUploadImage>
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(image: Image) {
        requestManager.load(image.filePath)
            .apply(RequestOptions.fitCenterTransform())
            .into(binding.newPostSendImageImageView)

        binding.cancelUploadImageTouchView.setOnClickListener {
            iCancelUploadImage.get()?.cancelUpload(image)
        }
        setUpStyle()
    }

    private fun setUpStyle() {
        // A non-default style swaps in its own background resource first, so the fill and stroke
        // below act on that drawable.
        if (!style.isBackgroundDefault) {
            binding.newPostSendImageImageView.setBackgroundResource(style.background)
        }
        (binding.newPostSendImageImageView.background as? GradientDrawable)?.run {
            if (style.hasBorder) {
                setColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
            } else {
                setTint(ContextCompat.getColor(itemView.context, style.backgroundColor))
            }

            val borderColor = ContextCompat.getColor(itemView.context, style.borderColor)
            val borderWidth =
                itemView.context.resources.getDimension(style.borderWidth).toInt()
            if (borderColor != Color.TRANSPARENT && borderWidth > 0 && style.hasBorder) {
                setStroke(borderWidth, borderColor)
            }
        }
        binding.cancelUploadImageView.setImageResource(style.closeIcon)
    }
}

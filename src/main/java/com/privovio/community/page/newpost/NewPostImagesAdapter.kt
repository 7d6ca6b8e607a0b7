/*
 * Shows the images chosen for a new post. Each row gets the send photo card style, the request
 * manager and a weak reference to the cancel upload handler.
 */
package com.privovio.community.page.newpost

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.model.newpost.ICancelUploadImage
import com.privovio.community.style.newpost.SendPhotoCardStyle
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.integration.databinding.CommunityLayoutNewPostImageBinding
import java.lang.ref.WeakReference

/**
 * 要送出的圖片
 */
class NewPostImagesAdapter(
    private val sendPhotoCardStyle: SendPhotoCardStyle,
    private val requestManager: RequestManager,
    private val cancelUploadImageRef: WeakReference<ICancelUploadImage>
) : ListAdapter<Image, NewPostImageViewHolder>(object : DiffUtil.ItemCallback<Image>() {
    /**
     * filePath is the identity, so two picks of the same Uri count as one item.
     */
    override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem.filePath == newItem.filePath
    /**
     * Full equality decides whether a row with the same path is redrawn.
     */
    override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NewPostImageViewHolder(
        CommunityLayoutNewPostImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        sendPhotoCardStyle,
        requestManager,
        cancelUploadImageRef
    )

    override fun onBindViewHolder(holder: NewPostImageViewHolder, position: Int) = holder.onBind(getItem(position))
}

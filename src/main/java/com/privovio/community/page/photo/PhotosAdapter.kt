/*
 * Shows (Int, String) pairs as photo cells in a list; each cell inflates the single-photo layout
 * and gets the shared Glide request manager and the weakly held photo view, and binding hands the
 * whole pair to the view holder.
 */
package com.privovio.community.page.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.model.photo.IPhotoView
import com.privovio.integration.databinding.CommunityLayoutPhotoSingleBinding
import java.lang.ref.WeakReference

/**
 * 照片牆的照片
 */
class PhotosAdapter(
    private val requestManager: RequestManager,
    private val iPhotoView: WeakReference<IPhotoView>
) : ListAdapter<Pair<Int, String>, PhotoViewHolder>(object : DiffUtil.ItemCallback<Pair<Int, String>>() {
    /**
     * Both checks compare the whole pair, so a pair whose string changes counts as a different
     * item: the old cell is removed and a new one is inserted instead of rebinding in place.
     */
    override fun areItemsTheSame(oldItem: Pair<Int, String>, newItem: Pair<Int, String>) = oldItem == newItem
    override fun areContentsTheSame(oldItem: Pair<Int, String>, newItem: Pair<Int, String>) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoViewHolder(
        CommunityLayoutPhotoSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        requestManager,
        iPhotoView
    )

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) = holder.onBind(getItem(position))
}

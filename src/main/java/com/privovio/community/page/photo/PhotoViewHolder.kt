/*
 * Shows one photo cell. It loads the pair's string through Glide and, on a tap, forwards the whole
 * pair to a weakly held IPhotoView. If that view has been collected, taps do nothing.
 */
package com.privovio.community.page.photo

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.model.photo.IPhotoView
import com.privovio.integration.databinding.CommunityLayoutPhotoSingleBinding
import java.lang.ref.WeakReference

class PhotoViewHolder(
    private val binding: CommunityLayoutPhotoSingleBinding,
    private val requestManager: RequestManager,
    private val iPhotoView: WeakReference<IPhotoView>
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(data: Pair<Int, String>) {
        requestManager.load(data.second)
            .into(binding.photoImageView)

        itemView.setOnClickListener {
            iPhotoView.get()?.clickToDetail(data)
        }
    }
}

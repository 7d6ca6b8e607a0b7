/*
 * Shows one page of a live-stream sticker picker as a four-column grid, either the recently used
 * stickers or the stickers of one named folder. The companion factories put the page kind, and for
 * folders the folder name, into the arguments. onViewCreated reads them to pick which list from
 * the parent-scoped list view model to observe. A tapped sticker is added to history, and its url
 * is sent through the activity-shared live stream view model.
 */
package com.privovio.community.page.livestream.detail.sticker.item

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.page.livestream.detail.sticker.StickerListViewModel
import com.privovio.community.variable.livestream.ShowSticker
import com.privovio.integration.databinding.CommunityFragmentStickerBinding
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StickerFragment : Fragment() {

    private var _binding: CommunityFragmentStickerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding: CommunityFragmentStickerBinding
        get() = _binding!!

    private lateinit var stickerAdapter: StickerAdapter

    // Scoped to the parent fragment so all sticker pages share one list view model
    private val listViewModel: StickerListViewModel by lazy {
        requireParentFragment().getViewModel<StickerListViewModel>()
    }
    private val liveStreamDetailViewModel: LiveStreamDetailViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CommunityFragmentStickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tap first records the sticker in history, then sends its url. A history page
        // observing the same view model can therefore refresh with the tapped sticker.
        stickerAdapter = StickerAdapter(Glide.with(this)).apply {
            onItemClick = { _, showSticker ->
                listViewModel.putToHistory(showSticker)
                liveStreamDetailViewModel.sendSticker(showSticker.url)
            }
        }

        binding.contentRecyclerView.apply {
            adapter = stickerAdapter
            layoutManager = GridLayoutManager(context, 4)
        }

        // A missing or unknown type throws here, so pages must be built with newHistory or
        // newSticker rather than the bare constructor.
        when (arguments?.getParcelable<Type>(TYPE)) {
            Type.History -> {
                listViewModel.historySticker.observe(viewLifecycleOwner) { stickers ->
                    showStickers(stickers)
                }
            }
            Type.Sticker -> {
                val folderName = arguments?.getString(STICKER_FOLDER_NAME)
                    ?: throw IllegalArgumentException("不支援的類型")
                listViewModel.sticker.observe(viewLifecycleOwner) { stickerFolders ->
                    val pair = stickerFolders.find { it.first == folderName } ?: return@observe
                    showStickers(pair.second)
                }
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no reference to the destroyed view hierarchy while it sits
        // in the back stack.
        _binding = null
    }

    private fun showStickers(stickers: List<ShowSticker>) {
        stickerAdapter.submitList(stickers)
    }

    /**
     * Parcelable so the chosen kind can travel in the arguments bundle and survive fragment
     * recreation.
     */
    sealed class Type : Parcelable {
        @Parcelize
        object History : Type()

        @Parcelize
        object Sticker : Type()
    }

    companion object {

        private const val TYPE = "type"
        private const val STICKER_FOLDER_NAME = "sticker_folder_name"

        fun newHistory(): StickerFragment {
            return StickerFragment().apply { arguments = bundleOf(TYPE to Type.History) }
        }

        /**
         * folderName must equal the first element of one of the pairs in the list view model's
         * sticker data, or the page stays empty.
         */
        fun newSticker(folderName: String): StickerFragment {
            return StickerFragment().apply {
                arguments = bundleOf(
                    TYPE to Type.Sticker,
                    STICKER_FOLDER_NAME to folderName
                )
            }
        }
    }
}

/*
 * One pager page showing the stickers of a single folder. Its data comes from the StickerViewModel
 * owned by the parent sticker panel, so all pages share one map and one history. A gesture
 * detector turns a single tap into a preferSticker call: the first tap selects a sticker, and a
 * second tap on the selected sticker records it in history and asks the parent to send it, if the
 * parent implements ISendSticker. The binding exists only between onCreateView and onDestroyView.
 */
package com.privovio.chat.view.sticker

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.privovio.chat.viewmodel.StickerViewModel
import com.privovio.integration.databinding.ChatFragmentStickerPagerBinding

/**
 * 一組貼圖的頁；點選的方式與 [StickerHistoryPagerFragment] 相同
 */
class StickerFolderPagerFragment : Fragment(), IStickerList {

    private var binding: ChatFragmentStickerPagerBinding? = null

    /**
     * getInt returns 0 when the key is missing, so instances should come from newInstance.
     */
    private val folderId: Int by lazy { requireArguments().getInt(FOLDER_ID_KEY) }

    /** 與上一層（貼圖面板）共用 */
    private val stickerViewModel: StickerViewModel by lazy {
        // requireParentFragment throws if this fragment is not nested. The lazy value is first
        // read in a tap or in onViewCreated, both after attachment.
        val parentFragment = requireParentFragment()
        val ownerProducer = ParentFragmentOwnerProvider(parentFragment)
        // The parent is the store owner, so this returns the parent's instance; value resolves it
        // at once instead of keeping a lazy.
        createViewModelLazy(
            viewModelClass = StickerViewModel::class,
            storeProducer = StickerViewModelStoreProvider(ownerProducer),
            factoryProducer = StickerViewModelFactoryProvider(ownerProducer, null, null, parentFragment)
        ).value
    }

    private val stickersAdapter by lazy { StickersAdapter(PagerStickerProvider(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ChatFragmentStickerPagerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding!!.stickerRecyclerView
        // The value is in pixels and is halved on each side. With 10, each item gets 5 px on every
        // side, which leaves 10 px between neighbours.
        recyclerView.addItemDecoration(StickerDividerItemDecoration(dimensionPixelSize = 10))
        recyclerView.adapter = stickersAdapter
        val detector = GestureDetectorCompat(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap between items returns false and selects nothing.
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                // During layout this can be NO_POSITION; preferSticker rejects it, so the tap does
                // nothing.
                val position = recyclerView.getChildAdapterPosition(child)
                if (stickersAdapter.preferSticker(position)) {
                    val (packageId, stickerId) = stickersAdapter.getStickerPair(position)
                    stickerViewModel.addHistory(packageId = packageId, stickerId = stickerId)
                    (parentFragment as? ISendSticker)?.sendSticker(packageId = packageId, stickerId = stickerId)
                }
                // The return value does not decide interception, because
                // StickerGestureTouchListener always returns false.
                return true
            }
        })
        recyclerView.addOnItemTouchListener(StickerGestureTouchListener(detector))
        // A folder missing from the map shows an empty page. Each new map resubmits the list, and
        // that clears the selection.
        stickerViewModel.stickersMap.observe(viewLifecycleOwner) { map ->
            stickersAdapter.submitList(map[folderId].orEmpty().map { folderId to it })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so the reference is dropped to avoid holding it.
        binding = null
    }

    override fun neutralizeStickers() {
        stickersAdapter.selectNothing()
    }

    companion object {
        private const val FOLDER_ID_KEY = "sticker_folder_id"

        fun newInstance(folderId: Int): Fragment =
            StickerFolderPagerFragment().apply { arguments = bundleOf(FOLDER_ID_KEY to folderId) }
    }
}

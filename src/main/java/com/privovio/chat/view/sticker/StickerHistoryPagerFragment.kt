/*
 * Shows the sticker history in a RecyclerView and turns a tap on a sticker into a history entry
 * plus a send request to the parent fragment. StickerViewModel comes from Koin in the parent
 * fragment's scope, and its history LiveData feeds the adapter. The adapter lives as long as the
 * fragment, while the binding exists only from onCreateView to onDestroyView.
 */
package com.privovio.chat.view.sticker

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.privovio.chat.viewmodel.StickerViewModel
import com.privovio.integration.databinding.ChatFragmentStickerPagerBinding

/**
 * 貼圖歷史紀錄
 */
class StickerHistoryPagerFragment : Fragment(), IStickerList {

    private var binding: ChatFragmentStickerPagerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val mBinding get() = binding!!

    /**
     * Resolved on first access, normally observeData in onViewCreated; requireParentFragment
     * throws if this fragment has no parent fragment. One owner producer feeds both the store and
     * the factory, so both refer to the same owner.
     */
    private val stickerViewModel: StickerViewModel by lazy {
        val parentFragment = requireParentFragment()
        val ownerProducer = ParentFragmentOwnerProvider(parentFragment)
        createViewModelLazy(
            viewModelClass = StickerViewModel::class,
            storeProducer = StickerViewModelStoreProvider(ownerProducer),
            factoryProducer = StickerViewModelFactoryProvider(ownerProducer, null, null, parentFragment)
        ).value
    }

    private val stickersAdapter by lazy { StickersAdapter(PagerStickerProvider(this)) }

    companion object {
        private const val INIT_POSITION = 0

        @JvmStatic
        fun newInstance(): Fragment = StickerHistoryPagerFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChatFragmentStickerPagerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeData()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detaching it first keeps the destroyed RecyclerView
        // from staying registered with it.
        binding?.stickerRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun neutralizeStickers() {
        stickersAdapter.selectNothing()
    }

    //region 初始化畫面
    private fun initRecyclerView() {
        //設置分隔
        val decoration = StickerDividerItemDecoration(dimensionPixelSize = 10)
        mBinding.stickerRecyclerView.addItemDecoration(decoration)
        mBinding.stickerRecyclerView.adapter = stickersAdapter
        //加入觸碰事件
        val detector = GestureDetectorCompat(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning false leaves the tap unhandled when there is no event or no sticker
                // view under the touch point.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    if (e == null)
                        return false
                    val child: View =
                        mBinding.stickerRecyclerView.findChildViewUnder(e.x, e.y) ?: return false
                    val position = mBinding.stickerRecyclerView.getChildAdapterPosition(child)
                    //使用者點選貼圖時，新增歷史紀錄並送出貼圖
                    if (stickersAdapter.preferSticker(position)) {
                        val (packageId, stickerId) = stickersAdapter.getStickerPair(position)
                        stickerViewModel.addHistory(packageId = packageId, stickerId = stickerId)
                        val parent = parentFragment
                        (parent as? ISendSticker)?.sendSticker(
                            packageId = packageId,
                            stickerId = stickerId
                        )
                    }
                    return true
                }
            })
        mBinding.stickerRecyclerView.addOnItemTouchListener(
            StickerGestureTouchListener(
                detector
            )
        )
    }
    //endregion

    //region observe data
    private fun observeData() {
        // Observing with viewLifecycleOwner stops these callbacks once the view is destroyed and
        // binding is null.
        stickerViewModel.stickerHistoryList.observe(viewLifecycleOwner) {
            stickersAdapter.submitList(it)

        }
        stickerViewModel.isNeedScrollToTop.observe(viewLifecycleOwner) {
            // Only an explicit true scrolls to the first item; false or null leave the position
            // unchanged.
            if (it == true) {
                mBinding.stickerRecyclerView.scrollToPosition(INIT_POSITION)
            }
        }
    }
    //endregion

}

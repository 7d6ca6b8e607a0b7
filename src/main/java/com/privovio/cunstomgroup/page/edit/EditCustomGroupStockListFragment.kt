/*
 * Shows the user's custom stock groups as tabs over a ViewPager, lets the user open a search
 * screen to add stocks, and shows API failures as a retry panel or a toast. Arguments written by
 * newInstance are read in onCreate. onViewCreated builds the pager adapter, applies the style,
 * wires the two buttons and observes the shared view model. Tabs and pages come from separate
 * LiveData: dealTabChange matches tabs by index and group id, while dealCustomGroupList feeds the
 * adapter and sets the starting page once layout finishes. A RESULT_OK from the search screen
 * makes the view model reload from cache.
 */
package com.privovio.cunstomgroup.page.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.privovio.cunstomgroup.logevent.edit.EditCustomGroup
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.page.transterdialog.TransferEntryDialogFragment
import com.privovio.cunstomgroup.pageadapter.EditCustomGroupStockListPagerAdapter
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.FragmentEditCustomGroupStockListBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 *
 * 編輯自訂股票庫畫面
 *
 * @see EditCustomGroupViewModel
 */
class EditCustomGroupStockListFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window; the layout listener below checks _binding for this reason.
     */
    private var _binding: FragmentEditCustomGroupStockListBinding? = null
    private val binding get() = _binding!!

    //由外界用來將搜尋功能實作並傳入 fragment 使用的
    private lateinit var iSearchStock: ISearchStock

    /**
     * Rebuilt for each view in onViewCreated, so it never outlives the view whose pager holds it.
     */
    private lateinit var editFragmentPagerAdapter: EditCustomGroupStockListPagerAdapter

    //設置股票庫 viewPager 目前的頁面
    private var position = -1

    //代表是否已第一次設定 viewPager 目前的頁面
    private var hasFirstSet: Boolean = false

    //子畫面 view 的設定物件
    private lateinit var editViewStyle: EditCustomGroupViewStyle

    /**
     * Handed to the pager adapter; when the argument is absent it falls back to
     * TransferEntryDialogFragment.Factory.
     */
    private lateinit var iTransferStock: ITransferStock

    //要求更新 viewModel LiveData 資料
    private val editViewModel: EditCustomGroupViewModel by sharedViewModel()

    /**
     * Needs the arguments bundle that newInstance writes: a missing ISearchStock throws
     * IllegalArgumentException, while a missing style or transfer factory falls back to a default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so position stays -1 only when there are no
            // arguments at all.
            position = it.getInt(ARG_POSITION)
            iSearchStock = it.getParcelable(ARG_GO_TO_SINGLE_DATA_PAGE)
                ?: throw IllegalArgumentException("No ISearchStock Implement")
            editViewStyle = it.getParcelable(ARG_EDIT_VIEW_STYLE) ?: EditCustomGroupViewStyle()
            iTransferStock = it.getParcelable(ARG_I_CAN_TRANSFER) ?: TransferEntryDialogFragment.Factory()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentEditCustomGroupStockListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child manager nests the page fragments in this fragment, so they follow its
        // lifecycle and not the activity's.
        val fragmentManager = childFragmentManager
        editFragmentPagerAdapter =
            EditCustomGroupStockListPagerAdapter(
                fragmentManager,
                mutableListOf(),
                editViewStyle,
                iTransferStock
            )
        initStyle()

        binding.editStockListViewPager.adapter = editFragmentPagerAdapter

        // With autoRefresh false the TabLayout does not rebuild tabs when the adapter changes;
        // dealTabChange keeps the tabs in step by hand. The adapter starts with an empty list, so
        // setup creates no tabs.
        binding.editStockListTabLayout.setupWithViewPager(binding.editStockListViewPager, false)

        //按下搜尋股票，由 iSearchStock 產生 intent 前往下一個畫面
        binding.addStockButton.setOnClickListener {
            CustomGroupLogger.onEvent(EditCustomGroup.clickAddStock())
            // The index of the page now shown is given to iSearchStock to build the intent, and
            // the result returns to onActivityResult under REQUEST_REFRESH_CUSTOM_GROUP.
            startActivityForResult(
                iSearchStock.onClickGoToSearchStock(
                    requireContext(),
                    binding.editStockListViewPager.currentItem
                ),
                REQUEST_REFRESH_CUSTOM_GROUP
            )
        }
        binding.errorRetryButton.setOnClickListener {
            // The retry outcome comes back through the observers below; a fresh failure is shown
            // again by dealError.
            editViewModel.fetchCustomGroupFromServer()
        }

        //當 groupTab 更新時，處理目前 tab 狀態
        editViewModel.groupTab.observe(viewLifecycleOwner, ::dealTabChange)

        //個股庫內容更新時，交給 viewPager 顯示
        editViewModel.groupData.observe(viewLifecycleOwner, ::dealCustomGroupList)
        // Both error streams share one handler, and a null value hides the error panel.
        editViewModel.getCustomGroupOtherError.observe(viewLifecycleOwner, ::dealError)
        editViewModel.getCustomGroupError.observe(viewLifecycleOwner, ::dealError)
    }

    /**
     *
     * 從搜尋畫面跳回此畫面的狀況
     *
     * 資料可能已被更新，此時應該刷新此頁面資料
     *
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored, and a cancelled search does not reload.
        when (requestCode) {
            REQUEST_REFRESH_CUSTOM_GROUP -> {
                if (resultCode == Activity.RESULT_OK) {
                    //當前資料可能已經是 outdated，需要重新從 cache 中取得資料
                    editViewModel.refreshUIFromCache()
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped here; observers tied to viewLifecycleOwner stop at the same time.
        _binding = null
    }

    /**
     * 初始化相關控制項背景設定
     */
    private fun initStyle() {
        // The root view and the error panel share one background colour, so the panel blends into
        // the page when it is shown.
        view?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.backgroundColor
            )
        )
        binding.apiErrorResponseConstrainLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.backgroundColor
            )
        )
        // Three drawable resources for the button's states are passed together with the style
        // object to ButtonStyleSetting.
        ButtonStyleSetting.setBackground(
            binding.addStockButton,
            editViewStyle.addStockButtonStyle,
            R.drawable.shape_edit_stocklist_button_active_customgroup_library,
            R.drawable.shape_edit_stocklist_button_noraml_customgroup_library,
            R.drawable.shape_edit_stocklist_button_unable_customgroup_library
        )
        ButtonStyleSetting.setText(
            binding.addStockButton,
            editViewStyle.addStockButtonStyle
        )
        // Unselected colour first, then selected, as setTabTextColors(normal, selected) expects.
        binding.editStockListTabLayout.setTabTextColors(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.editStockListTabLayoutStyle.unselectedTabTextColor
            ), ContextCompat.getColor(
                requireContext(),
                editViewStyle.editStockListTabLayoutStyle.selectedTabTexColor
            )
        )
        binding.editStockListTabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.editStockListTabLayoutStyle.tabIndicatorColor
            )
        )

        // This call takes a colour resource id directly, unlike the calls above that resolve
        // colours with ContextCompat.getColor.
        binding.editStockListTabLayout.setTabRippleColorResource(editViewStyle.editStockListTabLayoutStyle.tabRippleColor)

        //setup error API message button
        ButtonStyleSetting.setBackground(
            binding.errorRetryButton,
            editViewStyle.editStockListErrorButtonStyleSetting,
            R.drawable.shape_edit_error_retry_button_active_background,
            R.drawable.shape_edit_error_retry_button_normal_background,
            R.drawable.shape_edit_error_retry_button_unable_background
        )
        ButtonStyleSetting.setText(binding.errorRetryButton, editViewStyle.editStockListErrorButtonStyleSetting)
        binding.editErrorResponseMessageTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                editViewStyle.errorMessageTextColor
            )
        )
    }

    /**
     * 依照群組名稱以及 id 清單來設置個股庫
     */
    private fun dealTabChange(nameIdWithTabPairs: List<Pair<String, String>>) {
        //目前被選取的 tab，用其 id 來決定更新後要選取哪一個 tab
        val currentSelectTab = binding.editStockListTabLayout.getTabAt(
            binding.editStockListTabLayout.selectedTabPosition
        )
        // The tag holds the group id set below; the safe cast yields null when nothing is selected
        // or no tag is set.
        val currentSelectId = currentSelectTab?.tag as? String

        // Existing tabs are reused by position and relabelled. Example: tabs [A:1, B:2] with B
        // selected and new pairs [(B,2),(A,1)]. At index 0 the ids match, so tab 0 becomes B and
        // is selected; at index 1 tab 1 becomes A. B stays selected, now at index 0.
        nameIdWithTabPairs.forEachIndexed { index, nameIdPair ->
            val name = nameIdPair.first
            val id = nameIdPair.second
            val currentTab = binding.editStockListTabLayout.getTabAt(index)

            //tab 是否需要變成被選取的狀況
            val shouldSelected = if (currentSelectId != null) {
                currentSelectId == id
            } else {
                // With no previous selection, such as the first call on an empty TabLayout, the
                // first group is selected.
                index == 0
            }

            // An index past the existing tabs means the list grew, so a tab is appended.
            if (currentTab == null) {
                val newTab = binding.editStockListTabLayout.newTab()
                newTab.text = name
                newTab.tag = id
                binding.editStockListTabLayout.addTab(newTab, shouldSelected)
            } else {
                currentTab.text = name
                currentTab.tag = id

                // Only selects and never deselects: selecting one tab in a TabLayout deselects the
                // one before it.
                if (!currentTab.isSelected && shouldSelected) {
                    //原本被選取的 tab 更新後換了位置，此時需要指定選取 tab
                    binding.editStockListTabLayout.selectTab(currentTab, true)
                }
            }
        }

        //移除多出來的 tab
        if (binding.editStockListTabLayout.tabCount > nameIdWithTabPairs.size) {
            // Removes from the end downward so the indices left to remove do not shift. Example: 5
            // tabs and 3 pairs removes index 4, then 3.
            for (i in (binding.editStockListTabLayout.tabCount - 1) downTo nameIdWithTabPairs.size) {
                binding.editStockListTabLayout.removeTabAt(i)
            }
        }
    }

    /**
     * 收到個股庫內容轉換的狀況
     */
    private fun dealCustomGroupList(customGroupList: MutableList<CustomGroupData>?) {
        // A null list is ignored, and the adapter keeps its previous pages.
        customGroupList ?: return

        //等 viewPager 完成排版後再設定目前頁面，設定完即移除監聽
        binding.editStockListViewPager.viewTreeObserver.let { viewTree ->
            if (!viewTree.isAlive) return@let
            // Registered before onListChange below, so it runs on a layout pass that follows the
            // adapter update.
            viewTree.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The view went (the other tab) before this layout: nothing is left to set.
                    if (_binding == null) {
                        // The binding is unusable here, so the listener is removed through the
                        // observer captured when it was added.
                        viewTree.removeOnGlobalLayoutListener(this)
                        return
                    }
                    if (!binding.editStockListViewPager.viewTreeObserver.isAlive) return

                    //目前頁面已超出個股庫數量，需要重設為 0
                    if (position >= customGroupList.size) {
                        // Example: position 3 with 2 groups resets to page 0. hasFirstSet stays
                        // false, so a later update sets page 0 once more.
                        position = 0
                        binding.editStockListViewPager.setCurrentItem(position, false)
                        binding.editStockListViewPager.viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        return
                    }

                    // The page passed in newInstance is applied only once; later data updates
                    // leave the user's current page alone.
                    if (!hasFirstSet) {
                        hasFirstSet = true
                        binding.editStockListViewPager.setCurrentItem(position, false)
                    }
                    binding.editStockListViewPager.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            })
        }

        //將新的個股庫資料交給 adapter 更新
        editFragmentPagerAdapter.onListChange(customGroupList)
    }

    /**
     * 根據 api 所發生的錯誤進行錯誤處理
     */
    private fun dealError(error: CustomGroupApiErrorException?) {
        if (error == null) {
            gone()
            return
        }
        when (error.api) {
            // Failures of these APIs only hide the full-page panel and show no message here.
            CustomGroupApi.API.FetchCustomGroupRefreshCache -> gone()
            CustomGroupApi.API.AddCustomGroup -> gone()
            CustomGroupApi.API.DeleteCustomGroup -> gone()
            CustomGroupApi.API.RenameCustomGroup -> gone()
            CustomGroupApi.API.SortCustomGroup -> gone()

            CustomGroupApi.API.FetchCustomGroupFromServer -> {
                // Only a failed server fetch shows the full-page panel with its retry button. An
                // invalid auth token shares the network icon and text, and any other code leaves
                // the panel showing whatever icon and text were set last.
                binding.apiErrorResponseConstrainLayout.visibility = View.VISIBLE
                when (error.code) {
                    CustomGroupProvider.ErrorCode.AUTHTOKEN_IN_VALID,
                    CustomGroupProvider.ErrorCode.NETWORK -> {
                        binding.apiErrorResponseImageView.setImageResource(editViewStyle.networkErrorIcon)
                        binding.editErrorResponseMessageTextView.setText(R.string.custom_group_kit_edit_page_error_no_network)
                    }
                    CustomGroupProvider.ErrorCode.SERVER -> {
                        binding.apiErrorResponseImageView.setImageResource(editViewStyle.serverErrorIcon)
                        binding.editErrorResponseMessageTextView.setText(R.string.custom_group_kit_edit_page_error_server_code)
                    }
                    else -> {}
                }
            }
            else -> {
                // Any other API hides the panel and shows a short toast instead.
                binding.apiErrorResponseConstrainLayout.visibility = View.GONE
                // actionName is a string resource id carried by the API enum, joined directly
                // before the failure text.
                val actionName = getString(error.api.actionName)
                val message = actionName + getString(R.string.custom_group_kit_fail)
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun gone() {
        binding.apiErrorResponseConstrainLayout.visibility = View.GONE
    }

    companion object {
        /**
         * Argument keys that newInstance writes and onCreate reads; both sides must use the same
         * constants.
         */
        private const val ARG_POSITION = "arg_position"

        private const val ARG_GO_TO_SINGLE_DATA_PAGE = "arg_go_to_single_data_page"

        private const val ARG_EDIT_VIEW_STYLE = "arg_edit_view_style"

        private const val ARG_I_CAN_TRANSFER = "arg_i_can_transfer"

        /**
         * Matched in onActivityResult to recognise the return from the search screen.
         */
        private const val REQUEST_REFRESH_CUSTOM_GROUP = 1001

        const val TAG = "fragment_editCustomGroupStockList"

        /**
         * The search and transfer implementations and the style go into the bundle with
         * putParcelable, so each must be Parcelable; onCreate reads them back.
         */
        @JvmStatic
        fun newInstance(
            position: Int,
            iSearchStock: ISearchStock,
            iTransferStock: ITransferStock,
            editViewStyle: EditCustomGroupViewStyle
        ) =
            EditCustomGroupStockListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_POSITION, position)
                    putParcelable(ARG_GO_TO_SINGLE_DATA_PAGE, iSearchStock)
                    putParcelable(ARG_EDIT_VIEW_STYLE, editViewStyle)
                    putParcelable(ARG_I_CAN_TRANSFER, iTransferStock)
                }
            }
    }
}

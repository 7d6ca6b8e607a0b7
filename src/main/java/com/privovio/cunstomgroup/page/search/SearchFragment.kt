/*
 * Shows a stock search screen: typed text drives searches through SearchViewModel, and the screen
 * switches between a result list and a history list, with a popular-stock chip area beside the
 * history. newInstance packs the options into Bundle arguments, and onCreate reads them back.
 * onViewCreated then sets up touch handling, the edit text, both lists and the colours before it
 * observes the view model's LiveData, so the adapters exist when the first values arrive. Taps on
 * results, history rows or chips record history and pass navigation to the IGoToSingleDataPage
 * callback. The add icon opens a dialog that IAddStock supplies, and taps or drags outside the
 * field close the keyboard.
 */
package com.privovio.cunstomgroup.page.search

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.ext.closeKeyBoard
import com.privovio.cunstomgroup.logevent.search.Search
import com.privovio.cunstomgroup.model.analytics.CustomGroupLogger
import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntry
import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntryComparator
import com.privovio.cunstomgroup.recyclerview.search.IClickSearchEntry
import com.privovio.cunstomgroup.recyclerview.search.PaddingDividerItemDecoration
import com.privovio.cunstomgroup.recyclerview.search.SearchAdapter
import com.privovio.cunstomgroup.recyclerview.search.Status
import com.privovio.cunstomgroup.stylesetting.search.SearchEditTextStyle
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.cunstomgroup.view.addstock.AddStockDialogFragment
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.FragmentSearchBinding
import com.privovio.integration.databinding.LayoutHotSearchFlexboxBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 搜尋頁面
 */
class SearchFragment : Fragment() {

    /**
     * Backing field for the view binding; it is set in onCreateView and nulled in onDestroyView,
     * so it only holds a value while the view exists.
     */
    private var _binding: FragmentSearchBinding? = null
    /**
     * Non-null accessor that throws if used outside the view's lifetime, for example from a
     * callback that runs after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * 點擊後的事件(進入單股詳情)
     */
    private var iGoToSingleDataPage: IGoToSingleDataPage? = null

    /**
     * 搜尋後相關個股列表
     */
    private lateinit var searchAdapter: SearchAdapter

    /**
     * 搜尋歷史紀錄
     */
    private lateinit var searchHistoryAdapter: SearchAdapter

    /**
     * Read only in onCreate; if no style argument was stored, it falls back to a default
     * SearchViewStyle, and every colour and drawable lookup below uses it.
     */
    private lateinit var searchViewStyle: SearchViewStyle

    /**
     * 點擊加到其他群組
     */
    private var iAddStock: IAddStock? = null

    /**
     * Passed unchanged to the add-stock dialog factory; -1 is the default when newInstance gets no
     * position.
     */
    private var autoSelectPosition: Int = -1

    /**
     * Created in onViewCreated before setTouchDetect installs the item touch listeners that feed
     * it events.
     */
    private lateinit var searchTouchDetector: GestureDetectorCompat

    /**
     * When true, onCreate installs a back-press callback that sets the activity result and
     * finishes the activity.
     */
    private var isNeedHandlerBackPress: Boolean = false

    /**
     * 在人氣搜尋中，需要被排除的股號列表
     */
    private var excludeHotSearchList: ArrayList<String> = arrayListOf()
    /**
     * When false, the popular-stock request is skipped and its title area is collapsed in
     * onViewCreated.
     */
    private var isShowPopularSearch = true

    /**
     * Koin supplies this view model; its LiveData drives the results, history, chips, header and
     * error handling below.
     */
    private val searchViewModel: SearchViewModel by viewModel()

    /**
     * Shared by both lists so that starting a drag on either one hides the soft keyboard;
     * onDestroyView removes it again.
     */
    private val searchScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                // Only the start of a user drag reacts; idle and settling states are ignored.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    requireActivity().closeKeyBoard()
                }
            }
        }
    }

    /**
     * 單點事件偵測器
     */
    private val searchGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true marks the tap as handled by the detector, but the item touch listeners
        // still return false, so row clicks keep working.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            requireActivity().closeKeyBoard()
            return true
        }
    }

    /**
     * Reads every construction option from the arguments; if arguments is null, none of the fields
     * are assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            iGoToSingleDataPage = it.getParcelable(ARG_GOTO_SINGLE_DATA_PAGE)
            autoSelectPosition = it.getInt(ARG_POSITION, -1)
            searchViewStyle = it.getParcelable(ARG_SEARCH_VIEW_STYLE) ?: SearchViewStyle()
            iAddStock = it.getParcelable(ARG_I_ADD_DIALOG)
            // A missing flag reads as false, so no back handling is installed unless newInstance
            // asked for it.
            isNeedHandlerBackPress = it.getBoolean(ARG_IS_NEED_HANDLE_BACK_PRESS)
            excludeHotSearchList =
                it.getStringArrayList(ARG_EXCLUDE_HOT_SEARCH_LIST) ?: arrayListOf()
            // getBoolean defaults to false when the key is absent, but newInstance always stores
            // this key with a default of true.
            isShowPopularSearch = it.getBoolean(ARG_IS_SHOW_POPULATE)
        }
        if (isNeedHandlerBackPress) {
            // Enabled from the start and tied to this fragment's lifecycle, so it only takes part
            // in back dispatch while the fragment is at least started.
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The result tells the calling activity whether group data changed during the
                    // search, for example after a stock was added through the dialog.
                    if (searchViewModel.hasDataChange())
                        requireActivity().setResult(Activity.RESULT_OK)
                    else
                        requireActivity().setResult(Activity.RESULT_CANCELED)
                    requireActivity().finishAfterTransition()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(
                this@SearchFragment,
                onBackPressedCallback
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * The order matters: the detector must exist before touches reach setTouchDetect's listeners,
     * and initRecyclerView must create both adapters before the observers below can deliver data
     * to them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // log event
        CustomGroupLogger.onEvent(Search.pageIn())

        // The detector is what the item touch listeners feed, so taps on list rows close the
        // keyboard.
        searchTouchDetector = GestureDetectorCompat(requireContext(), searchGestureListener)

        setTouchDetect()
        initEditText()
        initRecyclerView()
        initStyle()

        // Each new result list replaces the adapter's content and scrolls back to the top, so a
        // fresh search never opens mid-list.
        searchViewModel.searchResult.observe(viewLifecycleOwner) { searchResult ->
            searchAdapter.onResultChange(searchResult)
            binding.searchRecyclerView.scrollToPosition(0)
        }

        // The history header colours and its clear listener are applied again on every history
        // emission.
        searchViewModel.searchHistory.observe(viewLifecycleOwner) {
            searchHistoryAdapter.onHistory(it)
            inflateHistoryHeader()
        }

        searchViewModel.hotSearchList.observe(viewLifecycleOwner) {
            dealHotSearchList(it)
        }

        // A new search key updates the header text and empties the result list; results appear
        // again only when searchResult emits next.
        searchViewModel.searchKey.observe(viewLifecycleOwner) {
            inflateSearchHeader(it)
            searchAdapter.onResultChange(emptyList())
        }
        // Error events are mapped to UI by API type; a null value means there is no error and is
        // ignored.
        searchViewModel.customGroupError.observe(viewLifecycleOwner) { error ->
            if (error == null) return@observe
            val operation = getString(error.api.actionName)
            val failMsg = getString(R.string.custom_group_kit_fail)
            // The title joins the operation name and the failure text, for example "<action
            // name><fail text>".
            val title = operation + failMsg
            when (error.api) {
                // Errors from refreshing the cache show no UI here.
                CustomGroupApi.API.FetchCustomGroupRefreshCache -> {

                }

                // A server fetch failure closes the keyboard and shows a dialog whose positive
                // button retries the same fetch.
                CustomGroupApi.API.FetchCustomGroupFromServer -> {
                    requireActivity().closeKeyBoard()
                    AlertDialog.Builder(requireContext())
                        .setTitle(title)
                        .setMessage(R.string.custom_group_kit_search_page_error_dialog_message)
                        .setPositiveButton(
                            R.string.custom_group_kit_search_page_error_dialog_positive,
                            DialogInterface.OnClickListener { _, _ ->
                                searchViewModel.fetchCustomGroupFromServer()
                            }
                        ).show()
                }

                else -> {
                    // Any other API failure only shows a short toast with the combined title.
                    Toast.makeText(requireContext(), title, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Loads the group data when the view is created.
        searchViewModel.getCustomGroupData()

        // Popular stocks are only requested for the Tw group type and only when the popular area
        // is enabled; the exclude list from the arguments filters the request.
        if (searchViewModel.customGroupSetting.groupType == GroupType.Tw && isShowPopularSearch) {
            searchViewModel.getPopularStocks(excludeHotSearchList)
        }
        // Hiding the title text alone would still leave its container's space, so the container
        // height is also set to 0.
        if (!isShowPopularSearch) {
            binding.hotSearchTitleInclude.hotSearchResultTitleTextView.visibility = View.GONE
            binding.hotSearchTitleContainerFrameLayout.updateLayoutParams {
                height = 0
            }
        }
    }

    /**
     * The scroll listeners are removed and focus is cleared before the binding is nulled, because
     * after that point the views cannot be reached.
     */
    override fun onDestroyView() {
        _binding?.searchRecyclerView?.removeOnScrollListener(searchScrollListener)
        _binding?.searchHistoryRecyclerView?.removeOnScrollListener(searchScrollListener)
        _binding?.searchEditText?.clearFocus()
        _binding = null
        super.onDestroyView()
    }

    /**
     * The background containers close the keyboard on click, while the two lists use the gesture
     * detector instead, so taps on rows are not consumed.
     */
    private fun setTouchDetect() {
        binding.searchContainerConstraintLayout.setOnClickListener {
            requireActivity().closeKeyBoard()
        }
        binding.hotSearchTitleContainerFrameLayout.setOnClickListener {
            requireActivity().closeKeyBoard()
        }
        binding.searchHistoryTitleContainerFrameLayout.setOnClickListener {
            requireActivity().closeKeyBoard()
        }
        // The listener only observes touches for the gesture detector and returns false, so
        // scrolling and row clicks still reach the RecyclerView.
        binding.searchHistoryRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                searchTouchDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        binding.searchRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                searchTouchDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // Clearing the text triggers afterTextChanged with blank input, which hides the clear
        // button and switches back to the history view.
        binding.searchClearTouchView.setOnClickListener {
            binding.searchEditText.text.clear()
        }
        binding.searchRecyclerView.addOnScrollListener(searchScrollListener)
        binding.searchHistoryRecyclerView.addOnScrollListener(searchScrollListener)
    }


    /**
     * 根據[isSearch]，決定顯示相關個股或者是歷史紀錄
     * @param isSearch
     *
     */
    private fun setVisibilityToGroup(isSearch: Boolean) {
        // The search and history groups are always shown in opposite states, and the hot-search
        // group follows the same flag.
        if (isSearch) {
            binding.searchGroup.visibility = View.VISIBLE
            binding.searchHistoryGroup.visibility = View.GONE
        } else {
            binding.searchGroup.visibility = View.GONE
            binding.searchHistoryGroup.visibility = View.VISIBLE
        }
        setHotSearchGroupVisibility(isSearch)
    }

    /**
     * 設定hot search的版面visibility
     * 當[searchViewModel.customGroupSetting.groupType]為美股時，不會顯示
     */
    private fun setHotSearchGroupVisibility(isSearch: Boolean) {
        // 美股不需要顯示hot search or search history
        val visibility = searchViewModel.customGroupSetting.groupType == GroupType.Us
        if (visibility) {
            binding.hotSearchHistoryGroup.visibility = View.GONE
        } else {
            binding.hotSearchHistoryGroup.visibility = if (isSearch) View.GONE else View.VISIBLE
        }
    }

    /**
     * 設定輸入欄位
     */
    private fun initEditText() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // A null Editable is ignored and the current views stay as they are.
                val input = editable ?: return
                if (input.isBlank()) { // 沒輸入
                    setEditClearVisibility(View.GONE)
                    setVisibilityToGroup(false)
                } else { // 有輸入
                    setVisibilityToGroup(true)
                    setEditClearVisibility(View.VISIBLE)
                    // A search is started on every edit, so typing "2330" issues four searches,
                    // one per character added.
                    searchViewModel.search(input.toString())
                }
            }
        })
        // The keyboard's search action repeats the search with the current text and consumes the
        // event; other actions return false so the default handling runs.
        binding.searchEditText.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchViewModel.search(view.text.toString())
                    true
                }

                else -> {
                    false
                }
            }
        }
        // 給定focus可以立即輸入文字
        binding.searchEditText.requestFocus()
    }

    /**
     * 設定清除搜尋
     */
    private fun setEditClearVisibility(visibility: Int) {
        binding.searchClearImageView.visibility = visibility
        binding.searchClearTouchView.visibility = visibility
    }

    /**
     * Applies the history header colours and the clear action; history.observe calls it on each
     * history update.
     */
    private fun inflateHistoryHeader() {
        binding.searchHistoryTitleInclude.searchHistoryTitleTextView.setTextColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.historyTitleTextColor)
        )
        binding.searchHistoryTitleInclude.garbageImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), searchViewStyle.historyClearIconColor)
        )
        binding.searchHistoryTitleInclude.historyTitleContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.historyTitleBackgroundColor)
        )
        binding.searchHistoryTitleInclude.garbageTouchView.setOnClickListener {
            // log event
            CustomGroupLogger.onEvent(Search.clickClearHistory())

            searchViewModel.clearHistory()
        }
    }

    /**
     * Shows the search key inside the formatted result title string and colours that header from
     * the style.
     */
    private fun inflateSearchHeader(searchKey: String) {
        val zone = binding.layoutSearchResultTitleInclude
        val backgroundColor = ContextCompat.getColor(
            requireContext(),
            searchViewStyle.searchResultTitleBackgroundColor
        )
        val textColor = ContextCompat.getColor(
            requireContext(),
            searchViewStyle.searchResultTitleTextColor
        )
        zone.searchResultContainerConstrainLayout.setBackgroundColor(backgroundColor)
        zone.searchResultTextView.apply {
            setTextColor(textColor)
            text = getString(R.string.custom_group_kit_search_page_search_result_title, searchKey)
        }
    }

    /**
     * 將熱門股票列表填到對應的Zone
     */
    private fun dealHotSearchList(entryList: List<HotSearchEntry>) {
        if (entryList.isEmpty()) return
        // Removing the old chips first stops a second emission from adding a duplicate set.
        binding.hotSearchFlexboxLayout.removeAllViews()
        val sortedEntryList = entryList.sortedWith(HotSearchEntryComparator())
        val layoutInflater = LayoutInflater.from(requireContext())
        // The icon and colours are resolved once and shared by all chips instead of being looked
        // up per entry.
        val topThreeIcon = ContextCompat.getDrawable(
            requireContext(),
            searchViewStyle.popularStockCellStyle.topThreeIcon
        )
        val backgroundColor = ContextCompat.getColor(
            requireContext(),
            searchViewStyle.popularStockCellStyle.backgroundColor
        )
        val labelTextColor = ContextCompat.getColor(
            requireContext(),
            searchViewStyle.popularStockCellStyle.textColor
        )
        sortedEntryList.forEach { entry ->
            val hotSearchFlexboxView =
                LayoutHotSearchFlexboxBinding.inflate(
                    layoutInflater,
                    binding.hotSearchFlexboxLayout,
                    false
                )
            // Top 3 顯示icon
            if (entry.rank <= 3) {
                // Only entries ranked 3 or lower get the icon, so ranks 1, 2 and 3 show it and
                // rank 4 does not.
                hotSearchFlexboxView.topThreeImageView.visibility = View.VISIBLE
                hotSearchFlexboxView.topThreeImageView.setImageDrawable(topThreeIcon)
            }
            hotSearchFlexboxView.root.backgroundTintList =
                ColorStateList.valueOf(backgroundColor)
            hotSearchFlexboxView.hotSearchTitleTextView.apply {
                text = entry.name
                setTextColor(labelTextColor)
            }
            // 進單股頁
            hotSearchFlexboxView.root.setOnClickListener {
                // log event
                CustomGroupLogger.onEvent(Search.clickPopularStock())

                // Entries carry only a key and a name, so history is recorded with
                // TRADITIONAL_CHINESE and MarketType.Unknown before navigating.
                searchViewModel.addHistory(
                    stockCode = entry.key,
                    name = entry.name,
                    language = Language.TRADITIONAL_CHINESE,
                    marketType = MarketType.Unknown
                )
                iGoToSingleDataPage?.onClick(
                    requireActivity(),
                    entry.key,
                    entry.name
                )
            }
            // Each chip is inflated without attaching and added here, once its content and click
            // handler are set.
            binding.hotSearchFlexboxLayout.addView(hotSearchFlexboxView.root)
        }
    }

    /**
     * Both lists share the style and the add-dialog flag and differ only in their From tag, so
     * clicks and logging can tell where a tap came from.
     */
    private fun initRecyclerView() {
        // The flag is false only when the caller passed a null IAddStock; newInstance otherwise
        // supplies AddStockDialogFragment.Factory by default.
        val hasIAddStockDialog = iAddStock != null

        searchAdapter = SearchAdapter(
            list = ArrayList(),
            clickEntryCallback = SearchClickEntryCallback(
                from = From.SEARCH
            ),
            stockViewStyle = searchViewStyle,
            hasIAddStockDialog = hasIAddStockDialog
        )

        searchHistoryAdapter = SearchAdapter(
            list = ArrayList(),
            clickEntryCallback = SearchClickEntryCallback(
                from = From.HISTORY
            ),
            stockViewStyle = searchViewStyle,
            hasIAddStockDialog = hasIAddStockDialog
        )

        // 設定相關個股
        settingRecyclerView(
            recyclerView = binding.searchRecyclerView,
            adapter = searchAdapter,
            decorationShape = R.drawable.shape_search_itemdecoration,
            decorationColor = searchViewStyle.searchResultCellStyle.divideLineColor
        )

        // 設定搜尋歷史
        settingRecyclerView(
            recyclerView = binding.searchHistoryRecyclerView,
            adapter = searchHistoryAdapter,
            decorationShape = R.drawable.shape_search_history_itemdecoration,
            decorationColor = searchViewStyle.historyCellStyle.divideLineColor
        )
    }

    /**
     * Sets up a vertical list with a padded divider whose drawable and tint come from the caller.
     */
    private fun settingRecyclerView(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        @DrawableRes decorationShape: Int,
        @ColorRes decorationColor: Int
    ) {
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The decoration starts with the search divider shape, but setDrawable below replaces it
        // with decorationShape whenever that drawable resolves.
        val itemDecoration = PaddingDividerItemDecoration(
            requireContext(),
            R.drawable.shape_search_itemdecoration,
            DividerItemDecoration.VERTICAL
        )
        ContextCompat.getDrawable(requireContext(), decorationShape)?.let { drawable ->
            if (decorationColor != 0) {
                drawable.setTint(ContextCompat.getColor(requireContext(), decorationColor))
            }
            itemDecoration.setDrawable(drawable)
        }
        // The dimension is truncated to whole pixels; for example 16.5 px becomes 16 on both
        // sides.
        val padding = resources.getDimension(R.dimen.search_itemDecoration_padding).toInt()
        itemDecoration.setPaddingLeft(padding)
        itemDecoration.setPaddingRight(padding)
        recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * Applies the style's colours and icons to the static parts of the screen.
     */
    private fun initStyle() {
        binding.searchContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.backgroundColor)
        )

        // edit text
        SearchEditTextStyle.appendStyleToView(
            targetView = binding.searchEditText,
            style = searchViewStyle.searchEditTextStyle
        )

        binding.hotSearchTitleInclude.hotSearchResultTitleTextView.setTextColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.popularSearchTitleTextColor)
        )
        binding.hotSearchTitleInclude.popularTitleContainerConstraintLayout.setBackgroundColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.popularSearchTitleBackgroundColor)
        )
        binding.searchClearImageView.setImageResource(
            searchViewStyle.searchEditTextStyle.inputClearIcon
        )
        binding.popularZoneBackgroundView.setBackgroundColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.popularSearchBackgroundColor)
        )
        binding.searchHistoryRecyclerView.setBackgroundColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.historyBackgroundColor)
        )
        binding.searchRecyclerView.setBackgroundColor(
            ContextCompat.getColor(requireContext(), searchViewStyle.searchBackgroundColor)
        )
        // Sets the starting hot-search visibility from any text already in the field, because
        // afterTextChanged only runs on later edits.
        setHotSearchGroupVisibility(binding.searchEditText.text.isNotEmpty())
    }

    /**
     * The toolbar home button goes through the activity's back handling, so the back-press
     * callback registered in onCreate also runs for it when present.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * 搜尋相關個股or歷史紀錄點擊後的事件
     * @param from
     */
    private inner class SearchClickEntryCallback(
        private val from: From
    ) : IClickSearchEntry {
        override fun onClick(
            key: String,
            name: String,
            language: Language,
            marketType: MarketType
        ) {
            // Both cases log a click, then record the stock in history and hand navigation to the
            // page callback.
            when (from) {
                From.HISTORY -> {
                    CustomGroupLogger.onEvent(Search.clickHistoryStock())
                }
                From.SEARCH -> {
                    CustomGroupLogger.onEvent(Search.clickSearchStock())
                }
            }
            searchViewModel.addHistory(
                stockCode = key,
                name = name,
                language = language,
                marketType = marketType
            )
            // If no page callback was supplied, the click still logs and records history but does
            // not navigate.
            iGoToSingleDataPage?.onClick(
                activity = requireActivity(),
                targetStockCode = key,
                targetStockName = name
            )
        }

        override fun onImageClick(
            status: Status,
            key: String,
            name: String,
            language: Language,
            marketType: MarketType
        ) {
            // The when expression both logs the right event and yields whether the tap came from
            // the history list.
            val isFromSearchHistory = when (from) {
                From.SEARCH -> {
                    CustomGroupLogger.onEvent(Search.clickAddStockFromSearch())
                    false
                }
                From.HISTORY -> {
                    CustomGroupLogger.onEvent(Search.clickAddStockFromHistory())
                    true
                }
            }
            // With no IAddStock, dialog is null and nothing is shown; autoSelectPosition is passed
            // through unchanged.
            val dialog = iAddStock?.getAddStockDialogFragment(
                isFromSearchHistory,
                key,
                name,
                language,
                marketType,
                autoSelectPosition
            )
            // The dialog is shown on the parent fragment manager under a fixed tag.
            dialog?.show(
                parentFragmentManager,
                "AddEntryDialogFragment"
            )
        }
    }

    companion object {
        /**
         * Public tag that callers can use to find this fragment in a fragment manager.
         */
        const val TAG: String = "CustomGroup_SearchFragment"
        private const val ARG_GOTO_SINGLE_DATA_PAGE = "arg_go_to_single_data_page"
        private const val ARG_POSITION = "arg_position"

        /**
         *  客製化頁面
         */
        private const val ARG_SEARCH_VIEW_STYLE = "arg_search_viewStyle"

        /**
         * "[+]" 點擊事件
         */
        private const val ARG_I_ADD_DIALOG = "arg_i_add_stock_dialog"

        /**
         * 處理返回鍵
         */
        private const val ARG_IS_NEED_HANDLE_BACK_PRESS = "arg_is_need_handle_back_press"

        /**
         * 台股熱門股票列表, 排除型別
         */
        private const val ARG_EXCLUDE_HOT_SEARCH_LIST = "arg_exclude_hot_search_list"
        /**
         * Key for isShowPopularSearch; onCreate reads it back as that flag.
         */
        private const val ARG_IS_SHOW_POPULATE = "arg_is_show_populate"
        /**
         * Builds the fragment with all options stored as arguments so that onCreate can read them
         * back; the interfaces and style are stored as Parcelables.
         */
        @JvmStatic
        fun newInstance(
            position: Int = -1,
            iGoToSingleDataPage: IGoToSingleDataPage?,
            searchStyle: SearchViewStyle = SearchViewStyle(),
            iAddStock: IAddStock? = AddStockDialogFragment.Factory(),
            isNeedHandlerBackPress: Boolean = false,
            excludeHotSearchList: ArrayList<String> = arrayListOf(),
            isShowPopularSearch: Boolean = true
        ): SearchFragment {
            return SearchFragment().apply {
                arguments = bundleOf(
                    ARG_GOTO_SINGLE_DATA_PAGE to iGoToSingleDataPage,
                    ARG_POSITION to position,
                    ARG_SEARCH_VIEW_STYLE to searchStyle,
                    ARG_I_ADD_DIALOG to iAddStock,
                    ARG_IS_NEED_HANDLE_BACK_PRESS to isNeedHandlerBackPress,
                    ARG_EXCLUDE_HOT_SEARCH_LIST to excludeHotSearchList,
                    ARG_IS_SHOW_POPULATE to isShowPopularSearch
                )
            }
        }
    }

    /**
     * Marks which list a click came from: the search results or the history.
     */
    enum class From {
        HISTORY,
        SEARCH
    }
}

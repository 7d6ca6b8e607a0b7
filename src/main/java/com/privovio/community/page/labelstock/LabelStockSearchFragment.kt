/*
 * Runs a search screen for stock labels: each edit in the search field starts a coroutine that
 * runs searchLabelStock against this fragment, and labelSearchViewModel publishes results through
 * showStockTags into LabelStockSearchAdapter. Tapping a row's button reaches labelStock through
 * the ILabelStock interface and forwards the StockTag to the activity-scoped NewPostViewModel,
 * whose labelStockResult triggers a toast on success. The back arrow hides the keyboard and asks
 * NewPostViewModel to close the screen. View state lives only between onCreateView and
 * onDestroyView, so callbacks that can outlive the view read _binding instead of binding.
 */
package com.privovio.community.page.labelstock

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.community.di.COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL
import com.privovio.community.di.COMMUNITY_NEW_POST_VIEWMODEL
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.showKeyBoard
import com.privovio.community.model.labelstock.ILabelStock
import com.privovio.community.page.main.LoggerFragment
import com.privovio.community.page.newpost.NewPostViewModel
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityFragmentLabelStockBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 新增標籤Fragment
 */
class LabelStockSearchFragment: LoggerFragment(), ILabelStock {

    private var _binding: CommunityFragmentLabelStockBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in initLabelStockSearchRecyclerView, which onViewCreated runs before
     * observeViewModel, so the showStockTags observer always finds it set.
     */
    private lateinit var labelSearchAdapter: LabelStockSearchAdapter

    /**
     * Resolved from the activity's scope, so the fragment shares the hosting activity's instance;
     * lazy delays requireActivity until first use, when the fragment is attached.
     */
    private val newPostViewModel by lazy {
        requireActivity().getViewModel<NewPostViewModel>(qualifier = COMMUNITY_NEW_POST_VIEWMODEL)
    }
    /**
     * Scoped to this fragment, so its search state ends with the fragment rather than the
     * activity.
     */
    private val labelSearchViewModel by viewModel<LabelStockSearchViewModel>(
        qualifier = COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CommunityFragmentLabelStockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initEditTextCallback()
        // Must run before observeViewModel, since the observers submit lists to the adapter
        // created here.
        initLabelStockSearchRecyclerView()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references; anything running later must go through _binding and tolerate
        // null.
        _binding = null
    }

    /**
     * toolbar設定
     */
    private fun initToolbar(){
        binding.labelStockSearchToolbar.apply {
            setNavigationIcon(R.drawable.community_ic_back)
            setNavigationOnClickListener {
                // Hides the keyboard before closing, while the edit text still exists.
                activity?.hideKeyBoard(binding.labelStockSearchEditText)
                newPostViewModel.closeLabelStockSearch()
            }
        }
    }

    /**
     * 設定EditText輸入callback處理
     */
    private fun initEditTextCallback(){
        binding.labelStockSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Each edit starts its own coroutine, tied to the fragment's lifecycle, not the
                // view's.
                lifecycleScope.launch {
                    text.searchLabelStock(this@LabelStockSearchFragment)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })

        // Opens the keyboard on entry so the user can type straight away.
        requireActivity().showKeyBoard(binding.labelStockSearchEditText)
    }

    /**
     * 初始化標籤搜尋列表
     */
    private fun initLabelStockSearchRecyclerView(){
        binding.labelStockSearchRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Holders get the fragment only through a WeakReference, so the adapter does not keep
            // it strongly reachable.
            labelSearchAdapter = LabelStockSearchAdapter(
                iLabelStock = WeakReference(this@LabelStockSearchFragment)
            )
            adapter = labelSearchAdapter
            // If the divider drawable resolves to null, the list simply has no dividers.
            ResourcesCompat.getDrawable(
                this@LabelStockSearchFragment.resources,
                R.drawable.community_shape_label_stock_search_divider,
                null
            )?.let {
                addItemDecoration(
                    DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                        setDrawable(it)
                    }
                )
            }
        }
    }

    /**
     * 監聽ViewModel
     */
    private fun observeViewModel(){
        labelSearchViewModel.run {
            error.observe(viewLifecycleOwner, Observer {})

            showStockTags.observe(viewLifecycleOwner, Observer {
                // This callback runs after the diff is applied, so each new result list is shown
                // from its first row; the view may be gone by then.
                labelSearchAdapter.submitList(it) {
                    _binding?.labelStockSearchRecyclerView?.scrollToPosition(0)
                }
            })

            // Called on each view creation, so the initial list loads even before any text is
            // typed.
            fetchStockTags()
        }

        newPostViewModel.labelStockResult.observe(viewLifecycleOwner, Observer { result ->
            result ?: return@Observer
            if (result.isSuccess) {
                Toast.makeText(
                    requireContext(),
                    getString(
                        R.string.community_label_stock_result_toast,
                        result.stockTag.stockKey,
                        result.stockTag.stockName
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Called by view holders when a row's label button is tapped.
     */
    override fun labelStock(stockTag: StockTag) {
        newPostViewModel.labelStock(stockTag)
    }

    companion object {
        const val TAG = "LabelStockSearchFragment"

        fun newInstance() =
            LabelStockSearchFragment()
    }
}

/*
 * Shows a dialog that lets the user tick or untick custom groups for one stock, then reports only
 * the changed groups to the hosting activity. The companion's newInstance packs the stock and
 * display options into the fragment arguments. onCreateDialog unpacks them, gives the view model
 * the host's group list, builds the adapter and returns an AlertDialog that renders the view
 * model's live list. Confirming compares the initial and final lists and turns each difference
 * into an add or remove call. Factory lets callers get this dialog through the IAddStock interface
 * with a fixed view style.
 */
package com.privovio.cunstomgroup.view.addstock

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.privovio.cunstomgroup.ext.orDefault
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.search.IAddStock
import com.privovio.cunstomgroup.view.addstock.style.AddDialogViewStyle
import com.privovio.integration.R
import com.privovio.integration.databinding.CustomGroupLayoutAddStockChooseListBinding
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 加入股票到自訂分組的對話框
 *
 */
class AddStockDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "AddEntryDialogFragment"
        private const val ARG_IS_FROM_HISTORY = "arg_is_from_history"
        private const val ARG_KEY = "arg_key"
        private const val ARG_NAME = "arg_name"
        private const val ARG_LANGUAGE = "arg_language"
        private const val ARG_MARKET_TYPE = "arg_market_type"
        private const val ARG_POSITION = "arg_position"
        private const val ARG_ADD_DIALOG_VIEW_STYLE = "arg_add_dialog_view_style"

        /**
         * Builds the dialog with its arguments stored in a Bundle so they are restored when the
         * system recreates the fragment. The language is stored as its enum name and the market
         * type as its int value, and initData reads them back in the same forms.
         */
        @JvmStatic
        fun newInstance(
            isFromHistory: Boolean,
            key: String,
            name: String,
            language: Language,
            marketType: MarketType,
            position: Int,
            addDialogViewStyle: AddDialogViewStyle
        ): DialogFragment {
            return AddStockDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FROM_HISTORY, isFromHistory)
                    putString(ARG_KEY, key)
                    putString(ARG_NAME, name)
                    putString(ARG_LANGUAGE, language.name)
                    putInt(ARG_MARKET_TYPE, marketType.value)
                    putInt(ARG_POSITION, position)
                    putParcelable(ARG_ADD_DIALOG_VIEW_STYLE, addDialogViewStyle)
                }
            }
        }
    }

    /**
     * The delegate is lazy, so stockKey and selectedGroupPosition are read when viewModel is first
     * used. initData sets them before its first use at setGroup; touching viewModel earlier would
     * pass the defaults "" and -1.
     */
    private val viewModel: AddStockViewModel by viewModel {
        parametersOf(
            stockKey,
            selectedGroupPosition
        )
    }

    private var isFromHistory = false
    private var stockKey = ""
    private var stockName = "-"
    private var selectedGroupPosition: Int = -1
    private var language: Language = Language.TRADITIONAL_CHINESE
    private var marketType: MarketType = MarketType.Unknown
    private var addDialogViewStyle: AddDialogViewStyle = AddDialogViewStyle()

    private lateinit var addStockAdapter: AddStockAdapter

    /**
     * Fails at attach time when the host does not implement IAddStockToCustomGroup, because the
     * group data and the add and remove callbacks both come from it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is IAddStockToCustomGroup) {
            throw IllegalArgumentException("Activity not implement IAddEntryToCustomGroup")
        }
    }

    /**
     * The order matters: initData fills the fields and the view model, and initUi creates the
     * lateinit adapter that createDialog then attaches.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        initData(arguments)
        initUi()
        return createDialog()
    }

    /**
     * With null arguments every field keeps its declared default. A missing key falls back to "-"
     * here, not to the field's "".
     */
    private fun initData(arguments: Bundle?) {
        arguments?.let {
            isFromHistory = it.getBoolean(ARG_IS_FROM_HISTORY, false)
            stockKey = it.getString(ARG_KEY, "-")
            stockName = it.getString(ARG_NAME, "-")
            marketType = MarketType.fromInt(
                it.getInt(ARG_MARKET_TYPE, MarketType.Unknown.value)
            ).orDefault()
            language = Language.valueOf(
                it.getString(
                    ARG_LANGUAGE,
                    Language.TRADITIONAL_CHINESE.name
                )
            )
            selectedGroupPosition = it.getInt(ARG_POSITION, -1)
            addDialogViewStyle =
                it.getParcelable(ARG_ADD_DIALOG_VIEW_STYLE) ?: AddDialogViewStyle()
        }
        // If the context is not the expected host, the view model gets an empty group list and the
        // dialog shows no rows.
        val groupData = (requireContext() as? IAddStockToCustomGroup)?.customGroupData ?: listOf()
        viewModel.setGroup(groupData)
    }

    private fun initUi() {
        addStockAdapter = AddStockAdapter(addDialogViewStyle.itemAddStockStyle).apply {
            // A tapped row sends its new state to the view model. The list then returns to the
            // adapter through the groupList observer.
            setOnItemClick { _, _, newAddStock ->
                viewModel.updateGroup(newAddStock)
            }
        }
    }

    private fun createDialog(): Dialog {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext(), R.style.DialogTheme_AddStock)
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val binding =
            CustomGroupLayoutAddStockChooseListBinding.inflate(inflater, null, false).apply {
                customGroupAddStockChooseRecyclerView.run {
                    adapter = addStockAdapter
                }
                // Removing the item animator stops the change animation when a row is re-submitted
                // with a toggled check state.
                customGroupAddStockChooseRecyclerView.itemAnimator = null
            }
        // The title is formatted with the stock key and name. The negative button has no listener,
        // so cancelling only dismisses the dialog and reports nothing.
        builder.setTitle(getString(R.string.custom_group_kit_add_stock_page_title, stockKey, stockName))
            .setView(binding.root)
            .setPositiveButton(
                R.string.custom_group_kit_add_stock_page_complete,
                AddStockClickListener()
            )
            .setNegativeButton(R.string.custom_group_kit_add_stock_page_cancel, null)

        // 設定資料源觀察
        viewModel.groupList.observe(this) {
            addStockAdapter.submitList(it)
        }

        return builder.create()
    }

    /**
     * Compares each group's state when the dialog opened with its state on confirm, by index. For
     * example, initial [A unchecked, B checked] and final [A checked, B checked] produce one add
     * call for A and none for B. Indexes past the end of the initial list are skipped by
     * getOrNull, and a null final list produces no calls.
     */
    private inner class AddStockClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Unlike initData, this looks the host up through activity and silently does nothing
            // if it is missing.
            val listener = (activity as? IAddStockToCustomGroup) ?: return
            val initData = viewModel.initGroupList
            val finishData = viewModel.groupList.value
            finishData?.forEachIndexed { index, finish ->
                initData.getOrNull(index)?.let { init ->
                    if (init != finish) {
                        if (finish.isChecked) {
                            listener.addEntryToCustomGroup(
                                isFromHistory,
                                finish.id,
                                stockKey,
                                stockName,
                                language,
                                marketType
                            )
                        } else {
                            listener.removeEntryFromCustomGroup(
                                isFromHistory,
                                finish.id,
                                stockKey,
                                stockName,
                                language,
                                marketType
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Parcelable so the factory, and the view style it carries, can be stored in a Bundle or
     * passed between screens. Every dialog it creates uses viewStyle.
     */
    @Parcelize
    class Factory(
        private val viewStyle: AddDialogViewStyle = AddDialogViewStyle()
    ) : IAddStock {
        override fun getAddStockDialogFragment(
            isFromHistory: Boolean,
            key: String,
            name: String,
            language: Language,
            marketType: MarketType,
            position: Int
        ): DialogFragment {
            return newInstance(
                isFromHistory,
                key,
                name,
                language,
                marketType,
                position,
                getAddDialogViewStyle()
            )
        }

        /**
         * Returns the companion's TAG, so every dialog made by this factory uses the same tag when
         * it is shown.
         */
        override fun getFragmentTag(): String {
            return TAG
        }

        override fun getAddDialogViewStyle(): AddDialogViewStyle {
            return viewStyle
        }
    }
}

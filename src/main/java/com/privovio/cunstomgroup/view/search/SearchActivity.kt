/*
 * Hosts the search screen. It places SearchFragment on a first launch and implements
 * IAddStockToCustomGroup by forwarding adds and removes to a Koin-provided
 * CustomGroupOperationViewModel. It shows a short toast whenever that model reports an error. Two
 * small parcelable classes let other screens use it: OpenStockPage sends a tapped stock to the
 * app's stock page, and SearchStock builds this screen's intent for the edit screen's add button.
 */
package com.privovio.cunstomgroup.view.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.page.edit.ISearchStock
import com.privovio.cunstomgroup.page.search.SearchFragment
import com.privovio.cunstomgroup.page.singledata.IGoToSingleDataPage
import com.privovio.cunstomgroup.view.addstock.IAddStockToCustomGroup
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.ActivitySearchBinding
import com.privovio.superdaytraderk.view.stock.StockActivity
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The kit's search screen: SearchFragment, whose add dialog adds the stock to the chosen groups
 * through this activity. Opened from the edit screen with its group page, which the dialog checks
 * first; going back answers RESULT_OK when the groups changed.
 */
class SearchActivity : AppCompatActivity(), IAddStockToCustomGroup {

    private val operationViewModel: CustomGroupOperationViewModel by viewModel()

    /**
     * This is read through on each access, so the dialog sees whatever list the operation model
     * holds at that moment. The list is empty until the model's first emission.
     */
    override val customGroupData get() = operationViewModel.customGroupData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitleTextView.setText(R.string.custom_group_kit_search_page_title)
        // A null value signals success, so nothing is shown. Otherwise the message is the failed
        // action's name followed by the fail text.
        operationViewModel.customGroupError.observe(this) { error ->
            error ?: return@observe
            val message = getString(error.api.actionName) + getString(R.string.custom_group_kit_fail)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // After recreation the fragment manager restores SearchFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = SearchFragment.newInstance(
                position = intent.getIntExtra(EXTRA_POSITION, -1),
                iGoToSingleDataPage = OpenStockPage(),
                isNeedHandlerBackPress = true
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.search_fragmentContainerView, fragment, SearchFragment.TAG)
                .commit()
        }
    }

    /**
     * Only the group id and stock key are used. The operation model recomputes the stock's full
     * group list from the provider's groups.
     */
    override fun addEntryToCustomGroup(
        isFromHistory: Boolean, id: String, key: String, name: String, language: Language, marketType: MarketType
    ) = operationViewModel.addEntryToCustomGroup(id, key)

    override fun removeEntryFromCustomGroup(
        isFromHistory: Boolean, id: String, key: String, name: String, language: Language, marketType: MarketType
    ) = operationViewModel.removeEntryFromCustomGroup(id, key)

    /** A stock opens the app's stock page. */
    @Parcelize
    class OpenStockPage : IGoToSingleDataPage {
        override fun onClick(activity: Activity, targetStockCode: String, targetStockName: String) {
            activity.startActivity(StockActivity.createIntent(activity, targetStockCode))
        }
    }

    /** The edit screen's add-stock button opens this screen. */
    @Parcelize
    class SearchStock : ISearchStock {
        override fun onClickGoToSearchStock(context: Context, position: Int): Intent = createIntent(context, position)
    }

    companion object {
        private const val EXTRA_POSITION = "extra_position"

        /** [position]: the group page to check first in the add dialog (-1: none). */
        fun createIntent(context: Context, position: Int = -1): Intent =
            Intent(context, SearchActivity::class.java).putExtra(EXTRA_POSITION, position)
    }
}

/*
 * Hosts the edit screen: a toolbar, a two-tab TabLayout, and one fragment container whose content
 * is swapped by tab. Tab 0 shows the stock-list fragment, which gets the group position from the
 * launching intent, a SearchStock opener and a transfer-dialog factory. Tab 1 shows the group
 * fragment. After recreation the fragment manager restores the last fragment, so onCreate
 * reselects the matching tab before attaching the listener and only creates a fragment on a first
 * launch.
 */
package com.privovio.cunstomgroup.view.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.privovio.cunstomgroup.page.edit.EditCustomGroupGroupFragment
import com.privovio.cunstomgroup.page.edit.EditCustomGroupStockListFragment
import com.privovio.cunstomgroup.page.transterdialog.TransferEntryDialogFragment
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle
import com.privovio.cunstomgroup.view.search.SearchActivity
import com.privovio.integration.R
import com.privovio.integration.databinding.ActivityEditCustomGroupBinding

/**
 * The kit's edit screen: a tab of each group's stocks (its search opens [SearchActivity]) and a
 * tab of the groups, sharing one EditCustomGroupViewModel.
 */
class EditCustomGroupActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditCustomGroupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCustomGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.editCustomGroupToolbar.setTitle(R.string.custom_group_kit_edit_page_title)
        val tabLayout = binding.editCustomGroupTabLayout
        listOf(R.string.custom_group_kit_edit_page_stock_tab, R.string.custom_group_kit_edit_page_group_tab).forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
        // This runs before the listener is added, so selecting tab 1 here only brings the tabs in
        // line with the restored fragment and does not replace it.
        if (supportFragmentManager.findFragmentById(R.id.edit_customGroup_fragment_container_frameLayout) is EditCustomGroupGroupFragment) {
            tabLayout.getTabAt(1)?.select()
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every selection builds a fresh fragment, so switching back to stocks opens again at
            // the intent's group position.
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // addTab auto-selects the first tab before any listener exists, so no selection callback
        // fires on a first launch and the first fragment must be shown directly.
        if (savedInstanceState == null) show(TAB_STOCKS)
    }

    private fun show(tab: Int) {
        val style = EditCustomGroupViewStyle()
        val fragment = if (tab == TAB_STOCKS) {
            EditCustomGroupStockListFragment.newInstance(
                intent.getIntExtra(EXTRA_POSITION, 0),
                SearchActivity.SearchStock(),
                TransferEntryDialogFragment.Factory(),
                style
            )
        } else {
            EditCustomGroupGroupFragment.newInstance(style)
        }
        // replace keeps exactly one fragment in the container at a time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.edit_customGroup_fragment_container_frameLayout, fragment)
            .commit()
    }

    companion object {
        private const val EXTRA_POSITION = "extra_position"
        private const val TAB_STOCKS = 0

        /** Opens on the stocks of the [position]th group. */
        fun createIntent(context: Context, position: Int = 0): Intent =
            Intent(context, EditCustomGroupActivity::class.java).putExtra(EXTRA_POSITION, position)
    }
}

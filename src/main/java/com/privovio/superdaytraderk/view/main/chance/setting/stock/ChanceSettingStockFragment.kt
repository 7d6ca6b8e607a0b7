/*
 * Shows a chart settings screen with three switches and two tab rows. Each user change goes into
 * the view model, and the view model's flows redraw the controls. Switch and tab listeners call
 * the view model setters. Coroutines tied to the view lifecycle collect five flows, skip null
 * values and write each value back into its widget. Each tab row is rebuilt in full whenever its
 * flow emits, and only the tab whose key equals the emitted key is selected.
 */
package com.privovio.superdaytraderk.view.main.chance.setting.stock

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceSettingStockBinding
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChanceSettingStockFragment : Fragment(R.layout.fragment_chance_setting_stock) {

    /**
     * Koin resolves the view model lazily on first access, scoped to this fragment.
     */
    private val viewModel by viewModel<ChanceSettingStockViewModel>()

    companion object {
        fun newInstance(): ChanceSettingStockFragment {
            return ChanceSettingStockFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentChanceSettingStockBinding.bind(view)

        // Setting isChecked from the flow collectors below also fires this listener when the value
        // changes, so the same value reaches the view model again.
        binding.originalKSwitchCompat.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            viewModel.setOriginalKEnabled(isChecked)
        }

        binding.priceAvgSwitchCompat.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            viewModel.setPriceAvgEnabled(isChecked)
        }

        binding.cdpSwitchCompat.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            viewModel.setCDPEnabled(isChecked)
        }

        binding.axisDisplayTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs get their tag only in the axisDisplayFlow collector. A tab whose tag is not
                // a StockAxisDisplay is ignored.
                val selectedDisplay = tab.tag as? StockAxisDisplay
                selectedDisplay?.let { display ->
                    viewModel.setAxisDisplay(display.key)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        binding.axisBoundTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Same as the display row, but the tag must be a StockAxisBound and its key goes
                // to setAxisBound.
                val selectedDisplay = tab.tag as? StockAxisBound
                selectedDisplay?.let { display ->
                    viewModel.setAxisBound(display.key)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        // Tying the coroutines to the view lifecycle cancels the collectors when the view is
        // destroyed, so they never write to a binding whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {

            // collectLatest does not return while the flow is active, so each flow needs its own
            // child coroutine. Otherwise only the first flow would ever be collected.
            launch {
                viewModel.isOriginalKEnabledFlow
                    .filterNotNull()
                    .collectLatest { isChecked ->
                        binding.originalKSwitchCompat.isChecked = isChecked
                    }
            }

            launch {
                viewModel.isPriceAvgEnabledFlow
                    .filterNotNull()
                    .collectLatest { isChecked ->
                        binding.priceAvgSwitchCompat.isChecked = isChecked
                    }
            }

            launch {
                viewModel.isCDPEnabledFlow
                    .filterNotNull()
                    .collectLatest { isChecked ->
                        binding.cdpSwitchCompat.isChecked = isChecked
                    }
            }

            launch {
                viewModel.axisDisplayFlow
                    .filterNotNull()
                    .collectLatest { selectedKey ->
                        binding.axisDisplayTabLayout.removeAllTabs()
                        // Tabs are added in the order of StockAxisDisplay.displays. With the
                        // explicit flag, a tab is selected only when its key equals selectedKey.
                        // If the second entry matches, only that tab is selected; if no key
                        // matches, no tab is selected.
                        StockAxisDisplay.displays.forEach { display ->
                            val newTab = binding.axisDisplayTabLayout.newTab()
                            newTab.tag = display
                            newTab.text = display.display
                            binding.axisDisplayTabLayout.addTab(newTab, selectedKey == display.key)
                        }
                    }
            }

            launch {
                viewModel.axisBoundFlow
                    .filterNotNull()
                    .collectLatest { selectedKey ->
                        binding.axisBoundTabLayout.removeAllTabs()
                        // Rebuilt the same way as the display row, from StockAxisBound.displays
                        // and the key emitted by axisBoundFlow.
                        StockAxisBound.displays.forEach { display ->
                            val newTab = binding.axisBoundTabLayout.newTab()
                            newTab.tag = display
                            newTab.text = display.display
                            binding.axisBoundTabLayout.addTab(newTab, selectedKey == display.key)
                        }
                    }
            }

        }
    }

}

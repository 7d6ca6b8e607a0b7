/*
 * Shows four alert switches and keeps them in step with ChanceSettingIndexViewModel in both
 * directions. Each switch's change listener sends its new checked state to the view model.
 * Coroutines tied to the view lifecycle collect the view model's four flows and set each switch
 * from them. Null values are skipped, so a switch keeps its layout default until a value arrives.
 */
package com.privovio.superdaytraderk.view.main.chance.setting.index

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceSettingIndexBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChanceSettingIndexFragment : Fragment(R.layout.fragment_chance_setting_index) {
    companion object {
        /**
         * Takes no arguments and sets no arguments bundle, so the fragment needs nothing passed
         * in.
         */
        fun newInstance(): ChanceSettingIndexFragment {
            val fragment = ChanceSettingIndexFragment()
            return fragment
        }
    }

    /**
     * Koin supplies this view model lazily, scoped to the fragment.
     */
    private val viewModel: ChanceSettingIndexViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated from the constructor's layout; held only locally, so
        // nothing outlives the view.
        val binding = FragmentChanceSettingIndexBinding.bind(view)

        binding.indexNewRecordSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setIndexNewRecordEnabled(isEnabled = isChecked)
        }

        binding.indexTurnSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setIndexTurnEnabled(isEnabled = isChecked)
        }

        binding.txf1BangSwitchCompat.setOnCheckedChangeListener { v, isChecked ->
            viewModel.setTXF1BangEnabled(isEnabled = isChecked)
        }

        binding.txf1TurnSwitchCompat.setOnCheckedChangeListener { v, isChecked ->
            viewModel.setTXF1TurnEnabled(isEnabled = isChecked)
        }

        // The view's lifecycle scope cancels these collectors when the view is destroyed, before
        // the binding goes stale.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow gets its own child coroutine because collection never returns, so
            // collecting in sequence would reach only the first flow.
            launch {
                viewModel.isIndexNewRecordEnabledFlow
                    .filterNotNull()
                    .collectLatest {
                        binding.indexNewRecordSwitchCompat.isChecked = it
                    }
            }

            launch {
                viewModel.isIndexTurnEnabledFlow
                    .filterNotNull()
                    .collectLatest {
                        binding.indexTurnSwitchCompat.isChecked = it
                    }
            }

            launch {
                viewModel.isTXF1BangEnabledFlow
                    .filterNotNull()
                    .collectLatest {
                        binding.txf1BangSwitchCompat.isChecked = it
                    }
            }

            launch {
                viewModel.isTXF1TurnEnabledFlow
                    .filterNotNull()
                    .collectLatest {
                        binding.txf1TurnSwitchCompat.isChecked = it
                    }
            }
        }
    }
}

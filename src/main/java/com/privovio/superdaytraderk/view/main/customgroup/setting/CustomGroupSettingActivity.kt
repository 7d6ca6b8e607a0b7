/*
 * Lets the user pick stock signals for a custom group, split into bull, bear and neutral lists
 * that are shown one at a time under tabs. Each list's adapter sends taps to the view model's
 * toggle. Whenever the view model's item flow emits, the items are re-split by signal category
 * into the three adapters. While the screen is resumed, the clear-daily setting is mirrored into
 * the switch and the save state is watched, with a loading overlay shown until saving completes
 * and the screen then closed.
 */
package com.privovio.superdaytraderk.view.main.customgroup.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.databinding.ActivityCustomGroupSettingBinding
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.signal.Signal
import com.privovio.superdaytraderk.view.signal.SignalAdapter
import com.privovio.superdaytraderk.view.signal.SignalPage
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomGroupSettingActivity : BaseActivity() {

    companion object {

        fun createIntent(context: Context) = Intent(context, CustomGroupSettingActivity::class.java)

    }

    private val viewModel: CustomGroupSettingViewModel by viewModel()

    private lateinit var binding: ActivityCustomGroupSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomGroupSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Same three lists as in the tab listener, gathered here so each one gets the grid
        // decoration below.
        val recyclerViews = listOf(
            binding.bullRecyclerView,
            binding.bearRecyclerView,
            binding.neutralRecyclerView
        )
        binding.backImageView.setOnClickListener { finish() }
        // Registered before the tabs are added, so adding the BULL tab as selected runs
        // onTabSelected and sets the first visibility and indicator colour.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Pairs each list with the page its tab carries; the neutral list is the one shown for
            // SignalPage.BANG.
            private val viewAndSettings = listOf(
                binding.bullRecyclerView to SignalPage.BULL,
                binding.bearRecyclerView to SignalPage.BEAR,
                binding.neutralRecyclerView to SignalPage.BANG,
            )

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Each tab's tag is set to a SignalPage when it is built below; a tag that is not
                // one would set no colour and leave every list invisible.
                val page = tab.tag as? SignalPage
                if (page != null)
                    binding.tabLayout.setSelectedTabIndicatorColor(
                        getColorCompat(page.colorRes)
                    )
                // Only the list matching the selected page is shown; the others become INVISIBLE,
                // so they keep their space in the layout.
                viewAndSettings.forEach {
                    it.first.visibility =
                        if (page == it.second)
                            View.VISIBLE
                        else View.INVISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // Tabs follow the order of SignalPage.displays, and only the BULL one is selected as it is
        // added.
        SignalPage.displays.forEach {
            val tab = binding.tabLayout.newTab()
            tab.tag = it
            tab.text = it.display
            binding.tabLayout.addTab(
                tab,
                it == SignalPage.BULL
            )
        }

        // One decoration instance is shared by all three lists.
        val deco = Signal.getGridDeco(resources)
        recyclerViews.forEach {
            it.addItemDecoration(deco)
        }

        val bullSignalAdapter = SignalAdapter { viewModel.toggle(it) }
        binding.bullRecyclerView.adapter = bullSignalAdapter

        val bearSignalAdapter = SignalAdapter { viewModel.toggle(it) }
        binding.bearRecyclerView.adapter = bearSignalAdapter

        val neutralSignalAdapter = SignalAdapter { viewModel.toggle(it) }
        binding.neutralRecyclerView.adapter = neutralSignalAdapter

        lifecycleScope.launch {
            // These collectors run only while the activity is resumed; they are cancelled on pause
            // and started again on resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.itemStateFlow
                        .filterNotNull()
                        .collectLatest { signalItems ->
                            binding.saveMaterialButton.isEnabled = signalItems.any { it.isSelected }

                            // Each item goes to the list whose StockSignal category matches, so an
                            // item whose signal is none of Bull, Bear or Neutral shows in no list.
                            bullSignalAdapter.submitList(
                                signalItems.filter {
                                    StockSignal.findByUseCaseType(it.signal) is StockSignal.Bull
                                }
                            )

                            bearSignalAdapter.submitList(
                                signalItems.filter {
                                    StockSignal.findByUseCaseType(it.signal) is StockSignal.Bear
                                }
                            )

                            neutralSignalAdapter.submitList(
                                signalItems.filter {
                                    StockSignal.findByUseCaseType(it.signal) is StockSignal.Neutral
                                }
                            )
                        }
                }

                launch {
                    viewModel.clearDailyFlow.collectLatest {
                        // A null setting shows the switch as on.
                        binding.clearDailySwitchCompat.isChecked = it ?: true
                    }
                }

                launch {
                    viewModel.saveDoneState
                        .filterNotNull()
                        .collectLatest {
                            // False means saving is in progress and shows the loading overlay;
                            // true hides the overlay and closes the screen. Null values are
                            // filtered out, so they change nothing.
                            binding.loadingInclude.root.visibility =
                                if (it)
                                    View.GONE
                                else
                                    View.VISIBLE
                            if (it) {
                                finish()
                            }
                        }
                }
            }
        }

        binding.saveMaterialButton.setOnClickListener {
            // The switch's state at the moment of the tap is what gets saved, even if the user
            // changed it after clearDailyFlow last emitted.
            viewModel.save(
                binding.clearDailySwitchCompat.isChecked
            )
        }
    }

}

/*
 * Hosts the bear-side price-volume screen: a tab strip above a ViewPager2 whose pages come from
 * PickStockPriceVolumeBearPage. onViewCreated binds the layout, wires the scroll hints, attaches
 * the adapter, links the tabs to the pager and only then submits the page list. Each tab carries
 * its page as its tag, and the tab-selection analytics read that tag back. The binding is valid
 * only between onViewCreated and onDestroyView.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentPickStockContentBinding
import com.privovio.superdaytraderk.ext.applyScrollHint
import com.privovio.superdaytraderk.ext.selectTabByTag
import com.privovio.superdaytraderk.ext.setupWithViewPager2
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject

class PickStockPriceVolumeBearFragment: Fragment(R.layout.fragment_pick_stock_content) {
    companion object {
        fun newInstance(): PickStockPriceVolumeBearFragment {
            return PickStockPriceVolumeBearFragment()
        }
    }

    private var _binding: FragmentPickStockContentBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentPickStockContentBinding
        get() = _binding!!

    /**
     * Koin resolves the use case lazily, on first access in the tab listener.
     */
    private val appEventUseCase: AppEventUseCase by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockContentBinding.bind(view)
        setupUI()
        val adapter = setupViewPager2()
        setupTabLayout()
        // setupTabLayout indexes this same displays list, so a tab index and a page index name the
        // same enum constant.
        adapter.submitList(PickStockPriceVolumeBearPage.displays)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * Call this only while the view exists, since binding throws otherwise.
     */
    fun setupShowTag(showTag: PickStockTag.PriceVolumeBear) {
        binding.tabLayout.selectTabByTag(showTag.secondTag)
    }

    private fun setupTabLayout() {
        val displays = PickStockPriceVolumeBearPage.displays
        binding.tabLayout.setupWithViewPager2(binding.viewPager2) { tab, index ->
            val display = displays[index]
            tab.tag = display
            tab.text = display.title
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab, or a tab whose tag is not a PickStockPriceVolumeBearPage, is ignored
                // and no event is sent.
                val cmoneyTab = (tab?.tag as? PickStockPriceVolumeBearPage) ?: return
                appEventUseCase.onEvent(
                    Event.PickStockPageTabSwitch.PriceVolume(
                        title = cmoneyTab.title
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    private fun setupViewPager2(): CommonFragmentStateAdapter {
        val adapter = CommonFragmentStateAdapter(this)
        // Swiping is turned off, so pages change only through the tab strip or a selection made in
        // code.
        binding.viewPager2.isUserInputEnabled = false
        binding.viewPager2.adapter = adapter
        return adapter
    }

    private fun setupUI() {
        binding.tabLayout.applyScrollHint(
            startScrollHintView = binding.startScrollHintView,
            endScrollHintView = binding.endScrollHintView
        )
    }
}

/*
 * Shows the realtime bull stock pages as tabs over a ViewPager2, one tab and page for each
 * PickStockRealtimeBullPage entry, in declaration order. Both the tab labels and the adapter read
 * the same displays list, so the tab at position i always belongs to page i. Each tab keeps its
 * page as its tag. A selection turns that tag into a tab-switch event, and setupShowTag uses the
 * tags to select a tab from outside.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull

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

class PickStockRealtimeBullFragment : Fragment(R.layout.fragment_pick_stock_content) {

    private val appEventUseCase: AppEventUseCase by inject()
    /**
     * Non-null only between onViewCreated and onDestroyView, so the fragment never holds a
     * destroyed view.
     */
    private var _binding: FragmentPickStockContentBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Binding lives from here until onDestroyView. setupShowTag and any other binding access outside
     * that window throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPickStockContentBinding.bind(view)

        binding.run {
            val tabLayout = tabLayout
            val scrollHintLeftView = startScrollHintView
            val scrollHintRightView = endScrollHintView
            tabLayout.applyScrollHint(scrollHintLeftView, scrollHintRightView)

            val stateAdapter = CommonFragmentStateAdapter(this@PickStockRealtimeBullFragment)
            // With swiping off, the page changes only when a tab is picked, either by the user or
            // through setupShowTag.
            viewPager2.isUserInputEnabled = false
            viewPager2.adapter = stateAdapter
            val displays = PickStockRealtimeBullPage.displays
            // Each tab carries its page as tag so selection can be mapped back to the page
            tabLayout.setupWithViewPager2(viewPager2) { tab, position ->
                val page = displays[position]
                tab.tag = page
                tab.text = page.title
            }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab, or a tab whose tag is not a page, sends no event. With tags set
                    // as above, every tab carries its page.
                    val tag = tab?.tag as? PickStockRealtimeBullPage
                    val title = tag?.title
                    if (title != null) {
                        val event = Event.PickStockPageTabSwitch.Realtime(title)
                        appEventUseCase.onEvent(event)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // This is the same list that labels the tabs by position, which keeps each page
            // aligned with its tab.
            stateAdapter.submitList(displays)
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so any later binding access fails fast at the !! instead of
        // reaching a dead view.
        _binding = null
        super.onDestroyView()
    }

    fun setupShowTag(showTag: PickStockTag.RealtimeBull) {
        // secondTag is matched against the tab tags, which hold the PickStockRealtimeBullPage
        // values set during setup.
        binding.tabLayout.selectTabByTag(showTag.secondTag)
    }

    companion object {

        /**
         * Takes no arguments because the page set is fixed by PickStockRealtimeBullPage.
         */
        fun newInstance(): PickStockRealtimeBullFragment {
            return PickStockRealtimeBullFragment()
        }
    }
}

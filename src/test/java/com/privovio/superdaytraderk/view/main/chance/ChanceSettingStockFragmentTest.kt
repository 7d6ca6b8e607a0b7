package com.privovio.superdaytraderk.view.main.chance

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.FragmentChanceSettingStockBinding
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.main.chance.setting.stock.ChanceSettingStockFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 機會設定 > 個股: the switches and axis tabs show what DayTradeKDataStore holds and write
 * what the user picks back to it.
 */
@RunWith(RobolectricTestRunner::class)
class ChanceSettingStockFragmentTest {

    private fun <T> awaitMain(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theStoredSettingsShowAndTheUsersPicksAreSaved() {
        val store = GlobalContext.get().get<DayTradeKDataStore>()
        // Stored values unlike the layout's unchecked switches and first tab, so the screen shows them only once read.
        runBlocking {
            store.setCDPEnabled(true)
            store.setAxisBound(StockAxisBound.Percent5.key)
        }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChanceSettingStockFragment.newInstance()).commitNow()
        val fragmentView = activity.supportFragmentManager.fragments.single().requireView()
        val view = FragmentChanceSettingStockBinding.bind(fragmentView)

        // Nothing stored for the average price: it defaults to on; the CDP switch and the axis bound show the stored
        // values. The switches and tabs load in no fixed order: wait until every one shows its value.
        val boundTabs = view.axisBoundTabLayout
        awaitMain {
            true.takeIf {
                boundTabs.tabCount == StockAxisBound.displays.size &&
                    boundTabs.getTabAt(boundTabs.selectedTabPosition)?.tag == StockAxisBound.Percent5 &&
                    view.priceAvgSwitchCompat.isChecked && view.cdpSwitchCompat.isChecked
            }
        }

        view.cdpSwitchCompat.performClick()
        view.axisBoundTabLayout.getTabAt(StockAxisBound.Limit.ordinal)!!.select()
        awaitMain { runBlocking { store.isCDPEnabled().first() }?.takeIf { !it } }
        assertEquals(StockAxisBound.Limit.key, awaitMain { runBlocking { store.getAxisBound().first() }?.takeIf { it == "limit" } })

        // The screen's view is made anew (its view model kept): it shows the user's picks, not the first values read.
        val fragment = activity.supportFragmentManager.fragments.single()
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val again = FragmentChanceSettingStockBinding.bind(fragment.requireView())
        awaitMain { again.axisBoundTabLayout.takeIf { it.tabCount == StockAxisBound.displays.size } }
        assertFalse(again.cdpSwitchCompat.isChecked)
        assertEquals(StockAxisBound.Limit, again.axisBoundTabLayout.getTabAt(again.axisBoundTabLayout.selectedTabPosition)?.tag)
    }
}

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
import org.junit.Assert.assertTrue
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
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theStoredSettingsShowAndTheUsersPicksAreSaved() {
        val store = GlobalContext.get().get<DayTradeKDataStore>()
        runBlocking { store.setCDPEnabled(false) }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChanceSettingStockFragment.newInstance()).commitNow()
        val fragmentView = activity.supportFragmentManager.fragments.single().requireView()
        val view = FragmentChanceSettingStockBinding.bind(fragmentView)

        // Nothing stored for the average price: it defaults to on; the CDP switch shows the stored off.
        awaitMain { view.axisBoundTabLayout.tabCount.takeIf { it == StockAxisBound.displays.size } }
        assertTrue(view.priceAvgSwitchCompat.isChecked)
        assertFalse(view.cdpSwitchCompat.isChecked)
        assertEquals(StockAxisBound.default, view.axisBoundTabLayout.getTabAt(view.axisBoundTabLayout.selectedTabPosition)!!.tag)

        view.cdpSwitchCompat.performClick()
        view.axisBoundTabLayout.getTabAt(StockAxisBound.Limit.ordinal)!!.select()
        awaitMain { runBlocking { store.isCDPEnabled().first() }?.takeIf { it } }
        assertEquals(StockAxisBound.Limit.key, awaitMain { runBlocking { store.getAxisBound().first() }?.takeIf { it == "limit" } })
    }
}

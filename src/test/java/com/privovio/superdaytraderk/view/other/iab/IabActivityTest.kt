package com.privovio.superdaytraderk.view.other.iab

import android.os.Looper
import com.privovio.superdaytraderk.DayTradeKApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The upgrade screen: a plan's purchase goes through the store, which sells nothing here, so the
 * user is told the store cannot sell and the screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
class IabActivityTest {

    private val server = StubServer()

    @After
    fun stop() = server.shutdown()

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aPurchaseTheStoreRefusesIsReportedAndTheScreenStays() {
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        val activity = Robolectric.buildActivity(IabActivity::class.java).setup().get()
        val viewModel = activity.getViewModel<IabViewModel>()

        // The plans are offered once the store says it sells.
        idleUntil { viewModel.event.value?.peekEvent() is PurchaseEvent.ForSale }
        viewModel.purchase(activity, PurchaseType.Store.OneYear)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("商店無法購買", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}

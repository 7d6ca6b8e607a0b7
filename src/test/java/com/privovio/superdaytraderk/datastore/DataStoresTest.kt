/*
 * Checks the app's DataStore-backed stores for custom stock choices, member custom groups, in-app
 * review conditions and K-chart toggles and indicators, using each store's own read flow and
 * setters. A read takes the store's current value with first(), so each assertion sees what the
 * suspend setters before it wrote. The stores keep their contents between tests, so each test
 * either clears a store first or records its value before changing it.
 */
package com.privovio.superdaytraderk.datastore

import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice
import com.privovio.superdaytraderk.datastore.customgroup.CustomGroupDataStore
import com.privovio.superdaytraderk.datastore.customgroup.DataStoreCustomGroup
import com.privovio.superdaytraderk.datastore.inappreview.DataStoreInAppReview
import com.privovio.superdaytraderk.datastore.inappreview.InAppReviewDataStore
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.indicator.DataStoreKIndicator
import com.privovio.superdaytraderk.datastore.k.indicator.KIndicatorDataStore
import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import com.privovio.superdaytraderk.datastore.k.toggle.KToggleDataStore
import com.privovio.superdaytraderk.internal.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A DataStore stays bound to its first file for the JVM, and the app's screens in other tests use these stores too:
 * each test reads the stores through their own API and starts from what they hold.
 */
@RunWith(RobolectricTestRunner::class)
class DataStoresTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun customChoicesKeepOneEntryPerStockOldestFirst() = runBlocking {
        val store = CustomChoiceDataStore(context)
        // Removes the choices left by earlier runs, so the expected list below is the store's
        // whole content.
        store().first().forEach { store.remove(it.stockId) }
        store.add(DataStoreCustomChoice("2330", addedInMillis = 200, tradeInMillis = 20))
        store.add(DataStoreCustomChoice("2317", addedInMillis = 100, tradeInMillis = 10))
        // The second add of 2330 leaves its first entry (200, 20) in place. 2317 is listed first
        // although it was added later, because its addedInMillis of 100 is the smaller. Entries
        // are unique per stockId and ordered by addedInMillis.
        store.add(DataStoreCustomChoice("2330", addedInMillis = 300, tradeInMillis = 30))

        assertEquals(
            listOf(
                DataStoreCustomChoice("2317", 100, 10),
                DataStoreCustomChoice("2330", 200, 20)
            ),
            store().first()
        )

        store.remove("2330")
        assertEquals(listOf("2317"), store().first().map { it.stockId })
    }

    @Test
    fun customGroupsAreKeptPerMember() = runBlocking {
        // The member list holds 2330 twice, and the list read back is equal, so the store keeps
        // the list as given.
        val groups = listOf(DataStoreCustomGroup("1", "自選一", listOf("2330", "2330", "0050")))
        CustomGroupDataStore(context, member("guid-a")).setData(groups)
        // A member without an entry is left alone by the transforming setter.
        CustomGroupDataStore(context, member("guid-b")).setData { it + groups }

        // A new store instance for guid-a reads what the first one wrote, and guid-b's write did
        // not change it.
        assertEquals(groups, CustomGroupDataStore(context, member("guid-a")).data.first())
    }

    @Test
    fun inAppReviewConditionsAreKeptPerMember() = runBlocking {
        val store = InAppReviewDataStore(context)
        store.setData("guid-a") { it.copy(goal1 = it.goal1 + 3, goal2 = 1) }
        store.setLiked("guid-a")
        store.setLiked("guid-b")

        // guid-a keeps the goals from setData and gains isLiked. guid-b never got setData and
        // still reads as the default after setLiked.
        assertEquals(DataStoreInAppReview(goal1 = 3, isLiked = true, goal2 = 1), store.getData("guid-a").first())
        assertEquals(DataStoreInAppReview.default, store.getData("guid-b").first())
    }

    @Test
    fun kChartTogglesFlipFromTheirDefaults() = runBlocking {
        val toggles = KToggleDataStore(context)
        // The current values are read first, because the toggles may hold any state that earlier
        // tests left.
        val avgPrice = toggles(DataStoreKTimeFrame.DAY, DataStoreKToggleType.AvgPrice).first()
        val cdp = toggles(DataStoreKTimeFrame.DAY, DataStoreKToggleType.Cdp).first()
        val minuteAvgPrice = toggles(DataStoreKTimeFrame.MIN1, DataStoreKToggleType.AvgPrice).first()
        toggles.toggle(DataStoreKTimeFrame.DAY, DataStoreKToggleType.AvgPrice)
        toggles.toggle(DataStoreKTimeFrame.DAY, DataStoreKToggleType.Cdp)

        assertEquals(!avgPrice, toggles(DataStoreKTimeFrame.DAY, DataStoreKToggleType.AvgPrice).first())
        assertEquals(!cdp, toggles(DataStoreKTimeFrame.DAY, DataStoreKToggleType.Cdp).first())
        // Toggling the DAY entries leaves the MIN1 toggle of the same type unchanged, so state is
        // kept per time frame and type.
        assertEquals(minuteAvgPrice, toggles(DataStoreKTimeFrame.MIN1, DataStoreKToggleType.AvgPrice).first())

        val indicators = KIndicatorDataStore(context)
        // getValue below fails if Foreign is not among the indicators. Every entry of the map
        // except Foreign must stay unchanged.
        val selected = indicators().first().associate { it.type to it.isSelected }
        indicators.toggle(DataStoreKIndicator.Type.Foreign)
        assertEquals(
            selected + (DataStoreKIndicator.Type.Foreign to !selected.getValue(DataStoreKIndicator.Type.Foreign)),
            indicators().first().associate { it.type to it.isSelected }
        )
    }

    private fun member(guid: String) = object : User {
        override val guid = guid
        override val appId = 115
        override val authToken = ""
    }
}

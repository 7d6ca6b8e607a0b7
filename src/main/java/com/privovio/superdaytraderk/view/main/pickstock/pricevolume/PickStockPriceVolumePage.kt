/*
 * Defines the two top-level tabs of the price-volume stock picker, Bull and Bear, as singleton
 * pages that each build their own fragment and carry a tab style. The displays list fixes their
 * order and the id comes from hashCode. Each page parcels itself as a single int, so unparcelling
 * returns the same singleton.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume

import android.os.Parcel
import android.os.Parcelable

import com.privovio.superdaytraderk.stuff.components.TabLayoutStyle
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.PickStockPriceVolumeBearFragment
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.PickStockPriceVolumeBullFragment

sealed class PickStockPriceVolumePage : ViewPager2Item,
    TabLayoutStyle,
    Parcelable {
    companion object {
        /**
         * Lazy, so the list is built on first use; Bull comes before Bear, and that is the order
         * any consumer of this list shows.
         */
        val displays: List<PickStockPriceVolumePage> by lazy {
            listOf(Bull, Bear)
        }
    }

    /**
     * Both subclasses are plain objects, so this is the singleton's own hash code rather than a
     * declared constant.
     */
    override val id: Long
        get() = hashCode().toLong()

    object Bull: PickStockPriceVolumePage(), TabLayoutStyle.Positive {
        @JvmField
        val CREATOR: Parcelable.Creator<Bull> = object : Parcelable.Creator<Bull> {
            override fun createFromParcel(parcel: Parcel): Bull {
                // Reads back the marker int written by writeToParcel so the read position matches
                // the write, then returns the existing singleton instead of building a new
                // instance.
                parcel.readInt()
                return Bull
            }

            override fun newArray(size: Int): Array<Bull?> {
                return arrayOfNulls(size)
            }
        }

        override val title: String
            get() = "多方"

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            // The int is only a placeholder for createFromParcel to consume, since the object has
            // no state to store.
            out.writeInt(1)
        }

        override fun createFragment(): PickStockPriceVolumeBullFragment {
            return PickStockPriceVolumeBullFragment.newInstance()
        }
    }

    object Bear: PickStockPriceVolumePage(), TabLayoutStyle.Negative {
        @JvmField
        val CREATOR: Parcelable.Creator<Bear> = object : Parcelable.Creator<Bear> {
            override fun createFromParcel(parcel: Parcel): Bear {
                parcel.readInt()
                return Bear
            }

            override fun newArray(size: Int): Array<Bear?> {
                return arrayOfNulls(size)
            }
        }

        override val title: String
            get() = "空方"

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeInt(1)
        }

        override fun createFragment(): PickStockPriceVolumeBearFragment {
            return PickStockPriceVolumeBearFragment.newInstance()
        }
    }
}

/*
 * Describes a stock by id, name and category, with a blank default instance marking "no stock",
 * and a Parcelable form for passing it between Android components.
 */
package com.privovio.superdaytraderk.internal

import android.os.Parcel
import android.os.Parcelable
import com.privovio.publicfeature.stockproperty.usecase.StockCategory

data class Stock(
    val id: String,
    val name: String,
    val category: StockCategory = StockCategory.STOCK
) : Parcelable {

    /**
     * Equality is field-wise, so a blank Stock with category STOCK matches default, but a blank
     * ETF does not.
     */
    fun isEmpty() = this == default

    fun isNotEmpty() = this.isEmpty().not()

    fun isETF(): Boolean {
        return category == StockCategory.ETF
    }

    fun isNotETF(): Boolean {
        return !isETF()
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        // The category is stored by enum name and restored with valueOf.
        parcel.writeString(this.category.name)
    }

    companion object {
        val default: Stock by lazy {
            Stock(
                id = "",
                name = ""
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Stock> {
            // Reads fields in writeToParcel's order, and valueOf throws if the stored name matches
            // no StockCategory constant.
            override fun createFromParcel(parcel: Parcel) = Stock(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                category = StockCategory.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int): Array<Stock?> = arrayOfNulls(size)
        }
    }
}

/*
 * Describes a broker by id and name, with a shared blank instance marking "no broker", and parcels
 * both fields for passing between Android components.
 */
package com.privovio.superdaytraderk.internal

import android.os.Parcel
import android.os.Parcelable

data class Broker(
    val id: String,
    val name: String,
) : Parcelable {
    /**
     * Equality is field-wise, so any Broker with blank id and name counts as empty, not just the
     * shared instance.
     */
    fun isEmpty(): Boolean {
        return this == empty
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel below.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object {
        val empty: Broker by lazy {
            Broker(
                id = "",
                name = ""
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Broker> {
            // A null string read from the parcel throws here.
            override fun createFromParcel(parcel: Parcel): Broker = Broker(
                id = parcel.readString()!!,
                name = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<Broker?> = arrayOfNulls(size)
        }
    }
}

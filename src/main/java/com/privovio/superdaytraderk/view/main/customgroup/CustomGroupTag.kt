/*
 * Parcelable tags for the custom-group screen. Each of the three subclasses pairs a
 * CustomGroupPage with a Choice or Normal index, and @Parcelize generates the code that writes
 * them into and reads them from a Parcel.
 */
package com.privovio.superdaytraderk.view.main.customgroup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CustomGroupTag : Parcelable {
    /**
     * The order is set explicitly, Choice 0 and Normal 1, rather than taken from the ordinal.
     */
    enum class CustomGroupTagIndex(val order : Int) {
        Choice(0),
        Normal(1)
    }

    /**
     * @property firstTag FirstTag
     * @property customGroupTagIndex CustomGroupTagIndex
     * */
    @Parcelize
    data class Realtime(
        val firstTag : CustomGroupPage,
       val customGroupTagIndex: CustomGroupTagIndex) : CustomGroupTag()
    @Parcelize
    data class Quotation(
        val firstTag : CustomGroupPage,
       val customGroupTagIndex: CustomGroupTagIndex) : CustomGroupTag()
    @Parcelize
    data class Forum(
        val firstTag : CustomGroupPage,
        val customGroupTagIndex: CustomGroupTagIndex) : CustomGroupTag()
}

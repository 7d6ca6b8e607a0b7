/*
 * Defines a closed set of parameters, each saying which news view to show, that can be passed
 * through Android Parcels. The leaves are grouped under Note, None, TrendKArticle, Headline and
 * Forum. Every stateless leaf is a Kotlin object that writes one placeholder int and, when read,
 * gives back the same singleton, so reference equality and when-matching still work after a round
 * trip. ToSinglePage is the only leaf with data; it parcels its Long.
 */
package com.privovio.superdaytraderk.view.main.news

import android.os.Parcel
import android.os.Parcelable

/**
 * Being sealed, a when over NewsParam can be exhaustive without an else branch, so adding a leaf
 * forces callers to handle it.
 */
sealed class NewsParam: Parcelable{

    object Note: NewsParam(), Parcelable{
        override fun describeContents(): Int = 0

        /**
         * The int is only a placeholder, because the object has no state; createFromParcel reads
         * it back and ignores its value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                // The read is still needed so that the parcel position stays aligned with what
                // writeToParcel wrote; anything parceled after this value would otherwise be read
                // one int too early.
                parcel.readInt()
                // The existing singleton is returned rather than a new instance, so the identity
                // of the object survives parceling.
                return Note
            }

            // This follows the Parcelable.Creator contract: an array of the requested size with
            // every slot null.
            override fun newArray(size: Int): Array<Note?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * None works like Note: it writes one int, reads one int back, and is restored as the same
     * singleton.
     */
    object None: NewsParam(){
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None {
                parcel.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class TrendKArticle : NewsParam(), Parcelable {
        /**
         * TrendKArticle.Latest and Forum.Latest are separate objects with the same simple name, so
         * callers must qualify them.
         */
        object Latest : TrendKArticle(){
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Latest> {
                override fun createFromParcel(parcel: Parcel): Latest {
                    parcel.readInt()
                    return Latest
                }

                override fun newArray(size: Int): Array<Latest?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object ALL : TrendKArticle(){
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<ALL> {
                override fun createFromParcel(parcel: Parcel): ALL {
                    parcel.readInt()
                    return ALL
                }

                override fun newArray(size: Int): Array<ALL?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This is the only leaf with a payload, the Long held in article; as a data class, two
         * instances with the same value are equal.
         */
        data class ToSinglePage(val article: Long) : TrendKArticle() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The long is the whole payload, with no marker int, so createFromParcel must read
                // exactly one long back.
                out.writeLong(article)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ToSinglePage> {
                    // Reads in the same order it was written: ToSinglePage(42) writes 42L and is
                    // rebuilt as a new ToSinglePage(42), which is equal to the original but a
                    // different instance.
                    override fun createFromParcel(parcel: Parcel): ToSinglePage  = ToSinglePage(parcel.readLong())

                    override fun newArray(size: Int): Array<ToSinglePage?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The Headline leaves, Point and Trend, are stateless singletons with the same placeholder-int
     * parceling.
     */
    sealed class Headline : NewsParam(), Parcelable {
        object Point : Headline(){
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Point> {
                override fun createFromParcel(parcel: Parcel): Point {
                    parcel.readInt()
                    return Point
                }

                override fun newArray(size: Int): Array<Point?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object Trend : Headline(){
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Trend> {
                override fun createFromParcel(parcel: Parcel): Trend {
                    parcel.readInt()
                    return Trend
                }

                override fun newArray(size: Int): Array<Trend?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The Forum leaves, Hot, Latest and Follow, each write and read one placeholder int and are
     * restored as singletons.
     */
    sealed class Forum : NewsParam(), Parcelable {
        object Hot : Forum(){
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Hot> {
                override fun createFromParcel(parcel: Parcel): Hot {
                    parcel.readInt()
                    return Hot
                }

                override fun newArray(size: Int): Array<Hot?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object Latest : Forum(){
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Latest> {
                override fun createFromParcel(parcel: Parcel): Latest {
                    parcel.readInt()
                    return Latest
                }

                override fun newArray(size: Int): Array<Latest?> {
                    return arrayOfNulls(size)
                }
            }
        }

        object Follow : Forum(){
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Follow> {
                override fun createFromParcel(parcel: Parcel): Follow {
                    parcel.readInt()
                    return Follow
                }

                override fun newArray(size: Int): Array<Follow?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

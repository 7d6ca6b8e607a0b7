/*
 * Extension readers for a possibly null Intent that fetch a Serializable or Parcelable extra and
 * safe-cast it to the reified type. A null intent, an absent key or a value of another type yields
 * null, or the given default in the OrDefault variants.
 */
package com.privovio.superdaytraderk.ext

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Serializable> Intent?.getSerializable(key: String): T? =
    this?.getSerializableExtra(key) as? T

inline fun <reified T : Parcelable> Intent?.getParcelableExtra(key: String): T? =
    this?.getParcelableExtra(key) as? T

inline fun <reified T : Serializable> Intent?.getSerializableOrDefault(key: String, default: T): T =
    this?.getSerializableExtra(key) as? T ?: default

inline fun <reified T : Parcelable> Intent?.getParcelableExtraOrDefault(key: String, default: T): T =
    this?.getParcelableExtra(key) as? T ?: default

/*
 * Converts UserSettings to and from a JSON object with keys pattern and biometric. While reading,
 * a bit mask records which keys appeared; if both did, the primary constructor is called,
 * otherwise a reflectively found defaults constructor gets the mask and fills the missing fields
 * with their default values. That constructor is looked up once and kept in a volatile field.
 */
package com.privovio.hodor.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pattern",
      "biometric")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "pattern")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enableBiometric")

  @Volatile
  private var constructorRef: Constructor<UserSettings>? = null

  override fun toString(): String {
    return buildString(34) {
      append("GeneratedJsonAdapter(").append("UserSettings").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): UserSettings {
    var pattern: String? = null
    var enableBiometric: Boolean? = false
    // All bits are set at first; bit 0 is cleared when pattern is read and bit 1 when biometric is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default.
          pattern = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pattern", "pattern",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          enableBiometric = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("enableBiometric", "biometric", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only true when both keys were read; {"pattern":"x"} leaves the mask at -3 and takes the else
    // branch.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters are present
      @Suppress("UNCHECKED_CAST")
      return UserSettings(
          pattern = pattern as String,
          enableBiometric = enableBiometric!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          UserSettings::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // With mask -3 the constructor keeps pattern and gives enableBiometric its default, false;
      // the last argument fills the marker slot.
      return localConstructor.newInstance(
          pattern,
          enableBiometric,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, even an empty pattern.
    writer.beginObject()
    writer.name("pattern")
    stringAdapter.toJson(writer, value_.pattern)
    writer.name("biometric")
    booleanAdapter.toJson(writer, value_.enableBiometric)
    writer.endObject()
  }
}

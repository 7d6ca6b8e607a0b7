/*
 * A Gson adapter that writes ULong as a bare unsigned number, reads it back from a number or
 * string token, and passes JSON null through.
 */
package com.privovio.backend2.base.model.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * ULong 以不帶正負號的十進位數字讀寫（Gson 預設會把它當成物件）。
 */
class ULongTypeAdapter : TypeAdapter<ULong>() {
    override fun write(out: JsonWriter, value: ULong?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.jsonValue(value.toString())
        }
    }

    override fun read(reader: JsonReader): ULong? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // nextString also accepts a numeric token; a negative or non-digit value makes toULong
        // throw NumberFormatException.
        return reader.nextString().toULong()
    }
}

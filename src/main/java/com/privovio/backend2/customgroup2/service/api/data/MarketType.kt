/*
 * Maps numeric market codes to MarketType subclasses and back. Any code without a known subclass
 * becomes Unknown, and the original number is kept. The class-level @JsonAdapter makes Gson read
 * and write the type as a bare JSON number.
 */
package com.privovio.backend2.customgroup2.service.api.data

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 商品所屬市場，傳輸時為數字代號 [value]。
 */
@JsonAdapter(MarketType.Adapter::class)
sealed class MarketType(val value: Int) {
    class Tse : MarketType(1)
    class Otc : MarketType(2)
    class Emerging : MarketType(3)
    class UsaStock : MarketType(4)
    class InternationalIndex : MarketType(5)
    class Unknown(value: Int) : MarketType(value)

    /**
     * Equality and hash use only the code. This makes Tse() equal to Unknown(1), and separate
     * instances work as equal map keys.
     */
    override fun equals(other: Any?): Boolean = other is MarketType && other.value == value
    override fun hashCode(): Int = value

    companion object {
        /**
         * Each call makes a new instance; code 7 gives Unknown(7).
         */
        fun fromValue(value: Int): MarketType = when (value) {
            1 -> Tse()
            2 -> Otc()
            3 -> Emerging()
            4 -> UsaStock()
            5 -> InternationalIndex()
            else -> Unknown(value)
        }
    }

    class Adapter : TypeAdapter<MarketType>() {
        override fun write(out: JsonWriter, value: MarketType?) {
            if (value == null) out.nullValue() else out.value(value.value)
        }

        override fun read(reader: JsonReader): MarketType? {
            if (reader.peek() == JsonToken.NULL) {
                // The null token must be consumed so the reader moves past this value.
                reader.nextNull()
                return null
            }
            // A non-numeric token makes nextInt throw, which stops parsing.
            return fromValue(reader.nextInt())
        }
    }
}

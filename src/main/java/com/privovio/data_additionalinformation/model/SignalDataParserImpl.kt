/*
 * Turns a four-column row into a Signal and back, keeping the column order of the class comment,
 * and gives a signal's commodity key as its target.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.util.PrimitiveParser
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

/**
 * Row of [Signal]: 0 是否成立, 1 標的, 2 訊號時間, 3 訊號頻道.
 */
class SignalDataParserImpl : DataParser {
    /**
     * A row with fewer than four entries throws; a time that isn't a number becomes
     * Long.MIN_VALUE, while "12.0" gives 12.
     */
    override fun parse(informationRaw: List<String>): AdditionalInformation {
        return Signal(
            commKey = informationRaw[1],
            channel = informationRaw[3],
            isMatch = informationRaw[0].toBoolean(),
            signalTime = PrimitiveParser.parseLongOrNull(informationRaw[2]) ?: Long.MIN_VALUE
        )
    }

    override fun toOrigin(information: AdditionalInformation): List<String> {
        // Any other record type throws ClassCastException here, as it also does in getTarget.
        val signal = information as Signal
        return listOf(
            signal.isMatch.toString(),
            signal.commKey,
            signal.signalTime.toString(),
            signal.channel
        )
    }
}

/**
 * The target of a [Signal] is its commodity key.
 */
class SignalTargetFinderImpl : TargetFinder {
    override fun getTarget(information: AdditionalInformation): String = (information as Signal).commKey
}

/*
 * Converts between a list of three strings, read by position, and an InternationalFuturesCommodity
 * record. parse reads closeTime, id and openTime, using Long.MIN_VALUE for any time the parser
 * returns null for. toOrigin writes them back in the same order.
 */
package com.privovio.publicfeature.additionalinformation.internationalfuturescommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalFuturesCommodity_Impl implements DataParser {
  public DataParser_InternationalFuturesCommodity_Impl() {
  }

  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    long closeTime;
    closeTime = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)); // 0
    String id;
    id = informationRaw.get(1); // 1
    long openTime;
    openTime = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2)) == null ?
        Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2)); // 2
    // The constructor takes id, openTime, closeTime, which is not the list order of close, id,
    // open.
    InternationalFuturesCommodity result = new
        InternationalFuturesCommodity(
        id,
        openTime,
        closeTime
    );
    return result;
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    // The cast throws ClassCastException for any other AdditionalInformation type.
    InternationalFuturesCommodity
        commodity = (InternationalFuturesCommodity) information;
    return Arrays.asList(
        String.valueOf(commodity.getCloseTime()), // 0
        commodity.getId(), // 1
        String.valueOf(commodity.getOpenTime()) // 2
    );
  }
}

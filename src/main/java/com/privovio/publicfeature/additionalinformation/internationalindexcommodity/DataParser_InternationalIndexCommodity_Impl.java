/*
 * Converts a three-string index commodity record to an InternationalIndexCommodity and back, with
 * close time at index 0, id at 1 and open time at 2. toOrigin writes the values back in that same
 * order, and an unparsable time becomes Long.MIN_VALUE.
 */
package com.privovio.publicfeature.additionalinformation.internationalindexcommodity;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_InternationalIndexCommodity_Impl
		implements
		DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    Long it1 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    long closeTime = (it1 == null) ? Long.MIN_VALUE : it1;
    String id = informationRaw.get(1);
    Long it2 = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    long openTime = (it2 == null) ? Long.MIN_VALUE : it2;
    // The constructor expects id, then open time, then close time, which reverses the raw order of
    // the two times; swapping these arguments would exchange open and close.
    return new InternationalIndexCommodity(id,
    		openTime,
    		closeTime);
    }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    InternationalIndexCommodity it = (InternationalIndexCommodity)information;
    return Arrays.asList(String.valueOf(it.getCloseTime()),
    		it.getId(),
    		String.valueOf(it.getOpenTime()));
  }
}

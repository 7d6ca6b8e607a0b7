/*
 * Maps between a two-string list and a TrendKSignal. Position 0 holds commKey as-is and position 1
 * holds timeInMillis. parse uses Long.MIN_VALUE when the time fails to parse, and toOrigin writes
 * both back in the same order.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_TrendKSignal_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    TrendKSignal __result = null;
    String __stringCommKey = informationRaw.get(0);	
    Long __longTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1));	
    long __longTimeInMillis = __longTimeInMillisInternal == null ? Long.MIN_VALUE : __longTimeInMillisInternal;	
    __result = new TrendKSignal(__stringCommKey,__longTimeInMillis);	
    return __result;
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    TrendKSignal it = (TrendKSignal)information;
    // commKey goes in unchanged, so a null key stays null in the list.
    return Arrays.asList(it.getCommKey(),String.valueOf(it.getTimeInMillis()));
  }
}

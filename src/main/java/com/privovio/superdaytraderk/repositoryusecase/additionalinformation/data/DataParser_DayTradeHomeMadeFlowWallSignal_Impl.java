/*
 * Converts between a four-string list and a DayTradeHomeMadeFlowWallSignal by position: 0 is
 * match, 1 commKey, 2 timeInMillis and 3 channel. parse uses Long.MIN_VALUE when the time fails to
 * parse. toOrigin writes the getters back in that same order, so its output can be fed to parse.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_DayTradeHomeMadeFlowWallSignal_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    DayTradeHomeMadeFlowWallSignal __result = null;
    // Anything other than "true" in any case, including null, reads as false.
    boolean __boolMatch = Boolean.parseBoolean(informationRaw.get(0));	
    String __stringCommKey = informationRaw.get(1);	
    Long __longTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));	
    long __longTimeInMillis = __longTimeInMillisInternal == null ? Long.MIN_VALUE : __longTimeInMillisInternal;	
    String __stringChannel = informationRaw.get(3);	
    __result = new DayTradeHomeMadeFlowWallSignal(__stringCommKey,__stringChannel,__boolMatch,__longTimeInMillis);	
    return __result;
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    DayTradeHomeMadeFlowWallSignal it = (DayTradeHomeMadeFlowWallSignal)information;
    return Arrays.asList(String.valueOf(it.isMatch()),it.getCommKey(),String.valueOf(it.getTimeInMillis()),it.getChannel());
  }
}

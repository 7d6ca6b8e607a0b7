/*
 * Maps between a four-string list and an ISignal by position: 0 is match, 1 commKey, 2
 * timeInMillis and 3 channel. toOrigin emits the same order that parse reads.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_ISignal_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    ISignal __result = null;
    boolean __boolMatch = Boolean.parseBoolean(informationRaw.get(0));	
    String __stringCommKey = informationRaw.get(1);	
    Long __longTimeInMillisInternal = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));	
    // A missing or unparsable time becomes Long.MIN_VALUE, which toOrigin then writes as
    // "-9223372036854775808" at position 2.
    long __longTimeInMillis = __longTimeInMillisInternal == null ? Long.MIN_VALUE : __longTimeInMillisInternal;	
    String __stringChannel = informationRaw.get(3);	
    __result = new ISignal(__stringCommKey,__stringChannel,__boolMatch,__longTimeInMillis);	
    return __result;
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    ISignal it = (ISignal)information;
    // The cast throws ClassCastException if information is not an ISignal.
    return Arrays.asList(String.valueOf(it.isMatch()),it.getCommKey(),String.valueOf(it.getTimeInMillis()),it.getChannel());
  }
}

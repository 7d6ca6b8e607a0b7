/*
 * Gives a FuturesCommodity record's target, its commKey, by casting the general record it is
 * handed.
 */
package com.privovio.publicfeature.additionalinformation.futurescommodity;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a FuturesCommodity is its commKey.
 */
public final class TargetFinder_FuturesCommodity_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    // Another subtype of AdditionalInformation throws ClassCastException here.
    FuturesCommodity it = (FuturesCommodity)information;
    return it.getCommKey();
  }
}

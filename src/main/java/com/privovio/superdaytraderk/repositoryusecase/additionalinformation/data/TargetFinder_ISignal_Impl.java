/*
 * Gives an ISignal's commKey as the target. The cast fails with ClassCastException for other
 * types.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_ISignal_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    ISignal it = (ISignal)information;
    return it.getCommKey();
  }
}

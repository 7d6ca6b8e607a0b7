/*
 * Returns the commKey of an EmergingStockAveragePrice as its target, read straight from the field;
 * passing any other AdditionalInformation subtype makes the cast throw ClassCastException.
 */
package com.privovio.publicfeature.additionalinformation.emergingstockaverageprice;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

/**
 * The target of a EmergingStockAveragePrice is its commKey.
 */
public final class TargetFinder_EmergingStockAveragePrice_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    EmergingStockAveragePrice it = (EmergingStockAveragePrice)information;
    return it.getCommKey();
  }
}

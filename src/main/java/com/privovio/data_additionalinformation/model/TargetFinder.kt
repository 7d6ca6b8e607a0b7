package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * Gives the target (commodity key, id...) a record belongs to.
 */
interface TargetFinder {
    fun getTarget(information: AdditionalInformation): String
}

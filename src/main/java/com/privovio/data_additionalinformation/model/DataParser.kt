package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * Turns the positional string row of one record type into its object and back. The positions
 * follow the type's attribute names in code-point order.
 */
interface DataParser {
    fun parse(informationRaw: List<String>): AdditionalInformation

    fun toOrigin(information: AdditionalInformation): List<String>
}

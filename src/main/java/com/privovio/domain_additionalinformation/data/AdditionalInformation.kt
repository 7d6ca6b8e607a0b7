package com.privovio.domain_additionalinformation.data

/**
 * Base of every realtime record (附加資訊). A record arrives as a positional string row and is
 * turned into a subclass by the parser registered for its type.
 *
 * Records of unrelated types are equal in order; a subclass overrides [compareTo] to order records
 * of its own kind, e.g. signals by time.
 */
abstract class AdditionalInformation : Comparable<AdditionalInformation> {
    override fun compareTo(other: AdditionalInformation): Int = 0
}

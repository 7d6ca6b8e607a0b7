package com.privovio.publicfeature.additionalinformation.focusindustry

/**
 * A kind of focus-industry list (a ranking or a mark); [value] is the number the server knows it
 * by, the condition of its subscription.
 */
interface FocusIndustryType {
    val value: Int
}

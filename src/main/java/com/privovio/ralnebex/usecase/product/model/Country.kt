/*
 * Maps integer country codes from the service onto enum entries. Each entry carries a drawable id
 * for its flag icon. None uses a question-circle drawable and is the fallback for codes that are
 * not recognised.
 */
package com.privovio.ralnebex.usecase.product.model

import com.privovio.ralnebex.usecase.industry.R

enum class Country(val flagId: Int) {
    None(R.drawable.usecase_product_fa_question_circle_g),
    Australia(R.drawable.usecase_product_flag_au),
    Canada(R.drawable.usecase_product_flag_ca),
    China(R.drawable.usecase_product_flag_cn),
    Taiwan(R.drawable.usecase_product_flag_tw),
    France(R.drawable.usecase_product_flag_fr),
    Germany(R.drawable.usecase_product_flag_de),
    HongKong(R.drawable.usecase_product_flag_hk),
    Japan(R.drawable.usecase_product_flag_jp),
    KoreaSouth(R.drawable.usecase_product_flag_kr),
    Singapore(R.drawable.usecase_product_flag_sg),
    Switzerland(R.drawable.usecase_product_flag_ch),
    UnitedKingdom(R.drawable.usecase_product_flag_uk),
    USA(R.drawable.usecase_product_flag_us),
    Europe(R.drawable.usecase_product_flag_eu);

    companion object {
        /**
         * A null or unlisted value gives None, so callers always receive an entry with a drawable.
         * Code 1000 is the only one mapped to a region, Europe, rather than to a single country.
         */
        fun fromServiceInt(value: Int?): Country {
            return when (value) {
                36 -> Australia
                124 -> Canada
                156 -> China
                158 -> Taiwan
                250 -> France
                276 -> Germany
                344 -> HongKong
                392 -> Japan
                410 -> KoreaSouth
                702 -> Singapore
                756 -> Switzerland
                826 -> UnitedKingdom
                840 -> USA
                1000 -> Europe
                else -> None
            }
        }
    }
}

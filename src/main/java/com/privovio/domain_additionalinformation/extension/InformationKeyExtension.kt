/*
 * Wraps a record class in a KClassInformationKey, a data class, so one class always gives equal
 * keys.
 */
package com.privovio.domain_additionalinformation.extension

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.data.KClassInformationKey
import kotlin.reflect.KClass

/**
 * The [InformationKey] of a record type.
 */
fun KClass<out AdditionalInformation>.informationKey(): InformationKey = KClassInformationKey(this)

@JvmName("informationKeyOf")
fun informationKey(kClass: KClass<out AdditionalInformation>): InformationKey = kClass.informationKey()

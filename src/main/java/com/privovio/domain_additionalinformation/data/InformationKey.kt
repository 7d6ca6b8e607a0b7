package com.privovio.domain_additionalinformation.data

import kotlin.reflect.KClass

/**
 * Identifies one kind of realtime record; configs, subscriptions and caches are all keyed by it.
 */
interface InformationKey

/**
 * The key of a record type given by its class.
 */
data class KClassInformationKey(val typeKClass: KClass<*>) : InformationKey

package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.domain_additionalinformation.data.InformationKey

/**
 * Registry of the record types an app knows: key -> config.
 */
interface AdditionalInformationConfigHelper {
    fun getAllConfigs(): List<AdditionalInformationConfig>

    fun registerConfigs(configMap: Map<InformationKey, AdditionalInformationConfig>)

    fun registerConfig(key: InformationKey, config: AdditionalInformationConfig)

    /**
     * @throws IllegalArgumentException when no config is registered for [key]
     */
    fun getConfigByKey(key: InformationKey): AdditionalInformationConfig

    /**
     * The config whose type name is [typeName], or null.
     */
    fun getConfigByTypeName(typeName: String): AdditionalInformationConfig? =
        getAllConfigs().firstOrNull { it.typeName == typeName }
}

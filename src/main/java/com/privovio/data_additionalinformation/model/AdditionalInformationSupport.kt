/*
 * Builds a config helper by loading the class named after the helper class plus "_Impl" through
 * the helper's class loader. It creates an instance with the no-argument constructor and then
 * registers any extra configs on it. Example: com.x.MyHelper leads to com.x.MyHelper_Impl being
 * loaded.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig
import com.privovio.domain_additionalinformation.data.InformationKey

/**
 * Builds the generated implementation (`<Helper>_Impl`, in the helper's package) of an abstract
 * config helper.
 */
object AdditionalInformationSupport {

    fun <T : AdditionalInformationConfigHelper> helperBuilder(helperClass: Class<T>): Builder<T> =
        Builder(helperClass)

    class Builder<T : AdditionalInformationConfigHelper>(private val helperClass: Class<T>) {
        // Adding the same key again replaces its config but keeps its original position.
        private val extraConfigs = LinkedHashMap<InformationKey, AdditionalInformationConfig>()

        fun addConfig(key: InformationKey, config: AdditionalInformationConfig): Builder<T> = apply {
            extraConfigs[key] = config
        }

        fun build(): T {
            val implName = helperClass.name + "_Impl"
            // Class.forName throws if the class is missing, and getDeclaredConstructor throws if
            // there is no no-argument constructor. Passing true runs the class's static
            // initialisation.
            val impl = Class.forName(implName, true, helperClass.classLoader)
                .getDeclaredConstructor()
                .newInstance()
            @Suppress("UNCHECKED_CAST")
            val helper = impl as T
            // All extra configs go in through a single registerConfigs call, and only when at
            // least one was added.
            if (extraConfigs.isNotEmpty()) {
                helper.registerConfigs(extraConfigs)
            }
            return helper
        }
    }
}

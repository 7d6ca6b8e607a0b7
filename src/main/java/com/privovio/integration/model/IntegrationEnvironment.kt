package com.privovio.integration.model

/**
 * Build environment of the integration libraries. Debug logging of the maker's libraries is on
 * only in a debug environment, which the system property `integration.debug=true` turns on.
 */
object IntegrationEnvironment {

    @get:JvmName("isDebugEnvironment")
    val isDebug: Boolean
        get() = System.getProperty(DEBUG_PROPERTY).toBoolean()

    fun isDebug(): Boolean = isDebug

    private const val DEBUG_PROPERTY = "integration.debug"
}

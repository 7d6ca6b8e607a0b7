package com.privovio.superdaytraderk.repositoryusecase.trial.remoteconfig

import org.json.JSONObject

data class RemoteConfigTrial(
    val key: String,
    private val countObject: JSONObject?
) {
    /**
     * Get count from countObject
     *
     * @param eventName event name to get count.
     */
    fun getCount(eventName: String): Int? {
        // Missing, non-numeric, zero or negative counts all come back as null.
        return countObject?.optInt(eventName)?.takeIf { it > 0 }
    }
}

/*
 * Holds the channel list Gson reads from the "Channels" key.
 */
package com.privovio.superdaytraderk.backendlib.mobileservice.model

import com.google.gson.annotations.SerializedName

data class GetChannelsResponse(@SerializedName("Channels") val channels:List<Channel> = listOf())

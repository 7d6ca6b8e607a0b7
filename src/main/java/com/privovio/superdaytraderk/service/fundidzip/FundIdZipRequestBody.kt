/*
 * Gson body for the fund ID request, serialized under the keys FunId and FunParams.
 */
package com.privovio.superdaytraderk.service.fundidzip

import com.google.gson.annotations.SerializedName

data class FundIdZipRequestBody(
    @SerializedName("FunId")
    val fundId: String,
    @SerializedName("FunParams")
    val fundParam: String
)

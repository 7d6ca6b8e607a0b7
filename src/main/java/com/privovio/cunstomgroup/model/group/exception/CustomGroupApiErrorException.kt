package com.privovio.cunstomgroup.model.group.exception

import com.privovio.cunstomgroup.model.group.CustomGroupApi
import com.privovio.cunstomgroup.model.group.CustomGroupProvider

/** 一次失敗的套件呼叫。 */
class CustomGroupApiErrorException(
    val api: CustomGroupApi.API,
    val code: CustomGroupProvider.ErrorCode,
    cause: Throwable? = null
) : Exception(api.name, cause)

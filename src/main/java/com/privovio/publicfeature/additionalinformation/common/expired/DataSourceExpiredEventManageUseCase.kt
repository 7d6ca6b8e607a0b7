package com.privovio.publicfeature.additionalinformation.common.expired

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.InformationKey
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What happens to the records a data source keeps.
 */
sealed class DataSourceExpiredEvent {
    /**
     * The kept records expired: whoever shows them drops them and asks again.
     */
    object Invoke : DataSourceExpiredEvent()
}

/**
 * Told which record type became invalid when a data source expired.
 */
interface OnTypeInvalidListener {
    fun onTypeInvalid(key: InformationKey)
}

/**
 * The expiry of the records [repository] keeps, for the use cases that show them.
 */
class DataSourceExpiredEventManageUseCase(
    private val repository: AdditionalInformationRepository,
    private val onTypeInvalidListener: OnTypeInvalidListener,
) {
    /**
     * Emits [DataSourceExpiredEvent.Invoke] each time the repository's records expire; with [clz]
     * the listener is first told that type became invalid.
     */
    operator fun invoke(clz: KClass<out AdditionalInformation>? = null): Flow<DataSourceExpiredEvent> =
        repository.expiredEvents().map {
            clz?.let { onTypeInvalidListener.onTypeInvalid(it.informationKey()) }
            DataSourceExpiredEvent.Invoke
        }
}

/*
 * Turns the repository's broker list into a map keyed by broker id on the IO dispatcher. A
 * repository failure is rethrown by getOrThrow. With duplicate ids, associate keeps the last
 * broker.
 */
package com.privovio.superdaytraderk.repositoryusecase.broker

import com.privovio.superdaytraderk.internal.Broker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrokerUseCase(
    private val repository: BrokerRepository
) {
    suspend fun getData(): Map<String, Broker> {
        return withContext(Dispatchers.IO) {
            repository.getData().getOrThrow().associate { repositoryBroker ->
                repositoryBroker.id to Broker(
                    id = repositoryBroker.id,
                    name = repositoryBroker.name
                )
            }
        }
    }
}

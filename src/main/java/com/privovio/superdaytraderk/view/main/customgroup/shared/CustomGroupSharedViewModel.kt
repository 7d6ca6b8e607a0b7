/*
 * Tracks a selected custom-group id and, once created, refreshes custom groups from the service
 * and keeps pruning the stored custom choices. The pruning chain reads the daily-clear setting,
 * then the trade-date data, then the stored choices. A newer value from any of these cancels the
 * work started for the older one. The filtered list is written back into the same store it was
 * read from.
 */
package com.privovio.superdaytraderk.view.main.customgroup.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.ext.isSameDay
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.utils.yyyyMMddToCalendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class CustomGroupSharedViewModel(
    private val customChoiceDataStore: CustomChoiceDataStore,
    private val tradeDateUseCase: TradeDateUseCase,
    private val dayTradeKDataStore: DayTradeKDataStore,
    private val customGroupUseCase: CustomGroupUseCase
) : ViewModel() {

    /**
     * Starts as null and changes only through emitSelectedGroupId; groupIdFlow exposes it
     * read-only.
     */
    private val _groupIdFlow by lazy { MutableStateFlow<String?>(null) }

    val groupIdFlow: StateFlow<String?> by lazy { _groupIdFlow.asStateFlow() }

    init {
        viewModelScope.launch {
            // Runs once per ViewModel, alongside the pruning coroutine, with no ordering between
            // the two.
            customGroupUseCase.refreshViaService()
        }

        // While daily clearing is enabled, keep only the custom choices traded on the latest trade date
        viewModelScope.launch {
            dayTradeKDataStore
                .isClearCustomSignalDaily()
                .map {
                    // A null setting counts as enabled, so clearing runs until the user turns it
                    // off; a false value cancels the running clearing.
                    it ?: true
                }
                .distinctUntilChanged()
                .transformLatest {
                    // With clearing off, this emits nothing, and transformLatest has already
                    // cancelled any inner flow started while it was on.
                    if (!it) return@transformLatest
                    emitAll(tradeDateUseCase.getData().transformLatest {
                        // If the latest date does not parse and yields null, the choices pass
                        // through unfiltered below.
                        val latestDate = yyyyMMddToCalendar(it.latest)
                        // filterNotNull skips a store with no data, so nothing is written until a
                        // list exists.
                        emitAll(customChoiceDataStore.invoke()
                            .filterNotNull()
                            .mapLatest {
                                if (latestDate != null) {
                                    it.filter { customChoice ->
                                        customChoice.tradeInMillis.getTaipeiTime().isSameDay(latestDate)
                                    }
                                } else {
                                    it
                                }
                            }
                            .distinctUntilChanged())
                    })

                }
                .collectLatest {
                    // If the store re-emits the written list, filtering returns an equal list, and
                    // distinctUntilChanged prevents another write.
                    customChoiceDataStore.replaceAll(it)
                }
        }
    }

    fun emitSelectedGroupId(groupId: String) {
        viewModelScope.launch {
            // StateFlow keeps only the newest value, and re-emitting an equal id does not notify
            // collectors again.
            _groupIdFlow.emit(groupId)
        }
    }
}

/*
 * Runs the use case in viewModelScope and publishes its Result through crmUrl, so the observer
 * sees success or failure, and the last value outlives configuration changes.
 */
package com.privovio.superdaytraderk.view.crm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.repositoryusecase.crm.GetCrmUrlUseCase
import kotlinx.coroutines.launch

/**
 * 客服 (CRM) 頁：取得客服聊天網址
 */
class CrmViewModel(
    private val getCrmUrlUseCase: GetCrmUrlUseCase
) : ViewModel() {

    private val _crmUrl = MutableLiveData<Result<String>>()

    /**
     * 客服網址; 失敗時為 failure
     */
    val crmUrl: LiveData<Result<String>> = _crmUrl

    fun loadCrmUrl() {
        viewModelScope.launch {
            _crmUrl.value = getCrmUrlUseCase()
        }
    }
}

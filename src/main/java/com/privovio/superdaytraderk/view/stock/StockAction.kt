/*
 * Parcelable actions: a parameterless CheckItOut, or a Signal carrying serial-numbered signals
 * that may be null.
 */
package com.privovio.superdaytraderk.view.stock

import android.os.Parcelable
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import kotlinx.parcelize.Parcelize

sealed class StockAction : Parcelable {
    @Parcelize
    object CheckItOut : StockAction()

    @Parcelize
    data class Signal(val params: List<Param>) : StockAction() {
        /**
         * Param must itself be Parcelable so that Signal's list can be parcelled.
         */
        @Parcelize
        data class Param(val serialNumber: Long, val signal: UseCaseStockSignal?) :
            Parcelable
    }
}

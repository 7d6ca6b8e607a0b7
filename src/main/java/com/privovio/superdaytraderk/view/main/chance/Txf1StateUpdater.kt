/*
 * Forwards each ChanceTxf1 into the model's _txf1Flow through suspending emit.
 */
package com.privovio.superdaytraderk.view.main.chance

internal class Txf1StateUpdater(private val model: ChanceViewModel) {
    suspend operator fun invoke(txf1: ChanceTxf1) {
        model._txf1Flow.emit(txf1)
    }
}

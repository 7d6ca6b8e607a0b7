/*
 * Names three time frames for the KD chart: MIN1, MIN5, DAY.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.kd

enum class KdTimeFrame {
    MIN1,
    MIN5,
    DAY
}

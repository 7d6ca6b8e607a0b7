package com.privovio.superdaytraderk.view.stock.k

import android.graphics.Matrix

/**
 * K Chart 的資訊
 */
data class ChartMatrix(val matrix: Matrix, private val scaleX: Float, private val transX: Float)

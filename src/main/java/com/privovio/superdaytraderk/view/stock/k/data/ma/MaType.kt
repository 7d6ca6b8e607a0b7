/*
 * Gives each of the four moving-average lines a Compose color and an Int color, and maps the
 * stored moving-average type onto it one to one.
 */
package com.privovio.superdaytraderk.view.stock.k.data.ma

import androidx.compose.ui.graphics.Color
import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.ui.theme.colorMa1
import com.privovio.superdaytraderk.ui.theme.colorMa2
import com.privovio.superdaytraderk.ui.theme.colorMa3
import com.privovio.superdaytraderk.ui.theme.colorMa4

/**
 * 均線類型
 */
enum class MaType(val color: Color, val colorInt: Int) {
    MA1(colorMa1, -13331241),
    MA2(colorMa2, -136766),
    MA3(colorMa3, -22365),
    MA4(colorMa4, -14417974);

    companion object {
        /**
         * A when with no else branch, so a new stored type fails to compile until it is mapped
         * here.
         */
        fun findByDataStoreType(type: DataStoreKMa.Type): MaType {
            return when(type) {
                DataStoreKMa.Type.MA1 -> MA1
                DataStoreKMa.Type.MA2 -> MA2
                DataStoreKMa.Type.MA3 -> MA3
                DataStoreKMa.Type.MA4 -> MA4
            }
        }
    }
}

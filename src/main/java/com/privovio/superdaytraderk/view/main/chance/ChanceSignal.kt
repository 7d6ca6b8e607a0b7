/*
 * Lists the market signals the chance screen can show, each pairing a label with a text colour and
 * a background drawable. Jump, Bull and RecordHigh share the bull colour and shape; Kill, Bear and
 * RecordLow share the bear pair; VolumeBang uses the neutral pair.
 */
package com.privovio.superdaytraderk.view.main.chance

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.superdaytraderk.R

enum class ChanceSignal(val text: String, @ColorRes val textColorRes: Int, @DrawableRes val bgRes: Int) {
    /**
     * Blank entry: empty label, transparent colour, and 0 (not a valid resource id) as its
     * background.
     */
    None(text = "", textColorRes = android.R.color.transparent, bgRes = 0),
    Jump(
        text = "台指急拉",
        textColorRes = R.color.bull,
        bgRes = R.drawable.shape_index_signal_bull
    ),
    Kill(
        text = "台指急殺",
        textColorRes = R.color.bear,
        bgRes = R.drawable.shape_index_signal_bear
    ),
    Bull(
        text = "大盤多方轉折",
        textColorRes = R.color.bull,
        bgRes = R.drawable.shape_index_signal_bull
    ),
    Bear(
        text = "大盤空方轉折",
        textColorRes = R.color.bear,
        bgRes = R.drawable.shape_index_signal_bear,
    ),
    VolumeBang(
        text = "台指爆量",
        textColorRes = R.color.neutral,
        bgRes = R.drawable.shape_index_signal_neautral,
    ),
    RecordHigh(
        text = "大盤創高",
        textColorRes = R.color.bull,
        bgRes = R.drawable.shape_index_signal_bull,
    ),
    RecordLow(
        text = "大盤創低",
        textColorRes = R.color.bear,
        bgRes = R.drawable.shape_index_signal_bear,
    )
}

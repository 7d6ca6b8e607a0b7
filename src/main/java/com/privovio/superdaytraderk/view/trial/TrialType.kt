package com.privovio.superdaytraderk.view.trial

/**
 * 試用結束提示的種類，[text] 是提示文字。
 * An enum, so it travels in an Intent as a Serializable extra.
 */
enum class TrialType(val text: String) {
    /** 查看訊號 */
    SIGNAL("今天的免費試用已用完，升級專業版即可查看全部訊號"),

    /** 加入自選股 */
    CUSTOM_CHOICE_ADD("今天的免費試用已用完，升級專業版即可加入更多自選股")
}

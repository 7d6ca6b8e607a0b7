/*
 * Whether an input's format is valid; it is also used for verification codes.
 */
package com.privovio.community_white_list.view

/**
 * 輸入的格式是否正確
 */
sealed class MobilePhoneInputEvent {
    object Correct : MobilePhoneInputEvent()
    object Wrong : MobilePhoneInputEvent()
}

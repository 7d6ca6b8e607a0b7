/*
 * Names the tag interactions that holders report; only a tap exists.
 */
package com.privovio.superdaytraderk.view.forum.tag

enum class TagEvent {

    /**
     * 點擊商品
     */
    ViewStock
}

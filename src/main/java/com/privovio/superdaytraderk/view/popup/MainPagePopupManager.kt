/*
 * Queues popups for the main page and publishes the current one as LiveData, and each item calls
 * popNext when it is finished. addFirst and addLast pop only when nothing is current, so a null
 * value means idle.
 */
package com.privovio.superdaytraderk.view.popup

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MainPagePopupManager {

    private var pendingPopup = listOf<PopupItem>()

    private val _popup by lazy { MutableLiveData<PopupItem?>() }
    val popup: LiveData<PopupItem?> get() = _popup

    fun addFirst(popupItem: PopupItem) {
        pendingPopup = ArrayList<PopupItem>().apply {
            addAll(pendingPopup)
            add(0, popupItem)
        }.toList()
        popNextIfEmpty()
    }

    fun addLast(popupItem: PopupItem) {
        pendingPopup = pendingPopup + popupItem
        popNextIfEmpty()
    }

    private fun popNextIfEmpty() {
        if (_popup.value == null) {
            popNext()
        }
    }

    @Synchronized
    fun popNext() {
        val item = pendingPopup.firstOrNull()
        // Removes the leading run of entries equal to item: the head plus any repeat of that same
        // instance right behind it. On an empty queue, item is null, which clears the popup.
        pendingPopup = ArrayList<PopupItem>().apply {
            var popped = false
            pendingPopup.forEach {
                if (popped) {
                    add(it)
                } else if (it != item) {
                    popped = true
                    add(it)
                }
            }
        }
        _popup.value = item
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Pairs with PopupItem.ActivityForResult, which waits for this call to advance the
            // queue.
            POPUP_REQUEST_CODE -> {
                popNext()
            }
        }
    }

    companion object {
        const val POPUP_REQUEST_CODE = 3345
    }

}

/*
 * Shows a message as a long-duration Toast from any Context.
 */
package com.privovio.chat.extension

import android.content.Context
import android.widget.Toast

internal fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

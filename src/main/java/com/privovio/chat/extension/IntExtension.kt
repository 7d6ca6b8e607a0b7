package com.privovio.chat.extension

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to px with the system display metrics, so at density 2.0 the value 150 becomes 300f.
 */
internal fun Int.dpToPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics
)

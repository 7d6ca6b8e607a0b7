/*
 * Renders mainContent into the TextView either in full or as its first collapsedLength characters
 * plus suffix, rebuilding the whole text on each collapse, expand or toggle. show reads suffix,
 * suffixStyle and sceneRoot at call time, so set them before calling those methods. isCollapsed
 * holds the last requested state, not what is displayed, and toggle flips it.
 */
package com.privovio.android_littleschoollibrary.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager

/**
 * Shows [mainContent] in [textView] either whole or cut to [collapsedLength] characters followed by
 * [suffix]; part of the suffix can be coloured and clickable. [toggle] switches between the two,
 * animated under the scene root when asked.
 */
class TextViewSuffixWrapper(val textView: TextView) {
    var mainContent: String = ""
    var suffix: String? = null
    var collapsedLength = 60

    private var sceneRoot: ViewGroup? = null
    private var isCollapsed = false
    private var suffixStyle: Triple<Int, Int, Int>? = null
    private var suffixCallback: (() -> Unit)? = null

    /**
     * start and end are offsets inside suffix; show shifts them by collapsedLength, so with
     * collapsedLength 60 and suffix "...more", the range 3 to 7 colours and links characters 63 to
     * 67 of the shown text.
     */
    fun suffixColor(start: Int, end: Int, @ColorRes color: Int, callback: () -> Unit) {
        suffixStyle = Triple(start, end, color)
        suffixCallback = callback
    }

    fun setSceneRoot(root: ViewGroup) {
        sceneRoot = root
    }

    fun collapse(animate: Boolean) = show(collapsed = true, animate = animate)

    fun expand(animate: Boolean) = show(collapsed = false, animate = animate)

    fun toggle(animate: Boolean) = show(!isCollapsed, animate)

    private fun show(collapsed: Boolean, animate: Boolean) {
        isCollapsed = collapsed
        // beginDelayedTransition records the current layout so the text change that follows
        // animates; without a scene root the change is immediate.
        if (animate) sceneRoot?.let { TransitionManager.beginDelayedTransition(it) }
        val suffix = suffix
        // The full text is shown when expanded, when no suffix is set, or when it already fits; a
        // 50-character text with limit 60 never gets the suffix, even though isCollapsed is now
        // true.
        if (!collapsed || suffix == null || mainContent.length <= collapsedLength) {
            textView.text = mainContent
            return
        }
        val text = SpannableStringBuilder(mainContent.take(collapsedLength)).append(suffix)
        suffixStyle?.let { (start, end, color) ->
            val from = collapsedLength + start
            val to = collapsedLength + end
            text.setSpan(ForegroundColorSpan(ContextCompat.getColor(textView.context, color)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    suffixCallback?.invoke()
                }
            }, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = text
    }
}

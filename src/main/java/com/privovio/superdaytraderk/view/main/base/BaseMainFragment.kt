/*
 * Base class for the main-page tab fragments. It builds a default top bar by inflating
 * TopViewBaseBinding and writing `title` into its text view. It also offers helpers that pick the
 * selected or unselected drawable for the start, middle and end tab segments. Subclasses can
 * override `title` or `getTopView`, and must still implement `onReselect`.
 */
package com.privovio.superdaytraderk.view.main.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.TopViewBaseBinding
import com.privovio.superdaytraderk.ext.layoutInflater

abstract class BaseMainFragment : Fragment, MainPageFragmentEvent {

    constructor() : super()

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    /**
     * The view is inflated from the parent's context only and is not attached to viewGroup, so the
     * caller adds the returned root.
     */
    override fun getTopView(viewGroup: ViewGroup): View {
        return viewGroup.context
            .layoutInflater
            .let {
                TopViewBaseBinding.inflate(it)
            }
            .apply {
                titleTextView.text = title
            }
            .root
    }

    /**
     * Read on each getTopView call; the empty default leaves the title blank unless a subclass
     * overrides it.
     */
    open val title: String
        get() = ""

    /**
     * Each of these three helpers maps selection state to a drawable; for example, true gives the
     * selected start background.
     */
    protected fun getTopViewStartBackgroundId(isSelected: Boolean): Int {
        return if (isSelected) {
            R.drawable.top_view_start_tab_selected_background
        } else {
            R.drawable.top_view_start_tab_background
        }
    }

    protected fun getTopViewMiddleBackgroundId(isSelected: Boolean): Int {
        return if (isSelected) {
            R.drawable.top_view_middle_tab_selected_background
        } else {
            R.drawable.top_view_middle_tab_background
        }
    }

    protected fun getTopViewEndBackgroundId(isSelected: Boolean): Int {
        return if (isSelected) {
            R.drawable.top_view_end_tab_selected_background
        } else {
            R.drawable.top_view_end_tab_background
        }
    }

}

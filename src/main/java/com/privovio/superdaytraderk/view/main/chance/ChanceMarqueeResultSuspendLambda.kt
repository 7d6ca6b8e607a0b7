/*
 * Applies a marquee result to the fragment's views. Empty calls gone() on the container. Show
 * fills the text, wires a click that reports a redirect and opens the url, then makes the
 * container visible. Any other result type leaves the views untouched.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.ext.startDeepLinkOrWebViewActivity
import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeResultType
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.tools_android.extension.gone
import com.privovio.tools_android.extension.visible

internal class ChanceMarqueeResultSuspendLambda(private val fragment: ChanceFragment) {
    suspend operator fun invoke(type: MarqueeResultType) {
        when (type) {
            MarqueeResultType.Empty -> {
                fragment.binding.marqueeConstraintLayout.gone()
            }
            is MarqueeResultType.Show -> {
                fragment.binding.marqueeTextView.text = type.content
                // A TextView with marquee ellipsizing only scrolls while it is selected or
                // focused. Setting isSelected starts the scroll without taking focus.
                fragment.binding.marqueeTextView.isSelected = true
                // Setting this replaces any earlier listener, so a click always uses the url from
                // the latest Show.
                fragment.binding.marqueeView.setOnClickListener { view ->
                    fragment.viewModel.onAppEvent(
                        Event.Marquee.Redirect
                    )
                    type.url.startDeepLinkOrWebViewActivity(
                        view.context
                    )
                }
                // The container is revealed only after its text and click handler are in place.
                fragment.binding.marqueeConstraintLayout.visible()
            }
            else -> Unit
        }
    }
}

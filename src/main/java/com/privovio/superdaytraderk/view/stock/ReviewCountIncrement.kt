/*
 * Suspending callable that asks the activity's view model to increase the review count.
 */
package com.privovio.superdaytraderk.view.stock

class ReviewCountIncrement(
    private val activity: StockActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.increaseReviewCount()
    }
}

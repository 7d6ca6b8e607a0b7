/*
 * The result of the ad check: Empty means show nothing, and Show carries the pop-up's style,
 * image, button labels and redirect target.
 */
package com.privovio.superdaytraderk.repositoryusecase.ad

sealed class RepositoryAd {
    object Empty : RepositoryAd()
    data class Show(
        val style: Int,
        val imageUrl: String,
        val type: RedirectType,
        val negative: String,
        val positive: String,
    ) : RepositoryAd() {
        /**
         * Trial means the positive action redeems the ad's trial serial instead of opening a URL.
         */
        sealed class RedirectType {
            object Trial : RedirectType()
            data class Url(val url: String) : RedirectType()
        }
    }
}

/*
 * Wraps a MediaBrowserCompat subscription. Each load of children, with or without options, is
 * logged item by item and then passed to the optional ActionCallback. The subscriptionId given at
 * construction goes with it, so one host can tell apart results from several subscriptions that
 * share the callback interface.
 */
package com.privovio.community.page.livestream.privobex

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.util.Log

internal class CustomSubscriptionCallback(
    private val subscriptionId: String,
    private val actionCallback: ActionCallback?
) : MediaBrowserCompat.SubscriptionCallback() {

    companion object {
        private const val TAG = "IKala_SubCB"
    }

    override fun onChildrenLoaded(
        parentId: String,
        children: List<MediaBrowserCompat.MediaItem>
    ) {
        super.onChildrenLoaded(parentId, children)
        logChildren(children)
        // When actionCallback is null, only logging happens.
        actionCallback?.onChildrenLoaded(subscriptionId, parentId, children)
    }

    override fun onChildrenLoaded(
        parentId: String,
        children: List<MediaBrowserCompat.MediaItem>,
        options: Bundle
    ) {
        super.onChildrenLoaded(parentId, children, options)
        logChildren(children)
        actionCallback?.onChildrenLoaded(subscriptionId, parentId, children)
    }

    /**
     * If a description has no extras, Views and Duration print as null. If extras exist but lack a
     * key, getLong gives 0.
     */
    private fun logChildren(children: List<MediaBrowserCompat.MediaItem>) {
        children.forEach { mediaItem ->
            mediaItem.description.run {
                Log.d(
                    TAG,
                    "ID: ${mediaId}, " +
                        "Title: $title, " +
                        "Description: $description, " +
                        "Thumbnail: $iconUri, " +
                        "Views: ${extras?.getLong("play_count_sum")}, " +
                        "Duration: ${extras?.getLong("android.media.metadata.DURATION")}"
                )
            }
        }
    }

    /**
     * subId is the construction-time id of the subscription, and parentId is the node the browser
     * reported.
     */
    interface ActionCallback {
        fun onChildrenLoaded(
            subId: String,
            parentId: String,
            children: List<MediaBrowserCompat.MediaItem>
        )
    }
}

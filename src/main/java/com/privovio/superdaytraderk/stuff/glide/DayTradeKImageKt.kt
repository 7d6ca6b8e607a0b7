/*
 * Extension shortcuts that let an ImageView load, show an avatar or clear itself through
 * DayTradeKImage. Each passes the view's own context as the Glide scope unless a Fragment is
 * given.
 */
@file:JvmName("DayTradeKImageKt")

package com.privovio.superdaytraderk.stuff.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.privovio.superdaytraderk.R

fun ImageView.displayImage(
		source: String,
		options: BaseRequestOptions<*> ?= null,
		listener: RequestListener<Drawable>? = null
) {
	DayTradeKImage.displayImage(context, source, this, options, listener)
}

fun ImageView.displayImage(
		fragment: Fragment,
		source: String,
		options: BaseRequestOptions<*> ?= null,
		listener: RequestListener<Drawable>? = null
) {
	DayTradeKImage.displayImage(fragment, source, this, options, listener)
}

fun ImageView.displayAvatarImage(source: String) {
	// An empty source clears the view; otherwise the image is circle-cropped with the anonymous
	// avatar as placeholder.
	DayTradeKImage.displayAvatarImage(context, source, this, R.drawable.ic_anonymous_avatar)
}

fun ImageView.displayAnonymousAvatarImage() {
	// Loads the anonymous avatar drawable with no circle crop.
	DayTradeKImage.displayImage(context, R.drawable.ic_anonymous_avatar, this)
}

fun ImageView.clear() {
	DayTradeKImage.clear(context, this)
}

/*
 * Wraps Glide so that screens can load images into ImageViews from a resource id or a URL string.
 * Each request is scoped to a Fragment or a Context and can take request options and a listener.
 * Context-scoped calls first pass isValidContextForGlide and otherwise return silently. Circle and
 * avatar variants add a CircleCrop through appendTransformations before reaching the string
 * loader.
 */
package com.privovio.superdaytraderk.stuff.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlin.jvm.JvmStatic

/**
 *Glide helper.
 */
object DayTradeKImage {
	/**
	 *Show image from Int#res.
	 */
	fun <T : Fragment> displayImage(
			fragment: T,
			resource: Int,
			targetImageView: ImageView,
			options: BaseRequestOptions<*> ?= null,
			listener: RequestListener<Drawable> ?= null
	) {
		// The Fragment overloads make no context check. Glide.with(fragment) binds the request to
		// that fragment's lifecycle.
		Glide.with(fragment)
				.load(resource)
				.listener(listener)
				.run {
					// Here apply is RequestBuilder's member that takes options, not Kotlin's scope
					// function. With null options the builder passes through unchanged.
					options?.let {
						apply(it)
					} ?: this
				}
				.into(targetImageView)
	}

	/**
	 *Show image from string url.
	 */
	fun <T : Fragment> displayImage(
			fragment: T,
			resource: String,
			targetImageView: ImageView,
			options: BaseRequestOptions<*> ?= null,
			listener: RequestListener<Drawable> ?= null
	) {
		Glide.with(fragment)
				.load(resource)
				.listener(listener)
				.run {
					options?.let {
						apply(it)
					} ?: this
				}
				.into(targetImageView)
	}

	/**
	 *Show image from Int#res.
	 */
	fun <T : Context> displayImage(
			context: T,
			resource: Int,
			targetImageView: ImageView,
			options: BaseRequestOptions<*> ?= null,
			listener: RequestListener<Drawable> ?= null
	) {
		// Nothing is loaded for an Activity that is finishing or destroyed, and the view keeps
		// what it already shows.
		if (!isValidContextForGlide(context)) {
			return
		}

		// The elvis result is typed Context, so this calls Glide's Context overload whichever
		// branch is taken.
		val requestManager = Glide.with((context as? Activity) ?: context)

		requestManager
				.load(resource)
				.listener(listener)
				.run {
					options?.let {
						apply(it)
					} ?: this
				}
				.into(targetImageView)
	}

	/**
	 *Show image from string url.
	 */
	fun <T : Context> displayImage(
			context: T,
			source: String,
			targetImageView: ImageView,
			options: BaseRequestOptions<*> ?= null,
			listener: RequestListener<Drawable> ?= null
	) {
		if (!isValidContextForGlide(context)) {
			return
		}

		// An empty URL is not loaded; the else branch cancels the view's request instead.
		if (source.isNotEmpty()) {
			val requestManager = Glide.with((context as? Activity) ?: context)

			requestManager
					.load(source)
					.listener(listener)
					.run {
						options?.let {
							apply(it)
						} ?: this
					}
					.into(targetImageView)
		} else {
			val requestManager = Glide.with((context as? Activity) ?: context)

			requestManager.clear(targetImageView)
		}
	}

	/**
	 *取消target的request.
	 */
	fun <T : Context> clear(context: T, view: View) {
		if (!isValidContextForGlide(context)) {
			return
		}

		// In this branch context is smart-cast to Activity, so Glide's Activity overload is
		// chosen; the else branch uses the Context overload.
		if (context is Activity) {
			Glide.with(context).clear(view)
		} else {
			Glide.with(context).clear(view)
		}
	}

	/**
	 *Show circle image from string url.
	 */
	fun <T : Context> displayCircleCropImage(
			context: T,
			source: String,
			targetImageView: ImageView,
			options: BaseRequestOptions<*> ?= null,
			listener: RequestListener<Drawable> ?= null
	) {
		// CircleCrop is appended after any Bitmap transformation that the caller's options already
		// hold.
		displayImage(context, source, targetImageView, appendTransformations(options, CircleCrop()), listener)
	}

	/**
	 * Options holding CenterCrop yield transform(CenterCrop, CircleCrop), applied in that order.
	 * Null options yield fresh RequestOptions holding only the given transformations.
	 */
	private fun appendTransformations(options: BaseRequestOptions<*>?, vararg transformations: Transformation<Bitmap>): BaseRequestOptions<*> {
		return options?.run {
			val newTransformations = mutableListOf<Transformation<Bitmap>>()
			(this.transformations[Bitmap::class.java]?.let { it as Transformation<Bitmap> })?.let {
				newTransformations.add(it)
			}
			transformations.forEach { transformation ->
				newTransformations.add(transformation)
			}
			transform(*newTransformations.toTypedArray())
		} ?: RequestOptions().transform(*transformations)
	}

	/**
	 *Generate GIF image.
	 */
	fun <T : Context> displayGif(context: T, res: Int, targetImageView: ImageView) {
		if (!isValidContextForGlide(context)) {
			return
		}

		Glide.with(context)
				.asGif()
				.load(res)
				.into(targetImageView)
	}

	/**
	 *取得圖片為Bitmap.
	 */
	@JvmStatic
	fun <T : Context> getBitmap(context: T, source: String, bitmapTarget: Target<Bitmap>) {
		if (!isValidContextForGlide(context)) {
			return
		}

		// The Bitmap goes to the caller's Target. When the context check fails, the target gets no
		// callback.
		Glide.with((context as? Activity) ?: context)
				.asBitmap()
				.load(source)
				.into(bitmapTarget)
	}

	fun <T : Context> displayAvatarImage(
			context: T,
			source: String,
			imageView: ImageView,
			@DrawableRes
			placeHolder: Int
	) {
		// The placeholder shows while the image loads. An empty source takes the clearing branch
		// of the string overload.
		val options = RequestOptions().placeholder(placeHolder).transform(CircleCrop())
		displayImage(context, source, imageView, options)
	}

	/**
	 * A null context fails. An Activity passes only while it is neither finishing nor destroyed.
	 * Any other Context passes.
	 */
	private fun isValidContextForGlide(context: Context?): Boolean {
		if (context == null) {
			return false
		}
		if (context is Activity) {
			return !context.isFinishing && !context.isDestroyed
		}
		return true
	}
}

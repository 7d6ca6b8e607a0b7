package com.privovio.superdaytraderk.stuff.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 *Glide helper.
 */
@GlideModule
class DayTradeKGlideApp : AppGlideModule() {
}

package com.privovio.community.style.newpost

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 要送出的圖片卡片
 *
 * @property isBackgroundDefault 沿用版面的背景（不換成 [background]）
 */
@Parcelize
data class SendPhotoCardStyle(
    @DrawableRes val background: Int = R.drawable.community_shape_new_post_images_import_background,
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_light_backgroundColor,
    @ColorRes val borderColor: Int = R.color.community_header_forum_user_want_post_borderColor,
    @DimenRes val borderWidth: Int = R.dimen.community_new_post_image_import_borderWidth,
    @DrawableRes val closeIcon: Int = R.drawable.community_ic_item_close,
    val hasBorder: Boolean = true,
    val isBackgroundDefault: Boolean = false
) : Parcelable

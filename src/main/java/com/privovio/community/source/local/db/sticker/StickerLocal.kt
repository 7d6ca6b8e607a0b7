package com.privovio.community.source.local.db.sticker

/**
 * id defaults to null, while imageUrl and folderImageUrl have no defaults and must always be
 * given.
 */
data class StickerLocal constructor(
    val id:Long? = null,
    val imageUrl:String,
    val folderImageUrl:String
)

package com.privovio.community.page.writing.data

/**
 * 可以閱讀的文章與它的網址
 */
data class AuthorizedWriting(val id: Long, val url: String)

package com.privovio.community.variable.forum.post

/**
 * 社團列表的一列：頁首、區塊標題或貼文
 */
interface ForumViewData

package com.privovio.community.model.forum

/**
 * 社團貼文的資料
 */
interface ForumRepository

/*
 * Forum local source pairing the Room post DAO from the shared database with a ForumPageManager
 * owned by this instance, which holds the merged in-memory page.
 */
package com.privovio.community.source.local.forumpost

import com.privovio.community.source.ForumDataSource
import com.privovio.community.source.local.db.CommunityDatabase

/**
 * 社團貼文的本機快取：存進 [forumPostDao]，由 [forumPageManager] 併成目前的頁面
 */
internal class ForumPostLocalDataSource(database: CommunityDatabase) : ForumDataSource {
    val forumPostDao: ForumPostDao = database.postDao()
    val forumPageManager: ForumPageManager = ForumPageManager()
}

/*
 * Thin use cases over preferences and WritingRepository. GetTagSettingsUseCase supplies the tags
 * and co-author ids that GetArticleAndQuestionUseCase passes on to load writing posts, and
 * getAccess loads the reading URL for one writing.
 */
package com.privovio.community.model.usecase.writing

import com.privovio.community.model.writing.WritingRepository
import com.privovio.community.page.writing.data.AuthorizedWriting
import com.privovio.community.utils.CommunitySharedPreferences
import com.privovio.community.variable.writing.WritingPost

/**
 * 主程式給的文章標籤與共同作者
 */
class GetTagSettingsUseCase(private val sharedPreferences: CommunitySharedPreferences) {
    /**
     * First holds notesTags and second holds coAuthorIds, both read from preferences on each call.
     */
    operator fun invoke(): Pair<List<String>, List<String>> = sharedPreferences.notesTags to sharedPreferences.coAuthorIds
}

/**
 * 文章列表與文章的閱讀網址
 */
class GetArticleAndQuestionUseCase(private val repository: WritingRepository) {
    suspend operator fun invoke(tags: List<String>, coAuthorIds: List<String>, baseId: Long, fetchCount: Int): Result<List<WritingPost>> =
        repository.getWritings(tags, coAuthorIds, baseId, fetchCount)

    suspend fun getAccess(writingId: Long): Result<AuthorizedWriting> = repository.getAccess(writingId)
}

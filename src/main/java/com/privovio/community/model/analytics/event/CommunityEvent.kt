/*
 * Defines each community analytics event as a subclass of one sealed class, whose constructor
 * fixes the event name and builds its parameter map. Grouping objects nest the events by screen.
 * Every event class with parameters stores the AccessType value under "type", plus ids such as
 * postId, or the PageFrom value under "from". The logger reads only name and params, so a caller
 * builds a new event instance and passes it to CommunityLogger.logEvent.
 */
package com.privovio.community.model.analytics.event

import com.privovio.community.model.analytics.AccessType
import com.privovio.community.model.analytics.parameter.PageFrom

/**
 * 社群的使用事件：名稱與參數
 */
sealed class CommunityEvent(val name: String, val params: Map<String, Any?> = emptyMap()) {

    /**
     * Only groups the events; each nested class builds a new map per instance.
     */
    object Forum {
        class ClickToNewPost(type: AccessType) : CommunityEvent("forum_click_new_post", mapOf("type" to type.value))
        class ClickToPostDetail(type: AccessType, postId: Long) :
            CommunityEvent("forum_click_post_detail", mapOf("type" to type.value, "postId" to postId))
        /**
         * The same post action can start from the list or from the detail page, and "from" records
         * which one with the PageFrom value.
         */
        class ClickMoreOption(type: AccessType, postId: Long, pageFrom: PageFrom) :
            CommunityEvent("forum_click_more_option", mapOf("type" to type.value, "postId" to postId, "from" to pageFrom.value))
        class LikePost(type: AccessType, postId: Long, pageFrom: PageFrom) :
            CommunityEvent("forum_like_post", mapOf("type" to type.value, "postId" to postId, "from" to pageFrom.value))
        class BookmarkPost(type: AccessType, postId: Long, pageFrom: PageFrom) :
            CommunityEvent("forum_bookmark_post", mapOf("type" to type.value, "postId" to postId, "from" to pageFrom.value))
        class SharePost(type: AccessType, postId: Long, pageFrom: PageFrom) :
            CommunityEvent("forum_share_post", mapOf("type" to type.value, "postId" to postId, "from" to pageFrom.value))
        /**
         * Delete and impeach record only type and page, with no post id, unlike the other post
         * actions.
         */
        class DeletePost(type: AccessType, pageFrom: PageFrom) :
            CommunityEvent("forum_delete_post", mapOf("type" to type.value, "from" to pageFrom.value))
        class ImpeachPost(type: AccessType, pageFrom: PageFrom) :
            CommunityEvent("forum_impeach_post", mapOf("type" to type.value, "from" to pageFrom.value))

        object Detail {
            class ReplyArticle(type: AccessType, postId: Long) :
                CommunityEvent("detail_reply_article", mapOf("type" to type.value, "postId" to postId))
            class ReplySuccess(type: AccessType) : CommunityEvent("detail_reply_success", mapOf("type" to type.value))
            /**
             * errorMessage may be null, and it is kept as a null value in the map since params
             * allows Any?.
             */
            class ReplyFail(type: AccessType, errorCode: Int, errorMessage: String?) : CommunityEvent(
                "detail_reply_fail", mapOf("type" to type.value, "errorCode" to errorCode, "errorMessage" to errorMessage)
            )
            /**
             * Carries a reply id instead of a post id.
             */
            class LikeReply(type: AccessType, replyId: Long) :
                CommunityEvent("detail_like_reply", mapOf("type" to type.value, "replyId" to replyId))
        }
    }

    object NewPost {
        /**
         * Records the author id next to the access type.
         */
        class NewPostCancel(type: AccessType, authorId: Long) :
            CommunityEvent("new_post_cancel", mapOf("type" to type.value, "authorId" to authorId))
    }

    object Writing {
        /**
         * Free and paid reads share the same parameters and differ only in event name, so the
         * caller picks which one to send.
         */
        class LookArticleFree(accessType: AccessType, articleId: Long) :
            CommunityEvent("writing_look_free", mapOf("type" to accessType.value, "articleId" to articleId))
        class LookArticlePaid(accessType: AccessType, articleId: Long) :
            CommunityEvent("writing_look_paid", mapOf("type" to accessType.value, "articleId" to articleId))
    }

    object WritingDetail {
        /**
         * These are parameterless singletons, so params is the default empty map and every send
         * reuses the same instance.
         */
        object MessageType : CommunityEvent("writing_detail_message_type")
        object MessageIcon : CommunityEvent("writing_detail_message_icon")
        object SendMessage : CommunityEvent("writing_detail_send_message")
    }

    object Video {
        /**
         * Mirrors the writing pair: the same parameters, with free and paid told apart only by
         * event name.
         */
        class WatchMediaFree(accessType: AccessType, mediaId: Long) :
            CommunityEvent("video_watch_free", mapOf("type" to accessType.value, "mediaId" to mediaId))
        class WatchMediaPaid(accessType: AccessType, mediaId: Long) :
            CommunityEvent("video_watch_paid", mapOf("type" to accessType.value, "mediaId" to mediaId))
    }
}

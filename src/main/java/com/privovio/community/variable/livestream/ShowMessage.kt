/*
 * Turns chat records from the talk API into ShowMessage UI objects for a live-stream chat list.
 * Each Builder.build overload takes one of three record shapes: Message,
 * GetRoomBeginningMessage.AdditionalMessage or GetRoomBeginningMessage.LastMessage. It returns
 * null if any field of the record is null. Otherwise it converts the epoch-second timestamp into a
 * Calendar and maps the speaker code to a Sender. The message type code is negated for every
 * sender except SELF, so the Type lookup picks the left-side variant, and that Type supplies the
 * layout resource for the view holder.
 */
package com.privovio.community.variable.livestream

import com.privovio.community.source.remote.service.talk.api.Message
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessage
import com.privovio.integration.R
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 訊息資料 ui 物件
 */
data class ShowMessage(
    val id: Long,
    val messageType: Type,
    val memberImageUrl: String,
    val senderId: Int,
    val senderType: Sender,
    val nickName: String,
    val content: String,
    val createTime: Calendar,
    val thumbnailHeight: Int?,
    val thumbnailWidth: Int?,
    val thumbnailUrl: String?,
    val imageUrl: String?,
    val isPrivate: Boolean,
    val targetMemberPk: Int?
) {

    /**
     * 訊息的類別，並提供取得轉換後的 integer 值
     */
    enum class Type(val type: Int) {

        /**
         * 未定義
         */
        NONE(0) {
            // Zero here, as for INVITED, BROKERAGE and NEWS, means the type has no chat layout of
            // its own.
            override fun getViewHolderResource(): Int {
                return 0
            }
        },

        /**
         * 文字訊息顯示在左側
         */
        TEXT_OTHER(-1) {
            // The left-side codes are the negatives of the right-side ones (-1/1, -2/2, -4/4),
            // matching the sign flip that Builder applies to messages not sent by SELF.
            override fun getViewHolderResource(): Int {
                return R.layout.community_layout_livestream_chat_text_other
            }
        },

        /**
         * 圖片訊息顯示在左側
         */
        IMAGE_OTHER(-2) {
            override fun getViewHolderResource(): Int {
                return R.layout.community_layout_livestream_chat_image_other
            }
        },

        /**
         * 貼圖訊息顯示在左側
         */
        STICKER_OTHER(-4) {
            override fun getViewHolderResource(): Int {
                return R.layout.community_layout_livestream_chat_sticker_other
            }
        },

        /**
         * 文字訊息顯示在右側
         */
        TEXT_ME(1) {
            override fun getViewHolderResource(): Int {
                return R.layout.community_layout_livestream_chat_text_me
            }
        },

        /**
         * 圖片訊息顯示在右側
         */
        IMAGE_ME(2) {
            override fun getViewHolderResource(): Int {
                return R.layout.community_layout_livestream_chat_image_me
            }
        },

        /**
         * 有人加入直播間的訊息
         */
        INVITED(3) {
            // Only a SELF sender reaches this entry. A non-self code 3 is flipped to -3, which no
            // entry has, so it resolves to NONE; BROKERAGE and NEWS behave the same way.
            override fun getViewHolderResource(): Int {
                return 0
            }
        },

        /**
         * 貼圖訊息顯示在右側
         */
        STICKER_ME(4) {
            override fun getViewHolderResource(): Int {
                return R.layout.community_layout_livestream_chat_sticker_me
            }
        },

        /**
         * 下單模擬楚易逛
         */
        BROKERAGE(5) {
            override fun getViewHolderResource(): Int {
                return 0
            }
        },

        /**
         * 含連結的新聞
         */
        NEWS(6) {
            override fun getViewHolderResource(): Int {
                return 0
            }
        };

        /**
         * Each constant returns its layout id; types without a layout return 0 instead of a
         * resource.
         */
        abstract fun getViewHolderResource(): Int

        companion object {
            /**
             * Scans all constants and returns the one whose type equals value, or NONE when none
             * matches; for example, 7 or -3 both give NONE.
             */
            fun getMessageType(value: Int): Type {
                var result = Type.NONE
                // return@forEach only ends the current lambda call, so the scan keeps going after
                // a match; the result is still correct because every type value is distinct.
                values().forEach {
                    if (it.type == value) {
                        result = it
                        return@forEach
                    }
                }
                return result
            }
        }
    }

    /**
     * 說話者的身分類別
     */
    enum class Sender(val type: Int) {
        /**
         * 未定義
         */
        NONE(0),

        /**
         * 其他人
         */
        OTHER(1),

        /**
         * 房長
         */
        MANAGER(2),

        /**
         * 自己
         */
        SELF(3),

        /**
         * 離開房間
         */
        LEAVE(4);

        companion object {
            /**
             * Uses the same scan as Type.getMessageType: codes 0 to 4 map to their constant, and
             * any other code, such as 9, gives NONE, which Builder then treats as a non-self
             * sender.
             */
            fun getTypeByValue(value: Int): Sender {
                var result = NONE
                values().forEach {
                    if (it.type == value) {
                        result = it
                        return@forEach
                    }
                }
                return result
            }
        }
    }

    /**
     * Holds three build overloads with identical conversion logic, one for each source record
     * type; a change to any mapping rule must be repeated in all three.
     */
    class Builder {

        fun build(data: Message?): ShowMessage? {
            if (data == null) return null
            // Every field is mandatory, including the image, thumbnail and target member fields
            // that a text message may not use. A single null among them drops the message by
            // returning null, so the nullable ShowMessage fields are never null when built here.
            val messageId = data.messageId ?: return null
            val message = data.message ?: return null
            val messageType = data.messageType ?: return null
            val memberPk = data.memberPK ?: return null
            val speakerType = data.speakerType ?: return null
            val memberImage = data.memberImage ?: return null
            val nickName = data.nickName ?: return null
            val imageName = data.imageName ?: return null
            val thumbnailName = data.thumbnialName ?: return null
            val thumbnialWidth = data.thumbnialWidth ?: return null
            val thumbnailHeight = data.thumbnialHeight ?: return null
            val isPrivate = data.isPrivate ?: return null
            val targetMemberPK = data.targetMemberPK ?: return null
            val createTime = data.createTime ?: return null

            // The timestamp arrives in seconds; for example, 1 becomes 1000 ms since the epoch.
            val createTimeCal = timeSecondToCal(createTime)
            val senderType = Sender.getTypeByValue(speakerType)
            // Flips the sign for OTHER, MANAGER, LEAVE and NONE senders. For example, MANAGER (2)
            // with message type 2 gives -2, which is IMAGE_OTHER, while SELF with type 2 stays
            // IMAGE_ME.
            val mType = if (senderType != Sender.SELF) -messageType else messageType
            // Codes with no matching entry after the flip, such as 0 or a non-self 5, resolve to
            // Type.NONE rather than failing.
            val type = Type.getMessageType(mType)
            return ShowMessage(
                id = messageId,
                messageType = type,
                memberImageUrl = memberImage,
                senderId = memberPk,
                senderType = senderType,
                nickName = nickName,
                content = message,
                createTime = createTimeCal,
                thumbnailHeight = thumbnailHeight,
                thumbnailWidth = thumbnialWidth,
                thumbnailUrl = thumbnailName,
                imageUrl = imageName,
                isPrivate = isPrivate,
                targetMemberPk = targetMemberPK
            )
        }

        /**
         * 第一則訊息 要跟著其他的都要是 ShowMessage 類型，因此需要轉換
         */
        fun build(data: GetRoomBeginningMessage.AdditionalMessage?): ShowMessage? {
            // Applies the same null-drop rule and the same type and sender mapping as
            // build(Message) to GetRoomBeginningMessage.AdditionalMessage.
            if (data == null) return null
            val messageId = data.messageId ?: return null
            val message = data.message ?: return null
            val messageType = data.messageType ?: return null
            val memberPk = data.memberPK ?: return null
            val memberImage = data.memberImage ?: return null
            val nickName = data.nickName ?: return null
            val imageName = data.imageName ?: return null
            val speakerType = data.speakerType ?: return null
            val thumbnailName = data.thumbnialName ?: return null
            val thumbnialWidth = data.thumbnialWidth ?: return null
            val thumbnailHeight = data.thumbnialHeight ?: return null
            val isPrivate = data.isPrivate ?: return null
            val targetMemberPK = data.targetMemberPK ?: return null
            val createTime = data.createTime ?: return null

            val createTimeCal = timeSecondToCal(createTime)
            val senderType = Sender.getTypeByValue(speakerType)
            // This is the same sign flip as in build(Message); keep the three copies in step.
            val mType = if (senderType != Sender.SELF) -messageType else messageType
            val type = Type.getMessageType(mType)
            return ShowMessage(
                id = messageId,
                messageType = type,
                memberImageUrl = memberImage,
                senderId = memberPk,
                senderType = senderType,
                nickName = nickName,
                content = message,
                createTime = createTimeCal,
                thumbnailHeight = thumbnailHeight,
                thumbnailWidth = thumbnialWidth,
                thumbnailUrl = thumbnailName,
                imageUrl = imageName,
                isPrivate = isPrivate,
                targetMemberPk = targetMemberPK
            )
        }

        /**
         * 第一則訊息 要跟著其他的都要是 ShowMessage 類型，因此需要轉換
         */
        fun build(data: GetRoomBeginningMessage.LastMessage?): ShowMessage? {
            // Applies the same conversion to GetRoomBeginningMessage.LastMessage, so the result
            // can share a list with messages built from Message.
            if (data == null) return null
            val messageId = data.messageId ?: return null
            val message = data.message ?: return null
            val messageType = data.messageType ?: return null
            val memberPk = data.memberPK ?: return null
            val memberImage = data.memberImage ?: return null
            val nickName = data.nickName ?: return null
            val speakerType = data.speakerType ?: return null
            val imageName = data.imageName ?: return null
            val thumbnailName = data.thumbnialName ?: return null
            val thumbnialWidth = data.thumbnialWidth ?: return null
            val thumbnailHeight = data.thumbnialHeight ?: return null
            val isPrivate = data.isPrivate ?: return null
            val targetMemberPK = data.targetMemberPK ?: return null
            val createTime = data.createTime ?: return null

            val createTimeCal = timeSecondToCal(createTime)
            val senderType = Sender.getTypeByValue(speakerType)
            val mType = if (senderType != Sender.SELF) -messageType else messageType
            val type = Type.getMessageType(mType)
            return ShowMessage(
                id = messageId,
                messageType = type,
                memberImageUrl = memberImage,
                senderId = memberPk,
                senderType = senderType,
                nickName = nickName,
                content = message,
                createTime = createTimeCal,
                thumbnailHeight = thumbnailHeight,
                thumbnailWidth = thumbnialWidth,
                thumbnailUrl = thumbnailName,
                imageUrl = imageName,
                isPrivate = isPrivate,
                targetMemberPk = targetMemberPK
            )
        }

        /**
         * Creates a fresh Calendar on each call, in the default time zone with Taiwan locale
         * rules, so every ShowMessage owns its own mutable instance.
         */
        private fun timeSecondToCal(timeSecond: Long): Calendar {
            val cal = Calendar.getInstance(Locale.TAIWAN)
            cal.timeInMillis = TimeUnit.SECONDS.toMillis(timeSecond)
            return cal
        }
    }
}

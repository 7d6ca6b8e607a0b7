/*
 * Carries chat room options across Android component boundaries as a Parcelable: image and sticker
 * toggles, a sensitive word list and two optional callback objects. writeToParcel and
 * Creator.createFromParcel rely on the same field order: two booleans, the string list, then the
 * two parcelables. Changing one side without the other corrupts every field read after the change.
 */
package com.privovio.chat.view.chat

import android.os.Parcel
import android.os.Parcelable

import com.privovio.chat.view.chat.clickmessage.SimpleClickMessage
import com.privovio.chat.view.chat.clickmessageinput.ChatRoomWhiteListResultCallback

data class ChatRoomParam(
    val imageMessageEnable: Boolean = true,
    val stickerMessageEnable: Boolean = true,
    val sensitiveWordList: List<String> = emptyList(),
    val iClickMessage: SimpleClickMessage? = null,
    val chatRoomWhiteListResultCallback: ChatRoomWhiteListResultCallback? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (imageMessageEnable) 1 else 0)
        parcel.writeInt(if (stickerMessageEnable) 1 else 0)
        parcel.writeStringList(sensitiveWordList)
        parcel.writeParcelable(iClickMessage, flags)
        parcel.writeParcelable(chatRoomWhiteListResultCallback, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoomParam> = Creator()
    }

    class Creator : Parcelable.Creator<ChatRoomParam> {
        override fun createFromParcel(parcel: Parcel): ChatRoomParam {
            // Arguments are positional and must follow the write order exactly. The non-null
            // assertion on the list holds because writeToParcel always writes a non-null list.
            return ChatRoomParam(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readParcelable(ChatRoomParam::class.java.classLoader),
                parcel.readParcelable(ChatRoomParam::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ChatRoomParam?> {
            return arrayOfNulls(size)
        }
    }
}

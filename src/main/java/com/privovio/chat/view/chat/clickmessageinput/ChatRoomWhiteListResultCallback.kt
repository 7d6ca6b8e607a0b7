package com.privovio.chat.view.chat.clickmessageinput

import android.os.Parcelable

/**
 * App 給聊天室、在使用者不在發言白名單時接手的處理（例如帶去綁定手機）
 */
interface ChatRoomWhiteListResultCallback : Parcelable

package com.privovio.chat.view.photo.detail

import androidx.core.content.FileProvider

/**
 * 聊天室分享圖片用的 FileProvider（authority 為 chat_share_file_provider_authorities，路徑在
 * xml/chat_share_paths），與 App 其他的 FileProvider 分開宣告
 */
class ChatShareFileProvider : FileProvider()

/*
 * Registers a chat-only Gson under its own qualifier and a singleton ShowMessageParser that
 * receives that instance rather than any unqualified Gson.
 */
package com.privovio.chat.di

import com.privovio.chat.model.ShowMessageParser
import com.google.gson.Gson
import org.koin.dsl.module

internal val chatParserModule = module {
    single(CHAT_GSON_NAMED) {
        Gson()
    }
    single{
        ShowMessageParser(
            /**
             * 別用默認的 Gson
             */
            get<Gson>(
                qualifier = CHAT_GSON_NAMED
            )
        )
    }
}

/*
 * Registers the chat view model definitions with Koin as factories.
 */
package com.privovio.chat.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each factory passes its scope and parameters to a definition, so every lookup creates a new view
 * model from the caller's arguments.
 */
internal val chatViewModelModule: Module.() -> Unit = {
    factory { ChatRoomViewModelDefinition.invoke(this, it) }
    factory { PhotoDetailViewModelDefinition.invoke(this, it) }
    factory { StickerViewModelDefinition.invoke(this, it) }
    factory { ChatAnnouncementViewModelDefinition.invoke(this, it) }
}

/**
 * Koin inject ChatViewModel Definition
 */
typealias Definition<T> = Scope.(parametersHolder: ParametersHolder) -> T

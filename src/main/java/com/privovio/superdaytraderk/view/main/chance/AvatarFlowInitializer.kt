/*
 * Builds a fresh MutableStateFlow holding null, so no avatar string exists until one is set.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Initialize [ChanceViewModel._avatarFlow]
 */
private object AvatarFlowInitializer : () -> MutableStateFlow<String?> {
    override fun invoke(): MutableStateFlow<String?> = MutableStateFlow(value = null)
}

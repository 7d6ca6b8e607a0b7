package com.privovio.community.di

import com.privovio.community.utils.camara.CameraManager
import org.koin.core.module.Module

// Helper definitions.
private val CommunityHelperModuleLambda: Module.() -> Unit = {
    single<CameraManager> {
        // single, so every injection shares one CameraManager.
        CameraManager()
    }
}

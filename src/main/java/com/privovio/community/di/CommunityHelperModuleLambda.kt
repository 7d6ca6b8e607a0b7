/*
 * Declares a Koin module holding one CameraManager singleton, shared by every injection point.
 */
package com.privovio.community.di

import com.privovio.community.utils.camara.CameraManager
import org.koin.core.module.Module
import org.koin.dsl.module

// Helper definitions.
private val CommunityHelperModuleLambda: Module.() -> Unit = {
    single<CameraManager> {
        CameraManager()
    }
}

val communityHelperModule: Module = module(moduleDeclaration = CommunityHelperModuleLambda)

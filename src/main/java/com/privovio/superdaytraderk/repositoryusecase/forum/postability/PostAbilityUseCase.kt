/*
 * Exposes the current user's posting ability as a one-shot Single.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.postability

import io.reactivex.Single

/**
 * 取得目前使用者的貼文能力
 */
interface PostAbilityUseCase {
    operator fun invoke(): Single<PostAbility>
}

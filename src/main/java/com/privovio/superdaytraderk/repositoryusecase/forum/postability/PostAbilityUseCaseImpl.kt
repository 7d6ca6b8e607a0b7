/*
 * Decides which PostAbilityGroup the current user belongs to and wraps it, with the cellphone
 * flag, in a PostAbility. The checks run in order: bound cellphone, then email whitelist, then
 * paid service status, then guest versus default. Each later check runs only when the earlier ones
 * did not match. A failed whitelist lookup counts as not whitelisted, while a failed or slow
 * status lookup gives Timeout, which still allows posting.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.postability

import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist.EmailWhitelistUseCase
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import io.reactivex.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.TimeUnit

class PostAbilityUseCaseImpl(
    private val userProfileUseCase: UserProfileUseCase,
    private val emailWhitelistUseCase: EmailWhitelistUseCase,
    private val getAuthStatusUseCase: GetAuthStatusUseCase
) : PostAbilityUseCase {

    override fun invoke(): Single<PostAbility> {
        // Only the first profile emission is used; if the profile stream completes without one,
        // flatMapSingle signals NoSuchElementException.
        return userProfileUseCase.getProfile()
            .firstElement()
            .flatMapSingle { userProfile ->
                if (userProfile.hasBindCellphone) {
                    // 1. 有綁定手機
                    Single.just(PostAbilityGroup.BindCellphone)
                } else {
                    // 2. 確認Email白名單
                    emailWhitelistUseCase
                        .isInWhitelist(userProfile.email)
                        .onErrorReturnItem(false)
                        .flatMap { isInEmailWhitelist ->
                            if (isInEmailWhitelist) {
                                Single.just(PostAbilityGroup.WhitelistEmail)
                            } else {
                                // 3. 確認服務狀態
                                rxSingle {
                                    // isFree is negated, so any non-free status counts as paid.
                                    // The one-second timeout covers only this step: a status
                                    // lookup that takes 2 s yields Timeout.
                                    !getAuthStatusUseCase()
                                        .first()
                                        .isFree
                                }.map { isPaid ->
                                    if (isPaid) {
                                        // The paid check comes before the guest check, so a paid
                                        // guest still gets ServiceWhitelist.
                                        PostAbilityGroup.ServiceWhitelist
                                    } else if (userProfile.isGuest) {
                                        PostAbilityGroup.Guest
                                    } else {
                                        PostAbilityGroup.Default
                                    }
                                }.timeout(1, TimeUnit.SECONDS)
                                    .onErrorReturnItem(PostAbilityGroup.Timeout)
                            }
                        }
                }.map { postAbilityGroup ->
                    PostAbility(
                        postAbilityGroup,
                        userProfile.hasBindCellphone
                    )
                }
            }
    }
}

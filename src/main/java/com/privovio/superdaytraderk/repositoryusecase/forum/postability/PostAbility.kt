package com.privovio.superdaytraderk.repositoryusecase.forum.postability

/**
 * @property group 貼文身份
 * @property hasBindCellphone 有無綁定手機
 */
data class PostAbility(
    val group: PostAbilityGroup,
    val hasBindCellphone: Boolean
) {
    /**
     * Depends only on group. A user with hasBindCellphone false can still post through another
     * group.
     */
    val canPost: Boolean
        get() = group.canPost
}

package com.privovio.superdaytraderk.repositoryusecase.forum.postability

/**
 * 貼文身份群體
 *
 * @param canPost 是否可以發表貼文
 */
enum class PostAbilityGroup(val canPost: Boolean) {
    /**
     * 有綁定手機
     */
    BindCellphone(canPost = true),

    /**
     * 有email且在白名單上
     */
    WhitelistEmail(canPost = true),

    /**
     * 服務有效
     */
    ServiceWhitelist(canPost = true),

    /**
     * guest
     */
    Guest(canPost = false),

    /**
     * 非付費且非guest
     */
    Default(canPost = false),

    /**
     * 取不到資料
     */
    Timeout(canPost = true)
}

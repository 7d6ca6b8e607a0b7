/*
 * Roles a user can hold in a chat room, with their wire names.
 */
package com.privovio.backend2.chat.service.api.variable

/**
 * 聊天室中的身分
 *
 * @property definitionName 伺服器與 Intent 傳遞時使用的名稱
 */
enum class Role(val definitionName: String) {
    VISIT("Visit"),
    USER("User"),
    MANAGER("Manager"),
    OWNER("Owner");

    /**
     * Matching ignores case, so "owner" yields OWNER; an unknown or empty name falls back to
     * VISIT.
     */
    companion object {
        /**
         * 找不到名稱時視為訪客
         */
        fun getRoleByName(name: String): Role =
            values().firstOrNull { it.definitionName.equals(name, ignoreCase = true) } ?: VISIT
    }
}

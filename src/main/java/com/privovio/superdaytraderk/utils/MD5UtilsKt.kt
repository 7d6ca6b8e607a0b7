package com.privovio.superdaytraderk.utils

import java.security.MessageDigest

/**
 * 以 ThreadLocal 為基礎取得執行緒安全的 MD5 [MessageDigest]
 */
private val md5ThreadLocal: ThreadLocal<MessageDigest> by lazy(::ThreadLocal)

/**
 * 以 [MD5] 產生雜湊值
 *
 * 因為 [MessageDigest] 並非執行緒安全，所以改用 [updateBlock] 取代單純使用 digest 方法。
 * 以 ThreadLocal 為基礎取得執行緒安全的 MD5 [MessageDigest]，避免重新實例化 MD5 的成本。
 *
 * @param updateBlock 放在 [MessageDigest.update] 動作，可重複呼叫。
 * @return 雜湊過後的十六進制字串
 */
fun md5(
    updateBlock: (MessageDigest) -> Unit
): String {
    val messageDigest = getThreadSafeMd5MessageDigest()
    // The digest is reused per thread, so reset clears any input left from an earlier call whose
    // updateBlock threw.
    messageDigest.reset()
    updateBlock.invoke(messageDigest)
    return messageDigest.digest().toHexString()
}

private fun getThreadSafeMd5MessageDigest(): MessageDigest {
    // Each thread creates its own instance on first use and reuses it afterwards.
    return md5ThreadLocal.get() ?: kotlin.run {
        val messageDigest = MessageDigest.getInstance("MD5")
        md5ThreadLocal.set(messageDigest)
        return@run messageDigest
    }
}

/**
 * 位元組陣列轉十六進制字串
 */
private fun ByteArray.toHexString(): String {
    val stringBuilder = StringBuilder()
    for (index in this.indices) {
        // Masking maps negative bytes to 0..255. Without it, Integer.toHexString would give
        // eight-character values such as "ffffff80".
        val integer = this[index].toInt() and 0xFF
        val hexString = Integer.toHexString(integer)
        // Each byte is padded to two characters, so an MD5 digest is always 32 hex characters.
        if (hexString.length == 1) {
            stringBuilder.append("0").append(hexString)
        } else {
            stringBuilder.append(hexString)
        }
    }
    val result = stringBuilder.toString()
    return result
}

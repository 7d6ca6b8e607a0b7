/*
 * Hashes a secret with PBKDF2 (HMAC-SHA1) under a random 20-byte salt and stores the result as
 * saltHex:hashHex; checking re-derives the hash from the salt parsed out of the stored string and
 * compares the whole strings.
 */
package com.privovio.hodor.internal

import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

private const val SALT_SEPARATOR = ":"

internal fun generateHashPassword(password: String): String {
    return hashPassword(password, createSalt())
}

internal fun isCorrectPassword(password: String, correctHashPassword: String): Boolean {
    val salt = getSalt(correctHashPassword)
    // An empty stored value gives an empty salt, so the check fails at once.
    if (salt.isEmpty()) return false
    return hashPassword(password, salt) == correctHashPassword
}

private fun getSalt(password: String): ByteArray {
    return password.substringBefore(SALT_SEPARATOR).toByteArrayFromHex()
}

private fun hashPassword(password: String, salt: ByteArray): String {
    return "${salt.toHexString()}$SALT_SEPARATOR" + password.pbkdf2(salt)
}

private fun String.pbkdf2(salt: ByteArray): String {
    val cs = this.toCharArray()
    // 12512 iterations and a 160-bit key, so the hash part is 40 hex characters.
    val spec =
        PBEKeySpec(cs, salt, 12512, 160)
    val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
    return factory.generateSecret(spec).encoded.toHexString()
}

private fun createSalt(): ByteArray {
    val rand = SecureRandom.getInstance("SHA1PRNG")
    return ByteArray(20).also { rand.nextBytes(it) }
}

private fun ByteArray.toHexString(): String {
    val result = StringBuilder()
    this.forEach {
        // Masking turns a signed byte such as -1 into 255, giving ff rather than ffffffff.
        val part = Integer.toHexString(it.toInt() and 0x0000ff)
        if (part.length == 1) {
            result.append("0").append(part)
        } else {
            result.append(part)
        }
    }
    return result.toString()
}

private fun String.toByteArrayFromHex(): ByteArray {
    return ByteArray(this.length / 2) {
        val index = it * 2
        // Each pair of hex characters makes one byte: a3 gives 10 shl 4 plus 3, which is 163.
        val digit1 = Character.digit(this[index], 16).shl(4)
        val digit2 = Character.digit(this[index + 1], 16)
        (digit1 + digit2).toByte()
    }
}

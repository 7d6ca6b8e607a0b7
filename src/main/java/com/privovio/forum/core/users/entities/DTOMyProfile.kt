/*
 * Adapts a MyProfileDTO to MyProfile, passing most values straight through from the DTO and
 * turning the signup date text into epoch milliseconds.
 */
package com.privovio.forum.core.users.entities

import com.privovio.forum.core.repositories.users.dto.MyProfileDTO
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DTOMyProfile(private val dto:MyProfileDTO,
private val channelId: Long,
private val kol: Boolean) : MyProfile {
    /**
     * A new DTOUser is built on every call, with relation fixed at NONE and channelId and kol
     * taken from this object's constructor.
     */
    override fun user(): User = DTOUser(dto.user(), Relation.NONE,channelId,kol)

    override fun email(): String = dto.email()

    override fun pCoin(): Int = dto.pCoin()

    override fun signupTimestamp(): Long {
        // A new formatter is made on each call; the pattern expects millisecond precision, and the
        // position-based parse returns null instead of throwing.
        val dt: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss.SSS", Locale.TAIWAN)
        // The fixed GMT+8 zone keeps the result independent of the device's default time zone.
        dt.timeZone = TimeZone.getTimeZone("GMT+8")
        // The "T" separator is swapped for "-" to fit the pattern; unparsable dates give 0
        return dt.parse(dto.signupDate().replace("T","-") , ParsePosition(0))?.time ?: 0
    }

    override fun exp(): Float = dto.exp()

    override fun levelExp(): Int = dto.levelExp()

    override fun levelExpToNext(): Int = dto.levelExpToNext()
}

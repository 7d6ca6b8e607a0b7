package stubserver

import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/*
 * Stand-in for the maker's identity provider and member database: the accounts in
 * stubs/server/data/accounts.csv plus guests made at sign-in, the tokens issued to them, and what
 * members change about themselves (nickname, picture).
 */

class Member(
    val guid: String,
    val memberId: String,
    val channelId: Long,
    val account: String?,
    val password: String?,
    var nickname: String,
    var image: String,
    var cellphone: String,
    val email: String
)

class Accounts(dataDir: File) {
    val members = ConcurrentHashMap<String, Member>()
    private val accessTokens = ConcurrentHashMap<String, String>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val webTokens = ConcurrentHashMap<String, String>()
    private val nextMemberId = AtomicLong(900000)
    private val nextChannelId = AtomicLong(9000)

    init {
        MarketData.csv(File(dataDir, "accounts.csv")).forEach {
            val member = Member(
                guid = it.getValue("memberGuid"),
                memberId = it.getValue("memberId"),
                channelId = it.getValue("channelId").toLong(),
                account = it.getValue("account"),
                password = it.getValue("password"),
                nickname = it.getValue("nickname"),
                image = "",
                cellphone = it.getValue("cellphone"),
                email = it.getValue("email")
            )
            members[member.guid] = member
        }
    }

    fun byChannel(channelId: Long): Member? = members.values.firstOrNull { it.channelId == channelId }

    fun signIn(account: String, password: String): Member? =
        members.values.firstOrNull { it.account.equals(account, ignoreCase = true) && it.password == password }

    fun newGuest(): Member {
        val id = nextMemberId.incrementAndGet()
        val member = Member(
            guid = UUID.randomUUID().toString(),
            memberId = id.toString(),
            channelId = nextChannelId.incrementAndGet(),
            account = null,
            password = null,
            nickname = "訪客$id",
            image = "",
            cellphone = "",
            email = ""
        )
        members[member.guid] = member
        return member
    }

    /**
     * New access and refresh tokens for [member]. Tokens issued to the member before stop working,
     * so a sign-in elsewhere ends this one.
     */
    fun issue(member: Member): Pair<String, String> {
        accessTokens.values.removeIf { it == member.guid }
        refreshTokens.values.removeIf { it == member.guid }
        val access = UUID.randomUUID().toString().replace("-", "")
        val refresh = UUID.randomUUID().toString().replace("-", "")
        accessTokens[access] = member.guid
        refreshTokens[refresh] = member.guid
        return access to refresh
    }

    fun refresh(refreshToken: String): Member? = refreshTokens[refreshToken]?.let { members[it] }

    /** The member an "Authorization: Bearer <token>" header belongs to. */
    fun memberOf(authorization: String?): Member? {
        val token = authorization?.removePrefix("Bearer ")?.trim() ?: return null
        return accessTokens[token]?.let { members[it] }
    }

    /** A one-use token that signs the member in to the web site. */
    fun issueWebToken(member: Member): String =
        UUID.randomUUID().toString().replace("-", "").also { webTokens[it] = member.guid }

    /** The member a web token was issued to; the token works once. */
    fun useWebToken(token: String): Member? = webTokens.remove(token)?.let { members[it] }
}

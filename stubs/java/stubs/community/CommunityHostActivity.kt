/*
 * Example host for the community kit (com.privovio.community), which the app itself does not open:
 * an activity that shows CommunityMainFragment for the signed-in member (from the app's
 * AppPreferences). Extras: EXTRA_COMMUNITY_ID (the club's channel id, default 2001, the stand-in
 * server's club) and EXTRA_PRO_USER (whether the member may post).
 */
package stubs.community

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.community.page.main.BackPressesHandler
import com.privovio.community.page.main.CommunityMainFragment
import com.privovio.community.variable.CommunityUseParam
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences

class CommunityHostActivity : AppCompatActivity(), CommunityMainFragment.OnCommunityMainBackPressListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val member = AppPreferences(this)
            val param = CommunityUseParam(
                appId = 115,
                guid = member.memberGuid,
                author = Author(member.memberChannelId, "", member.memberName),
                communityId = intent.getLongExtra(EXTRA_COMMUNITY_ID, 2001L),
                providerAuthority = "$packageName.community",
                forumPageSelect = ForumPageSelect(isShowAnnouncement = true, isShowPromotions = true, isShowPostAnnouncement = true),
                isProUser = intent.getBooleanExtra(EXTRA_PRO_USER, false)
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CommunityMainFragment.newInstance(param), TAG)
                .commit()
        }
    }

    override fun onBackPressed() {
        val handler = supportFragmentManager.findFragmentByTag(TAG) as? BackPressesHandler
        if (handler?.onBackPressed() != false) super.onBackPressed()
    }

    override fun onCommunityMainBackPress() = finish()

    companion object {
        const val EXTRA_COMMUNITY_ID = "community_id"
        const val EXTRA_PRO_USER = "pro_user"
        private const val TAG = "community"
    }
}

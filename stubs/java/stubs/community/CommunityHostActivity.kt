/*
 * Example host for the community kit (com.privovio.community), which the app itself does not open:
 * an activity that shows CommunityMainFragment for the signed-in member (from the app's
 * AppPreferences). Extras: EXTRA_COMMUNITY_ID (the club's channel id, default 2001, the stand-in
 * server's club) and EXTRA_PRO_USER (whether the member may post). The course tab shows the club's
 * course page on the app's server and the videos tab the host's YouTube channel (the stand-in's,
 * community.json). It does the host's part of the kit's out-events (CommunityOutEventManager): a
 * tapped stock tag opens the app's stock screen, a screen the member may not use (forum, paid
 * writing, paid video) the app's upgrade page; a tapped avatar does nothing, as an author's avatar
 * elsewhere in the app.
 */
package stubs.community

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.main.BackPressesHandler
import com.privovio.community.page.main.CommunityMainFragment
import com.privovio.community.variable.CommunityUseParam
import com.privovio.community.variable.ForumPageSelect
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.forum.redirectStockTag
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import org.koin.android.ext.android.get

class CommunityHostActivity : AppCompatActivity(), CommunityMainFragment.OnCommunityMainBackPressListener {

    private val outEvents = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                CommunityOutEventManager.ACTION_STOCK_TAG_CLICK ->
                    intent.getParcelableExtra<StockTag>(CommunityOutEventManager.EXTRA_STOCK_TAG)
                        ?.let { redirectStockTag(this@CommunityHostActivity, it.stockKey) }
                else -> startActivity(IabActivity.createIntent(this@CommunityHostActivity))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter().apply {
            addAction(CommunityOutEventManager.ACTION_STOCK_TAG_CLICK)
            addAction(CommunityOutEventManager.ACTION_FORUM_NO_AUTH)
            addAction(CommunityOutEventManager.ACTION_WRITING_NO_AUTH)
            addAction(CommunityOutEventManager.ACTION_VIDEO_NO_AUTH)
        }
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(outEvents, filter, RECEIVER_NOT_EXPORTED) else registerReceiver(outEvents, filter)
        if (savedInstanceState == null) {
            val member = AppPreferences(this)
            val communityId = intent.getLongExtra(EXTRA_COMMUNITY_ID, 2001L)
            val param = CommunityUseParam(
                appId = 115,
                guid = member.memberGuid,
                author = Author(member.memberChannelId, "", member.memberName),
                communityId = communityId,
                providerAuthority = "$packageName.community",
                course = get<Setting>(BACKEND2_SETTING).domainUrl + "Community/Course/$communityId",
                forumPageSelect = ForumPageSelect(isShowAnnouncement = true, isShowPromotions = true, isShowPostAnnouncement = true),
                isProUser = intent.getBooleanExtra(EXTRA_PRO_USER, false),
                youtubeChannelId = YOUTUBE_CHANNEL_ID
            )
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CommunityMainFragment.newInstance(param), TAG)
                .commit()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(outEvents)
        super.onDestroy()
    }

    override fun onBackPressed() {
        val handler = supportFragmentManager.findFragmentByTag(TAG) as? BackPressesHandler
        if (handler?.onBackPressed() != false) super.onBackPressed()
    }

    override fun onCommunityMainBackPress() = finish()

    companion object {
        const val EXTRA_COMMUNITY_ID = "community_id"
        const val EXTRA_PRO_USER = "pro_user"
        /** the host's YouTube channel (the stand-in's, data/community.json) */
        const val YOUTUBE_CHANNEL_ID = "UC-daytrade"
        private const val TAG = "community"
    }
}

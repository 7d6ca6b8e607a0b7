/*
 * Turns a tap on one OtherItem into navigation: each handled item builds an Intent and starts it
 * from the given activity. The settings, purchase and CRM items open their own screens, the
 * feedback and phone-binding items load fixed URLs in the in-app web view, and sharing opens the
 * system chooser with a text message. Any other item reaches the empty else branch, so the tap
 * does nothing.
 */
package com.privovio.superdaytraderk.view.other

import android.content.Intent
import com.privovio.superdaytraderk.view.crm.CrmActivity
import com.privovio.superdaytraderk.view.other.appsetting.AppSettingActivity
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import com.privovio.superdaytraderk.view.webview.WebViewActivity

internal class PerNavigationItemClick(private val otherItem: OtherItem, private val activity: OtherActivity) : () -> Unit
{
    override fun invoke()
    {
        when (otherItem)
        {
            //應用程式設定
            OtherItem.AppSetting ->
            {
                val intent = AppSettingActivity.createIntent(activity)
                activity.startActivity(intent)
            }

            //內購
            OtherItem.IAB ->
            {
                val intent = IabActivity.createIntent(activity)
                activity.startActivity(intent)
            }

            OtherItem.CRM ->
            {
                val intent = CrmActivity.createIntent(activity)
                activity.startActivity(intent)
            }

            //意見回饋 (開啟網頁)
            OtherItem.SendSuggestion ->
            {
                val url = "https://forms.example/feedback"
                val intent = WebViewActivity.createIntent(activity, url)
                activity.startActivity(intent)
            }

            //分享 (開啟外部的App)
            OtherItem.Share ->
            {
                // ACTION_SEND with the text/plain type and EXTRA_TEXT lets any app that accepts
                // plain text receive the message.
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // 要分享的文字內容
                    val shareContents = "我都用『當沖K線APP』做股票當沖，裡面有好多實用的當沖指標，你一定要用用看>>>"
                    putExtra(Intent.EXTRA_TEXT, shareContents)
                    type = "text/plain"
                }

                // The chooser wrapper shows the app picker on every share, so no remembered
                // default app is used.
                val shareIntent = Intent.createChooser(sendIntent, "分享給好友")
                activity.startActivity(shareIntent)
            }

            //綁定手機
            OtherItem.BindMobile ->
            {
                val url = "https://www.member-site.example/member/mfy-bindingphone.aspx"
                // Unlike the feedback page, this call passes an extra true argument to
                // WebViewActivity.createIntent.
                val intent = WebViewActivity.createIntent(activity, url, true)
                activity.startActivity(intent)
            }

            else ->
            {

            }
        }
    }
}

/*
 * Shows the store subscription plans and turns IabViewModel's events into screen state, toasts and
 * closing the page. onCreate starts the store connection first, then observes the view model's
 * events through EventObserver, then sets the Compose content. The body depends on isForSale: a
 * connecting text while it is null, an unavailable text when false, and one button per plan when
 * true. The plan buttons and the restore button call the view model. A success event shows a toast
 * and closes the page; a failure event shows its message and keeps the page open.
 */
package com.privovio.superdaytraderk.view.other.iab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.stuff.event.EventObserver
import com.privovio.superdaytraderk.ui.theme.colorBg
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.utils.getTextDp
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 升級專業版 (商店訂閱) 頁
 */
class IabActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, IabActivity::class.java)

        /** 方案與顯示文字 */
        private val plans = listOf(
            PurchaseType.Store.OneMonth to "一個月 NT$490",
            PurchaseType.Store.HalfYear to "六個月 NT$2,490",
            PurchaseType.Store.OneYear to "一年 NT$3,990",
        )
    }

    /**
     * Purchases, restores and the store connection go through this view model, whose results
     * arrive as PurchaseEvent values.
     */
    private val viewModel: IabViewModel by viewModel()

    /** null 表示尚未得知商店是否可購買 */
    private val isForSale = mutableStateOf<Boolean?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its answer comes back below as ForSale or NotForSale, which fills isForSale.
        viewModel.startConnection(this)
        // Writing isForSale here redraws the screen, because setContent reads it as Compose state.
        viewModel.event.observe(this, EventObserver { event ->
            when (event) {
                is PurchaseEvent.ForSale -> isForSale.value = true
                is PurchaseEvent.NotForSale -> isForSale.value = false
                is PurchaseEvent.PurchaseSuccess -> {
                    // The toast comes before finish, so the message stays visible after the page
                    // closes.
                    toast("購買成功")
                    finish()
                }
                is PurchaseEvent.PurchaseFailed -> toast(event.message)
                is PurchaseEvent.RecoverSuccess -> {
                    toast("已恢復訂閱")
                    finish()
                }
                is PurchaseEvent.RecoverFailed -> toast(event.message)
            }
        })
        setContent {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorBg)
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "升級專業版", color = colorTitle, fontSize = getTextDp(20), fontWeight = FontWeight.Bold)
                Text(text = "無限次數、時間地使用全部的功能", color = colorTitleDark, fontSize = getTextDp(14))
                // A null value shows the connecting text, which covers the time before the store
                // has answered.
                when (isForSale.value) {
                    null -> Text(text = "連接商店中…", color = colorTitleDark, fontSize = getTextDp(14))
                    false -> Text(text = "商店無法購買", color = colorTitleDark, fontSize = getTextDp(14))
                    // One full-width button per entry in plans, in list order. The prices are
                    // fixed text in plans and are not read from the store.
                    true -> plans.forEach { (type, text) ->
                        Button(
                            onClick = { viewModel.purchase(this@IabActivity, type) },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary, contentColor = colorBg)
                        ) {
                            Text(text = text, fontSize = getTextDp(15), fontWeight = FontWeight.Bold)
                        }
                    }
                }
                // Shown in every state, including while connecting or when purchase is
                // unavailable. The result comes back as RecoverSuccess or RecoverFailed.
                TextButton(onClick = { viewModel.recoveryReceipt() }) {
                    Text(text = "恢復訂閱", color = colorPrimary, fontSize = getTextDp(14))
                }
            }
        }
    }

    /**
     * A short toast with this activity as context, shared by all event branches.
     */
    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

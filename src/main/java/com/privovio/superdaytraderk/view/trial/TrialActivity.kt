/*
 * Shows a trial prompt as a bottom panel inside a full-screen Compose dialog. Callers build the
 * launch Intent with createIntent and a TrialType, and onCreate reads that extra back to fill in
 * the panel text. Dismissing the dialog, tapping the close icon and tapping the button each finish
 * the activity; the button first opens IabActivity. The only state passed in is that one intent
 * extra.
 */
package com.privovio.superdaytraderk.view.trial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ui.theme.colorBg
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import com.privovio.superdaytraderk.view.stock.k.CustomImage

class TrialActivity : BaseActivity() {

    companion object {

        /**
         * Extra key shared by createIntent and the read in onCreate, so both must use this same
         * constant.
         */
        private const val ARG_TRIAL_TYPE = "trialType"

        /**
         * The extra is read back with getSerializableExtra, so the TrialType travels as a
         * Serializable. FLAG_ACTIVITY_NO_ANIMATION skips the window transition so the dialog
         * appears without a slide-in.
         */
        fun createIntent(context: Context, type: TrialType) =
            Intent(context, TrialActivity::class.java)
                .putExtra(ARG_TRIAL_TYPE, type)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // With the default DialogProperties, a back press or a tap outside the content calls
            // onDismissRequest. It finishes the activity so no empty window is left behind.
            // usePlatformDefaultWidth = false lets the content span the full screen width.
            Dialog(
                onDismissRequest = { finish() },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false,
                )
            ) {
                // The transparent surface fills the dialog, so only the panel drawn below it is
                // visible.
                Surface(modifier = Modifier.fillMaxSize(), color = Color.Transparent) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The weighted spacer takes all the leftover height and pushes the panel
                        // to the bottom of the screen.
                        Spacer(modifier = Modifier.weight(1f))
                        // The Box stacks the close icon over the panel's top-right corner.
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            // Only the top corners are rounded, so the panel sits flush against
                            // the bottom edge.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        color = Color(0xFF504F52),
                                        shape = RoundedCornerShape(
                                            topStart = 12.dp,
                                            topEnd = 12.dp,
                                            bottomEnd = 0.dp,
                                            bottomStart = 0.dp
                                        )
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                CustomImage(R.drawable.vip, modifier = Modifier.padding(top = 24.dp))
                                // If the extra is missing or has another type, the safe cast
                                // yields null and an empty string is shown instead of a crash.
                                Text(
                                    text = (intent?.getSerializableExtra(ARG_TRIAL_TYPE) as? TrialType)?.text ?: "",
                                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                                    color = colorTitleDark,
                                    fontSize = getTextDp(16)
                                )
                                // finish() runs after startActivity, so going back from the
                                // purchase screen skips this prompt.
                                Button(
                                    onClick = {
                                        startActivity(IabActivity.createIntent(this@TrialActivity))
                                        finish()
                                    },
                                    modifier = Modifier.padding(vertical = 16.dp),
                                    shape = RoundedCornerShape(6.dp),
                                    colors = ButtonDefaults.textButtonColors(
                                        backgroundColor = colorPrimary,
                                        contentColor = colorBg,
                                        disabledContentColor = colorBg
                                    ),
                                    contentPadding = PaddingValues(horizontal = 32.dp, vertical = 4.dp),
                                ) {
                                    // LocalContext is read inside the button's composable content
                                    // to look up the label string.
                                    val context = LocalContext.current
                                    Text(
                                        text = context.getString(R.string.trial_click),
                                        fontSize = getTextDp(15),
                                        fontWeight = FontWeight.Bold,
                                        maxLines = 1,
                                        textAlign = TextAlign.Center,
                                    )
                                }
                            }
                            // The icon is declared after the panel, so it is drawn on top of it.
                            // The padding comes before clickable, which leaves the 20 dp margin
                            // outside the tappable area.
                            CustomImage(
                                R.drawable.ic_close_vip,
                                modifier = Modifier
                                    .padding(20.dp)
                                    .clickable {
                                        // This closes the prompt without opening IabActivity.
                                        finish()
                                    })
                        }
                    }
                }
            }
        }
    }

}

/*
 * Shows a fixed disclaimer screen built with Compose: a top bar with a centered title and a back
 * button that closes the activity, above a scrollable body holding the disclaimer string resource.
 * Other screens open it through the intent built in the companion object, and it reads no extras
 * or saved state.
 */
package com.privovio.superdaytraderk.view.other.appsetting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.BaseActivity

class DisclaimerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires the superclass onCreate to be called, so it runs before setContent
        // attaches the Compose tree.
        super.onCreate(savedInstanceState)

        setContent {

            // Scaffold places the top bar and passes the body the space it occupies as padding
            // values, which the body applies below.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    TopAppBar(
                        title = {
                            Text(
                                text = stringResource(id = R.string.disclaimer_title),
                                modifier = Modifier.fillMaxWidth(),
                                color = colorResource(R.color.title),
                                textAlign = TextAlign.Center
                            )
                        },
                        navigationIcon = {
                            IconButton(onClick = { finish() }) {
                                // Pressing this calls finish(), which ends this activity, so the
                                // user returns to whichever screen started it, the same as the
                                // system back action.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_arrow_left),
                                    contentDescription = "back button"
                                )
                            }
                        },
                        // Invisible, disabled twin of the back button that keeps the title centered
                        actions = {
                            IconButton(onClick = {}, enabled = false) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_arrow_left),
                                    contentDescription = "",
                                    tint = Color.Transparent
                                )
                            }
                        },
                        backgroundColor = colorResource(R.color.bg_secondary),
                        contentColor = colorResource(R.color.title)
                    )
                },
                backgroundColor = colorResource(R.color.bg)
            ) {
                // Applying the Scaffold padding before verticalScroll keeps the scrollable region
                // below the top bar, and the remembered scroll state keeps the position when the
                // content recomposes, so a disclaimer longer than the screen can be read in full.
                Text(
                    text = stringResource(id = R.string.disclaimer_content),
                    modifier = Modifier
                        .padding(it)
                        .background(colorResource(R.color.bg))
                        .verticalScroll(rememberScrollState()),
                    color = colorResource(R.color.title)
                )
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent for this activity with no extras, since the screen shows only
         * static resources; the caller is responsible for starting it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DisclaimerActivity::class.java)
        }
    }
}

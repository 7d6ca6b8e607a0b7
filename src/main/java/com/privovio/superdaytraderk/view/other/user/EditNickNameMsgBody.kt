/*
 * Draws a rounded message bar with a status icon, message text and a tappable cancel icon. Tapping
 * cancel passes isVisible and false to setEditNickNameMsgVisible, then runs onDoneWithEditing. The
 * AnimatedVisibilityScope receiver means the function can only be called inside AnimatedVisibility
 * content, though the body does not use the scope.
 */
package com.privovio.superdaytraderk.view.other.user

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.R

@Composable
internal fun AnimatedVisibilityScope.EditNickNameMsgBody(
    editMessage: EditMessage,
    isVisible: MutableState<Boolean>,
    onDoneWithEditing: () -> Unit
) {
    // Modifier order matters here: the first padding lies outside the clip and background, so it
    // acts as a margin, while the final 10dp vertical padding sits inside the coloured bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 56.dp, vertical = 32.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.bg_secondary))
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // editMessage.painter is a drawable resource id. Each child centres itself vertically,
        // which overrides the Row's Top alignment.
        Image(
            painter = painterResource(id = editMessage.painter),
            contentDescription = "edit name success",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 21.dp)
        )
        // weight(1f) gives the text all the width left after both icons, which keeps the cancel
        // icon at the end of the row.
        Text(
            text = editMessage.msg,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 12.dp)
                .weight(1f),
            color = colorResource(id = R.color.unselect),
            textAlign = TextAlign.Start
        )
        Image(
            painter = painterResource(id = R.drawable.ic_cancel_change_name_hint),
            contentDescription = "cancel change name hint",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 12.dp)
                .clickable {
                    // Visibility is updated before the callback runs.
                    setEditNickNameMsgVisible(isVisible, false)
                    onDoneWithEditing.invoke()
                }
        )
    }
}

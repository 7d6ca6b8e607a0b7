/*
 * Builds the decoration for a nickname text field: a 28dp rounded row with the caller's field on
 * the left and a cancel icon on the right. The returned lambda has the shape of BasicTextField's
 * decorationBox parameter. The caller passes the RowScope the row sits in, and the icon's click
 * handler is built from valueState.
 */
package com.privovio.superdaytraderk.view.other.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.R

fun EditNickNameRowContent (
    scope: RowScope,
    valueState: MutableState<String>
): @Composable (innerTextField: @Composable (() -> Unit)) -> Unit {
    return {innerTextField: @Composable () -> Unit ->
        Row(
        // aligned within the enclosing row
        modifier = with(scope) {
            // align is a RowScope extension, so this block runs in the passed-in scope rather than
            // the inner Row's. clip comes before background so the fill keeps the rounded corners.
            Modifier
                .fillMaxWidth()
                .height(28.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(colorResource(id = R.color.bg_secondary))
                .align(Alignment.CenterVertically)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the field all the width the icon leaves. Each child's CenterVertically
        // overrides the Row's Top alignment.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 14.dp)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            innerTextField()
        }
        // remember keyed on valueState builds a new click handler only when a different state
        // object is passed.
        Image(
            painter = painterResource(id = R.drawable.ic_cancel_edit_name),
            contentDescription = "cancel edit name",
            modifier = Modifier
                .padding(end = 4.dp)
                .align(Alignment.CenterVertically)
                .clickable(onClick = remember(valueState) { EditNickNameClearAction(valueState = valueState) })
        )
    }
    }
}

/*
 * Renders a back-arrow icon button whose click calls the onBackButton callback. The icon has no
 * content description.
 */
package com.privovio.superdaytraderk.view.other

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

class ToolBarContent(
    private val onBackButton: () -> Unit,
    private val dirty: Int
)
{
    /**
     * Because invoke is an operator, composable code calls an instance directly as
     * toolBarContent().
     */
    @Composable
    operator fun invoke()
    {
        IconButton(
            content = {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            },
            onClick = {
                onBackButton()
            },
        )
    }
}

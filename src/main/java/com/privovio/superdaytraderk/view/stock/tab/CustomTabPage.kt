/*
 * Extends a named tab with a composable function that draws its page.
 */
package com.privovio.superdaytraderk.view.stock.tab

import androidx.compose.runtime.Composable

interface CustomTabPage : CustomTab {
  @Composable
  fun PageScreen()
}

/*
 * Declares the single read-only name that every tab type must supply.
 */
package com.privovio.superdaytraderk.view.stock.tab

interface CustomTab {
  val tabName: String
}

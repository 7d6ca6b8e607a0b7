/*
 * Click action that forwards one fixed tool link to the supplied onToolIcon callback.
 */
package com.privovio.superdaytraderk.view.other

private class GoodToolSupertrendLinkClick(private val onToolIcon: (String) -> Unit) : () -> Unit
{
    override fun invoke()
    {
        onToolIcon("https://links.example/tool-b")
    }
}

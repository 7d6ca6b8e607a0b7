/*
 * Link callback that receives a URL and ignores it, doing nothing.
 */
package com.privovio.superdaytraderk.view.other

private object GoodToolsPreViewCallback : (String) -> Unit
{
    override fun invoke(url: String)
    {

    }
}

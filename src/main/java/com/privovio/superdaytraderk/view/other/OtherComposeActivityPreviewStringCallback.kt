/*
 * Callback that takes a URL string and discards it without acting.
 */
package com.privovio.superdaytraderk.view.other

private object OtherComposeActivityPreviewStringCallback : (String) -> Unit
{
    override fun invoke(url: String)
    {

    }

}

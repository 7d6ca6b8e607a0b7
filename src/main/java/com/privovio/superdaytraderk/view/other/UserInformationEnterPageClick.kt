/*
 * Click action that forwards each tap straight to the onEnterUserPage callback.
 */
package com.privovio.superdaytraderk.view.other

private class UserInformationEnterPageClick(private val onEnterUserPage: () -> Unit)
    : () -> Unit
{
    override fun invoke()
    {
        onEnterUserPage()
    }
}

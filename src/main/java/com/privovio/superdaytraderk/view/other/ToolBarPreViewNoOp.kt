/*
 * Action with an empty body, so calling it leaves everything unchanged.
 */
package com.privovio.superdaytraderk.view.other

private object ToolBarPreViewNoOp : () -> Unit
{
    override fun invoke()
    {

    }
}

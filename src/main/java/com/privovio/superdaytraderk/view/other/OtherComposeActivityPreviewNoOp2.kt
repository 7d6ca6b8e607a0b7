/*
 * No-argument action whose body is empty, so a call has no effect.
 */
package com.privovio.superdaytraderk.view.other

private object OtherComposeActivityPreviewNoOp2 : () -> Unit
{
    override fun invoke()
    {

    }
}

/*
 * Parameterless action whose body is empty, so invoking it has no effect.
 */
package com.privovio.superdaytraderk.view.other

private object UserInformationAreaPreViewNoOp : () -> Unit
{
    override fun invoke()
    {

    }
}

/*
 * Combines the switches list and the choices list into a Pair, in that order, without changing
 * either list.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

object SettingsPairLambda {
    suspend operator fun invoke(
        switches: List<String>,
        choices: List<String>,
    ): Pair<List<String>, List<String>> {
        return Pair(
            switches,
            choices
        )
    }
}

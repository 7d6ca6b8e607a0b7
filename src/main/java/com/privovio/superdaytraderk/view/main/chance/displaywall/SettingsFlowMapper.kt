/*
 * Wraps a pair of string lists into DisplayWallSettings, passing the first list as the stock
 * favorites and the second as the index favorites.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

internal class SettingsFlowMapper {

    suspend operator fun invoke(pair: Pair<List<String>, List<String>>): DisplayWallSettings {
        val stockFavorite = pair.first
        val indexFavorite = pair.second
        return DisplayWallSettings(stockFavorite, indexFavorite)
    }
}

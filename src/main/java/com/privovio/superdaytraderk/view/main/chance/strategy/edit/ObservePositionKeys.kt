/*
 * Keeps the radio group's checked button in step with the view model's position key. Each emitted
 * key, which may be null, is resolved to a StrategyPosition, and the button paired with that
 * position is checked.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlinx.coroutines.flow.collectLatest

suspend fun observePositionKeys(
    activity: ChanceStrategyEditActivity,
    radioBtnAndPositions: List<Pair<MaterialRadioButton, StrategyPosition>>,
    binding: ActivityChanceStrategyEditBinding
) {
    activity.viewModel.positionKeyState
        .collectLatest { positionKey: String? ->
            val target = radioBtnAndPositions.find {
                // The key is resolved again for every button compared, through findByKeyOrDefault.
                it.second == StrategyPosition.findByKeyOrDefault(positionKey)
            }
            // If no button pairs with the resolved position, nothing is checked and the current
            // selection stays.
            target ?: return@collectLatest
            binding.radioGroup.check(target.first.id)
        }
}

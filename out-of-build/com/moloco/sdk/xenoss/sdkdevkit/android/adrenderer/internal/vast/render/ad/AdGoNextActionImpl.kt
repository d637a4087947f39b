/*
 * Picks the action flow for the current playlist step: the step's companion, DEC or linear
 * renderer supplies it, else a fixed Linear flow does. A collector started at construction resets
 * the companion or DEC renderer on each emitted step.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.Renderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class AdGoNextActionImpl(
    currentPlaylistItem: StateFlow<RenderStep?>,
    scope: CoroutineScope,
) : AdBidTokenService {
    private val playlistItem: StateFlow<RenderStep?> = currentPlaylistItem

    /**
     * Fallback flow; nothing here updates it, so it stays Linear.
     */
    private val goNextAction = MutableStateFlow<Renderer.Variant>(Renderer.Variant.Linear)

    override val currentAction: StateFlow<Renderer.Variant>
        get() = when (val item = playlistItem.value) {
            null -> goNextAction
            is RenderStep.CompanionStep -> item.companion.currentAction
            is RenderStep.DecStep -> item.dec.currentAction
            is RenderStep.LinearStep -> item.linear.currentAction
            else -> goNextAction
        }

    init {
        // Reset the companion or DEC renderer whenever the playlist item changes.
        currentPlaylistItem
            .onEach { renderer ->
                when (renderer) {
                    is RenderStep.CompanionStep -> renderer.companion.reset()
                    is RenderStep.DecStep -> renderer.dec.reset()
                    else -> null
                }
            }
            .stateIn(scope, SharingStarted.Eagerly, null)
    }
}

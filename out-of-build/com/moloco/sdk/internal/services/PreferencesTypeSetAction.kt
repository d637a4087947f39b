/*
 * Packages a single key/value write as a suspend function over MutablePreferences, so it can be
 * passed wherever a preferences edit block is expected.
 */
package com.moloco.sdk.internal.services

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class PreferencesTypeSetAction(
    private val key: Preferences.Key<Any>,
    private val value: Any,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = value
    }
}

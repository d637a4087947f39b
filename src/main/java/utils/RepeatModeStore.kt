/*
 * Persists the repeat mode as a small JSON object under one preference key through PlayerPrefs and
 * reads it back. PlayerPrefs.init must have run, or saving does nothing and reading yields the
 * default.
 */
package utils

import org.json.JSONObject

internal object RepeatModeStore {
    var enabled: Boolean = true

    fun isRepeatSupported(): Boolean {
        return true
    }

    fun saveRepeatMode(repeatMode: Int, isLoop: Boolean) {
        try {
            val json = JSONObject()
            json.put("repeatMode", repeatMode)
            json.put("isLoop", isLoop)
            PlayerPrefs.getInstance()?.putString("StarrySky#KEY_REPEAT_MODE", json.toString())
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    // Falls back to the default mode when nothing valid is stored.
    fun getRepeatMode(): player.RepeatMode {
        val value = PlayerPrefs.getInstance()?.getString("StarrySky#KEY_REPEAT_MODE")
        try {
            if (!value.isNullOrEmpty()) {
                val json = JSONObject(value)
                // For example, a stored {"repeatMode":1,"isLoop":false} yields RepeatMode(1,
                // false); a missing field throws, which leads to the default.
                return player.RepeatMode(json.getInt("repeatMode"), json.getBoolean("isLoop"))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return player.RepeatMode(100, true)
    }

    fun log(msg: String) {
    }
}

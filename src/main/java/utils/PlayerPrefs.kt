/*
 * Wraps the app's default SharedPreferences for storing and reading strings. init must run first;
 * until then putString returns false and getString returns an empty string. The context and
 * preferences live in the companion object, so every instance shares them.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

internal class PlayerPrefs private constructor() {

    fun putString(key: String?, value: String?): Boolean {
        return preferences?.edit()?.apply {
            putString(key, value)
        }?.commit() ?: false
    }

    fun getString(key: String?): String {
        return preferences?.getString(key, "") ?: ""
    }

    companion object {
        var preferences: SharedPreferences? = null
            private set

        var appContext: Context? = null
            private set

        @Volatile
        private var instance: PlayerPrefs? = null

        /**
         * Each field is set only on the first call that finds it null, so later calls with a
         * different context change nothing.
         */
        fun init(context: Context?) {
            if (appContext == null) {
                appContext = context
            }
            if (preferences == null) {
                preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
            }
        }

        fun getInstance(): PlayerPrefs? {
            instance ?: synchronized(PlayerPrefs::class.java) {
                instance ?: PlayerPrefs().also { instance = it }
            }
            return instance
        }
    }
}

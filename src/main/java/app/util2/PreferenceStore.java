/*
 * Stores and reads typed values in one private SharedPreferences file, behind a lazily created
 * singleton. Put and get choose the SharedPreferences method from the runtime type of the value or
 * the default. Boolean, Integer, Float, Long and String are supported. putPreference and
 * getPreference always use the class's fixed file name.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import StringTable.StringLookup;

public class PreferenceStore
{
    public static PreferenceStore instance = null;

    public static final String prefFileName = StringLookup.get("", "");

    /**
     * The method is synchronized and re-checks instance, so concurrent first calls from
     * getInstance create only one object.
     */
    public static synchronized void init()
    {
        if (instance == null)
        {
            instance = new PreferenceStore();
        }
    }

    public static PreferenceStore getInstance()
    {
        if (instance == null)
            init();
        return instance;

    }

    public final void putPreferenceValue(Context context, String prefFileName, String key, Object val)
    {
        SharedPreferences settings = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if (val instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) val);
        }
        else if (val instanceof Integer)
        {
            editor.putInt(key, (Integer) val);
        }
        else if (val instanceof Float)
        {
            editor.putFloat(key, (Float) val);
        }
        else if (val instanceof Long)
        {
            editor.putLong(key, (Long) val);
        }
        else if (val instanceof String)
        {
            editor.putString(key, (String) val);
        }
        else
        {
            // Any other type, null included, is ignored, and nothing is written.
            return;
        }
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public final Object getPreferenceValue(Context context, String prefFileName, String key, Object defVal)
    {

        SharedPreferences settings = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);

        // The type comes from defVal, so it must match how the key was stored. After
        // putPreference(ctx, k, 5), a default of 0 returns 5, while a default of 0L makes getLong
        // throw ClassCastException.
        if (defVal instanceof Boolean)
        {
            return settings.getBoolean(key, (Boolean) defVal);
        }
        else if (defVal instanceof Integer)
        {
            return settings.getInt(key, (Integer) defVal);
        }
        else if (defVal instanceof Float)
        {
            return settings.getFloat(key, (Float) defVal);
        }
        else if (defVal instanceof Long)
        {
            return settings.getLong(key, (Long) defVal);
        }
        else if (defVal instanceof String)
        {
            return settings.getString(key, (String) defVal);
        }
        else
        {
            // An unsupported or null default returns null even when the key exists; a null String
            // default is one such case.
            return null;
        }
    }

    public void putPreference(Context ctx,String key, Object val)
    {
        putPreferenceValue(ctx,prefFileName, key, val);
    }

    public Object getPreference(Context ctx,String key, Object defVal)
    {
        return getPreferenceValue(ctx, prefFileName, key, defVal);
    }

}

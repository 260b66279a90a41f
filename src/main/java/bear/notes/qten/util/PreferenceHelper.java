/*
 * Reads and writes booleans in one named private SharedPreferences file. Each call fetches the
 * preferences again from the context, and writes go through apply, so a new value is visible in
 * memory at once and reaches disk later.
 */
package bear.notes.qten.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private final Context context;
    private final String name;

    public PreferenceHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }
}

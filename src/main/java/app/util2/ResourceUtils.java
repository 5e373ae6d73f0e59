package app.util2;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up a string by a name and an index: the string resource "name_index", or else item index of
 * the string array "name". Null when neither exists.
 */
public class ResourceUtils {

    public static String getIndexedString(Context context, String name, int index) {
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        int id = res.getIdentifier(name + "_" + index, "string", pkg);
        if (id != 0) {
            return res.getString(id);
        }
        id = res.getIdentifier(name, "array", pkg);
        if (id != 0) {
            String[] items = res.getStringArray(id);
            if (index >= 0 && index < items.length) {
                return items[index];
            }
        }
        return null;
    }
}

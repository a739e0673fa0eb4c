/*
 * Caches the message list shown to the user as one JSON string under a fixed key in the shared
 * offline preferences and rebuilds it with Gson.
 */
package ca.elvenix.SmartSchool.offline.view_message;

import android.content.Context;
import android.content.SharedPreferences;

import ca.elvenix.SmartSchool.offline.OfflineConstans;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ViewMessageDataHolder {
    public static void saveMessageList (Context context,
                                        List<SchoolCommunication> list) {
        Gson gson = new Gson();
        String jsonDataOfList = gson.toJson(list);
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        // Replaces any earlier list in full; nothing is merged with what was stored.
        prefs.edit().putString(OfflineConstans.VIEW_MESSAGES_DATA, jsonDataOfList).apply();
    }
    public static List<SchoolCommunication> getMessageList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        String jsonDataOfList = prefs.getString(OfflineConstans.VIEW_MESSAGES_DATA, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<SchoolCommunication>>() {
        }.getType();
        // An absent entry reads as the empty default, which Gson decodes to null, so callers must
        // handle a null list.
        return gson.fromJson(jsonDataOfList, type);
    }
}

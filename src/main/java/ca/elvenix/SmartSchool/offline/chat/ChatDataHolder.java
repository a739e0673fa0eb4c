/*
 * Stores and restores lists of school communications as JSON in the shared offline preferences,
 * under a key chosen by the caller so several conversations can be cached side by side.
 */
package ca.elvenix.SmartSchool.offline.chat;

import android.content.Context;
import android.content.SharedPreferences;

import ca.elvenix.SmartSchool.offline.OfflineConstans;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ChatDataHolder {
    public static void saveChat (Context context,
                                 List<SchoolCommunication> list,
                                 String key) {
        Gson gson = new Gson();
        String jsonDataOfList = gson.toJson(list);
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        // The key is used as given, so a caller passing one of the fixed constants would overwrite
        // that other cached list.
        prefs.edit().putString(key, jsonDataOfList).apply();
    }

    public static List<SchoolCommunication> getChat(Context context,
                                                    String key) {
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        String jsonDataOfList = prefs.getString(key, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<SchoolCommunication>>() {
        }.getType();
        // Returns null when nothing is stored under the key.
        return gson.fromJson(jsonDataOfList, type);
    }
}

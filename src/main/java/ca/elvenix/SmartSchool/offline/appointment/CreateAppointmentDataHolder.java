/*
 * Caches the list of appointment beans for the appointment-creation view, writing it as JSON under
 * one fixed key in the shared offline preferences and reading it back with Gson.
 */
package ca.elvenix.SmartSchool.offline.appointment;

import android.content.Context;
import android.content.SharedPreferences;

import ca.elvenix.SmartSchool.offline.OfflineConstans;
import ca.elvenix.SmartSchool.viewresponse.model.TeacherAppointmentBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CreateAppointmentDataHolder {
    /**
     * Each save replaces the whole previous list; apply() updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    public static void saveCreateAppointments(Context context,
                                              List<TeacherAppointmentBean> list) {
        Gson gson = new Gson();
        String jsonDataOfList = gson.toJson(list);
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        prefs.edit().putString(OfflineConstans.VIEW_CREATE_APPOINTMENT_DATA, jsonDataOfList).apply();
    }

    public static List<TeacherAppointmentBean> getCreateAppointments(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        String jsonDataOfList = prefs.getString(OfflineConstans.VIEW_CREATE_APPOINTMENT_DATA, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<TeacherAppointmentBean>>() {
        }.getType();
        // Gson returns null for the empty default, so callers get null, not an empty list, when
        // nothing was saved.
        return gson.fromJson(jsonDataOfList, type);
    }
}

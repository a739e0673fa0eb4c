/*
 * Saves upcoming appointments as a JSON string under their own key in the shared offline
 * preferences and restores them with a TypeToken so Gson rebuilds a typed list.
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

public class UpcomingAppointmentDataHolder {
    /**
     * This uses the same file as the other holders, so only the key keeps this list apart from
     * past and create-view appointments.
     */
    public static void saveUpcomingAppointments(Context context,
                                                List<TeacherAppointmentBean> list) {
        Gson gson = new Gson();
        String jsonDataOfList = gson.toJson(list);
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        prefs.edit().putString(OfflineConstans.UPCOMING_APPOINTMENT_DATA, jsonDataOfList).apply();
    }

    public static List<TeacherAppointmentBean> getUpcomingAppointments(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        // A missing key gives an empty string, which Gson turns into null rather than an empty
        // list.
        String jsonDataOfList = prefs.getString(OfflineConstans.UPCOMING_APPOINTMENT_DATA, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<TeacherAppointmentBean>>() {
        }.getType();
        return gson.fromJson(jsonDataOfList, type);
    }
}

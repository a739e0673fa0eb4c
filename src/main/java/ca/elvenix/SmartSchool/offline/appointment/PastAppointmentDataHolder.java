/*
 * Keeps past appointments for offline use by storing the list as one JSON string under a fixed key
 * in the shared offline preferences, and decoding it again on request.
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

public class PastAppointmentDataHolder {
    public static void savePastAppointments(Context context,
                                            List<TeacherAppointmentBean> list) {
        Gson gson = new Gson();
        String jsonDataOfList = gson.toJson(list);
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        // Overwrites whatever was saved before; a null list is written as the JSON text null and
        // read back as null.
        prefs.edit().putString(OfflineConstans.PAST_APPOINTMENT_DATA, jsonDataOfList).apply();
    }

    public static List<TeacherAppointmentBean> getPastAppointments(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(OfflineConstans.OFFLINE_PREFERENCES,
                Context.MODE_PRIVATE);
        // With no saved entry the empty default makes fromJson return null, so callers must check
        // before iterating.
        String jsonDataOfList = prefs.getString(OfflineConstans.PAST_APPOINTMENT_DATA, "");
        Gson gson = new Gson();
        Type type = new TypeToken<List<TeacherAppointmentBean>>() {
        }.getType();
        return gson.fromJson(jsonDataOfList, type);
    }
}

/*
 * Stores and reads unread-badge counts as integers in one private SharedPreferences file, with a
 * save/get pair each for view-and-respond, teacher communication, appointments and the school
 * channel. The view-and-respond and teacher-communication pairs also have per-thread variants
 * whose key is the feature prefix, an underscore and the thread id, so each thread keeps its own
 * count beside the feature total. Every getter returns 0 when the context is null or the key was
 * never written, so a count read before any save is 0.
 */
package ca.elvenix.SmartSchool.counter;

import android.content.Context;
import android.content.SharedPreferences;

public class BadgeCountTracker {
    public static void saveViewandResposndBadgeCounter(Context context, int value){
        SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a get right after this save already sees the new value; the old value under the key
        // is replaced, not added to.
        prefs.edit().putInt(CounterConstants.VIEW_AND_RESPOND_DATA, value).apply();

    }

    public static int getViewandResposndBadgeCounter(Context context){
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return prefs.getInt(CounterConstants.VIEW_AND_RESPOND_DATA,0);
        }
        // A null context gives 0 instead of an exception, the same result as a missing key.
        return 0;

    }
    public static void saveViewandResposndSingleThreadBadgeCounter(Context context, int value,String threadId){
        SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        // Key example: thread id "42" gives "view_and_respond_single_thread_data_of_42"; a null
        // thread id becomes the text "null" in the key, so all such calls share one entry.
        prefs.edit().putInt(CounterConstants.VIEW_AND_RESPOND_SINGEL_THREAD_DATA + CounterConstants.SEPARATOR + threadId, value).apply();
    }




    public static int getViewandResposndSingleThreadBadgeCounter(Context context,String threadId){
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            // The key must be built exactly as the matching save builds it, or the read misses and
            // falls back to 0.
            return prefs.getInt(CounterConstants.VIEW_AND_RESPOND_SINGEL_THREAD_DATA + CounterConstants.SEPARATOR + threadId,0);
        }
        return 0;

    }
    public static void saveTeacherCommBadgeCounter(Context context, int value){
        SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        prefs.edit().putInt(CounterConstants.TEACHER_COMM_DATA,value).apply();
    }

    public static int getTeacherCommBadgeCounter(Context context){
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return prefs.getInt(CounterConstants.TEACHER_COMM_DATA,0);
        }
        return 0;

    }
    public static void saveTeacherCommSingleThreadBadgeCounter(Context context, int value,String threadId){
        SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        // Same key scheme with the teacher-communication thread prefix, e.g.
        // "teacher_comm_thread_data_of_42"; these per-thread entries are separate from the
        // TEACHER_COMM_DATA total, so saving one does not change the other.
        prefs.edit().putInt(CounterConstants.TEACHER_COMM_THREAD_DATA + CounterConstants.SEPARATOR + threadId, value).apply();
    }



    public static int getTeacherCommSingleThreadBadgeCounter(Context context, String threadId){
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return prefs.getInt(CounterConstants.TEACHER_COMM_THREAD_DATA + CounterConstants.SEPARATOR + threadId,0);
        }
        return 0;

    }


    public static void saveAppointmentBadgeCounter(Context context, int value){
        SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        prefs.edit().putInt(CounterConstants.APPOINTMENT_DATA,value).apply();
    }

    public static int getAppointmentBadgeCounter(Context context){
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return prefs.getInt(CounterConstants.APPOINTMENT_DATA,0);
        }
        return 0;

    }

    public static void saveSchoolChannelBadgeCounter(Context context, int value){
        SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
        prefs.edit().putInt(CounterConstants.SCHOOL_CHANNEL_DATA,value).apply();
    }

    public static int getSchoolChannelBadgeCounter(Context context){
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(CounterConstants.COUNTER_PREFERENCES, Context.MODE_PRIVATE);
            return prefs.getInt(CounterConstants.SCHOOL_CHANNEL_DATA,0);
        }
        return 0;

    }
}

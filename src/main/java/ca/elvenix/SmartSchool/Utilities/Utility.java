package ca.elvenix.SmartSchool.Utilities;

import retrofit2.Call;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.snackbar.Snackbar;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.active_route.model.TripHistory;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.server.GetSchoolInfo;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;
import ca.elvenix.SmartSchool.server.SchoolInfoBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by every screen: the progress dialog, snackbars and toasts, button locking, the
 * date strings sent to the server, grade sorting and the small fixed-choice drop-downs.
 */
public class Utility {

    public static final String TAG = "SmartSchool";

    /**
     * The one progress dialog of the app. A caller may set it to null so that the next
     * showProgress builds a fresh dialog for its own screen.
     */
    public static ProgressDialog pd;

    /**
     * Shared calendar the date pickers write the picked day into.
     */
    public static Calendar myCalendar = Calendar.getInstance();

    private static Context pdContext;

    /**
     * The dialog showProgress built last, kept so that it can be closed even after pd was cleared.
     */
    private static ProgressDialog lastPd;

    private static List<TripHistory> activeResults = new ArrayList<>();

    /**
     * Shows the progress dialog with msg. The dialog is rebuilt when it was cleared or belongs to
     * another screen, and the one it replaces is closed. It cannot be cancelled, so every path
     * that shows it must reach hideProgress. A context that cannot hold a dialog (the application
     * context) shows nothing.
     */
    public static void showProgress(Context context, String msg) {
        try {
            if (pd == null || pdContext != context) {
                if (lastPd != null && lastPd.isShowing()) {
                    lastPd.dismiss();
                }
                pd = lastPd = new ProgressDialog(context);
                pdContext = context;
            }
            pd.setMessage(msg);
            pd.setCancelable(false);
            if (!pd.isShowing()) {
                pd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress dialog showProgress built last, even when a caller has cleared pd since.
     * Does nothing when none is shown.
     */
    public static void hideProgress() {
        try {
            if (lastPd != null && lastPd.isShowing()) {
                lastPd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels call, if there is one.
     */
    public static void cancel(Call<?> call) {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * A long snackbar on the window that holds view.
     */
    public static void showSnackBar(View view, String message) {
        if (view == null || message == null) return;
        try {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows an error message (usually the server's) as a long toast.
     */
    public static void error(Context context, String message) {
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * A locked button is disabled and drawn at half opacity; unlocking restores it.
     */
    public static void lockButton(Context context, Button button, boolean lock) {
        if (button == null) return;
        button.setEnabled(!lock);
        button.setClickable(!lock);
        button.setAlpha(lock ? 0.5f : 1f);
    }

    /**
     * Now as "yyyy-MM-dd'T'HH:mm:ss", the form of the createdOn/updatedOn fields.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getshortCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * The day 30 days before today, as "yyyy-MM-dd".
     */
    public static String get30shortDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -30);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The time of day as "HH:mm:ss".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Minutes between two "HH:mm" times, as "45 min". An end before the start counts across
     * midnight. Times that do not parse give an empty string.
     */
    public static String getTimeDuration(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            long minutes = (end.getTime() - start.getTime()) / (60 * 1000);
            if (minutes < 0) minutes += 24 * 60;
            return minutes + " min";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Rounds half up to the given number of decimal places: 12.345 gives 12.35. NaN and the
     * infinities are returned as they are.
     */
    public static double roundDouble(double value, int places) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Orders grades by their sequence, in place, and returns the same list. A null list gives null.
     */
    public static List<GradeBean> sortGrades(List<GradeBean> grades) {
        if (grades == null) return null;
        Collections.sort(grades, new Comparator<GradeBean>() {
            @Override
            public int compare(GradeBean o1, GradeBean o2) {
                return Integer.compare(o1.getSequence(), o2.getSequence());
            }
        });
        return grades;
    }

    /**
     * Orders grade-level fee entries by their sequence id, in place, and returns the same list.
     */
    public static List<GetGradeLevelFeeitems.GradeLevelList> sortGradess(List<GetGradeLevelFeeitems.GradeLevelList> grades) {
        if (grades == null) return null;
        Collections.sort(grades, new Comparator<GetGradeLevelFeeitems.GradeLevelList>() {
            @Override
            public int compare(GetGradeLevelFeeitems.GradeLevelList o1, GetGradeLevelFeeitems.GradeLevelList o2) {
                return Integer.compare(o1.getSequenceId(), o2.getSequenceId());
            }
        });
        return grades;
    }

    /**
     * The school record the dashboard saved, or null before it has been loaded.
     */
    public static SchoolInfoBean getSchoolInfo() {
        GetSchoolInfo info = SmartSchoolApp.getInstance().getSchoolInfo();
        return info == null ? null : info.getResult();
    }

    /**
     * Opens a date picker on today's date (or the one picked last) and writes the chosen day into
     * textView as "yyyy-MM-dd".
     */
    public static void selectedDate(Context context, final TextView textView) {
        selectedDate(context, textView, null);
    }

    /**
     * As above, then runs onDateSet, when given, once the chosen day is in textView.
     */
    public static void selectedDate(Context context, final TextView textView, final Runnable onDateSet) {
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                textView.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(myCalendar.getTime()));
                if (onDateSet != null) onDateSet.run();
            }
        };
        new DatePickerDialog(context, listener, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Grade connotations for the grading table.
     */
    public static void connotation_drop_down(ListPopupWindow listPopupWindow, Context context, TextView textView, String which) {
        showChoices(listPopupWindow, context, textView,
                Arrays.asList("EXCELLENT", "VERY GOOD", "GOOD", "SATISFACTORY", "NEEDS IMPROVEMENT"));
    }

    /**
     * Report card kinds.
     */
    public static void show_report_card_type_drop_down(ListPopupWindow listPopupWindow, Context context, TextView textView, String which) {
        showChoices(listPopupWindow, context, textView, Arrays.asList("TERM", "ANNUAL"));
    }

    /**
     * How parents sign in.
     */
    public static void show_login_type_drop_down(ListPopupWindow listPopupWindow, Context context, TextView textView, String which) {
        showChoices(listPopupWindow, context, textView, Arrays.asList("EMAIL", "PHONE", "BOTH"));
    }

    /**
     * Kinds of identity document.
     */
    public static void id_type_drop_down(ListPopupWindow listPopupWindow, Context context, TextView textView, String which) {
        showChoices(listPopupWindow, context, textView,
                Arrays.asList("PASSPORT", "DRIVING LICENSE", "NATIONAL ID", "BIRTH CERTIFICATE", "OTHER"));
    }

    private static void showChoices(final ListPopupWindow listPopupWindow, Context context, final TextView textView, final List<String> choices) {
        listPopupWindow.setAdapter(new ArrayAdapter<>(context, R.layout.list_dropdown_item, choices));
        listPopupWindow.setAnchorView(textView);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(choices.get(position));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Describes the current network: "Wifi enabled", "Mobile data enabled" or "Not connected to
     * Internet".
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wifi enabled";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "Mobile data enabled";
            }
            return "Connected";
        }
        return "Not connected to Internet";
    }

    /**
     * Keeps the latest list of active trips.
     */
    public static void saveallActiveResults(List<TripHistory> results) {
        activeResults = results;
    }

    /**
     * Opens the first screen after login on top of a cleared back stack.
     */
    public static void launchEntryIntent(Activity activity, Class<?> entry) {
        Intent intent = new Intent(activity, entry);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * dp to pixels for a display density scale: 10 dp at 2.0 gives 20.
     */
    public static int dpAsPixels(float scale, int dp) {
        return (int) (dp * scale + 0.5f);
    }
}

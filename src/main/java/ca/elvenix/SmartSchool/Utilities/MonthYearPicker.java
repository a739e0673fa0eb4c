package ca.elvenix.SmartSchool.Utilities;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

/**
 * A dialog with a month wheel and a year wheel. build() prepares it, show() opens it, and the
 * getters read the wheels, typically from the positive button's listener.
 */
public class MonthYearPicker {

    private static final int MIN_YEAR = 1950;
    private static final int YEARS_AHEAD = 20;

    private final Activity activity;
    private final String[] monthNames;
    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    private AlertDialog dialog;

    public MonthYearPicker(Activity activity) {
        this.activity = activity;
        this.monthNames = new DateFormatSymbols().getMonths();
    }

    /**
     * Builds the dialog on the current month and year. positiveListener runs on OK and
     * negativeListener on Cancel; a null listener only closes the dialog.
     */
    public void build(DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        Calendar now = Calendar.getInstance();

        monthPicker = new NumberPicker(activity);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(Arrays.copyOf(monthNames, 12));
        monthPicker.setValue(now.get(Calendar.MONTH));
        monthPicker.setWrapSelectorWheel(true);

        yearPicker = new NumberPicker(activity);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(now.get(Calendar.YEAR) + YEARS_AHEAD);
        yearPicker.setValue(now.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(24, 0, 24, 0);
        layout.addView(monthPicker, params);
        layout.addView(yearPicker, params);

        dialog = new AlertDialog.Builder(activity)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, positiveListener)
                .setNegativeButton(android.R.string.cancel, negativeListener)
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * The full name of the picked month, for example "March".
     */
    public String getSelectedMonthName() {
        return monthNames[monthPicker.getValue()];
    }

    public int getSelectedYear() {
        return yearPicker.getValue();
    }
}

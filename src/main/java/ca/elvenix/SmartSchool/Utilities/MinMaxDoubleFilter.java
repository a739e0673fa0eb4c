package ca.elvenix.SmartSchool.Utilities;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the resulting text is a number between min and max (both included).
 * A partial entry such as "", "." or "12." is let through while it is being typed.
 */
public class MinMaxDoubleFilter implements InputFilter {

    private final double min;
    private final double max;

    public MinMaxDoubleFilter(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.equals(".")) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= Math.min(min, max) && value <= Math.max(min, max)) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: the edit is refused
        }
        return "";
    }
}

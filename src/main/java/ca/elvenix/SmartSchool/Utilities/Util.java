package ca.elvenix.SmartSchool.Utilities;

import android.app.Activity;
import android.graphics.Point;

import java.util.Currency;
import java.util.Locale;

/**
 * Currency symbols and the screen width, for the fee screens.
 */
public class Util {

    /**
     * The symbol of an ISO 4217 currency code as written in India, so "INR" gives "₹". An unknown
     * code is returned as it is.
     */
    public static String getCurrencySymbol(String currencyCode) {
        try {
            return Currency.getInstance(currencyCode).getSymbol(new Locale("en", "IN"));
        } catch (IllegalArgumentException | NullPointerException e) {
            return currencyCode;
        }
    }

    /**
     * The width of the activity's display in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }
}

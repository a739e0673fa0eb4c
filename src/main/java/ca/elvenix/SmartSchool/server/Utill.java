/*
 * Shows text to the user as a long-duration Android toast; the three helpers do exactly the same
 * thing and differ only in name.
 */
package ca.elvenix.SmartSchool.server;

import android.content.Context;
import android.widget.Toast;

public class Utill {



    /**
     * Toast.makeText needs a thread with a Looper, so call these helpers from the UI thread.
     */
    public static void error(Context k, String message) {
        Toast.makeText(k, message, Toast.LENGTH_LONG).show();
    }

    public static void alert(Context k, String message) {
        Toast.makeText(k, message, Toast.LENGTH_LONG).show();
    }

    public static void msg(Context k, String message) {
        Toast.makeText(k, message, Toast.LENGTH_LONG).show();
    }

}

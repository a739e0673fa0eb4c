/*
 * Turns the LatLng in the intent into one address string on the IntentService worker thread. It
 * sends that string, or a failure text, to the caller's ResultReceiver under RESULT_DATA_KEY with
 * SUCCESS_RESULT or FAILURE_RESULT. The caller puts the receiver under RECEIVER and the point
 * under LOCATION_DATA_EXTRA. An intent that has no receiver gets no answer at all.
 */
package ca.elvenix.SmartSchool.transportation;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the street address of a map point off the main thread and hands it back through the
 * ResultReceiver the caller put in the intent.
 */
public class FetchAddressIntentService extends IntentService {

    private static final String TAG = "FetchAddressService";

    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    public static final String PACKAGE_NAME = "ca.elvenix.SmartSchool";
    /**
     * The extra keys are PACKAGE_NAME plus a suffix, and the caller must build its intent with
     * these same constants.
     */
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        LatLng location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);
        // Without a receiver there is nobody to answer.
        if (receiver == null) {
            return;
        }
        if (location == null) {
            deliverResultToReceiver(receiver, FAILURE_RESULT, "No location data provided");
            return;
        }

        List<Address> addresses = null;
        // Stays empty unless the geocoder throws, so the failure text below can tell a lookup
        // error from a lookup that found nothing.
        String errorMessage = "";
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            // Asks for at most one match. getFromLocation blocks and may throw, for example with
            // no network or an out-of-range latitude, which is why it runs here rather than on the
            // main thread.
            addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
        } catch (Exception e) {
            errorMessage = "Address lookup failed";
            Log.e(TAG, errorMessage, e);
        }

        if (addresses == null || addresses.isEmpty()) {
            deliverResultToReceiver(receiver, FAILURE_RESULT, errorMessage.isEmpty() ? "No address found" : errorMessage);
        } else {
            Address address = addresses.get(0);
            List<String> addressLines = new ArrayList<>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressLines.add(address.getAddressLine(i));
            }
            deliverResultToReceiver(receiver, SUCCESS_RESULT, TextUtils.join(", ", addressLines));
        }
    }

    private void deliverResultToReceiver(ResultReceiver receiver, int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        receiver.send(resultCode, bundle);
    }
}

/*
 * A plain stand-in for Android's Geocoder, whose location provider Robolectric lacks: a student's
 * address is found where the replacement server's student record places it (its address's
 * geoPoint).
 */
package stubandroid;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

@Implements(Geocoder.class)
public class ShadowAddressGeocoder {

    /** The replacement server whose student records give the places; the tests set it. */
    public static StubServer server;

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        List<Address> out = new ArrayList<>();
        for (JsonElement e : server.list("students")) {
            JsonObject a = e.getAsJsonObject().getAsJsonObject("address");
            if (a == null || !a.has("geoPoint") || !name.startsWith(a.get("addressLine1").getAsString())) continue;
            String[] p = a.get("geoPoint").getAsString().split(",");
            Address found = new Address(Locale.getDefault());
            found.setLatitude(Double.parseDouble(p[0]));
            found.setLongitude(Double.parseDouble(p[1]));
            out.add(found);
        }
        return out.subList(0, Math.min(max, out.size()));
    }
}

package ca.elvenix.SmartSchool.Utilities.map;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection {
    /**
     * Returns the body with line breaks dropped. Any failure to connect or read is logged and
     * yields an empty string, so only close can throw IOException.
     */
    public String readUrl(String mUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            // The Google host the callers name stays the default; the geocoding setting, which
            // names the same host, points it elsewhere. The "|" between waypoints, which a URL may
            // not hold, is sent encoded.
            URL url = new URL(mUrl.replace("https://maps.googleapis.com/",
                    System.getProperty("smartschool.geocoding.url", "https://maps.googleapis.com/")).replace("|", "%7C"));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception in url", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                // Disconnect runs even after a failure, releasing the connection.
                urlConnection.disconnect();
            }
        }
        return data;
    }
}

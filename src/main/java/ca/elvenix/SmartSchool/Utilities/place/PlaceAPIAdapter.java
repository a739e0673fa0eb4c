/*
 * Suggests place names while the user types, using an asynchronous Filter. performFiltering calls
 * autocomplete off the UI thread. autocomplete builds the request URL, reads the reply through
 * HttpConnection and keeps each prediction's non-empty description. publishResults then replaces
 * resultList and notifies the view. getCount and getItem read resultList rather than the
 * ArrayAdapter's own storage, so anything added through ArrayAdapter's add methods is not shown. A
 * lookup that finds nothing keeps the previous list and only invalidates the data set.
 */
package ca.elvenix.SmartSchool.Utilities.place;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import ca.elvenix.SmartSchool.Utilities.map.HttpConnection;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suggests place descriptions for an AutoCompleteTextView as the user types, from the Places
 * autocomplete web service. The picked item is the description string.
 */
public class PlaceAPIAdapter extends ArrayAdapter<String> implements Filterable {

    private static final String TAG = "PlaceAPIAdapter";
    /**
     * HttpConnection points this host elsewhere when the geocoding setting is given.
     */
    private static final String DEFAULT_HOST = "https://maps.googleapis.com/";
    private static final String AUTOCOMPLETE_PATH = "maps/api/place/autocomplete/json";
    private static final String API_KEY = "YOUR_API_KEY";

    /**
     * Replaced as a whole in publishResults with the list built by autocomplete, never changed in
     * place; the view reads it through getCount and getItem.
     */
    private List<String> resultList = new ArrayList<>();

    public PlaceAPIAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public int getCount() {
        // Guards a null list so the dropdown then shows zero rows instead of throwing.
        return resultList == null ? 0 : resultList.size();
    }

    @Override
    public String getItem(int position) {
        // No bounds check: a position at or beyond getCount() throws IndexOutOfBoundsException.
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Nothing is looked up for an empty field.
                if (constraint != null && constraint.length() > 0) {
                    List<String> places = autocomplete(constraint.toString());
                    // count is set with values because publishResults decides between its two
                    // branches on count alone.
                    filterResults.values = places;
                    filterResults.count = places.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    // values only ever holds the List<String> set in performFiltering, which is
                    // why the unchecked cast is suppressed.
                    resultList = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    // resultList is not cleared here, so getCount still reports the previous
                    // suggestions while the view treats the data as invalid.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Runs on the filter's worker thread. A failed lookup gives an empty list.
     */
    private List<String> autocomplete(String input) {
        List<String> places = new ArrayList<>();
        try {
            // The typed text is form-encoded, so an input of "main st" is sent as input=main+st.
            String url = DEFAULT_HOST + AUTOCOMPLETE_PATH
                    + "?key=" + API_KEY + "&input=" + URLEncoder.encode(input, "UTF-8");
            String data = new HttpConnection().readUrl(url);
            // A null or empty reply returns the empty list without parsing.
            if (data == null || data.isEmpty()) {
                return places;
            }
            // optJSONArray gives null instead of throwing when "predictions" is absent, so such a
            // reply yields an empty list.
            JSONArray predictions = new JSONObject(data).optJSONArray("predictions");
            if (predictions != null) {
                for (int i = 0; i < predictions.length(); i++) {
                    // optString returns "" for a missing description, and the check below drops
                    // such entries.
                    String description = predictions.getJSONObject(i).optString("description");
                    if (!description.isEmpty()) {
                        places.add(description);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed. If it happens partway through the loop, the
            // descriptions gathered so far are still returned.
            Log.e(TAG, "Place lookup failed", e);
        }
        return places;
    }
}

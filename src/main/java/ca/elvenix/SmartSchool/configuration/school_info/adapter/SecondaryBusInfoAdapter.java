/*
 * Shows an editable list of bus-stop addresses in a RecyclerView. Each row has an address field, a
 * "latitude,longitude" field, a map preview, a search button and a remove button. The beans list
 * is shared by binding, by the row text watchers and by callers: the watchers copy each edit into
 * the bean at that row's position, and getSecondaryBusInfoData returns that same list. Search
 * checks the coordinates, reverse-geocodes them on a worker thread into the address field and
 * reloads the preview. addItem replaces the whole list, addSingleItem appends one bean, and remove
 * drops a bean and redraws every row.
 */
package ca.elvenix.SmartSchool.configuration.school_info.adapter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MonthYearPicker;
import ca.elvenix.SmartSchool.configuration.school_info.SchoolInfoFragment;
import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SecondaryBusInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context  context;
    private List<AddressBean> beans;
    private MonthYearPicker myp;
    private SchoolInfoFragment  schoolInfoFragment;

    public SecondaryBusInfoAdapter(Context context, SchoolInfoFragment schoolInfoFragment) {
        this.context  = context;
        this.schoolInfoFragment = schoolInfoFragment;
        beans     = new ArrayList<>();
    }

    /**
     * Using the position as the view type gives each row its own type, so RecyclerView reuses a
     * holder only for a row at the same position; n rows can mean n types.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so a row's id changes when a row above it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_adpter_secondary_bus_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The listeners below capture this bean, so they act on it even if its position shifts
        // before the next bind.
        final AddressBean bean = beans.get(position);

        // Every holder made by onCreateViewHolder is an ItemViewHolder, so this check passes for
        // all rows.
        if(holder instanceof ItemViewHolder) {

            if (bean.getGeoPoint() != null) {
                // The preview loads only when the geopoint is a valid "latitude,longitude", as
                // the search below expects. The text before the comma is latitude and the text
                // after it is longitude: "43.65,-79.38" gives 43.65 and -79.38.
                if(bean.getGeoPoint().matches("^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)\\s*,\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$")) {
                    // Double.valueOf ignores surrounding spaces, so "43.65 , -79.38", which the
                    // pattern allows, still parses to 43.65 and -79.38.
                    double latCoordinate = Double.valueOf(bean.getGeoPoint().split(",")[0]);
                    double lngCoordinate = Double.valueOf(bean.getGeoPoint().split(",")[1]);
                    // Glide loads the image asynchronously from the URL that MapImageUrl builds
                    // from the size 600 by 150 and the coordinates.
                    Glide.with(context).load(schoolInfoFragment.MapImageUrl(600, 150, latCoordinate, lngCoordinate)).into(((ItemViewHolder) holder).imgBusAddress);
                }
            }

            ((ItemViewHolder) holder).etBusStandGeopoints.setText(bean.getGeoPoint());
            ((ItemViewHolder) holder).etBusStandAddress.setText(bean.getFullAddress());

            ((ItemViewHolder) holder).etBusStandAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Picking a suggestion copies the field's current text into addressLine1, the same
                // value the address watcher has already stored.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        bean.setAddressLine1(((ItemViewHolder) holder).etBusStandAddress.getText().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ((ItemViewHolder) holder).searchBusLocation.setOnClickListener(new View.OnClickListener() {

                // There are three outcomes. Empty text shows the required-field error. Text
                // outside the pattern, such as "91,10" (latitude over 90), shows the
                // invalid-coordinate error. Anything else starts the lookup and reloads the
                // preview.
                @Override
                public void onClick(View v) {
                    if(((ItemViewHolder) holder).etBusStandGeopoints.getText().toString().isEmpty())
                    {
                        ((ItemViewHolder)holder).etBusStandGeopoints.setError(context.getString(R.string.field_required));

                    }else
                    {

                        // expects "latitude,longitude" within valid ranges
                        if(((ItemViewHolder) holder).etBusStandGeopoints.getText().toString().matches("^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)\\s*,\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$"))
                        {
                            double latCoordinate = Double.valueOf(((ItemViewHolder) holder).etBusStandGeopoints.getText().toString().split(",")[0]);
                            double lngCoordinate = Double.valueOf(((ItemViewHolder) holder).etBusStandGeopoints.getText().toString().split(",")[1]);
                            // The geocoded text lands in the address field later; its watcher then
                            // writes that text into the bean's addressLine1.
                            getCompleteAddressString(latCoordinate,lngCoordinate,((ItemViewHolder)holder).imgBusAddress,((ItemViewHolder)holder).etBusStandAddress);

                        }else {

                            ((ItemViewHolder)holder).etBusStandGeopoints.setError(context.getString(R.string.enter_valid_latitude_longitude));
                        }
                    }
                }
            });


            ((ItemViewHolder) holder).imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // List.remove drops the first bean equal to this one. Rows after it move up by
                    // one, so every row is redrawn.
                    beans.remove(bean);
                    notifyDataSetChanged();
                }
            });

        }



    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }



    public void addSingleItem(AddressBean data) {

        beans.add(data);
        notifyDataSetChanged();
    }
    /**
     * Clears before adding, so repeated calls don't duplicate rows. Passing the list from
     * getSecondaryBusInfoData empties it, because clear runs before addAll reads it.
     */
    public void addItem(List<AddressBean> data) {

        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so the caller sees later edits, and changes the caller makes
     * show up only after the next redraw.
     */
    public List<AddressBean> getSecondaryBusInfoData() {
        return beans;
    }




    /**
     * The holder is an inner, non-static class so its watchers can reach the adapter's beans list.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_bus_stand_address)
        AutoCompleteTextView etBusStandAddress;

        @BindView(R.id.search_bus_location)
        ImageView searchBusLocation;

        @BindView(R.id.img_bus_address)
        ImageView imgBusAddress;

        @BindView(R.id.img_remove)
        ImageView imgRemove;

        @BindView(R.id.et_bus_stand_geopoints)
        EditText etBusStandGeopoints;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Binding must come first, because the watchers below are attached to the fields it
            // sets.
            ButterKnife.bind(this, itemView);

            etBusStandAddress.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every text change overwrites addressLine1 of the bean at the holder's
                    // current position. setText during binding fires this too, so binding a row
                    // stores getFullAddress into addressLine1.
                    beans.get(getAdapterPosition()).setAddressLine1(charSequence.toString());

                }
                @Override public void afterTextChanged(Editable editable) {
                }

                @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
            });

            etBusStandGeopoints.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The geopoint is stored exactly as typed. It is checked against the pattern
                    // only when the row is bound or search is pressed.
                    beans.get(getAdapterPosition()).setGeoPoint(charSequence.toString());

                }
                @Override public void afterTextChanged(Editable editable) {
                }

                @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
            });

        }
    }



    /**
     * Reverse-geocodes one address on a worker thread, as the lookup goes over the network, then
     * fills the address field on the main thread, with a newline after each line: lines "A" and
     * "B" become "A\nB\n". If the lookup throws, the field is left as it was. The preview is loaded
     * at once either way.
     */
    private void getCompleteAddressString(final double LATITUDE, final double LONGITUDE,ImageView imgBusAddress,final EditText etBusStandAddress) {
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
                    if (addresses != null) {
                        // An empty result makes get(0) throw; the catch below handles it and
                        // leaves the field unchanged.
                        Address returnedAddress = addresses.get(0);
                        StringBuilder strReturnedAddress = new StringBuilder("");

                        // getMaxAddressLineIndex is an inclusive bound and is -1 when there are no
                        // lines. In that case the loop doesn't run and the field is set to an
                        // empty string.
                        for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                        }
                        final String strAdd = strReturnedAddress.toString();
                        etBusStandAddress.post(new Runnable() {
                            @Override
                            public void run() {
                                etBusStandAddress.setText(strAdd);
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        Glide.with(context).load(schoolInfoFragment.MapImageUrl(600, 150, LATITUDE, LONGITUDE)).into(imgBusAddress);
    }


}

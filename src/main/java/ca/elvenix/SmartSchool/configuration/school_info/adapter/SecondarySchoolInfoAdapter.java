/*
 * Presents an editable list of school addresses, one row each, with an address field, a
 * "latitude,longitude" field, a map preview, and buttons to search and to remove. The beans list
 * is shared by binding, by the row text watchers and by callers. The watchers write each edit into
 * the bean at that row's position, and getSecondarySchoolInfoData returns the list itself. A
 * search validates the coordinates, reverse-geocodes them on a worker thread into the address
 * field and reloads the preview. addItem appends to the current rows rather than replacing them.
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

public class SecondarySchoolInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context  context;
    private List<AddressBean> beans;
    private MonthYearPicker myp;
    private SchoolInfoFragment  schoolInfoFragment;

    public SecondarySchoolInfoAdapter(Context context, SchoolInfoFragment schoolInfoFragment) {
        this.context  = context;
        this.schoolInfoFragment = schoolInfoFragment;
        beans     = new ArrayList<>();
    }

    /**
     * Each position is its own view type, so a holder is only recycled into a row at that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids track positions, so removing a row renumbers every row after it.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_adpter_secondary_school_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Captured by the listeners below, so clicks act on this bean rather than on whatever
        // later sits at this position.
        final AddressBean bean = beans.get(position);

        if(holder instanceof ItemViewHolder) {

            if (bean.getGeoPoint() != null) {
                // The preview loads only when the geopoint is a valid "latitude,longitude", as the
                // search below expects. The text before the comma is latitude and the text after
                // it is longitude: "45.5,-73.6" gives 45.5 and -73.6.
                if(bean.getGeoPoint().matches("^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)\\s*,\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$")) {
                    // Leading and trailing spaces are ignored by Double.valueOf, so "45.5 , -73.6"
                    // gives 45.5 and -73.6.
                    double latCoordinate = Double.valueOf(bean.getGeoPoint().split(",")[0]);
                    double lngCoordinate = Double.valueOf(bean.getGeoPoint().split(",")[1]);
                    // The map image arrives asynchronously from the URL MapImageUrl builds from
                    // 600, 150 and the coordinates.
                    Glide.with(context).load(schoolInfoFragment.MapImageUrl(600, 150, latCoordinate, lngCoordinate)).into(((ItemViewHolder) holder).imgSchoolAddress);
                }
            }

            ((ItemViewHolder) holder).etSchoolGeopoints.setText(bean.getGeoPoint());

            ((ItemViewHolder) holder).etSchoolAddress.setText(bean.getAddressLine1());

            ((ItemViewHolder) holder).etSchoolAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // On choosing a suggestion, the field's text is written to addressLine1,
                        // matching what the address watcher has already stored.
                        bean.setAddressLine1(((ItemViewHolder) holder).etSchoolAddress.getText().toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ((ItemViewHolder) holder).searchSchoolLocation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Empty coordinates get the required-field error. A value failing the range
                    // pattern, such as "45,181" (longitude over 180), gets the invalid-coordinate
                    // error. Anything else is looked up.
                    if(((ItemViewHolder) holder).etSchoolGeopoints.getText().toString().isEmpty())
                    {
                        ((ItemViewHolder)holder).etSchoolGeopoints.setError(context.getString(R.string.field_required));

                    }else
                    {

                        // expects "latitude,longitude" within valid ranges
                        if(((ItemViewHolder) holder).etSchoolGeopoints.getText().toString().matches("^[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)\\s*,\\s*[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)$"))
                        {
                            if(((ItemViewHolder) holder).etSchoolGeopoints.getText().toString().contains(",")) {
                                double latCoordinate = Double.valueOf(((ItemViewHolder) holder).etSchoolGeopoints.getText().toString().split(",")[0]);
                                double lngCoordinate = Double.valueOf(((ItemViewHolder) holder).etSchoolGeopoints.getText().toString().split(",")[1]);
                                // When the lookup finishes, its text replaces the address field,
                                // and the address watcher then saves it as addressLine1.
                                getCompleteAddressString(latCoordinate,lngCoordinate,((ItemViewHolder)holder).imgSchoolAddress,((ItemViewHolder)holder).etSchoolAddress);
                            }

                        }else {

                            ((ItemViewHolder)holder).etSchoolGeopoints.setError(context.getString(R.string.enter_valid_latitude_longitude));
                        }
                    }
                }
            });

            ((ItemViewHolder) holder).imgRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Removes the first bean equal to this one, then redraws all rows, since every
                    // later row moves up by one position.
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
     * Nothing is cleared first, so calling this twice with the same data shows each address twice.
     */
    public void addItem(List<AddressBean> data) {
        beans.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Hands out the live list backing the rows, so it reflects every edit typed so far.
     */
    public List<AddressBean> getSecondarySchoolInfoData() {
        return beans;
    }





    /**
     * Being an inner class gives the watchers access to the adapter's beans.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_school_address)
        AutoCompleteTextView etSchoolAddress;

        @BindView(R.id.search_school_location)
        ImageView searchSchoolLocation;

        @BindView(R.id.img_school_address)
        ImageView imgSchoolAddress;

        @BindView(R.id.img_remove)
        ImageView imgRemove;

        @BindView(R.id.et_school_geopoints)
        EditText etSchoolGeopoints;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // The watchers below use the fields this call sets, so it must run first.
            ButterKnife.bind(this, itemView);

            etSchoolAddress.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each change stores the whole field text into addressLine1 of the bean at
                    // this holder's current position, including the setText made while binding.
                    beans.get(getAdapterPosition()).setAddressLine1(charSequence.toString());

                }
                @Override public void afterTextChanged(Editable editable) {
                }

                @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }
            });
            etSchoolGeopoints.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The coordinates are kept unvalidated as typed; the pattern is applied only
                    // on bind and on search.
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
     * Reverse-geocodes one address on a worker thread, as the lookup goes over the network, and
     * then writes its lines into the field on the main thread, each followed by a newline. On any
     * exception the field is unchanged. The preview loads at once, regardless.
     */
    private void getCompleteAddressString(final double LATITUDE, final double LONGITUDE,ImageView img,final EditText etSchoolAddress) {
        final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
                    if (addresses != null) {
                        // If the geocoder returns an empty list, get(0) throws and the catch
                        // leaves the field as it was.
                        Address returnedAddress = addresses.get(0);
                        StringBuilder strReturnedAddress = new StringBuilder("");

                        // The bound is inclusive; when there are no address lines it is -1, so the
                        // loop is skipped and the field becomes empty.
                        for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                            strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                        }
                        final String strAdd = strReturnedAddress.toString();
                        etSchoolAddress.post(new Runnable() {
                            @Override
                            public void run() {
                                etSchoolAddress.setText(strAdd);
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        Glide.with(context).load(schoolInfoFragment.MapImageUrl(600, 150, LATITUDE, LONGITUDE)).into(img);
    }


}

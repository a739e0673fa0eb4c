/*
 * Shows a student's boarding records as a list of rows, one per SaveMultipleBoardingDetails, each
 * giving boarding date, scan time and on-board status. Callers fill the list through addItem,
 * which appends and re-sorts by boarding date before refreshing, and empty it with clear.
 * onCreateViewHolder inflates raw_trip_detail into a TripViewHolder whose views ButterKnife fills.
 * onBindViewHolder writes the record at that position into them and shows empty text for any
 * missing value.
 */
package ca.elvenix.SmartSchool.userinfo.student.transportation_history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.server.boarding_models.SaveMultipleBoardingDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StudentTransportationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<SaveMultipleBoardingDetails> rowItems;

    public StudentTransportationAdapter(Context context) {
        this.context = context;
        rowItems = new ArrayList<>();
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup vg = (ViewGroup) mInflater.inflate(R.layout.raw_trip_detail, parent, false);
        return new TripViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The record is read before the holder type check; every holder created here is a
        // TripViewHolder.
        final SaveMultipleBoardingDetails boardingDetails = rowItems.get(position);
        if (holder instanceof TripViewHolder) {

            if (boardingDetails.getBoardingDate() != null) {
                  // Asks DateFunction to reformat a value stored in the first pattern into the
                  // second pattern for display.
                  String boardingDate = DateFunction.ConvertDate(boardingDetails.getBoardingDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((TripViewHolder) holder).txtBoardingDate.setText(boardingDate);
            } else {
                ((TripViewHolder) holder).txtBoardingDate.setText("");
            }
            if (boardingDetails.getBoardingTime() != null) {
                // Expects a 'T' followed by colon-separated time parts. When the part after 'T' is
                // "08:15:30", the two splits give "08" and "15", shown as "08:15" with the seconds
                // dropped.
                String boardingTime = boardingDetails.getBoardingTime().split("T")[1];
                String finalTime = boardingTime.split(":")[0] + ":" + boardingTime.split(":")[1];
                ((TripViewHolder) holder).txtScanTime.setText(finalTime);
            } else {
                ((TripViewHolder) holder).txtScanTime.setText("");
            }
            ((TripViewHolder) holder).txtOnBoard.setText(boardingDetails.getOnboardStatus() == null ? "" : boardingDetails.getOnboardStatus());
        }
    }

    @Override
    public int getItemCount() {
        return rowItems == null ? 0 : rowItems.size();
    }

    public void addItem(List<SaveMultipleBoardingDetails> detailsList) {

        // Appends to the existing rows rather than replacing them, then re-sorts the whole list,
        // so rows from repeated calls merge into one date order.
        this.rowItems.addAll(detailsList);

        //sort list by boarding date
        Collections.sort(rowItems, new Comparator<SaveMultipleBoardingDetails>() {
            @Override
            public int compare(SaveMultipleBoardingDetails o1, SaveMultipleBoardingDetails o2) {
                // Plain string order is date order because "yyyy-MM-dd" is zero-padded. A row with
                // a null date is placed after every dated row.
                if ((o1.getBoardingDate() != null) && (o2.getBoardingDate() != null)) {
                 return o1.getBoardingDate().compareToIgnoreCase(o2.getBoardingDate());
                }
                if (o1.getBoardingDate() != null) {
                    return -1;
                }
                if (o2.getBoardingDate() != null) {
                    return 1;
                }

                // Two undated rows compare equal, and since Collections.sort is stable they keep
                // the order they had after the append.
                return 0;
            }
        });


        // A full refresh, since sorting can move any row.
        notifyDataSetChanged();
    }


    public void clear() {
        // Empties the list in place; later addItem calls reuse the same list.
        rowItems.clear();
        notifyDataSetChanged();
    }

    class TripViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_boarding_date)
        TextView txtBoardingDate;
        @BindView(R.id.txt_scan_time)
        TextView txtScanTime;
        @BindView(R.id.txt_on_board)
        TextView txtOnBoard;

        TripViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row view through the matching ViewBinding
            // class.
            ButterKnife.bind(this, view);

        }
    }
}

/*
 * Shows bus stops as a checkable RecyclerView list and reads back which stops the user picked.
 * Stops arrive through addItem as BusStopBean objects, and each bean's selected flag is the only
 * selection state. Each row's checkbox is drawn from that flag, and a row click flips it and
 * rebinds the list. setSingleChoiceMode, called before any clicks, decides whether a click also
 * clears every other stop, and the getSelected methods then scan the same beans in list order.
 */
package ca.elvenix.SmartSchool.route.emergency_notification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.routemodels.BusStopBean;

import java.util.ArrayList;
import java.util.List;

public class CommunityPointsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //**** House keeping vars
    private Context context;
    /**
     * Created empty and only grown by addItem; the beans themselves carry the selection flag.
     */
    private List<BusStopBean> beans;
    /**
     * When true, a row click leaves at most the clicked stop selected.
     */
    private boolean isSingleChoice=false;

    public CommunityPointsAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PickUpStopViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_community_stop, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BusStopBean bean=beans.get(position);

        if(holder instanceof PickUpStopViewHolder)
        {
            PickUpStopViewHolder Vholder =(PickUpStopViewHolder)holder;
            // A sequence id 3 and stop name "Main St" show as "3-Main St".
            Vholder.txtAddress.setText(bean.getSequenceId()+"-"+bean.getStopName());

            // The checkbox is set on both branches because a recycled row still shows the previous
            // stop's state.
            if(bean.isSelected())
            {
                Vholder.chk.setChecked(true);
            }
            else
            {
                Vholder.chk.setChecked(false);
            }

            Vholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    bean.setSelected(!bean.isSelected());

                    // Both branches rebind the whole list, so every checkbox, including the
                    // clicked row's, is redrawn from the beans.
                    if(isSingleChoice)
                    {
                        // If the holder has no adapter position (-1), no index matches, so every
                        // bean, the clicked one too, ends up unselected.
                        makeOtherUnChecked(holder.getAdapterPosition());
                    }
                    else
                    {
                        notifyDataSetChanged();
                    }

                }
            });
        }

    }

    public void setSingleChoiceMode(boolean singleChoiceMode)
    {
        this.isSingleChoice=singleChoiceMode;
    }

    private void makeOtherUnChecked(int position)
    {
        for (int i=0;i<beans.size();i++)
        {
            if(i!=position)
            {
                beans.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the id of the first selected stop in list order, or null when none is selected.
     */
    public String getSelectedStopID()
    {
        String selectedStopId = null;

        for (int i=0;i<beans.size();i++)
        {
            if(beans.get(i).isSelected())
            {
                selectedStopId =beans.get(i).getStopId();
                break;
            }
        }

        return selectedStopId;
    }
    /**
     * Collects the ids of all selected stops in list order; the result is empty, not null, when
     * none are selected.
     */
    public List<String> getSelectedStopIDList()
    {
        List<String> selectedStopId = new ArrayList<>();

        for (int i=0;i<beans.size();i++)
        {
            if(beans.get(i).isSelected())
            {
                selectedStopId.add(beans.get(i).getStopId());
            }
        }

        return selectedStopId;
    }

    public String getSelectedStopName()
    {
        String selectedStopName = null;

        for (int i=0;i<beans.size();i++)
        {
            if(beans.get(i).isSelected())
            {
                selectedStopName =beans.get(i).getAddress().getAddressLine1();
                break;
            }
        }

        return selectedStopName;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so adding the same stops twice lists them twice.
     */
    public void addItem(List<BusStopBean> list) {
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Row holder whose txtAddress and chk are bound by ButterKnife from the inflated
     * raw_community_stop layout.
     */
    class PickUpStopViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.txt_address)
        TextView txtAddress;
        @BindView(R.id.chk)
        CheckBox chk;


        public PickUpStopViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

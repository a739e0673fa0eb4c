/*
 * Keeps a list of school channel info entries that callers append to with addItem or empty with
 * clear, each change redrawing all rows. Rows are inflated from raw_reader_list into a holder that
 * has no bound fields, and binding a row puts no content into it.
 */
package ca.elvenix.SmartSchool.schoolchannel.unread.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.viewresponse.model.FileModel;

import java.util.ArrayList;
import java.util.List;

public class UnReadSchoolChannelNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SchoolChannelInfoBean> list;
    private Context mcontex;
    private List<FileModel> selectedFiles = new ArrayList<>();

    public UnReadSchoolChannelNotificationAdapter(Context context)
    {
        mcontex = context;
        this.list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(LayoutInflater.from(mcontex).inflate(R.layout.raw_reader_list,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if(holder instanceof NotificationHolder)
        {
        }

    }
    /**
     * Clears the expanded flag on every entry except the one at position, then redraws everything.
     * For example, with three entries and position 1, entries 0 and 2 are collapsed and entry 1
     * keeps its flag. A position outside the list collapses all of them.
     */
    private void makeOtherCollapsed(int position)
    {
        for(int i=0; i < list.size(); i++)
        {
            if(i!=position)
            {
                list.get(i).setExpanded(false);
            }
        }
        notifyDataSetChanged();
    }

    public void addItem(List<SchoolChannelInfoBean> items) {
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The count is fixed at two and does not follow the list, so two rows are laid out even when
     * the list is empty.
     */
    @Override
    public int getItemCount() {
        return 2;
    }
    class NotificationHolder extends RecyclerView.ViewHolder {
        View mView;

        NotificationHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            mView =v;
        }
    }

}

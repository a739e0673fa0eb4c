/*
 * Lists report card names and their types in a RecyclerView, with edit and delete icons on each
 * row. Editing is handed to ExamsConfigFragment.updateReportcardNameDialog, and updateSingleItem
 * can write an edited row back at its position. Deleting asks for confirmation here, removes the
 * row locally and then calls the fragment's deleteReportCard. The adapter owns the backing list,
 * which addItems and addItem fill and getItems exposes live.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.exams_config.ExamsConfigFragment;
import ca.elvenix.SmartSchool.configuration.exams_config.models.ReportCardNameBean;
import ca.elvenix.SmartSchool.server.CommonResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReportCardNamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<ReportCardNameBean> beans;
    private ExamsConfigFragment fragment;
    private ListPopupWindow listPopupWindow1;
    private Call<CommonResponse> reportCardCall;

    public ReportCardNamesAdapter(Context mContext,ExamsConfigFragment fragment) {
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        this.beans = new ArrayList<>();
        this.fragment=fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.reportcard_names_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, int position) {
        try {
            if (viewholder instanceof ItemViewHolder) {
                // The bound item is captured for both listeners, so deletion matches the row by
                // object rather than by position.
                final ReportCardNameBean item = beans.get(position);
                ((ItemViewHolder) viewholder).txt_name.setText(item.getReportcardName());
                ((ItemViewHolder) viewholder).txt_type.setText(item.getReportCardType());
                ((ItemViewHolder) viewholder).iv_edit_rc_item.setClickable(true);
                ((ItemViewHolder) viewholder).iv_edit_rc_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ItemViewHolder) viewholder).iv_edit_rc_item.setClickable(false);
                        // The icon stays disabled after this tap until the row is bound again, for
                        // example by any notifyDataSetChanged from this adapter.
                        fragment.updateReportcardNameDialog(item,viewholder.getAdapterPosition());
                    }
                });
                ((ItemViewHolder) viewholder).iv_delete_rc_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteReportcard(item).show();
                    }
                });
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public List<ReportCardNameBean> getItems(){
        return beans;
    }
    /**
     * Clears the existing list and copies into it, so it stays the same object that getItems
     * returns.
     */
    public void addItems( List<ReportCardNameBean> beanlist){
        beans.clear();
        beans.addAll(beanlist);
        notifyDataSetChanged();
    }
    /**
     * The position must still be inside the list, or set throws IndexOutOfBoundsException: index 3
     * in a three-row list fails, for example.
     */
    public void updateSingleItem(final ReportCardNameBean item,final int adapterPosition)
    {
        beans.set(adapterPosition,item);
        notifyDataSetChanged();
    }
    public void addItem( ReportCardNameBean beanlist){
        beans.add(beanlist);
        notifyDataSetChanged();
    }
    public void clear()
    {
        beans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_type)
        TextView txt_type;
        @BindView(R.id.iv_edit_rc_item)
        ImageView iv_edit_rc_item;
        @BindView(R.id.iv_delete_rc_item)
        ImageView iv_delete_rc_item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Builds the confirmation dialog without showing it. Delete removes the first row equal to
     * item under the bean's equals, refreshes the list, and only then calls the fragment, so the
     * row leaves the list before that call runs.
     */
    private AlertDialog deleteReportcard(final ReportCardNameBean item) {
        return new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete this Grading table?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        beans.remove(item);
                        notifyDataSetChanged();
                        fragment.deleteReportCard(item,context);
                        dialog.dismiss();
                    }})
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
    }
}

/*
 * Lists assessment names in a RecyclerView and routes edits and deletes to the owning
 * ExamsConfigFragment. Each row shows a bean's name. Tapping the edit icon disables that icon and
 * passes the bean and its current adapter position to updateAssessmentNameDialog. Tapping delete
 * opens a confirmation dialog whose Delete button removes the bean locally, asks the fragment to
 * delete it, then redraws. updateSingleItem replaces one row by position, and every list change
 * ends with notifyDataSetChanged.
 */
package ca.elvenix.SmartSchool.configuration.exams_config.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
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
import ca.elvenix.SmartSchool.configuration.exams_config.models.AssessmentNameBean;

import java.util.ArrayList;
import java.util.List;

public class AssessmentNamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private List<AssessmentNameBean> beans;
    private Context context;
    AlertDialog alertDialog;
    private ExamsConfigFragment examsConfigFragment;
    private ListPopupWindow listPopupWindow2;

    /**
     * The list starts empty; rows appear only after addItems or addItem.
     */
    public AssessmentNamesAdapter(Context context, ExamsConfigFragment examsConfigFragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.beans = new ArrayList<>();
        this.examsConfigFragment = examsConfigFragment;
    }





    /**
     * Both overrides defer to the base class, so items have no stable id (NO_ID) and every row has
     * view type 0.
     */
    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.assessment_names_item, parent, false);
        return new ItemViewHolder(group);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        try {
           if (holder instanceof AssessmentNamesAdapter.ItemViewHolder) {


                // Both click listeners capture this bean, so a later click acts on the bean bound
                // here. The edit path pairs it with getAdapterPosition, read at click time, which
                // can be NO_POSITION (-1).
                final AssessmentNameBean item = beans.get(position);

               ((ItemViewHolder) holder).txt_name.setText(item.getAssessmentName());

                ((ItemViewHolder) holder).iv_edit_rc_item.setClickable(true);
                ((ItemViewHolder) holder).iv_edit_rc_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ItemViewHolder) holder).iv_edit_rc_item.setClickable(false);
                        // The icon was made unclickable just before this call and stays so for
                        // this holder until the next bind sets it clickable again.
                        examsConfigFragment.updateAssessmentNameDialog(item,holder.getAdapterPosition());
                    }
                });

                ((ItemViewHolder) holder).iv_delete_rc_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is built on every tap.
                        deleteAssessment(item).show();
                    }
                });


            }
        } catch (Exception e) {

            // Bind failures, such as an index out of range, are logged under tag CHK and the row
            // keeps whatever it showed before.
            Log.d("CHK", e.getMessage());
        }
    }


    public List<AssessmentNameBean> getItems() {
        return beans;
    }

    public void addItems(List<AssessmentNameBean> data) {
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the bean at position in place; a position outside 0..size-1 makes List.set throw
     * IndexOutOfBoundsException.
     */
    public void updateSingleItem(AssessmentNameBean item,int position) {
        beans.set(position,item);
        notifyDataSetChanged();
    }

    public void addItem(AssessmentNameBean data) {
        beans.add(data);
        notifyDataSetChanged();
    }


    public void clear() {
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
        @BindView(R.id.iv_edit_rc_item)
        ImageView iv_edit_rc_item;
        @BindView(R.id.iv_delete_rc_item)
        ImageView iv_delete_rc_item;


        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);


        }
    }

    /**
     * Builds the confirmation dialog for one bean without showing it; the caller shows it.
     */
    private AlertDialog deleteAssessment(final AssessmentNameBean item) {
        return new AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Do you want to Delete this Grading table?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // The bean is removed from the local list by equals before the fragment is
                        // told. notifyDataSetChanged runs only after the fragment call returns, so
                        // that is when the row disappears on screen.
                        beans.remove(item);
                        examsConfigFragment.deleteAssessmentName(item, context);
                        notifyDataSetChanged();
                        dialog.dismiss();

                    }})
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();

                    }
                }).create();
    }




}

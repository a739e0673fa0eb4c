/*
 * Shows staff members in a selectable list, loading each photo with an auth header, and tracks the
 * current choice in two places: each bean's selected flag and the stafftIdList of staff ids. Row
 * clicks toggle both and, outside single-choice mode, report the id list to the listener through
 * setSubmitEnable. Bulk operations such as makeAllSelected, fallBack and makeSingleChoice adjust
 * the flags and the list together and then refresh the rows. Callers read the result back through
 * getSelectedStaffList or getSelectedStudentsIds, which scan the bean flags rather than the id
 * list.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.Listeners.OnStudentSelectedListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TeacherListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<StaffDetailsBean> beans;
    private OnStudentSelectedListener onStudentSelectedListener;
    /**
     * Holds the ids of selected beans in the order they were picked, and is passed directly to the
     * listener.
     */
    private List<String> stafftIdList = new ArrayList<>();

    /**
     * Set through setSingleChoiceMode, and only changes whether a click notifies the listener.
     */
    private boolean isSingleChoice = false;

    public TeacherListDialogAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
     }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StaffViewHolder(LayoutInflater.from(context).inflate(R.layout.row_students_list_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StaffDetailsBean bean = beans.get(position);
        if (holder instanceof StaffViewHolder) {
            StaffViewHolder staffViewHolder = (StaffViewHolder) holder;
            staffViewHolder.txtStudentName.setText(bean.getFirstName() + " " + bean.getLastName());

            // A null or empty picture path falls back to the bundled no_image drawable, which also
            // replaces any image left from a recycled row.
            if(bean.getProfilePic() != null && !bean.getProfilePic().isEmpty())
            {
                // The stored path is appended directly to AppApi.BASE_URL, and the request carries
                // the app's current auth token in an AuthToken header.
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(staffViewHolder.ivStudentImg);
            }
            else {
                Glide.with(context).load(R.drawable.no_image).into(staffViewHolder.ivStudentImg);
            }

            if(bean.isSelected()){
                staffViewHolder.ivSelection.setImageResource(R.drawable.ic_present);
            }else {
                staffViewHolder.ivSelection.setImageResource(R.drawable.ic_normal);
            }

            // The icon is enabled only while the row is selected, mirroring the image chosen just
            // above.
            if(bean.isSelected() ){
                staffViewHolder.ivSelection.setEnabled(true);
            }else {
                staffViewHolder.ivSelection.setEnabled(false);
            }

            // The listener captures this bean and holder, and a new one is set on each bind, so a
            // recycled row always toggles its current item.
            staffViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both branches flip the flag and add or remove the id the same way; in
                    // single-choice mode setSubmitEnable is not called, so the listener is not
                    // told.
                    if(isSingleChoice) {
                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            stafftIdList.add(bean.getStaffId());


                        } else {
                            ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                            // remove(Object) drops the first matching id string, so a selected id
                            // appears at most once per click toggle.
                            stafftIdList.remove(bean.getStaffId());
                        }
                    } else {
                        bean.setSelected(!bean.isSelected());
                        if (bean.isSelected()) {
                            ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_present);
                            stafftIdList.add(bean.getStaffId());

                            setSubmitEnable();
                        } else {
                            ((StaffViewHolder) holder).ivSelection.setImageResource(R.drawable.ic_normal);
                            stafftIdList.remove(bean.getStaffId());

                            setSubmitEnable();
                        }
                    }

                }
            });

        }
    }

    /**
     * Deselects every bean except the one at position and removes their ids, then always reports
     * and redraws. When no id is selected, the loop is skipped.
     */
    private void makeOtherDisabled(int position) {
        if (stafftIdList.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (i != position) {
                    beans.get(i).setSelected(false);
                    stafftIdList.remove(beans.get(i).getStaffId());
                }
            }
        }
        setSubmitEnable();
        notifyDataSetChanged();
    }

    public void setSingleChoiceMode(boolean choiceMode) {
        this.isSingleChoice = choiceMode;
    }

    /**
     * Sorts the caller's list in place by first name, ignoring case, then appends it to the
     * existing rows. First names must be non-null, and the old rows stay unsorted relative to the
     * new ones.
     */
    public void addItem(List<StaffDetailsBean> listItems) {
        //sort
        Collections.sort(listItems, new Comparator<StaffDetailsBean>() {
            @Override
            public int compare(StaffDetailsBean studentListBean, StaffDetailsBean t1) {
                return studentListBean.getFirstName().compareToIgnoreCase(t1.getFirstName());
            }
        });
        beans.addAll(listItems);
        notifyDataSetChanged();
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener onStudentSelectedListener) {
        this.onStudentSelectedListener = onStudentSelectedListener;
    }

    /**
     * Reports true with the live id list when at least one id is selected, and false with the same
     * (empty) list otherwise; nothing happens if no listener is set.
     */
    private void setSubmitEnable() {
        if (stafftIdList != null && stafftIdList.size() > 0 ) {
            if (onStudentSelectedListener != null) {
                onStudentSelectedListener.onStudentSelected(true, stafftIdList);
            }
        } else {
            if (onStudentSelectedListener != null) {
                onStudentSelectedListener.onStudentSelected(false, stafftIdList);
            }
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Clears every selection flag and id without notifying the listener.
     */
    public void fallBack()
    {
        for(StaffDetailsBean bean : beans)
        {
            bean.setSelected(false);
        }
        stafftIdList.clear();
        notifyDataSetChanged();

    }

    /**
     * Acts only when two or more ids are selected, and then deselects just the earliest one: with
     * ids [A, B, C], bean A is unflagged and the list becomes [B, C]. The listener is not
     * notified.
     */
    public void makeSingleChoice() {
        if (stafftIdList != null && stafftIdList.size() > 1) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getStaffId().equals(stafftIdList.get(0))) {
                    beans.get(i).setSelected(false);
                    stafftId = beans.get(i).getStaffId();
                }
            }
            // stafftId keeps its value between calls, so if no bean matched, an id found in an
            // earlier call would be removed here.
            if (stafftId != null) {
                stafftIdList.remove(stafftId);

            }
            notifyDataSetChanged();
        }
    }

    /**
     * Used only by makeSingleChoice to carry the matched id out of its loop.
     */
    private String stafftId;

    public void makeAllSelected() {
        for(StaffDetailsBean bean : beans){
            bean.setSelected(true);
            // The contains check keeps ids already chosen from being added twice.
            if (!stafftIdList.contains(bean.getStaffId())) {
                stafftIdList.add(bean.getStaffId());
            }
        }
        notifyDataSetChanged();
        setSubmitEnable();
    }

    /**
     * Selected beans are also marked not enabled as a side effect, so calling this changes bean
     * state.
     */
    public List<StaffDetailsBean> getSelectedStaffList(){
        List<StaffDetailsBean> selectedStudents= new ArrayList<>();
        for(StaffDetailsBean bean : beans){
            if(bean.isSelected()){
                bean.setEnabled(false);
                selectedStudents.add(bean);
            }
        }
        return  selectedStudents;
    }

    /**
     * Built from the bean flags in row order, not from stafftIdList, so the order can differ from
     * the pick order.
     */
    public List<String> getSelectedStudentsIds(){
        List<String> ids= new ArrayList<>();
        for(StaffDetailsBean bean : beans){
            if(bean.isSelected()){
                ids.add(bean.getStaffId());
            }
        }
        return  ids;
    }

    class StaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        CircularImageView ivStudentImg;
        @BindView(R.id.iv_Selection)
        ImageView ivSelection;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.main_Linear)
        LinearLayout mainLinear;

        public StaffViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, which onBindViewHolder needs before its
            // first use.
            ButterKnife.bind(this, itemView);
        }
    }
}

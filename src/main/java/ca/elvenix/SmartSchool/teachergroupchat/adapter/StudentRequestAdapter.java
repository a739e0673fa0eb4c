/*
 * Shows students as selectable rows and turns the chosen ones into participant records. addItem
 * sorts incoming students by first name and appends them to mItemList, which sets the row count
 * and feeds binding. onBindViewHolder fills in name, email and photo and wires up the taps. A row
 * tap flips the bean's selected flag, and makeButtonEnabled then scans the whole list to enable or
 * disable the host's button, so the context must be a SendRequestActivity. getSelectedMembers and
 * getSelectedToEmail read the same flags to build ParticipantBean lists, and resetData clears
 * them.
 */
package ca.elvenix.SmartSchool.teachergroupchat.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.InviteParentParams;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.teachergroupchat.SendRequestActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StudentRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Kept as a copy of mItemList: addItem appends to both lists, and filterLists refills this one
     * from mItemList.
     */
    public List<StudentAcademicBean> dummyList = new ArrayList<>();
    private Context context;
    ArrayList<InviteParentParams> communicationList;
    ArrayList<InviteParentParams> communicationListCopy;
    /**
     * Only meaningful right after makeButtonEnabled runs. That method can set the flag but never
     * clears it, so callers reset it to false first.
     */
    private boolean isAnyItemSelected = false;
    private LayoutInflater mInflater;
    /**
     * Backing list for every row position. Selection state lives on its beans, so it survives
     * rebinding.
     */
    public List<StudentAcademicBean> mItemList = new ArrayList<>();

    public StudentRequestAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        final ViewGroup item = (ViewGroup) mInflater.inflate(R.layout.raw_send_p2p_request, parent, false);
        return new DataViewHolder(item);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DataViewHolder) {
            final StudentAcademicBean bean = mItemList.get(position);

            // Each field is set only when its value is non-empty. Otherwise the view's text is
            // cleared.
            if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((DataViewHolder) holder).txtName.setText(bean.getFirstName());
            } else {
                ((DataViewHolder) holder).txtName.setText("");
            }

            // A present last name overwrites the text set above. With first name "Ann" and last
            // name "Lee" the row shows "Ann Lee"; with a null first name it shows just "Lee".
            if (bean.getLastName() != null && bean.getLastName().isEmpty() != true) {
                ((DataViewHolder) holder).txtName.setText((bean.getFirstName() != null ? bean.getFirstName() + " " : "") + bean.getLastName());
            }

            if (bean.getEmailId() != null && !bean.getEmailId().isEmpty()) {
                ((DataViewHolder) holder).txtEmail.setText(bean.getEmailId());
            } else {
                ((DataViewHolder) holder).txtEmail.setText("");
            }


            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // Profile pictures are relative paths appended to the API base URL, and the
                // request carries the app's AuthToken header.
                String imageURL = AppApi.BASE_URL + "" + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(imageURL, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context).load(glideUrl).into(((DataViewHolder) holder).myImageView);


            } else {
                // Loading the placeholder explicitly also replaces any image the holder already
                // showed.
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((DataViewHolder) holder).myImageView);
            }


            // Group-chat entries hide the status label and, below, lose the image click. The
            // listener is set or cleared on every bind, so a reused holder keeps no stale handler.
            if (bean.isGroupChat()) {
                ((DataViewHolder) holder).txtSend.setVisibility(View.GONE);
            } else {
                ((DataViewHolder) holder).txtSend.setVisibility(View.VISIBLE);
            }

            if (!bean.isGroupChat()) {
                ((DataViewHolder) holder).myImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((SendRequestActivity) context).SendInvitation(bean);
                    }
                });
            } else {
                ((DataViewHolder) holder).myImageView.setOnClickListener(null);
            }


            if (bean.isSelected()) {
                ((DataViewHolder) holder).rlMain.setBackgroundResource(R.drawable.selected_item_back);
            } else {
                ((DataViewHolder) holder).rlMain.setBackgroundResource(R.drawable.item_back);
            }

            ((DataViewHolder) holder).mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the bean captured at bind time, so the flag is stored in mItemList
                    // rather than in the view.
                    bean.setSelected(!bean.isSelected());
                    if (bean.isSelected()) {
                        ((DataViewHolder) holder).rlMain.setBackgroundResource(R.drawable.selected_item_back);
                    } else {
                        ((DataViewHolder) holder).rlMain.setBackgroundResource(R.drawable.item_back);
                    }
                    // Reset before the rescan. Without it, one earlier selection would keep the
                    // button enabled after every row is deselected.
                    isAnyItemSelected = false;
                    makeButtonEnabled();
                }
            });

        }

    }

    /**
     * Clears both communication lists when they are non-null and non-empty, restores dummyList as
     * a copy of mItemList, then redraws. mItemList itself is not filtered here.
     */
    public void filterLists(String s) {
        try {
            if (communicationListCopy != null && communicationListCopy.size() > 0) {
                communicationListCopy.clear();
            }
            dummyList.clear();
            if (mItemList != null && !mItemList.isEmpty()) {
                dummyList.addAll(mItemList);
            }
            if (communicationList != null && communicationList.size() > 0) {
                communicationList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                if (!s.isEmpty()) {
                    communicationList.clear();
                    for (int i = 0; i < communicationListCopy.size(); i++) {
                    }
                } else {
                    if (communicationList != null && communicationList.size() > 0) {
                        communicationList.clear();
                    }
                    if (communicationListCopy != null) {
                        dummyList.clear();
                        dummyList.addAll(mItemList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a participant for each selected student in list order. Each carries class and grade
     * ids, a student profile type and status "INITIATED". The result is an empty list when nothing
     * is selected.
     */
    public List<ParticipantBean> getSelectedMembers() {
        List<ParticipantBean> selectedMembers = new ArrayList<>();
        for (StudentAcademicBean bean : mItemList) {
            if (bean.isSelected()) {
                ParticipantBean participantBean = new ParticipantBean();
                participantBean.setEmailId(bean.getEmailId());
                participantBean.setFirstName(bean.getFirstName());
                participantBean.setLastName(bean.getLastName());
                participantBean.setClassId(bean.getClassId());
                participantBean.setGradeId(bean.getGradeId());
                participantBean.setProfilePic(bean.getProfilePic());
                participantBean.setProfileType(App_Constants.STUDENT_PARTICIPENT);
                participantBean.setProfileId(bean.getStudentId());
                participantBean.setStatus("INITIATED");
                selectedMembers.add(participantBean);
            }
        }
        return selectedMembers;
    }

    /**
     * Uses the same selection scan as getSelectedMembers but copies only email, names, picture and
     * student id. Class, grade, profile type and status are left unset.
     */
    public ArrayList<ParticipantBean> getSelectedToEmail() {
        ArrayList<ParticipantBean> participantBeans = new ArrayList<>();
        for (StudentAcademicBean bean : mItemList) {
            if (bean.isSelected()) {
                ParticipantBean participantBean = new ParticipantBean();
                participantBean.setEmailId(bean.getEmailId());
                participantBean.setFirstName(bean.getFirstName());
                participantBean.setLastName(bean.getLastName());
                participantBean.setProfilePic(bean.getProfilePic());

                participantBean.setProfileId(bean.getStudentId());

                participantBeans.add(participantBean);
            }
        }
        return participantBeans;
    }

    /**
     * Sets isAnyItemSelected if any bean is selected and passes the result to the host activity.
     * It relies on callers having set the flag to false first.
     */
    private void makeButtonEnabled() {
        for (StudentAcademicBean bean : mItemList) {
            if (bean.isSelected()) {
                isAnyItemSelected = true;
            }
        }
        if (isAnyItemSelected) {
            ((SendRequestActivity) context).setButtonEnabled(true);
        } else
            ((SendRequestActivity) context).setButtonEnabled(false);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getItemViewType(int pos) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return pos;
    }

    /**
     * The selection flags go away with the removed beans; dummyList is left as it is.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Sorts the caller's list in place, by first name and ignoring case, before appending it.
     * Every bean needs a non-null first name or the comparator throws. Each batch is sorted only
     * within itself, so two calls give two sorted runs rather than one merged order.
     */
    public void addItem(List<StudentAcademicBean> nList) {
        Collections.sort(nList, new Comparator<StudentAcademicBean>() {
            @Override
            public int compare(StudentAcademicBean studentAcademicBean, StudentAcademicBean t1) {
                return studentAcademicBean.getFirstName().compareToIgnoreCase(t1.getFirstName());
            }
        });
        mItemList.addAll(nList);
        dummyList.addAll(nList);
        notifyDataSetChanged();
    }


    /**
     * ButterKnife injects these views through the generated binding. mView keeps the row root so
     * the whole row can take a click.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {
        View mView;
        @BindView(R.id.my_image_view)
        CircularImageView myImageView;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.txt_msg)
        TextView txtMsg;
        @BindView(R.id.show_status)
        TextView txtSend;
        @BindView(R.id.rlsend)
        RelativeLayout rlsend;
        @BindView(R.id.rlMain)
        RelativeLayout rlMain;

        DataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }

    }

    /**
     * Deselects every student, redraws, and recomputes the button state, which ends up disabled
     * because no bean is selected.
     */
    void resetData() {
        for (StudentAcademicBean bean :
                mItemList) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
        isAnyItemSelected = false;
        makeButtonEnabled();
    }
}

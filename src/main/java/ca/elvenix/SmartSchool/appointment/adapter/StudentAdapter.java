/*
 * Lists appointment participants with a profile picture, name, id and status, tinting each row's
 * background by status. Rows are appended through addItem. Each holder keeps its layout's original
 * background, so a recycled row is reset before a status color is applied.
 */
package ca.elvenix.SmartSchool.appointment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Grows only through addItem; nothing here removes entries.
     */
    private List<ParticipantBean> beans;

    public StudentAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_student_list, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        final ParticipantBean entity = beans.get(i);
        if (viewHolder instanceof DataViewHolder) {
            final DataViewHolder holder = (DataViewHolder) viewHolder;
            // The picture URL is AppApi.BASE_URL with the participant's profile picture path
            // appended.
            holder.myImageView.setImageURI(Uri.parse( AppApi.BASE_URL + entity.getProfilePic()));
            holder.txtStudentId.setText(entity.getProfileId());
            holder.txtStudentName.setText(entity.getFirstName() + " " + entity.getLastName());
            holder.txt_status.setText("");
            // Restores a fresh copy of the layout's own background before any tint. Otherwise a
            // recycled row would keep the previous participant's status color when this one has no
            // status or an unmatched one.
            viewHolder.itemView.setBackground(holder.defaultBackground != null ? holder.defaultBackground.newDrawable() : null);
            if (entity != null && entity.getStatus() != null) {
                holder.txt_status.setText(entity.getStatus());
                // The status is matched ignoring case against four constants, and each gets a
                // fixed color. Cancelled and declined use the same color, and any other status
                // keeps the default background.
                if (entity.getStatus().equalsIgnoreCase(App_Constants.CONFIRMED_APPOINTMENT)) {
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#14F704"));
                } else if (entity.getStatus().equalsIgnoreCase(App_Constants.CANCELLED_APPOINTMENT)) {
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#F70A04"));
                } else if (entity.getStatus().equalsIgnoreCase(App_Constants.INITIATED_APPOINTMENT)) {
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#F7D104"));
                } else if (entity.getStatus().equalsIgnoreCase(App_Constants.DECLINED_APPOINTMENT)) {
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#F70A04"));
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends and refreshes the whole list, so calling it twice with the same list shows each
     * participant twice.
     */
    public void addItem(List<ParticipantBean> engagementSubBeans) {
        beans.addAll(engagementSubBeans);

        notifyDataSetChanged();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.txt_StudentId)
        TextView txtStudentId;
        @BindView(R.id.txt_StudentName)
        TextView txtStudentName;
        @BindView(R.id.txt_status)
        TextView txt_status;
        /**
         * Captured once from the inflated layout, so every bind can restore the original
         * background with newDrawable(). It is null when the layout has no background.
         */
        final Drawable.ConstantState defaultBackground;

        public DataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            defaultBackground = itemView.getBackground() != null ? itemView.getBackground().getConstantState() : null;
        }
    }
}

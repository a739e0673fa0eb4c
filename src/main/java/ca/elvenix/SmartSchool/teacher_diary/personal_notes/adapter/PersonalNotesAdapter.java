/*
 * Shows FeedbackModel notes in a RecyclerView. addItems swaps in new data and redraws every row,
 * and onCreateViewHolder inflates raw_personal_notes for each holder. onBindViewHolder fills in
 * the message, the saved date and the optional reminder. It also sets a tap that starts
 * AddPersonalNotesActivity with action "Edit" and the note under "object".
 */
package ca.elvenix.SmartSchool.teacher_diary.personal_notes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;
import ca.elvenix.SmartSchool.teacher_diary.personal_notes.add.AddPersonalNotesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff member's personal notes: the text, when it was written and its reminder, if any.
 * Tapping a note opens it for editing.
 */
public class PersonalNotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Created in the constructor and afterwards only cleared and refilled, never reassigned.
     */
    private List<FeedbackModel> beans;

    public PersonalNotesAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_personal_notes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FeedbackModel bean = beans.get(position);
        // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // A null message or date shows an empty line instead of the text "null".
        itemViewHolder.txtMessage.setText(bean.getMessage() != null ? bean.getMessage() : "");
        itemViewHolder.txtDate.setText(bean.getCreatedOn() != null ? context.getString(R.string.diary_saved_on, bean.getCreatedOn()) : "");
        // A reminder is stored as date + "T" + time; the row shows it with a space.
        if (bean.getRemindMeOn() != null && !bean.getRemindMeOn().isEmpty()) {
            itemViewHolder.txtRemindOn.setVisibility(View.VISIBLE);
            itemViewHolder.txtRemindOn.setText(context.getString(R.string.diary_remind_me_on_date, bean.getRemindMeOn().replace("T", " ")));
        } else {
            // Visibility is set in both branches because recycled holders keep the last row's
            // state; GONE also removes the reminder's space.
            itemViewHolder.txtRemindOn.setVisibility(View.GONE);
        }

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces this listener, so a tap opens the note that was bound last to
                // this holder.
                context.startActivity(new Intent(context, AddPersonalNotesActivity.class)
                        .putExtra("action", "Edit")
                        .putExtra("object", bean));
            }
        });
    }

    /**
     * Replaces the rows.
     */
    public void addItems(List<FeedbackModel> list) {
        // Elements are copied into beans, so later changes to the caller's list do not show; a
        // null list makes addAll throw.
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_message)
        TextView txtMessage;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_remind_on)
        TextView txtRemindOn;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets the three TextViews before onBindViewHolder writes
            // to them.
            ButterKnife.bind(this, itemView);
        }
    }
}

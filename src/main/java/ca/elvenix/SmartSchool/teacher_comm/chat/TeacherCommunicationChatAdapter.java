/*
 * Shows a chat as a list of rows in four layouts, chosen by who sent each message and whether it
 * carries files. Messages sit in an in-memory list filled by addItem or addSingleItem.
 * getItemViewType picks a layout per position, onCreateViewHolder inflates it, and
 * onBindViewHolder fills in the text, the date and, for attachments, a nested file list driven by
 * a fresh AttachmentAdapter. The teacher id passed to addItem decides which side each row is on,
 * so it must be set before rows are laid out.
 */
package ca.elvenix.SmartSchool.teacher_comm.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.teachergroupchat.chat.adapter.AttachmentAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommunicationChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type ids returned by getItemViewType and matched one by one in
     * onCreateViewHolder; the values only need to be distinct.
     */
    private static final int ITEM_SENT = 0;
    private static final int ITEM_RECEIVE = 1;
    private static final int ITEM_SENT_ATTACHMENT = 2;
    private static final int ITEM_RECEIVE_ATTACHMENT = 3;
    /**
     * A new adapter replaces this one each time an attachment row is bound, so it refers only to
     * the file list of the most recently bound row.
     */
    AttachmentAdapter attachmentAdapter;
    private Context context;
    private List<SchoolCommunication> beans;
    /**
     * Only addItem sets this. Until then it is null, equals(null) is false, and every row is
     * treated as received.
     */
    private String teacherId;

    public TeacherCommunicationChatAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Messages sent by the current teacher are shown on the "sent" side
        if(beans.get(position).getFrom()!=null && beans.get(position).getFrom().equals(teacherId)){
            // For example, when from equals teacherId and isAttachment is true, the result is
            // ITEM_SENT_ATTACHMENT (2). A null from skips the comparison and lands in the received
            // branch, giving 3 or 1.
            if(beans.get(position).isAttachment()){
                return ITEM_SENT_ATTACHMENT;
            }
            return ITEM_SENT;
        }else {
            if(beans.get(position).isAttachment()){
                return ITEM_RECEIVE_ATTACHMENT;
            }
            return ITEM_RECEIVE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own row layout with attachToRoot false, since RecyclerView
        // adds the row to parent itself.
        if (viewType == ITEM_SENT) {
            return new SentMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_sent, parent, false));
        } else if (viewType == ITEM_RECEIVE) {
            return new ReceiveMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_rcv, parent, false));
        } else if (viewType == ITEM_SENT_ATTACHMENT) {
            return new SentAttachmentViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_sent_attachment, parent, false));
        } else if (viewType == ITEM_RECEIVE_ATTACHMENT) {
            return new ReceiveAttachmentViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_rcv_attachment, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolCommunication obj = beans.get(position);
        if (holder instanceof SentMessageViewHolder) {
            // The text view is written only when the message is non-null; otherwise it is left as
            // it was.
            if (obj.getMessage() != null) {
                ((SentMessageViewHolder) holder).messageTextView.setText(obj.getMessage());
            }
            if (obj.getCreatedDate() != null && !obj.getCreatedDate().isEmpty()) {
                // Dates arrive as yyyy-MM-dd and are shown as a two-digit day, short month name
                // and four-digit year. A null or empty date clears the timestamp.
                String s = DateFunction.ConvertDate(obj.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((SentMessageViewHolder) holder).timestampTextView.setText(s);
            } else {
                ((SentMessageViewHolder) holder).timestampTextView.setText("");
            }

        } else if (holder instanceof ReceiveMessageViewHolder) {
            if (obj.getMessage() != null) {
                ((ReceiveMessageViewHolder) holder).messageTextView.setText(obj.getMessage());
            }
            if (obj.getCreatedDate() != null && !obj.getCreatedDate().isEmpty()) {
                String s = DateFunction.ConvertDate(obj.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                ((ReceiveMessageViewHolder) holder).timestampTextView.setText(s);
            } else {
                ((ReceiveMessageViewHolder) holder).timestampTextView.setText("");
            }

        } else if (holder instanceof SentAttachmentViewHolder) {
            // A row marked as an attachment but with null files is not updated at all, and that
            // includes its timestamp.
            if (obj.isAttachment() && obj.getFiles() != null) {
                // Only a non-null empty message hides the text view. A null message keeps the view
                // visible and passes null to setText.
                if(obj.getMessage()!=null && obj.getMessage().isEmpty()){
                    ((SentAttachmentViewHolder) holder).messageTextView.setVisibility(View.GONE);
                }else{
                    ((SentAttachmentViewHolder) holder).messageTextView.setVisibility(View.VISIBLE);
                    ((SentAttachmentViewHolder) holder).messageTextView.setText(obj.getMessage());
                }

                // The adapter is attached to the nested list before its files are added. The new
                // adapter replaces whatever adapter the recycled holder carried.
                attachmentAdapter = new AttachmentAdapter(context);
                ((SentAttachmentViewHolder) holder).recyclerview.setAdapter(attachmentAdapter);
                attachmentAdapter.addItem(obj.getFiles());
                if (obj.getCreatedDate() != null && !obj.getCreatedDate().isEmpty()) {
                    String s = DateFunction.ConvertDate(obj.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                    ((SentAttachmentViewHolder) holder).timestampTextView.setText(s);
                } else {
                    ((SentAttachmentViewHolder) holder).timestampTextView.setText("");
                }
            }
        } else if (holder instanceof ReceiveAttachmentViewHolder) {
            if (obj.isAttachment() && obj.getFiles() != null) {
                if(obj.getMessage()!=null && obj.getMessage().isEmpty()){
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setVisibility(View.GONE);
                }else{
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setVisibility(View.VISIBLE);
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setText(obj.getMessage());
                }
                attachmentAdapter = new AttachmentAdapter(context);
                ((ReceiveAttachmentViewHolder) holder).recyclerview.setAdapter(attachmentAdapter);
                attachmentAdapter.addItem(obj.getFiles());
                if (obj.getCreatedDate() != null && !obj.getCreatedDate().isEmpty()) {
                    String s = DateFunction.ConvertDate(obj.getCreatedDate(), "yyyy-MM-dd", "dd MMM yyyy");
                    ((ReceiveAttachmentViewHolder) holder).timestampTextView.setText(s);
                } else {
                    ((ReceiveAttachmentViewHolder) holder).timestampTextView.setText("");
                }
            }
        }

    }

    public void addItem(List<SchoolCommunication> list, String teacherId) {
        // teacherId is overwritten on every call, even when list is empty. The full refresh reruns
        // getItemViewType for every row, so earlier rows can switch sides if the id changes.
        this.teacherId = teacherId;
        // Appends without removing duplicates; passing the same list again shows each message
        // twice.
        this.beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void addSingleItem(SchoolCommunication schoolCommunication) {
        // This does not change teacherId, so the new row's side is judged against the id from the
        // last addItem call.
        beans.add(schoolCommunication);
        // The new row takes the last index. With 5 messages already held, the size becomes 6 and
        // position 5 is announced.
        notifyItemInserted(beans.size() - 1);
    }

    /**
     * This row holds plain text sent by the current teacher. ButterKnife.bind fills its fields
     * through the matching _ViewBinding class.
     */
    class SentMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        View view;

        SentMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
        }
    }

    class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        View view;

        ReceiveMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
        }
    }

    /**
     * This row holds an attachment sent by the current teacher. As an inner class it uses the
     * adapter's context to build the nested list's layout manager.
     */
    class SentAttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        View view;

        SentAttachmentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
            // recyclerview can only be used after bind has assigned it, so this must come after
            // ButterKnife.bind.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is turned off for the file list, so it does not dispatch nested
            // scroll events to the enclosing chat list.
            recyclerview.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Shows a received attachment's files, its text and its timestamp.
     */
    class ReceiveAttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        View view;

        ReceiveAttachmentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            view = v;
            // This is set up exactly like the sent attachment holder, so both nested lists lay
            // files out vertically.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }
}

/*
 * Turns a growing list of school messages into chat rows. getItemViewType picks one of four kinds
 * for each message, onCreateViewHolder inflates that kind's layout, and onBindViewHolder fills the
 * holder; for attachment kinds it also gives the nested list a new file adapter. The staff id is
 * read once in the constructor and decides the side of every row. addItem is the only way messages
 * enter, appending to the list and redrawing all of it.
 */
package ca.elvenix.SmartSchool.chat.adapter;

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
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.teachergroupchat.chat.adapter.AttachmentAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a school-parent thread in four row layouts: plain or attachment, each on the sent or the
 * received side. Messages whose sender is the signed-in staff member are on the sent side.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; RecyclerView reuses a holder only for rows with
     * the same code.
     */
    private static final int ITEM_SENT = 0;
    private static final int ITEM_RECEIVE = 1;
    private static final int ITEM_SENT_ATTACHMENT = 2;
    private static final int ITEM_RECEIVE_ATTACHMENT = 3;
    private Context context;
    private List<SchoolCommunication> beans;
    /**
     * Stays null when no admin is signed in at construction; equalsIgnoreCase(null) is false, so
     * every row then lands on the received side.
     */
    private String staffId;

    public ChatAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            this.staffId = SmartSchoolApp.getInstance().getAdmin().getStaffId();
        }
    }

    @Override
    public int getItemViewType(int position) {
        SchoolCommunication bean = beans.get(position);
        // A message flagged as an attachment but with a null or empty file list falls back to a
        // plain row, so attachment holders never bind an empty file set. Example: isAttachment
        // true with files of size 0 gives ITEM_SENT or ITEM_RECEIVE.
        boolean attachment = bean.isAttachment() && bean.getFiles() != null && bean.getFiles().size() > 0;
        // The sender match ignores case: from "ab12" with staff id "AB12" gives a sent row. A null
        // sender is always received.
        if (bean.getFrom() != null && bean.getFrom().equalsIgnoreCase(staffId)) {
            return attachment ? ITEM_SENT_ATTACHMENT : ITEM_SENT;
        }
        return attachment ? ITEM_RECEIVE_ATTACHMENT : ITEM_RECEIVE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_SENT) {
            return new SentMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_sent, parent, false));
        } else if (viewType == ITEM_SENT_ATTACHMENT) {
            return new SentAttachmentViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_sent_attachment, parent, false));
        } else if (viewType == ITEM_RECEIVE_ATTACHMENT) {
            return new ReceiveAttachmentViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_rcv_attachment, parent, false));
        }
        // ITEM_RECEIVE and any other code reach this default.
        return new ReceiveMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.chat_item_rcv, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SchoolCommunication obj = beans.get(position);
        // The date is formatted once per bind and used by whichever holder kind matches.
        String date = formatDate(obj.getCreatedDate());
        // Branches go by holder class, which follows the view type chosen for this position, so
        // each cast is to the class onCreateViewHolder built.
        if (holder instanceof SentMessageViewHolder) {
            ((SentMessageViewHolder) holder).messageTextView.setText(obj.getMessage() != null ? obj.getMessage() : "");
            ((SentMessageViewHolder) holder).timestampTextView.setText(date);
        } else if (holder instanceof ReceiveMessageViewHolder) {
            ((ReceiveMessageViewHolder) holder).messageTextView.setText(obj.getMessage() != null ? obj.getMessage() : "");
            ((ReceiveMessageViewHolder) holder).timestampTextView.setText(date);
        } else if (holder instanceof SentAttachmentViewHolder) {
            SentAttachmentViewHolder attachmentHolder = (SentAttachmentViewHolder) holder;
            // An attachment sent without text shows only its files.
            if (obj.getMessage() == null || obj.getMessage().isEmpty()) {
                attachmentHolder.messageTextView.setVisibility(View.GONE);
            } else {
                attachmentHolder.messageTextView.setVisibility(View.VISIBLE);
                attachmentHolder.messageTextView.setText(obj.getMessage());
            }
            // A fresh inner adapter per bind, so a recycled row never shows another message's
            // files.
            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(context);
            attachmentHolder.recyclerview.setAdapter(attachmentAdapter);
            attachmentAdapter.addItem(obj.getFiles());
            attachmentHolder.timestampTextView.setText(date);
        } else if (holder instanceof ReceiveAttachmentViewHolder) {
            ReceiveAttachmentViewHolder attachmentHolder = (ReceiveAttachmentViewHolder) holder;
            // An attachment received without text shows only its files.
            if (obj.getMessage() == null || obj.getMessage().isEmpty()) {
                attachmentHolder.messageTextView.setVisibility(View.GONE);
            } else {
                attachmentHolder.messageTextView.setVisibility(View.VISIBLE);
                attachmentHolder.messageTextView.setText(obj.getMessage());
            }
            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(context);
            attachmentHolder.recyclerview.setAdapter(attachmentAdapter);
            attachmentAdapter.addItem(obj.getFiles());
            attachmentHolder.timestampTextView.setText(date);
        }
    }

    /**
     * Shows the day of a "yyyy-MM-dd..." date as "dd MMM yyyy"; a missing date shows nothing.
     */
    private String formatDate(String createdDate) {
        // Null or empty dates return early, so DateFunction.ConvertDate only ever receives a
        // non-empty string.
        if (createdDate == null || createdDate.isEmpty()) {
            return "";
        }
        return DateFunction.ConvertDate(createdDate, "yyyy-MM-dd", "dd MMM yyyy");
    }

    @Override
    public int getItemCount() {
        // Counts every appended message, duplicates included.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends the messages in the order given.
     */
    public void addItem(List<SchoolCommunication> list) {
        // A null list throws from addAll; an empty one still triggers a full redraw. Nothing is
        // deduplicated, so passing the same page twice shows each message twice.
        beans.addAll(list);
        // Redraws every row rather than just the new range, which rebinds the visible rows and
        // gives attachment rows fresh inner adapters.
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind fills the two annotated fields from the row view; the fields are
     * package-private so the binding class can assign them.
     */
    class SentMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;

        SentMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;

        ReceiveMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Non-static so its constructor can use the adapter's context for the nested list's layout
     * manager.
     */
    class SentAttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;

        SentAttachmentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Set once per holder, because holders are reused across rows while the adapter is
            // replaced on each bind. Nested scrolling is off so the file list does not take part
            // in the chat list's scrolling.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }

    class ReceiveAttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;

        ReceiveAttachmentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }
}

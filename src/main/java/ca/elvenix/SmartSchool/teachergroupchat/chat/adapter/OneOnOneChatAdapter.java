/*
 * Shows a one-on-one chat thread as a RecyclerView list of SaveP2PCommResult messages, choosing
 * one of four row layouts by sender and attachment flag. getItemViewType classifies each row by
 * comparing the sender's email with the admin from SmartSchoolApp.getInstance().getAdmin(),
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it according to the
 * holder class. Attachment rows host a nested list fed by a fresh AttachmentAdapter. Callers
 * change rows through addItem, addItemSend and clear, which mutate mItemList and notify the
 * RecyclerView.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.SaveP2PCommResult;
import ca.elvenix.SmartSchool.web.WebActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OneOnOneChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list of rows; it is public and returned by getItems, so outside code can change it
     * without any notify call, and getItemCount guards against it being null.
     */
    public List<SaveP2PCommResult> mItemList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Row kinds returned by getItemViewType; each value selects one layout in onCreateViewHolder
     * and one holder class in onBindViewHolder.
     */
    private static final int ITEM_ME = 0, ITEM_OTHER = 1, ITEM_ME_ATTACHMENT = 2, ITEM_OTHER_ATTACHMENT = 3;
    /**
     * Replaced by a new AttachmentAdapter on every bind of an attachment row with files, so it
     * refers only to the most recently bound row's nested adapter.
     */
    private AttachmentAdapter adapter;
    private SingleAttachmentAdapter attachmentAdapter;

    /**
     * Keeps the context for inflating rows, starting WebActivity and building the nested lists'
     * layout managers; the list starts empty.
     */
    public OneOnOneChatAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mItemList = new ArrayList<>();
    }

    /**
     * A row is the admin's own when it has a sender and that sender's email equals the admin's
     * email; a null sender counts as another person. For example, an admin message with
     * isAttachment true gives ITEM_ME_ATTACHMENT (2), while the same message with no sender gives
     * ITEM_OTHER_ATTACHMENT (3).
     */
    @Override
    public int getItemViewType(int position) {
        if (mItemList.get(position).getFromConsumerId() != null && mItemList.get(position).getFromConsumerId().getEmailId().equals(SmartSchoolApp.getInstance().getAdmin().getEmailId())) {
            return mItemList.get(position).isAttachment() ? ITEM_ME_ATTACHMENT : ITEM_ME;
        } else {
            return mItemList.get(position).isAttachment() ? ITEM_OTHER_ATTACHMENT : ITEM_OTHER;
        }
    }

    /**
     * Maps each view type to its layout; all four types from getItemViewType are covered, and any
     * other value yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_ME) {
            ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.communicate_thread_list_item, parent, false);
            return new MyViewHolder(itemView);
        } else if (viewType == ITEM_OTHER) {
            ViewGroup itemView = (ViewGroup) mInflater.inflate(R.layout.communicate_thread_list_item_other, parent, false);
            return new OtherViewHolder(itemView);
        } else if (viewType == ITEM_ME_ATTACHMENT) {
            return new SentAttachmentViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.chat_item_sent_attachment_tt, parent, false));
        } else if (viewType == ITEM_OTHER_ATTACHMENT) {
            return new ReceiveAttachmentViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.chat_item_rcv_attachment_tt, parent, false));
        }
        return null;
    }


    /**
     * Fills the holder by its runtime class rather than by view type, so each branch must match
     * the holder built in onCreateViewHolder. Views are recycled, so anything a branch does not
     * set keeps its value from an earlier row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SaveP2PCommResult entity = mItemList.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.txtTitle.setText(entity.getMessage());
            // Removes any compound drawables so this text row shows none, whatever the reused view
            // showed before.
            myHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (entity != null && entity.getCreatedOn() != null) {
                // Only the part of createdOn before the first space is passed to
                // DateFunction.ConvertDate, with input pattern yyyy-MM-d and output pattern dd MMM
                // yyyy, so a trailing time part is dropped. When createdOn is null, the label
                // keeps its old text.
                String date = DateFunction.ConvertDate(entity.getCreatedOn().split(" ")[0], "yyyy-MM-d", "dd MMM yyyy");
                myHolder.txtShowDate.setText(date);
            }
            myHolder.myImageView.setVisibility(View.VISIBLE);
            // The own row shows the admin's picture, with AppApi.BASE_URL prefixed to form the
            // image URI.
            myHolder.myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + SmartSchoolApp.getInstance().getAdmin().getProfilePic()));


            myHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens WebActivity with the file path appended to AppApi.BASE_URL in the url
                    // extra, but only when the entity is flagged as an attachment.
                    if (entity.isAttachment()) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + entity.getFiles()));
                    }
                }
            });

        } else if (holder instanceof OtherViewHolder) {
            OtherViewHolder otherHolder = (OtherViewHolder) holder;
            otherHolder.txtTitle.setText(entity.getMessage());
            otherHolder.txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (entity != null && entity.getCreatedOn() != null) {
                String date = DateFunction.ConvertDate(entity.getCreatedOn().split(" ")[0], "yyyy-MM-d", "dd MMM yyyy");
                otherHolder.txtShowDate.setText(date);
            }
            otherHolder.myImageView.setVisibility(View.VISIBLE);
            // The avatar is set when there is a sender with a picture path, and cleared otherwise.
            if(entity != null && entity.getFromConsumerId()!=null && entity.getFromConsumerId().getProfilePic()!=null) {
                otherHolder.myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + entity.getFromConsumerId().getProfilePic()));
            } else {
                otherHolder.myImageView.setImageURI((Uri) null);
            }

            // The name is set when both parts are non-null, and cleared otherwise. It joins first
            // and last name with two spaces.
            if(entity != null && entity.getFromConsumerId()!=null && entity.getFromConsumerId().getFirstName()!=null && entity.getFromConsumerId().getLastName()!=null) {
                otherHolder.txtFrom.setText( entity.getFromConsumerId().getFirstName()+"  "+entity.getFromConsumerId().getLastName());
            } else {
                otherHolder.txtFrom.setText("");
            }

            otherHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.isAttachment()) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + entity.getFiles()));
                    }
                }
            });
        } else if (holder instanceof SentAttachmentViewHolder) {
            // The body, list and timestamp are filled only for an attachment entity whose files
            // value is non-null; otherwise those views keep whatever the reused holder last
            // showed.
            if (entity.isAttachment() && entity.getFiles() != null) {
                if (entity != null && entity.getMessage() != null && !entity.getMessage().isEmpty()) {
                    ((SentAttachmentViewHolder) holder).messageTextView.setText(entity.getMessage());
                    ((SentAttachmentViewHolder) holder).messageTextView.setVisibility(View.VISIBLE);
                } else {
                    ((SentAttachmentViewHolder) holder).messageTextView.setVisibility(View.GONE);
                }
                // An empty files value detaches the nested adapter so no attachments from a
                // recycled row remain; otherwise a new AttachmentAdapter is attached and then
                // given the files.
                if (!entity.getFiles().isEmpty()) {
                    adapter = new AttachmentAdapter(context);
                    ((SentAttachmentViewHolder) holder).recyclerview.setAdapter(adapter);
                    adapter.addItem(entity.getFiles());
                } else {
                    ((SentAttachmentViewHolder) holder).recyclerview.setAdapter(null);
                }
                if (entity != null && entity.getCreatedOn() != null) {
                    // Unlike the text rows, the whole createdOn string is passed with input
                    // pattern yyyy-MM-dd, without splitting at a space.
                    String date = DateFunction.ConvertDate(entity.getCreatedOn(), "yyyy-MM-dd", "dd MMM yyyy");
                    ((SentAttachmentViewHolder) holder).timestampTextView.setText(date);

                }
            }

            ((SentAttachmentViewHolder) holder).myImageView.setVisibility(View.VISIBLE);
            // The admin picture is set only when present; with no picture, the avatar keeps its
            // previous image.
            if(SmartSchoolApp.getInstance().getAdmin().getProfilePic()!=null) {
                ((SentAttachmentViewHolder) holder).myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + SmartSchoolApp.getInstance().getAdmin().getProfilePic()));
            }
        } else if (holder instanceof ReceiveAttachmentViewHolder) {

            // Same guard as the sent branch; when it fails, the message, list, timestamp and name
            // keep their previous values and only the avatar below is updated.
            if (entity.isAttachment() && entity.getFiles() != null) {
                if (entity != null && entity.getMessage() != null && !entity.getMessage().isEmpty()) {
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setText(entity.getMessage());
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setVisibility(View.VISIBLE);
                } else {
                    ((ReceiveAttachmentViewHolder) holder).messageTextView.setVisibility(View.GONE);
                }
                // Each bind builds a new nested adapter and also stores it in the shared adapter
                // field.
                if (!entity.getFiles().isEmpty()) {
                    adapter = new AttachmentAdapter(context);
                    ((ReceiveAttachmentViewHolder) holder).recyclerview.setAdapter(adapter);
                    adapter.addItem(entity.getFiles());
                } else {
                    ((ReceiveAttachmentViewHolder) holder).recyclerview.setAdapter(null);
                }

                if (entity != null && entity.getCreatedOn() != null) {
                    String date = DateFunction.ConvertDate(entity.getCreatedOn(), "yyyy-MM-dd", "dd MMM yyyy");
                    ((ReceiveAttachmentViewHolder) holder).timestampTextView.setText(date);
                }

                // The name is set when both parts are non-null, and cleared otherwise. This row
                // joins them with a single space.
                if(entity != null && entity.getFromConsumerId()!=null && entity.getFromConsumerId().getFirstName()!=null && entity.getFromConsumerId().getLastName()!=null) {
                    ((ReceiveAttachmentViewHolder) holder).txtFrom.setText(entity.getFromConsumerId().getFirstName()+" "+entity.getFromConsumerId().getLastName());
                } else {
                    ((ReceiveAttachmentViewHolder) holder).txtFrom.setText("");
                }
            }
            ((ReceiveAttachmentViewHolder) holder).myImageView.setVisibility(View.VISIBLE);
            // The avatar is set even when the attachment block above was skipped, and cleared
            // when the sender has no picture.
            if(entity.getFromConsumerId()!=null && entity.getFromConsumerId().getProfilePic()!=null) {
                ((ReceiveAttachmentViewHolder) holder).myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + entity.getFromConsumerId().getProfilePic()));
            } else {
                ((ReceiveAttachmentViewHolder) holder).myImageView.setImageURI((Uri) null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when mItemList has been set to null from outside.
        return mItemList == null ? 0 : mItemList.size();
    }

    /**
     * Appends all given rows at the end and redraws the whole list.
     */
    public void addItem(List<SaveP2PCommResult> items) {
        mItemList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so a list obtained earlier from getItems becomes empty
     * too, then redraws.
     */
    public void clear() {
        mItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends one row and announces only that insertion at the last index; with 5 rows already
     * present, the list grows to 6 and index 5 is reported.
     */
    public void addItemSend(SaveP2PCommResult result){
        mItemList.add(result);
        notifyItemInserted(mItemList.size() - 1);
    }

    /**
     * Returns the live list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<SaveP2PCommResult> getItems() {
        return this.mItemList;
    }

    /**
     * Holder for the admin's own text row; ButterKnife fills the annotated fields from the row
     * view by id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.message_text_view)
        TextView txtTitle;
        @BindView(R.id.timestamp_text_view)
        TextView txtShowDate;
        @BindView(R.id.bubble)
        CardView bubble;
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    /**
     * Holder for another person's text row, which adds the txtFrom sender label.
     */
    class OtherViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.message_text_view)
        TextView txtTitle;
        @BindView(R.id.txtFrom)
        TextView txtFrom;
        @BindView(R.id.timestamp_text_view)
        TextView txtShowDate;
        @BindView(R.id.bubble)
        CardView bubble;

        OtherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;
        }
    }

    /**
     * Holder for the admin's own attachment row with a nested list of files; it has no sender
     * label.
     */
    class SentAttachmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        View view;

        SentAttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
            // Reads the enclosing adapter's context field, which is available because the holder
            // is an inner class; the layout manager is set once here so every later adapter swap
            // reuses it.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Holder for another person's attachment row; like the sent holder, it sets up its nested list
     * in the constructor, and it also binds txtFrom.
     */
    class ReceiveAttachmentViewHolder extends RecyclerView.ViewHolder {
        View view;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.message_text_view)
        TextView messageTextView;
        @BindView(R.id.timestamp_text_view)
        TextView timestampTextView;
        @BindView(R.id.my_image_view)
        SimpleDraweeView myImageView;
        @BindView(R.id.txtFrom)
        TextView txtFrom;


        ReceiveAttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.view = itemView;
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setNestedScrollingEnabled(false);
        }
    }
}

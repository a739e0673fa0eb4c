/*
 * Lists file attachments as clickable names in a RecyclerView, and a tap on any name opens the
 * file's server URL in WebActivity. addItem appends files and sets a single flag for the whole
 * list. getItemViewType reads that flag, onCreateViewHolder inflates the sent or received row
 * layout to match, and onBindViewHolder fills the row from the FilesBean at the same position.
 * Sent rows show the last path segment of the file path, while received rows show the stored file
 * name.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class SingleAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SEND = 0;
    private static final int RCV = 1;
    boolean isSend = false;
    Context context;
    List<FilesBean> beans;

    public SingleAttachmentAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    /**
     * Position is ignored, so every row takes the layout picked by the latest addItem call,
     * including rows added earlier.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSend) {
            return SEND;
        } else {
            return RCV;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SEND) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.raw_attachment, parent, false);
            return new ItemViewHolder(view1);
        } else {
            View view1 = LayoutInflater.from(context).inflate(R.layout.raw_attachment_rcv, parent, false);
            return new ItemRCVViewHolder(view1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilesBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            // For a path like "docs/2/report.pdf", lastIndexOf finds the last slash and the row
            // shows "report.pdf". If the path has no slash, lastIndexOf returns -1 and
            // substring(0) shows the whole path.
            holder1.messageTextView.setText(bean.getFilePath().substring(bean.getFilePath().lastIndexOf("/") + 1));
            holder1.messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is AppApi.BASE_URL followed directly by the raw file path, so any
                    // separator between them has to come from one side or the other.
                    context.startActivity(new Intent(context, WebActivity.class).
                            putExtra("url", AppApi.BASE_URL + bean.getFilePath()));
                }
            });
        } else if (holder instanceof ItemRCVViewHolder) {
            ItemRCVViewHolder holder1 = (ItemRCVViewHolder) holder;
            holder1.messageTextView.setText(bean.getFileName());
            holder1.messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, WebActivity.class).
                            putExtra("url", AppApi.BASE_URL + bean.getFilePath()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Items are appended, not replaced, so passing the same list twice shows each file twice. A
     * null list adds nothing but still updates the flag and redraws.
     */
    public void addItem(List<FilesBean> list, boolean isSend) {
        if (list != null) {
            beans.addAll(list);
        }
        this.isSend = isSend;
        notifyDataSetChanged();
    }

    /**
     * The id is just the index, so a row's id changes whenever items before it change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ButterKnife.bind fills messageTextView through
     * SingleAttachmentAdapter$ItemViewHolder_ViewBinding, which throws if the inflated layout has
     * no TextView with that id.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_text_view)
        TextView messageTextView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class ItemRCVViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.message_text_view)
        TextView messageTextView;

        public ItemRCVViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}

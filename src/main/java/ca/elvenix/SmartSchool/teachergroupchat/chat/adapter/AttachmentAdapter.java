/*
 * Shows a list of file attachments, one text row each, and opens WebActivity for a row when it is
 * tapped. The URL passed to WebActivity is AppApi.BASE_URL joined to the file path, and the file
 * name travels with it under the FILENAME extra. Rows are only ever added through addItem, which
 * appends the new files and redraws the whole list.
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

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the extra key under which the tapped file's name is handed to WebActivity, next to
     * the "url" extra.
     */
    public static final String FILENAME = "Filename";
    List<FilesBean> beans;

    Context context;

    public AttachmentAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_attachment, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FilesBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {

            // When the name is null or empty the text is not set at all, so the view keeps
            // whatever text it already held.
            if ((bean.getFileName() != null && !bean.getFileName().isEmpty())) {
                ((ItemViewHolder) holder).messageTextView.setText(bean.getFileName());
            }

            ((ItemViewHolder) holder).messageTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is made by plain string concatenation with no separator added, so
                    // the stored path has to fit the way BASE_URL ends.
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("url", AppApi.BASE_URL + bean.getFilePath())
                            .putExtra(FILENAME, bean.getFileName()));
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_text_view)
        TextView messageTextView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so an id names a slot in the list rather than a
        // particular file.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so RecyclerView creates a
        // separate holder per position and only reuses a holder for the same position.
        return position;
    }

    /**
     * New files are appended after the existing ones with no duplicate check; ArrayList.addAll
     * throws NullPointerException if the list is null.
     */
    public void addItem(List<FilesBean> inviteParentParams) {
        beans.addAll(inviteParentParams);
        notifyDataSetChanged();
    }

}

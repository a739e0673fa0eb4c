/*
 * Lists help questions with at most one row expanded at a time. expandedPosition holds that row's
 * index, and every bind compares against it to show or hide the answer and the video link. A tap
 * on a row changes it and redraws the whole list. addItems swaps in the server's list, and the
 * video link starts WebActivity with the video's address as the url extra.
 */
package ca.elvenix.SmartSchool.help.adapter;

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
import ca.elvenix.SmartSchool.server.HelpBean;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Help questions in the order the server sends them. Tapping a question shows or hides its answer; the
 * video link, when there is one, opens the video.
 */
public class HelpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HelpBean> beans;
    /**
     * NO_POSITION means no row is open. Example: with row 2 open, tapping row 5 sets 5, and
     * tapping row 5 again sets NO_POSITION.
     */
    private int expandedPosition = RecyclerView.NO_POSITION;

    public HelpAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_help, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final HelpBean bean = beans.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.txtQuestion.setText(bean.getQestionText());
        // A null module or answer becomes an empty string, so a recycled row never keeps the
        // previous question's text.
        itemViewHolder.txtModule.setText(bean.getModule() != null ? bean.getModule() : "");
        itemViewHolder.txtAnswer.setText(bean.getComment() != null ? bean.getComment() : "");
        itemViewHolder.txtAnswer.setVisibility(position == expandedPosition ? View.VISIBLE : View.GONE);
        boolean hasVideo = bean.getVideoUrl() != null && !bean.getVideoUrl().isEmpty();
        // The video link needs both a non-empty URL and the expanded row; an expanded question
        // without a URL shows only its answer.
        itemViewHolder.txtVideo.setVisibility(hasVideo && position == expandedPosition ? View.VISIBLE : View.GONE);
        // Falls back to the raw URL when there is no video name.
        itemViewHolder.txtVideo.setText(bean.getVideoName() != null ? bean.getVideoName() : bean.getVideoUrl());

        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than taken from the bound position, since the row may
                // have moved after binding.
                int clicked = holder.getAdapterPosition();
                expandedPosition = clicked == expandedPosition ? RecyclerView.NO_POSITION : clicked;
                // Redrawing every row collapses the previously open one, because its bind now sees
                // a different expandedPosition.
                notifyDataSetChanged();
            }
        });
        itemViewHolder.txtVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", bean.getVideoUrl()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Replaces the questions.
     */
    public void addItems(List<HelpBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_question)
        TextView txtQuestion;
        @BindView(R.id.txt_module)
        TextView txtModule;
        @BindView(R.id.txt_answer)
        TextView txtAnswer;
        @BindView(R.id.txt_video)
        TextView txtVideo;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

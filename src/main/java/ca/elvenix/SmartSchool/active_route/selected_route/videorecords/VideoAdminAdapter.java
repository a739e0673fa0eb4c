/*
 * Shows VideoRecord entries as rows inflated from raw_admin_video, filling name, size and duration
 * text from each record. A tap on a row builds a public S3 object URL from the record's display
 * name and opens VideoViewActivity with it. Records are appended through addItems and removed
 * through clearAdapter, and each call redraws the whole list.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.videorecords;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.video.VideoViewActivity;

import java.util.ArrayList;

public class VideoAdminAdapter extends RecyclerView.Adapter<VideoAdminAdapter.VideoViewHolder> {

    private ArrayList<VideoRecord> beans;
    private Context context;
    String bucket = "example-video-bucket";
    /**
     * Joined with bucket, a slash and the object name to form the URL passed to the player.
     */
    public static final String PATH = "https://s3.us-east-2.amazonaws.com/";

    public VideoAdminAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_admin_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        final VideoRecord bean = beans.get(position);
        holder.txtName.setText(bean.getMvideoName());
        holder.txtSize.setText(bean.getMvideoSize());
        holder.txtDate.setText(bean.getMvideoDuration());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the second argument, the display name from getMvideoName, is used to build
                // the URL.
                ViewVideo(bean.getRealVideoName(), bean.getMvideoName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, so a caller wanting fresh contents must call clearAdapter
     * first or use a new adapter, as ShowAllVideos does.
     */
    public void addItems(ArrayList<VideoRecord> listTripUpload) {
        beans.addAll(listTripUpload);
        // notifyDataSetChanged rebinds every visible row, not just the new ones.
        notifyDataSetChanged();
    }
    public void clearAdapter() {
        beans.clear();
        notifyDataSetChanged();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView txtName;
        TextView txtSize;
        TextView txtDate;

        VideoViewHolder(View view) {
            super(view);
            mView = view;
            txtName = mView.findViewById(R.id.txt_name);
            txtSize = mView.findViewById(R.id.txt_size);
            txtDate = mView.findViewById(R.id.txt_date);
        }
    }

    public void ViewVideo(String realVideoName, String videoName) {
        // For a record named R1_a.mp4 the URL is PATH, then the bucket, then "/R1_a.mp4"; the name
        // is appended unchanged.
        String videoUrl = PATH + bucket +"/" + videoName;
        Intent intent = new Intent(context, VideoViewActivity.class);
        // The URL and name go to VideoViewActivity under the extra keys "vPath" and "fileName".
        intent.putExtra("vPath", videoUrl);
        intent.putExtra("fileName", videoName);
        context.startActivity(intent);
    }
}

/*
 * Shows each route name string as one row inflated from raw_route_list, and a tap on a row passes
 * that name to the hosting VideoListActivity's ShowAllVideos.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.videorecords;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.SmartSchool.R;

import java.util.ArrayList;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.VideoViewHolder> {

    private ArrayList<String> beans;
    private Context context;

    public RouteListAdapter(Context context, ArrayList<String> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_route_list, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // The row's string is read once at bind time and captured by the click listener, so a
        // recycled row gets a new listener carrying its new name.
        final String bean = beans.get(position);
        holder.txtName.setText(bean);
        // The click handler casts context to VideoListActivity, so the adapter must be built with
        // that activity or a tap throws ClassCastException.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VideoListActivity)context).ShowAllVideos(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and shows no rows.
        return beans == null ? 0 : beans.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        View mView;
        TextView txtName;

        VideoViewHolder(View view) {
            super(view);
            mView = view;
            txtName = mView.findViewById(R.id.txt_name);
        }
    }
}

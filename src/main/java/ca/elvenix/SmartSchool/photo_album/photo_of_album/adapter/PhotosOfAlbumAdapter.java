/*
 * Feeds a RecyclerView grid of album items and loads each picture from the server through Glide,
 * sending an auth header with the request. The adapter owns one list of items, and the selected
 * and editable flags live on the items themselves. selectAllItems and makeEditable change those
 * flags and then rebind every row. Tapping a row in edit mode toggles its selection and tells the
 * hosting activity whether all or some items are selected. Outside edit mode, a tap opens the
 * video player or the image viewer. The context must be the album activity, because clicks and the
 * selection check cast it to that type.
 */
package ca.elvenix.SmartSchool.photo_album.photo_of_album.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.photo_album.photo_of_album.PhotosOfAlbumActivity;
import ca.elvenix.SmartSchool.photo_album.viewer.ImageViewerActivity;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.video.VideoViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.ArrayList;
import java.util.List;

public class PhotosOfAlbumAdapter extends RecyclerView.Adapter<RecyclerView
        .ViewHolder> {
    private Context context;
    /**
     * Package-visible and handed out as-is by getItems, so callers share this very list; changes
     * made elsewhere appear only after a notify call.
     */
    ArrayList<FilesBean> beans;

    public PhotosOfAlbumAdapter(Context contextt) {
        this.context = contextt;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since the
        // RecyclerView attaches rows itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_photos_of_album, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

          // onCreateViewHolder only makes ItemViewHolder, so the instanceof check passes for rows
          // this adapter created.
          FilesBean bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {

            // A video shows its thumbnail path and anything else shows its file path. When the
            // chosen path is null, the image is cleared so a recycled row drops the previous
            // item's picture. For example, a video whose thumbnail path is null leaves url empty
            // and reaches the clear call.
            if(bean.getMediaType()!=null) {
                if (bean.getMediaType().equals("video")) {
                    String url = "";
                    if (bean.getThumbnailPath() != null) {
                        url = AppApi.BASE_URL + bean.getThumbnailPath();
                    }
                    if (url.isEmpty()) {
                        Glide.with(context).clear(((ItemViewHolder) holder).img);
                    } else {
                    // Wraps the URL so the app's current AuthToken goes out as a header with this
                    // image request.
                    GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                            .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                            .build());
                    Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).img);
                    }

                }
                else if(bean.getFilePath()!=null) {
                String url = AppApi.BASE_URL + bean.getFilePath();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).img);


            }
                else {
                    Glide.with(context).clear(((ItemViewHolder) holder).img);
                }
            }
            else if(bean.getFilePath()!=null) {
                String url = AppApi.BASE_URL + bean.getFilePath();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).img);


            }
            else {
                Glide.with(context).clear(((ItemViewHolder) holder).img);
            }
            ((ItemViewHolder) holder).rl.setVisibility(bean.isSelected()?View.VISIBLE:View.GONE);

            // The play overlay shows only for media type "video"; a null media type hides it.
            if(bean.getMediaType()!=null) {
                ((ItemViewHolder) holder).rlVideo.setVisibility(bean.getMediaType().equals("video") ? View.VISIBLE : View.GONE);
            }
            else {
                ((ItemViewHolder) holder).rlVideo.setVisibility(View.GONE);
            }

          // A new listener replaces the old one on each bind and closes over this bean and holder.
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In edit mode a tap flips selection, updates the overlay at once without a
                // rebind, and then refreshes the activity's menu state.
                if (bean.isEditable()) {
                    bean.setSelected(!bean.isSelected());
                    ((ItemViewHolder) holder).rl.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                    isAllItemSelected();
                } else {

                    if (bean.getMediaType() != null && bean.getMediaType().equals("video")) {
                        // The player gets the full file URL, not the thumbnail, along with the
                        // file name.
                        context.startActivity(new Intent(context, VideoViewActivity.class).putExtra("vPath", AppApi.BASE_URL + bean.getFilePath()).putExtra("fileName", bean.getFileName()));
                        ((PhotosOfAlbumActivity) context).overridePendingTransition(R.anim.enter,
                                R.anim.leave);
                    } else {
                        // Passes the whole list as a serializable extra, plus the current adapter
                        // position, so the viewer opens on the tapped item.
                        context.startActivity(new Intent(context, ImageViewerActivity.class).putExtra("object", beans).putExtra("position", holder.getAdapterPosition()));
                        ((PhotosOfAlbumActivity) context).overridePendingTransition(R.anim.enter,
                                R.anim.leave);
                    }
                }

            }
        });
        }
    }

    /**
     * Collects the unselected items and then sets the activity's menus. Select is set true only
     * when nothing is unselected, and delete is set true when at least one item is selected.
     * Example: 5 items with 2 selected leave 3 unselected, giving select false and delete true. An
     * empty list gives select true and delete false.
     */
    private void isAllItemSelected() {
        List<FilesBean> list =new  ArrayList<FilesBean>();
        for (FilesBean model : beans)
        {
            if (!model.isSelected())
            {
                list.add(model);
            }
        }
        if (list.size() == 0)
        {
            ((PhotosOfAlbumActivity)context).setSelectMenuItem(true);
        }

        else
        {
            ((PhotosOfAlbumActivity)context).setSelectMenuItem(false);
        }
        if (list.size()!=beans.size())
        {
            ((PhotosOfAlbumActivity)context).setDeleteMenuItem(true);
        }
        else {
            ((PhotosOfAlbumActivity)context).setDeleteMenuItem(false);

        }

    }

    /**
     * Returns a new list with the selected items in adapter order; an empty list means nothing is
     * selected.
     */
    public List<FilesBean> getSelectedItems() {
        List<FilesBean> list = new ArrayList<>();
        for (FilesBean model : beans)
        {
            if (model.isSelected())
            {
                list.add(model);
            }
        }
        return list;
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * Appends rather than replaces, then rebinds every row.
     */
    public void addItems(List<FilesBean> modelList) {
        beans.addAll(modelList);
        notifyDataSetChanged();
    }

    /**
     * Sets every item's flag to the same value and redraws all overlays through a full rebind.
     */
    public void selectAllItems(boolean is) {
        for (FilesBean model : beans)
        {
            model.setSelected(is);
        }
        notifyDataSetChanged();
    }

    /**
     * Turning edit mode off does not clear selection flags; only selectAllItems does that.
     */
    public void makeEditable(boolean isEdititable) {
        for (FilesBean model : beans)
        {
            model.setEditable(isEdititable);
        }
        notifyDataSetChanged();
    }

    public List<FilesBean> getItems() {
        return beans;
    }

    /**
     * Inner class; ButterKnife fills its four fields through the generated binding when the holder
     * is built.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.rl_video)
        RelativeLayout rlVideo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

}

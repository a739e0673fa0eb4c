/*
 * Shows photo albums as RecyclerView rows, each with a cover image, a title and a delete icon.
 * addItem sorts incoming albums newest first by their createdOn text and replaces the shown list,
 * and onBindViewHolder fills each row from that list. A long press calls removeOtherDeleteButtons,
 * which sets the deleteSelection flag on one album so that only its row shows the delete icon
 * after the refresh. Tapping that icon hands the album to the fragment for deletion, and tapping a
 * row opens the album's photos.
 */
package ca.elvenix.SmartSchool.photo_album.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.photo_album.PhotoAlbumFragment;
import ca.elvenix.SmartSchool.photo_album.photo_of_album.PhotosOfAlbumActivity;
import ca.elvenix.SmartSchool.server.AddPhotoInAlbumParams;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private PhotoAlbumFragment fragment;
    /**
     * Albums in display order; addItem replaces the contents, and each album's deleteSelection
     * flag decides whether its row shows the delete icon.
     */
    private ArrayList<AddPhotoInAlbumParams> beans;

    public PhotoAlbumAdapter(Context context, PhotoAlbumFragment albumFragment) {
        this.context = context;
        this.fragment = albumFragment;
        beans = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_photo_album, parent, false));
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AddPhotoInAlbumParams bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                String imageURL = AppApi.BASE_URL + ((FilesBean) bean.getFiles().get(0)).getFilePath();
                // The cover is the album's first file, and the image request carries the current
                // auth token as an AuthToken header.
                GlideUrl glideUrl = new GlideUrl(imageURL, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());
                Glide.with(context).load(glideUrl).into(((ItemViewHolder) holder).img);
                Log.e("IMAGEURL",imageURL);
            } else {
                // Loading a null model makes Glide clear the view, so a recycled row does not keep
                // the previous album's cover.
                Glide.with(context).load((String) null).into(((ItemViewHolder) holder).img);
            }

            ((ItemViewHolder) holder).txtClassGrade.setText(bean.getTitle());

            ((ItemViewHolder) holder).view.setOnClickListener(new View.OnClickListener() {
                // Requires context to be a HomeActivity, or the cast throws; the album goes along
                // as the "object" extra, and the result comes back under UPDATE_LISTING.
                @Override
                public void onClick(View view) {
                    ((ItemViewHolder) holder).iv_delete.setVisibility(View.GONE);
                    ((HomeActivity) context).startActivityForResult(new Intent(context, PhotosOfAlbumActivity.class).putExtra("object", bean), App_Constants.UPDATE_LISTING);
                    ((HomeActivity) context).overridePendingTransition(R.anim.enter, R.anim.leave);
                }
            });
            // The icon follows the bean flag on each bind, because rows are reused and a visible
            // icon could otherwise stay on another album.
            if (bean.isDeleteSelection()) {
                ((ItemViewHolder) holder).iv_delete.setVisibility(View.VISIBLE);
            } else {
                ((ItemViewHolder) holder).iv_delete.setVisibility(View.GONE);
            }

            ((ItemViewHolder) holder).view.setOnLongClickListener(new View.OnLongClickListener() {
                // Returning true consumes the long press, so the row's click listener does not
                // also open the album.
                @Override
                public boolean onLongClick(View view) {
                    removeOtherDeleteButtons(position);
                    return true;
                }
            });
            ((ItemViewHolder) holder).iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.deleteSelectedAlbum(bean, context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return (beans == null) ? 0 : beans.size();
    }

    /**
     * Sorts the given list in place, so the caller also sees it reordered, then copies it into
     * beans and redraws every row.
     */
    public void addItem(List<AddPhotoInAlbumParams> list) {
        beans.clear();
        try {
            // newest albums first; albums without a date get fixed defaults
            Collections.sort(list, new Comparator<AddPhotoInAlbumParams>() {
                // Orders newer albums first: with m1 at 10:00 and m2 at 11:00 on the same day,
                // date2.compareTo(date1) is positive, so m2 comes before m1. A missing createdOn
                // is written back into the album as a fixed fallback, and m2's fallback is one
                // second later than m1's.
                public int compare(AddPhotoInAlbumParams m1, AddPhotoInAlbumParams m2) {
                    Date date1, date2;
                    int retval = 0;

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    if (m1.getCreatedOn() == null) {
                        m1.setCreatedOn("2018-01-01T12:12:12");
                    }
                    if (m2.getCreatedOn() == null) {
                        m2.setCreatedOn("2018-01-01T12:12:13");
                    }
                    if (m1.getCreatedOn() != null && m2.getCreatedOn() != null) {
                        try {
                            date1 = sdf.parse(m1.getCreatedOn());
                            date2 = sdf.parse(m2.getCreatedOn());
                            retval = date2.compareTo(date1);

                        } catch (ParseException e) {
                            e.printStackTrace();
                            // unparsable dates fall back to comparing the raw strings
                            retval = m2.getCreatedOn().compareTo(m1.getCreatedOn());
                        }
                    }
                    return retval;
                }

            });
        } catch (Exception e) {
            // If sorting throws, the error is printed and the list is still shown in whatever
            // order it reached.
            e.printStackTrace();
        }
        beans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Sets deleteSelection on the album at pos and clears it on all others; for three albums and
     * pos 1, the flags become false, true, false. A pos outside the list clears every flag.
     */
    public void removeOtherDeleteButtons(int pos) {
        for (int i = 0; i < beans.size(); i++) {
            if (pos == i) {
                beans.get(i).setDeleteSelection(true);
            } else {
                beans.get(i).setDeleteSelection(false);
            }
        }
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_class_grade)
        TextView txtClassGrade;
        @BindView(R.id.txt_count)
        TextView txtCount;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields through
            // PhotoAlbumAdapter$ItemViewHolder_ViewBinding; view keeps the whole row for the
            // listeners.
            ButterKnife.bind(this, itemView);
            view = itemView;
        }
    }
}

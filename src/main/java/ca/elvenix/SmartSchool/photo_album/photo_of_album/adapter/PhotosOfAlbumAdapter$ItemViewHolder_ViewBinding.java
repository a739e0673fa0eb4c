/*
 * Binds the four views of an album grid row to the holder's fields by resource id, and clears them
 * again on unbind. Each lookup throws if the view is missing or has another type, so the row
 * layout must contain all four ids.
 */
package ca.elvenix.SmartSchool.photo_album.photo_of_album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class PhotosOfAlbumAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PhotosOfAlbumAdapter.ItemViewHolder target;

  public PhotosOfAlbumAdapter$ItemViewHolder_ViewBinding(PhotosOfAlbumAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PhotosOfAlbumAdapter.ItemViewHolder target = this.target;
    // Unbind works once: it drops the target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.rl = null;
    target.imgPlay = null;
    target.rlVideo = null;
  }
}

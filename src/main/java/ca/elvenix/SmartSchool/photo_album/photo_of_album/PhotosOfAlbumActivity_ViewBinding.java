/*
 * Connects PhotosOfAlbumActivity to its layout. The constructor looks up recyclerView, fabCreate
 * and toolbar by id in the given root view, failing if any is missing or of the wrong type, and
 * routes taps on the create button to onViewClicked. unbind reverses this by clearing those fields
 * and the click listener.
 */
package ca.elvenix.SmartSchool.photo_album.photo_of_album;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class PhotosOfAlbumActivity_ViewBinding implements Unbinder {
  private PhotosOfAlbumActivity target;

  private View fabCreateView;

  public PhotosOfAlbumActivity_ViewBinding(PhotosOfAlbumActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PhotosOfAlbumActivity_ViewBinding(final PhotosOfAlbumActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fabCreate' and method 'onViewClicked'");
    target.fabCreate = Utils.castView(view, R.id.fab_create, "field 'fabCreate'", FloatingActionButton.class);
    fabCreateView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PhotosOfAlbumActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fabCreate = null;
    target.toolbar = null;

    fabCreateView.setOnClickListener(null);
    fabCreateView = null;
  }
}

/*
 * Connects TransportCommunicationFragment's annotated fields and its click handler to views in the
 * inflated layout. The constructor looks up each required view by id and casts it into the
 * target's fields. unbind clears those fields and the click listener, and works once per binding.
 */
package ca.elvenix.SmartSchool.TransportCommunication;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TransportCommunicationFragment_ViewBinding implements Unbinder {
  private TransportCommunicationFragment target;

  private View view2131297500;

  public TransportCommunicationFragment_ViewBinding(final TransportCommunicationFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvCommunication = Utils.findRequiredViewAsType(source, R.id.rv_communication, "field 'rvCommunication'", SuperRecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    // The add button is both a field and a click source, so its view is kept in view2131297500 for
    // unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.fab_add_comm, "field 'fabAddComm' and method 'onViewClicked'");
    target.fabAddComm = Utils.castView(view, R.id.fab_add_comm, "field 'fabAddComm'", FloatingActionButton.class);
    view2131297500 = view;
    // The debouncing listener forwards taps to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TransportCommunicationFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommunication = null;
    target.txtNoData = null;
    target.viewAnimator = null;
    target.fabAddComm = null;
    target.swipeRefreshLayout = null;

    view2131297500.setOnClickListener(null);
    view2131297500 = null;
  }
}

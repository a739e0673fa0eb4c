/*
 * Attaches a MasterTableFragment to the views under a given root view and sends clicks on three of
 * them to the fragment's onViewClicked. The constructor finds each view by its R.id, casts it to
 * the field's type and stores it in the target. The text passed with each lookup names the field
 * for the error raised when a view is absent. The three clickable views are also kept here so
 * unbind can remove their listeners. unbind works once: it clears the fragment's view fields and
 * the listeners, and a second call throws IllegalStateException.
 */
package ca.elvenix.SmartSchool.configuration.master_table;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class MasterTableFragment_ViewBinding implements Unbinder {
  private MasterTableFragment target;

  private View view7f0903ca;

  private View view7f0901d4;

  private View view7f0900a9;

  public MasterTableFragment_ViewBinding(final MasterTableFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_batch_name, "field 'etBatchName' and method 'onViewClicked'");
    target.etBatchName = Utils.castView(view, R.id.et_batch_name, "field 'etBatchName'", EditText.class);
    view7f0903ca = view;
    // DebouncingOnClickListener ignores repeat clicks until the current one has been dispatched;
    // all three views share onViewClicked, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.card_school_timing, "field 'cardSchoolTiming' and method 'onViewClicked'");
    target.cardSchoolTiming = Utils.castView(view, R.id.card_school_timing, "field 'cardSchoolTiming'", CardView.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutSchoolTiming = Utils.findRequiredViewAsType(source, R.id.layout_school_timing, "field 'layoutSchoolTiming'", CardView.class);
    target.txtSchoolTiming = Utils.findRequiredViewAsType(source, R.id.txtSchoolTiming, "field 'txtSchoolTiming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_more_school_timing, "field 'addMoreSchoolTiming' and method 'onViewClicked'");
    target.addMoreSchoolTiming = Utils.castView(view, R.id.add_more_school_timing, "field 'addMoreSchoolTiming'", ImageView.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSchoolTiming = Utils.findRequiredViewAsType(source, R.id.rv_school_timing, "field 'rvSchoolTiming'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies to a local so the check and the clearing use one reference, and nulling this.target
    // makes any later call fail.
    MasterTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBatchName = null;
    target.parentViewAnimator = null;
    target.cardSchoolTiming = null;
    target.layoutSchoolTiming = null;
    target.txtSchoolTiming = null;
    target.addMoreSchoolTiming = null;
    target.rvSchoolTiming = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the fragment.
    view7f0903ca.setOnClickListener(null);
    view7f0903ca = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}

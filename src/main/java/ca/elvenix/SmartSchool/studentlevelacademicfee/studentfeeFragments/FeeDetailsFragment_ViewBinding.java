/*
 * Looks up nine required views in the fee details layout and copies typed references into the
 * fragment's fields. Six of them get a debouncing click listener that forwards the tapped view to
 * the fragment's single onViewClicked handler. The binding also keeps its own reference to each
 * clickable view, so unbind can remove the listeners after the fragment fields are cleared. The
 * target field is the shared state: unbind clears it before touching anything else, which is how a
 * released binding is recognised.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Binds the fee details fields and sends taps on six views to onViewClicked. unbind undoes both,
 * so it needs a matching binding first.
 */
public class FeeDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind; that null is what makes a second unbind throw instead of
   * clearing fields twice.
   */
  private FeeDetailsFragment target;

  /**
   * These six references exist only so unbind can detach click listeners; they are separate from
   * the fragment fields that unbind also nulls.
   */
  private View linearGradeView;

  private View linearClassView;

  private View searchImgView;

  private View txtClearAllView;

  private View etSearchView;

  private View ivFeeCalcView;

  /**
   * Runs on the UI thread; every lookup is required, so the layout must contain all nine ids or
   * binding fails here.
   */
  @UiThread
  public FeeDetailsFragment_ViewBinding(final FeeDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each listener is attached to the view just found.
    View view;
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_trans, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per quick double
    // tap rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a field is bound here; taps on this text view are not forwarded.
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans, "field 'txtGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class_trans, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class_trans, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans, "field 'txtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search_trans, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search_trans, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The search EditText also forwards taps, so onViewClicked sees six different views and only
    // p0 tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img_trans, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img_trans, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView_studentFee = Utils.findRequiredViewAsType(source, R.id.recyclerView_studentFee, "field 'recyclerView_studentFee'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all_trans, "field 'txtClearAll'", TextView.class);
    txtClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a listener but no fragment field; only the binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.iv_fee_calc, "method 'onViewClicked'");
    ivFeeCalcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearGrade = null;
    target.txtGrade = null;
    target.linearClass = null;
    target.txtClass = null;
    target.etSearch = null;
    target.searchImg = null;
    target.recyclerView_studentFee = null;
    target.txtClearAll = null;

    // Listeners are removed so these views no longer call into the fragment once bindings are
    // released.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    txtClearAllView.setOnClickListener(null);
    txtClearAllView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivFeeCalcView.setOnClickListener(null);
    ivFeeCalcView = null;
  }
}

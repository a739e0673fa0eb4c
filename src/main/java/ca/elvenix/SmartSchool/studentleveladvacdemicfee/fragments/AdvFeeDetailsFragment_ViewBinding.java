/*
 * Binds the fee-details fragment's views by id. The constructor finds each required view in the
 * inflated layout, casts it into the matching fragment field, and puts a click listener on five of
 * them. It must run on the UI thread after the layout exists. unbind undoes all of it, nulling the
 * fragment fields and removing the listeners, and may run only once.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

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
 * Binds the fee-details views into the fragment. Clicks on the grade, class, search, clear-all and
 * fee calculator views all go to the one onViewClicked, which has to tell them apart by view id.
 */
public class AdvFeeDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private AdvFeeDetailsFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View viewLinearGrade;

  private View viewLinearClass;

  private View viewSearchImg;

  private View viewTxtClearAll;

  /**
   * iv_fee_calc is bound only for its click and has no fragment field, so this reference is the
   * only way unbind can reach it.
   */
  private View viewIvFeeCalc;

  @UiThread
  public AdvFeeDetailsFragment_ViewBinding(final AdvFeeDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string goes
    // into that error message, so a layout that lacks any of these ids fails here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_trans, "field 'linearGrade'", RelativeLayout.class);
    viewLinearGrade = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans, "field 'txtGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class_trans, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class_trans, "field 'linearClass'", RelativeLayout.class);
    viewLinearClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans, "field 'txtClass'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_trans, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img_trans, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img_trans, "field 'searchImg'", ImageView.class);
    viewSearchImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView_studentFee = Utils.findRequiredViewAsType(source, R.id.recyclerView_studentFee, "field 'recyclerView_studentFee'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all_trans, "field 'txtClearAll'", TextView.class);
    viewTxtClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Unlike the views above, there is no castView here because no fragment field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.iv_fee_calc, "method 'onViewClicked'");
    viewIvFeeCalc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvFeeDetailsFragment target = this.target;
    // A second call throws instead of calling setOnClickListener on the already nulled view
    // references.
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

    // Removing the listeners drops the anonymous callbacks that capture target, so the views no
    // longer reach the fragment through them.
    viewLinearGrade.setOnClickListener(null);
    viewLinearGrade = null;
    viewLinearClass.setOnClickListener(null);
    viewLinearClass = null;
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
    viewTxtClearAll.setOnClickListener(null);
    viewTxtClearAll = null;
    viewIvFeeCalc.setOnClickListener(null);
    viewIvFeeCalc = null;
  }
}

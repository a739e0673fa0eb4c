/*
 * Binds the views of a student fee screen, found by resource id under a root view, onto fields of
 * a StudentNormalFeeFragment, and routes clicks on nine of them to that fragment's single
 * onViewClicked handler. The constructor does all lookups and listener setup at once, so the
 * fragment's fields are filled as soon as it returns. unbind reverses this work: it clears the
 * fragment's fields, detaches every listener set here, and may run only once per binding.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StudentNormalFeeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the binding as already cleared.
   */
  private StudentNormalFeeFragment target;

  /**
   * Each view that gets a click listener is kept in its own field like this one, so unbind can
   * remove that listener later. Views that are only assigned to the fragment are not kept here.
   */
  private View view7f090a66;

  private View view7f090a16;

  private View view7f0908ba;

  private View view7f090627;

  private View view7f090621;

  private View view7f090628;

  private View view7f090622;

  private View view7f0905ce;

  private View view7f090a67;

  /**
   * source is the root to search. A required lookup whose id is absent, or whose view has the
   * wrong type, fails inside the Butterknife Utils call with an exception naming the field or
   * method in the description string. In that case the constructor stops part way, and the
   * fragment keeps only the fields assigned before the failure.
   */
  public StudentNormalFeeFragment_ViewBinding(final StudentNormalFeeFragment target, View source) {
    this.target = target;

    View view;
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans, "field 'txtGrade'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans, "field 'txtClass'", TextView.class);
    // The view is looked up once and then used twice: it is cast into the fragment's field, and it
    // receives the click listener. Field and listener therefore always point at the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all_trans, "field 'txtClearAll'", TextView.class);
    view7f090a66 = view;
    // Each listener passes the clicked view itself to onViewClicked. All nine listeners call that
    // same method, so it has to tell the sources apart, for example by the view's id. The
    // Butterknife debouncing base class filters repeated rapid clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_Date_history, "field 'txt_Date_history' and method 'onViewClicked'");
    target.txt_Date_history = Utils.castView(view, R.id.txt_Date_history, "field 'txt_Date_history'", TextView.class);
    view7f090a16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_Grade_trans_history = Utils.findRequiredViewAsType(source, R.id.txt_Grade_trans_history, "field 'txt_Grade_trans_history'", TextView.class);
    target.txt_Class_trans_history = Utils.findRequiredViewAsType(source, R.id.txt_Class_trans_history, "field 'txt_Class_trans_history'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_trans, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img_trans, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img_trans, "field 'searchImg'", ImageView.class);
    view7f0908ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img_trans, "field 'gradeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img_trans, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade_trans, "field 'linearGrade'", RelativeLayout.class);
    view7f090627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Class_trans, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class_trans, "field 'linearClass'", RelativeLayout.class);
    view7f090621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_date_history = Utils.findRequiredViewAsType(source, R.id.linear_date_history, "field 'linear_date_history'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade_trans_history, "field 'linear_Grade_trans_history' and method 'onViewClicked'");
    target.linear_Grade_trans_history = Utils.castView(view, R.id.linear_Grade_trans_history, "field 'linear_Grade_trans_history'", RelativeLayout.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Class_trans_history, "field 'linear_Class_trans_history' and method 'onViewClicked'");
    target.linear_Class_trans_history = Utils.castView(view, R.id.linear_Class_trans_history, "field 'linear_Class_trans_history'", RelativeLayout.class);
    view7f090622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader_trans, "field 'llheader'", LinearLayout.class);
    target.recyclerView_studentFee = Utils.findRequiredViewAsType(source, R.id.recyclerView_studentFee, "field 'recyclerView_studentFee'", SuperRecyclerView.class);
    target.recyclerView_paymenthistroy = Utils.findRequiredViewAsType(source, R.id.recyclerView_paymenthistroy, "field 'recyclerView_paymenthistroy'", SuperRecyclerView.class);
    target.fee_viewanim = Utils.findRequiredViewAsType(source, R.id.fee_viewanim, "field 'fee_viewanim'", ViewAnimator.class);
    target.rb_payment_history = Utils.findRequiredViewAsType(source, R.id.rb_payment_history, "field 'rb_payment_history'", RadioButton.class);
    target.rb_student_fee = Utils.findRequiredViewAsType(source, R.id.rb_student_fee, "field 'rb_student_fee'", RadioButton.class);
    target.sg_fee_screen = Utils.findRequiredViewAsType(source, R.id.sg_fee_screen, "field 'sg_fee_screen'", SegmentedGroup.class);
    // This view and the one at txt_clear_all_trans_history are bound only for their clicks. The
    // fragment gets no field for either of them, so this class's own fields are the only
    // references to them.
    view = Utils.findRequiredView(source, R.id.iv_fee_calc, "method 'onViewClicked'");
    view7f0905ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_all_trans_history, "method 'onViewClicked'");
    view7f090a67 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared on the next lines, while the fragment's
    // views still have to be nulled through it.
    StudentNormalFeeFragment target = this.target;
    // A second call to unbind, or a call made after the first has finished, arrives here with
    // target already null and throws. Clearing target before any other step makes sure only one
    // call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These 22 assignments clear the same fields the constructor filled. After unbind, any
    // fragment code that reads one of them gets null.
    target.txtGrade = null;
    target.txtClass = null;
    target.txtClearAll = null;
    target.txt_Date_history = null;
    target.txt_Grade_trans_history = null;
    target.txt_Class_trans_history = null;
    target.etSearch = null;
    target.searchImg = null;
    target.gradeImg = null;
    target.classImg = null;
    target.linearGrade = null;
    target.linearClass = null;
    target.linear_date_history = null;
    target.linear_Grade_trans_history = null;
    target.linear_Class_trans_history = null;
    target.llheader = null;
    target.recyclerView_studentFee = null;
    target.recyclerView_paymenthistroy = null;
    target.fee_viewanim = null;
    target.rb_payment_history = null;
    target.rb_student_fee = null;
    target.sg_fee_screen = null;

    // Each anonymous listener keeps a reference to the fragment. Removing the listener from its
    // view breaks that link, so the views no longer keep the fragment reachable. The stored
    // reference is then cleared too, which leaves this binding holding no views at all.
    view7f090a66.setOnClickListener(null);
    view7f090a66 = null;
    view7f090a16.setOnClickListener(null);
    view7f090a16 = null;
    view7f0908ba.setOnClickListener(null);
    view7f0908ba = null;
    view7f090627.setOnClickListener(null);
    view7f090627 = null;
    view7f090621.setOnClickListener(null);
    view7f090621 = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
    view7f090622.setOnClickListener(null);
    view7f090622 = null;
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
    view7f090a67.setOnClickListener(null);
    view7f090a67 = null;
  }
}

/*
 * Fills the fragment's view fields from the inflated layout and sends clicks from nine views to
 * the fragment's single onViewClicked(View) handler. The constructor does every lookup once. It
 * casts each found view to the field's declared type, and for clickable views it keeps the raw
 * view in a private field so a listener can be removed later. unbind() undoes all of this: it
 * clears the target, nulls the fragment's nineteen view fields and detaches the nine listeners. It
 * must be called at most once after construction; a second call throws.
 */
package ca.elvenix.SmartSchool.userinfo.promote_student;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class IPromoteStudentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays set until unbind(), and null afterwards marks the bindings
   * as cleared.
   */
  private IPromoteStudentFragment target;

  /**
   * Each View field below holds a view that got a click listener, kept only so unbind() can detach
   * that listener.
   */
  private View linearGradeView;

  private View linearGradePromoteView;

  private View linearYearPromoteView;

  private View linearClassView;

  private View linearClassPromoteView;

  private View searchImgView;

  private View txtClearAllView;

  private View chkSelectAllView;

  private View cardvTransferStudentsRawView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType fail with an exception quoting the given
   * description when the id is absent from source, so the layout must contain every id used here.
   */
  public IPromoteStudentFragment_ViewBinding(final IPromoteStudentFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found, cast into the fragment field,
    // saved for unbind and given a listener, in that order.
    View view;
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.txt_Grade_promote = Utils.findRequiredViewAsType(source, R.id.txt_Grade_promote, "field 'txt_Grade_promote'", TextView.class);
    target.txt_year_promote = Utils.findRequiredViewAsType(source, R.id.txt_year_promote, "field 'txt_year_promote'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method with the clicked view, so the
        // fragment must tell the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_Grade_promote, "field 'linear_Grade_promote' and method 'onViewClicked'");
    target.linear_Grade_promote = Utils.castView(view, R.id.linear_Grade_promote, "field 'linear_Grade_promote'", RelativeLayout.class);
    linearGradePromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_year_promote, "field 'linear_year_promote' and method 'onViewClicked'");
    target.linear_year_promote = Utils.castView(view, R.id.linear_year_promote, "field 'linear_year_promote'", RelativeLayout.class);
    linearYearPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.txt_class_promote = Utils.findRequiredViewAsType(source, R.id.txt_class_promote, "field 'txt_class_promote'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_class_promote, "field 'linear_class_promote' and method 'onViewClicked'");
    target.linear_class_promote = Utils.castView(view, R.id.linear_class_promote, "field 'linear_class_promote'", RelativeLayout.class);
    linearClassPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
    target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
    txtClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
    // The checkbox gets a click listener, not a checked-change listener, so setChecked called from
    // code does not reach onViewClicked; only user taps or performClick do.
    view = Utils.findRequiredView(source, R.id.chk_selectAll, "field 'chk_selectAll' and method 'onViewClicked'");
    target.chk_selectAll = Utils.castView(view, R.id.chk_selectAll, "field 'chk_selectAll'", CheckBox.class);
    chkSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, with no fragment field. That is why unbind() detaches its listener
    // but has no target field to null.
    view = Utils.findRequiredView(source, R.id.cardv_transfer_students_raw, "method 'onViewClicked'");
    cardvTransferStudentsRawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IPromoteStudentFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the view hierarchy from the fragment. Any fragment code reading these
    // fields after unbind gets null.
    target.txtGrade = null;
    target.txt_Grade_promote = null;
    target.txt_year_promote = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.linear_Grade_promote = null;
    target.linear_year_promote = null;
    target.txtClass = null;
    target.txt_class_promote = null;
    target.classImg = null;
    target.linearClass = null;
    target.linear_class_promote = null;
    target.etSearch = null;
    target.searchImg = null;
    target.txtClearAll = null;
    target.llheader = null;
    target.recyclerView = null;
    target.parentViewAnimator = null;
    target.chk_selectAll = null;

    // Each anonymous listener captures the fragment, so detaching it drops the views' references
    // back to the target.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearGradePromoteView.setOnClickListener(null);
    linearGradePromoteView = null;
    linearYearPromoteView.setOnClickListener(null);
    linearYearPromoteView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    linearClassPromoteView.setOnClickListener(null);
    linearClassPromoteView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    txtClearAllView.setOnClickListener(null);
    txtClearAllView = null;
    chkSelectAllView.setOnClickListener(null);
    chkSelectAllView = null;
    cardvTransferStudentsRawView.setOnClickListener(null);
    cardvTransferStudentsRawView = null;
  }
}

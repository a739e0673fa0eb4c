/*
 * Wires the add-subject screen's widgets into its fields and routes clicks on the card header and
 * the submit button to onViewClicked. The one-argument constructor uses the window's decor view as
 * the search root, and both constructors run on the UI thread before the activity reads its
 * fields. unbind undoes this once: it clears the fields and detaches both click listeners, and it
 * throws if called again.
 */
package ca.elvenix.SmartSchool.subject.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddSubjectActivity_ViewBinding implements Unbinder {
  private AddSubjectActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners after the fields
   * are cleared.
   */
  private View cardAddSubjectView;

  private View btnSubmitView;

  @UiThread
  public AddSubjectActivity_ViewBinding(AddSubjectActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubjectActivity_ViewBinding(final AddSubjectActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtAddSubject = Utils.findRequiredViewAsType(source, R.id.txtAddSubject, "field 'txtAddSubject'", TextView.class);
    // Looked up as a plain view first because it is both stored in a field and given a listener;
    // the message names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.card_add_subject, "field 'cardAddSubject' and method 'onViewClicked'");
    target.cardAddSubject = Utils.castView(view, R.id.card_add_subject, "field 'cardAddSubject'", CardView.class);
    cardAddSubjectView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so rapid taps in that window reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSubjectName = Utils.findRequiredViewAsType(source, R.id.et_subject_name, "field 'etSubjectName'", EditText.class);
    target.etSubjectCode = Utils.findRequiredViewAsType(source, R.id.et_subject_code, "field 'etSubjectCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAddSubject = Utils.findRequiredViewAsType(source, R.id.layout_add_subject, "field 'layoutAddSubject'", CardView.class);
    target.rbOptional = Utils.findRequiredViewAsType(source, R.id.rb_optional, "field 'rbOptional'", RadioButton.class);
    target.rbMandatory = Utils.findRequiredViewAsType(source, R.id.rb_mandatory, "field 'rbMandatory'", RadioButton.class);
    target.sgSubjectType = Utils.findRequiredViewAsType(source, R.id.sgSubjectType, "field 'sgSubjectType'", SegmentedGroup.class);
    target.sgprerequisite = Utils.findRequiredViewAsType(source, R.id.sgprerequisite, "field 'sgprerequisite'", SegmentedGroup.class);
    target.rb_prerequisitetrue = Utils.findRequiredViewAsType(source, R.id.rb_prerequisitetrue, "field 'rb_prerequisitetrue'", RadioButton.class);
    target.rb_prerequisitefalse = Utils.findRequiredViewAsType(source, R.id.rb_prerequisitefalse, "field 'rb_prerequisitefalse'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AddSubjectActivity target = this.target;
    // Clearing target first makes any second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtAddSubject = null;
    target.cardAddSubject = null;
    target.etSubjectName = null;
    target.etSubjectCode = null;
    target.btnSubmit = null;
    target.layoutAddSubject = null;
    target.rbOptional = null;
    target.rbMandatory = null;
    target.sgSubjectType = null;
    target.sgprerequisite = null;
    target.rb_prerequisitetrue = null;
    target.rb_prerequisitefalse = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    cardAddSubjectView.setOnClickListener(null);
    cardAddSubjectView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

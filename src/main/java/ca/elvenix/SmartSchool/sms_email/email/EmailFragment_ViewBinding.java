/*
 * Wires an email-composing fragment to its layout. The constructor finds each required view by id,
 * casts it, stores it on the fragment, and attaches click listeners that forward to the fragment's
 * handlers. Three rows share onViewClicked(View), the submit button uses the no-argument
 * onViewClicked(), and all twenty-three formatting buttons share
 * onRichEditorActionButtonClicked(View), so those handlers must tell views apart by the clicked
 * view. Each view that gets a listener is also kept in a private field here, and unbind uses it to
 * remove the listener after nulling the fragment's fields. The constructor must run on the UI
 * thread, and unbind may run only once.
 */
package ca.elvenix.SmartSchool.sms_email.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import jp.wasabeef.richeditor.RichEditor;

public class EmailFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private EmailFragment target;

  /**
   * Views that get a click listener are kept here as well as on the fragment, so unbind can still
   * reach them after it has nulled the fragment's fields. There are twenty-seven such fields: four
   * for the rows and the submit button, and twenty-three for the toolbar.
   */
  private View linearGradeView;

  private View linearClassView;

  private View txtEditView;

  private View btnSubmitView;

  /**
   * From here on, each field holds one rich-editor toolbar button, and all of these buttons end in
   * the same fragment handler.
   */
  private View actionUndoView;

  private View actionRedoView;

  private View actionBoldView;

  private View actionItalicView;

  private View actionSubscriptView;

  private View actionSuperscriptView;

  private View actionStrikethroughView;

  private View actionUnderlineView;

  private View actionHeading1View;

  private View actionHeading2View;

  private View actionHeading3View;

  private View actionHeading4View;

  private View actionHeading5View;

  private View actionHeading6View;

  private View actionIndentView;

  private View actionOutdentView;

  private View actionAlignLeftView;

  private View actionAlignCenterView;

  private View actionAlignRightView;

  private View actionInsertBulletsView;

  private View actionInsertNumbersView;

  private View actionBlockquoteView;

  private View actionInsertCheckboxView;

  /**
   * Every id is looked up inside source, so source must be the inflated layout that contains all
   * of them. A missing id or a view of the wrong type makes the lookup fail, with the quoted field
   * text in the error. Fields assigned before that failure stay set on the fragment.
   */
  @UiThread
  public EmailFragment_ViewBinding(EmailFragment target, View source) {
    this.target = target;

    // This variable is reused for each view that also needs a listener. The view is found untyped
    // first so that the same reference can be cast for the fragment field, saved for unbind, and
    // given its listener.
    View view;
    target.txtEmergecyCommunicationTrip = Utils.findRequiredViewAsType(source, R.id.txtEmergecyCommunicationTrip, "field 'txtEmergecyCommunicationTrip'", TextView.class);
    target.cardEmergencyContactTrip = Utils.findRequiredViewAsType(source, R.id.card_emergency_contact_trip, "field 'cardEmergencyContactTrip'", CardView.class);
    target.rbGrade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'rbGrade'", RadioButton.class);
    target.rbClass = Utils.findRequiredViewAsType(source, R.id.rb_class, "field 'rbClass'", RadioButton.class);
    target.rbGroupOfStudent = Utils.findRequiredViewAsType(source, R.id.rb_group_of_student, "field 'rbGroupOfStudent'", RadioButton.class);
    target.sgSe = Utils.findRequiredViewAsType(source, R.id.sgSe, "field 'sgSe'", SegmentedGroup.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    // The description names both the field and the handler, so a lookup error points at both of
    // them.
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    // The anonymous listener captures target, so this view keeps the fragment reachable until
    // unbind removes the listener. The debouncing base ignores a click that arrives before the
    // main thread has run the re-enable step posted by the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so onViewClicked can tell this row apart from the class
        // row and the edit label, which use the same handler.
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    // The class row follows the grade row's exact pattern: find it, cast it to RelativeLayout,
    // save it, and attach a listener. Only the id and the field differ.
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The edit label is found untyped and then cast to TextView. Its clicks also go to
    // onViewClicked(View), so that handler has three possible sources.
    view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
    target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    txtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is cast to Button, not TextView. A layout that declares a different widget
    // type under this id fails at the cast.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the no-argument overload, so the submit handler never receives the view and
        // cannot be confused with the three rows above.
        target.onViewClicked();
      }
    });
    // The views from here through mEditor get no listener and therefore have no private field.
    // unbind only nulls them on the fragment.
    target.layoutEmergencyTrip = Utils.findRequiredViewAsType(source, R.id.layout_emergency_trip, "field 'layoutEmergencyTrip'", CardView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    // The toolbar binding starts here. Every button forwards to one handler, which can identify
    // the action only from the clicked view.
    view = Utils.findRequiredView(source, R.id.action_undo, "field 'actionUndo' and method 'onRichEditorActionButtonClicked'");
    target.actionUndo = Utils.castView(view, R.id.action_undo, "field 'actionUndo'", ImageButton.class);
    actionUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 matters because twenty-three buttons share one handler, and the view or its
        // id is the only thing that selects undo, bold, a heading level, and so on.
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_redo, "field 'actionRedo' and method 'onRichEditorActionButtonClicked'");
    target.actionRedo = Utils.castView(view, R.id.action_redo, "field 'actionRedo'", ImageButton.class);
    actionRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    // Bold follows the same four steps as undo and redo: find, cast to ImageButton, save for
    // unbind, and attach a listener.
    view = Utils.findRequiredView(source, R.id.action_bold, "field 'actionBold' and method 'onRichEditorActionButtonClicked'");
    target.actionBold = Utils.castView(view, R.id.action_bold, "field 'actionBold'", ImageButton.class);
    actionBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_italic, "field 'actionItalic' and method 'onRichEditorActionButtonClicked'");
    target.actionItalic = Utils.castView(view, R.id.action_italic, "field 'actionItalic'", ImageButton.class);
    actionItalicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_subscript, "field 'actionSubscript' and method 'onRichEditorActionButtonClicked'");
    target.actionSubscript = Utils.castView(view, R.id.action_subscript, "field 'actionSubscript'", ImageButton.class);
    actionSubscriptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_superscript, "field 'actionSuperscript' and method 'onRichEditorActionButtonClicked'");
    target.actionSuperscript = Utils.castView(view, R.id.action_superscript, "field 'actionSuperscript'", ImageButton.class);
    actionSuperscriptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_strikethrough, "field 'actionStrikethrough' and method 'onRichEditorActionButtonClicked'");
    target.actionStrikethrough = Utils.castView(view, R.id.action_strikethrough, "field 'actionStrikethrough'", ImageButton.class);
    actionStrikethroughView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_underline, "field 'actionUnderline' and method 'onRichEditorActionButtonClicked'");
    target.actionUnderline = Utils.castView(view, R.id.action_underline, "field 'actionUnderline'", ImageButton.class);
    actionUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    // The six heading buttons are separate views with separate ids. Each one is bound and given
    // its own listener.
    view = Utils.findRequiredView(source, R.id.action_heading1, "field 'actionHeading1' and method 'onRichEditorActionButtonClicked'");
    target.actionHeading1 = Utils.castView(view, R.id.action_heading1, "field 'actionHeading1'", ImageButton.class);
    actionHeading1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_heading2, "field 'actionHeading2' and method 'onRichEditorActionButtonClicked'");
    target.actionHeading2 = Utils.castView(view, R.id.action_heading2, "field 'actionHeading2'", ImageButton.class);
    actionHeading2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_heading3, "field 'actionHeading3' and method 'onRichEditorActionButtonClicked'");
    target.actionHeading3 = Utils.castView(view, R.id.action_heading3, "field 'actionHeading3'", ImageButton.class);
    actionHeading3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_heading4, "field 'actionHeading4' and method 'onRichEditorActionButtonClicked'");
    target.actionHeading4 = Utils.castView(view, R.id.action_heading4, "field 'actionHeading4'", ImageButton.class);
    actionHeading4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_heading5, "field 'actionHeading5' and method 'onRichEditorActionButtonClicked'");
    target.actionHeading5 = Utils.castView(view, R.id.action_heading5, "field 'actionHeading5'", ImageButton.class);
    actionHeading5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_heading6, "field 'actionHeading6' and method 'onRichEditorActionButtonClicked'");
    target.actionHeading6 = Utils.castView(view, R.id.action_heading6, "field 'actionHeading6'", ImageButton.class);
    actionHeading6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    // Indent and outdent use the same find, cast, store and listen steps. A new toolbar button
    // needs all four, plus a matching field and two matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.action_indent, "field 'actionIndent' and method 'onRichEditorActionButtonClicked'");
    target.actionIndent = Utils.castView(view, R.id.action_indent, "field 'actionIndent'", ImageButton.class);
    actionIndentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_outdent, "field 'actionOutdent' and method 'onRichEditorActionButtonClicked'");
    target.actionOutdent = Utils.castView(view, R.id.action_outdent, "field 'actionOutdent'", ImageButton.class);
    actionOutdentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    // The three alignment buttons follow the same pattern. The handler distinguishes them only by
    // the clicked view, so these ids must stay distinct in the layout.
    view = Utils.findRequiredView(source, R.id.action_align_left, "field 'actionAlignLeft' and method 'onRichEditorActionButtonClicked'");
    target.actionAlignLeft = Utils.castView(view, R.id.action_align_left, "field 'actionAlignLeft'", ImageButton.class);
    actionAlignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_align_center, "field 'actionAlignCenter' and method 'onRichEditorActionButtonClicked'");
    target.actionAlignCenter = Utils.castView(view, R.id.action_align_center, "field 'actionAlignCenter'", ImageButton.class);
    actionAlignCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_align_right, "field 'actionAlignRight' and method 'onRichEditorActionButtonClicked'");
    target.actionAlignRight = Utils.castView(view, R.id.action_align_right, "field 'actionAlignRight'", ImageButton.class);
    actionAlignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    // Bullets and numbers are bound one after the other like the others. Changing the handler name
    // here means changing it in every block, because each listener calls the method directly.
    view = Utils.findRequiredView(source, R.id.action_insert_bullets, "field 'actionInsertBullets' and method 'onRichEditorActionButtonClicked'");
    target.actionInsertBullets = Utils.castView(view, R.id.action_insert_bullets, "field 'actionInsertBullets'", ImageButton.class);
    actionInsertBulletsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_numbers, "field 'actionInsertNumbers' and method 'onRichEditorActionButtonClicked'");
    target.actionInsertNumbers = Utils.castView(view, R.id.action_insert_numbers, "field 'actionInsertNumbers'", ImageButton.class);
    actionInsertNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_blockquote, "field 'actionBlockquote' and method 'onRichEditorActionButtonClicked'");
    target.actionBlockquote = Utils.castView(view, R.id.action_blockquote, "field 'actionBlockquote'", ImageButton.class);
    actionBlockquoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
    // This is the last lookup, so if this id is missing, every earlier field has already been set
    // on the fragment when the failure happens.
    view = Utils.findRequiredView(source, R.id.action_insert_checkbox, "field 'actionInsertCheckbox' and method 'onRichEditorActionButtonClicked'");
    target.actionInsertCheckbox = Utils.castView(view, R.id.action_insert_checkbox, "field 'actionInsertCheckbox'", ImageButton.class);
    actionInsertCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRichEditorActionButtonClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view references first and then removes every listener this binding
   * added. It may be called at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before anything else, so a second
    // call sees null and throws instead of touching the views again.
    EmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set on the fragment is nulled, including those without a
    // listener, so the fragment no longer holds any bound view after this.
    target.txtEmergecyCommunicationTrip = null;
    target.cardEmergencyContactTrip = null;
    target.rbGrade = null;
    target.rbClass = null;
    target.rbGroupOfStudent = null;
    target.sgSe = null;
    target.txtGrade = null;
    target.gradeImg = null;
    target.linearGrade = null;
    target.txtClass = null;
    target.classImg = null;
    target.linearClass = null;
    target.etDescription = null;
    target.recyclerView = null;
    target.txtEdit = null;
    target.btnSubmit = null;
    target.layoutEmergencyTrip = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.scrollView = null;
    target.etTitle = null;
    target.mEditor = null;
    // The toolbar fields are nulled in the same order they were bound, which makes it easy to
    // check that none is missed when a button is added.
    target.actionUndo = null;
    target.actionRedo = null;
    target.actionBold = null;
    target.actionItalic = null;
    target.actionSubscript = null;
    target.actionSuperscript = null;
    target.actionStrikethrough = null;
    target.actionUnderline = null;
    target.actionHeading1 = null;
    target.actionHeading2 = null;
    target.actionHeading3 = null;
    target.actionHeading4 = null;
    target.actionHeading5 = null;
    target.actionHeading6 = null;
    target.actionIndent = null;
    target.actionOutdent = null;
    target.actionAlignLeft = null;
    target.actionAlignCenter = null;
    target.actionAlignRight = null;
    target.actionInsertBullets = null;
    target.actionInsertNumbers = null;
    target.actionBlockquote = null;
    target.actionInsertCheckbox = null;

    // Listeners are removed through the saved views because the fragment's own fields are already
    // null. Removing each listener also drops the view's captured reference to the fragment.
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
    // The submit listener is removed like the others, even though it calls a different handler
    // overload.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    // The toolbar listeners are removed in binding order. A button added to the constructor
    // without a matching pair of lines here would keep its listener, and with it a reference to
    // the fragment.
    actionUndoView.setOnClickListener(null);
    actionUndoView = null;
    actionRedoView.setOnClickListener(null);
    actionRedoView = null;
    actionBoldView.setOnClickListener(null);
    actionBoldView = null;
    actionItalicView.setOnClickListener(null);
    actionItalicView = null;
    actionSubscriptView.setOnClickListener(null);
    actionSubscriptView = null;
    actionSuperscriptView.setOnClickListener(null);
    actionSuperscriptView = null;
    actionStrikethroughView.setOnClickListener(null);
    actionStrikethroughView = null;
    actionUnderlineView.setOnClickListener(null);
    actionUnderlineView = null;
    // The heading buttons each have their own saved view, so all six need their own removal.
    actionHeading1View.setOnClickListener(null);
    actionHeading1View = null;
    actionHeading2View.setOnClickListener(null);
    actionHeading2View = null;
    actionHeading3View.setOnClickListener(null);
    actionHeading3View = null;
    actionHeading4View.setOnClickListener(null);
    actionHeading4View = null;
    actionHeading5View.setOnClickListener(null);
    actionHeading5View = null;
    actionHeading6View.setOnClickListener(null);
    actionHeading6View = null;
    actionIndentView.setOnClickListener(null);
    actionIndentView = null;
    actionOutdentView.setOnClickListener(null);
    actionOutdentView = null;
    actionAlignLeftView.setOnClickListener(null);
    actionAlignLeftView = null;
    actionAlignCenterView.setOnClickListener(null);
    actionAlignCenterView = null;
    actionAlignRightView.setOnClickListener(null);
    actionAlignRightView = null;
    actionInsertBulletsView.setOnClickListener(null);
    actionInsertBulletsView = null;
    actionInsertNumbersView.setOnClickListener(null);
    actionInsertNumbersView = null;
    actionBlockquoteView.setOnClickListener(null);
    actionBlockquoteView = null;
    // Clearing the saved reference after removing the listener means this binding object no longer
    // holds any toolbar view once unbind returns.
    actionInsertCheckboxView.setOnClickListener(null);
    actionInsertCheckboxView = null;
  }
}

/*
 * Binds an AddPersonalNotesActivity's views to its fields by looking each one up by id under a
 * root view. It also sends clicks on the send button, the speech-to-text icon and the two reminder
 * fields to the activity's one onViewClicked handler. The constructor does every lookup and
 * listener setup in one pass. unbind reverses it by clearing the activity's fields and then
 * detaching the four click listeners. It can run only once.
 */
package ca.elvenix.SmartSchool.teacher_diary.personal_notes.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

public class AddPersonalNotesActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, which sets it to null so a second unbind can be detected.
     */
    private AddPersonalNotesActivity target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners after the
     * activity's own fields are already cleared.
     */
    private View view7f0908c8;
    private View view7f0905ba;
    private View view7f090490;
    private View view7f090491;

    public AddPersonalNotesActivity_ViewBinding(AddPersonalNotesActivity target) {
        // Searches under the window's decor view, so every bound id must be somewhere in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    public AddPersonalNotesActivity_ViewBinding(final AddPersonalNotesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field description goes into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sendfeedback, "field 'sendfeedback' and method 'onViewClicked'");
        target.sendfeedback = Utils.castView(view, R.id.sendfeedback, "field 'sendfeedback'", Button.class);
        view7f0908c8 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click from
        // the same batch is still being handled, so fast double taps reach the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call this same method, so the activity has to tell them
                // apart by the passed view's id.
                target.onViewClicked(p0);
            }
        });
        target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
        target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
        target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
        target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
        target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
        view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
        target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
        view7f0905ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The reminder EditTexts are bound with click handlers too, so tapping them goes to
        // onViewClicked as well as focusing them.
        view = Utils.findRequiredView(source, R.id.et_remind, "field 'etRemind' and method 'onViewClicked'");
        target.etRemind = Utils.castView(view, R.id.et_remind, "field 'etRemind'", EditText.class);
        view7f090490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_remind_time, "field 'etRemindTime' and method 'onViewClicked'");
        target.etRemindTime = Utils.castView(view, R.id.et_remind_time, "field 'etRemindTime'", EditText.class);
        view7f090491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddPersonalNotesActivity target = this.target;
        // A second call fails here instead of quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.msg = null;
        target.sendfeedback = null;
        target.txtAttachment = null;
        target.rvAttachments = null;
        target.llAttachments = null;
        target.llTextArea = null;
        target.parentViewAnimator = null;
        target.ivSpeechToText = null;
        target.etRemind = null;
        target.etRemindTime = null;

        // The listeners are removed through the stored views because the activity's matching
        // fields were set to null just above.
        view7f0908c8.setOnClickListener(null);
        view7f0908c8 = null;
        view7f0905ba.setOnClickListener(null);
        view7f0905ba = null;
        view7f090490.setOnClickListener(null);
        view7f090490 = null;
        view7f090491.setOnClickListener(null);
        view7f090491 = null;
    }
}

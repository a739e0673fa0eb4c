/*
 * Attaches CreateAppointmentActivity to its view tree. The constructor looks up every bound field
 * by id, failing at once when one is missing or of the wrong type. It hooks ten views to the
 * single onViewClicked(View) handler: the six picker rows, both create buttons, and the expire and
 * repeat rows. Because all ten share one handler, the activity has to branch on the clicked view's
 * id. Each clickable view is also kept in a private field so that unbind can detach its listener
 * after the target's fields are nulled.
 */
package ca.elvenix.SmartSchool.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.calendarview.CalendarCustomView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * Looks up each bound view by its layout id and routes clicks on the listed views to onViewClicked.
 * unbind() clears the fields and listeners and may run once.
 */
public class CreateAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private CreateAppointmentActivity target;

  /**
   * These ten view references exist only for unbind, which must still reach the views after the
   * activity's own fields are cleared.
   */
  private View viewRlUserType;

  private View viewRlGrade;

  private View viewRlSection;

  private View viewRlDuration;

  private View viewRlTeacherName;

  private View viewRlStartTime;

  private View viewBtnCreateSappointment;

  private View viewBtnCreateTappointment;

  private View viewLinearExpire;

  private View viewLinearRepeat;

  /**
   * Activity form of the constructor. It searches the window's decor view, so the content view
   * must already be set or the first lookup throws.
   */
  @UiThread
  public CreateAppointmentActivity_ViewBinding(CreateAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAppointmentActivity_ViewBinding(final CreateAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields: findRequiredViewAsType throws IllegalStateException naming the quoted field
    // when the id is absent from source or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_user_type = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'txt_user_type'", TextView.class);
    target.txt_grade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txt_grade'", TextView.class);
    target.txt_section = Utils.findRequiredViewAsType(source, R.id.txt_section, "field 'txt_section'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.txt_start = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txt_start'", TextView.class);
    target.txt_duration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txt_duration'", TextView.class);
    target.txt_Date = Utils.findRequiredViewAsType(source, R.id.txt_Date, "field 'txt_Date'", TextView.class);
    // Clickable views take three steps: find the view, cast it into the field, then keep it and
    // set the listener. The quoted string names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_userType, "field 'rl_userType' and method 'onViewClicked'");
    target.rl_userType = Utils.castView(view, R.id.rl_userType, "field 'rl_userType'", RelativeLayout.class);
    viewRlUserType = view;
    // p0 is the view that was tapped, here rl_userType itself, so the shared handler can tell the
    // rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rl_grade' and method 'onViewClicked'");
    target.rl_grade = Utils.castView(view, R.id.rl_grade, "field 'rl_grade'", RelativeLayout.class);
    viewRlGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_section, "field 'rl_section' and method 'onViewClicked'");
    target.rl_section = Utils.castView(view, R.id.rl_section, "field 'rl_section'", RelativeLayout.class);
    viewRlSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_duration, "field 'rl_duration' and method 'onViewClicked'");
    target.rl_duration = Utils.castView(view, R.id.rl_duration, "field 'rl_duration'", RelativeLayout.class);
    viewRlDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The teacher-name row is clickable, but the text it shows, txt_teacher_name, is bound further
    // down as a plain field without a listener.
    view = Utils.findRequiredView(source, R.id.rl_teacher_name, "field 'rl_teacher_name' and method 'onViewClicked'");
    target.rl_teacher_name = Utils.castView(view, R.id.rl_teacher_name, "field 'rl_teacher_name'", RelativeLayout.class);
    viewRlTeacherName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'rl_start_time' and method 'onViewClicked'");
    target.rl_start_time = Utils.castView(view, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    viewRlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_teacher_name = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txt_teacher_name'", TextView.class);
    // Both create buttons are wired the same way as the picker rows, so each reaches onViewClicked
    // with its own view as the argument.
    view = Utils.findRequiredView(source, R.id.btn_create_sappointment, "field 'btn_create_sappointment' and method 'onViewClicked'");
    target.btn_create_sappointment = Utils.castView(view, R.id.btn_create_sappointment, "field 'btn_create_sappointment'", Button.class);
    viewBtnCreateSappointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_tappointment, "field 'btn_create_tappointment' and method 'onViewClicked'");
    target.btn_create_tappointment = Utils.castView(view, R.id.btn_create_tappointment, "field 'btn_create_tappointment'", Button.class);
    viewBtnCreateTappointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtExpire = Utils.findRequiredViewAsType(source, R.id.txt_expire, "field 'txtExpire'", TextView.class);
    target.txtRepeat = Utils.findRequiredViewAsType(source, R.id.txt_repeat, "field 'txtRepeat'", TextView.class);
    // calenderView must be the app's CalendarCustomView and recycler_scheduleAppointments a
    // SuperRecyclerView; a plain widget under either id fails the type check.
    target.calenderView = Utils.findRequiredViewAsType(source, R.id.calenderView, "field 'calenderView'", CalendarCustomView.class);
    target.recycler_scheduleAppointments = Utils.findRequiredViewAsType(source, R.id.recycler_scheduleAppointments, "field 'recycler_scheduleAppointments'", SuperRecyclerView.class);
    target.rv_Students = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rv_Students'", RecyclerView.class);
    // The field types decide the check, not the names: linear_expire and linear_repeat are cast to
    // RelativeLayout, so the layout must declare those ids as RelativeLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.linear_expire, "field 'linearExpire' and method 'onViewClicked'");
    target.linearExpire = Utils.castView(view, R.id.linear_expire, "field 'linearExpire'", RelativeLayout.class);
    viewLinearExpire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two conference check boxes are bound without listeners.
    target.chk_video_conference = Utils.findRequiredViewAsType(source, R.id.chk_video_conference, "field 'chk_video_conference'", CheckBox.class);
    target.chk_audio_conference = Utils.findRequiredViewAsType(source, R.id.chk_audio_conference, "field 'chk_audio_conference'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.linear_repeat, "field 'linearRepeat' and method 'onViewClicked'");
    target.linearRepeat = Utils.castView(view, R.id.linear_repeat, "field 'linearRepeat'", RelativeLayout.class);
    viewLinearRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any earlier lookup throws, the constructor stops there, leaving
    // this field and every other later field and listener unset.
    target.ll_students_list = Utils.findRequiredViewAsType(source, R.id.ll_students_list, "field 'll_students_list'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a second call stops at the guard instead of
    // reaching the listener removal below.
    this.target = null;

    // Nulling every field drops the activity's hold on the view tree. Any later use of these
    // fields in the activity gets a NullPointerException.
    target.toolbar = null;
    target.txt_user_type = null;
    target.txt_grade = null;
    target.txt_section = null;
    target.title = null;
    target.txt_start = null;
    target.txt_duration = null;
    target.txt_Date = null;
    target.rl_userType = null;
    target.rl_grade = null;
    target.rl_section = null;
    target.rl_duration = null;
    target.rl_teacher_name = null;
    target.rl_start_time = null;
    target.txt_teacher_name = null;
    target.btn_create_sappointment = null;
    target.btn_create_tappointment = null;
    target.txtExpire = null;
    target.txtRepeat = null;
    target.calenderView = null;
    target.recycler_scheduleAppointments = null;
    target.rv_Students = null;
    target.linearExpire = null;
    target.chk_video_conference = null;
    target.chk_audio_conference = null;
    target.linearRepeat = null;
    target.ll_students_list = null;

    // Each listener is removed one view at a time because the anonymous listeners capture target;
    // without this the views would keep the activity reachable.
    viewRlUserType.setOnClickListener(null);
    viewRlUserType = null;
    viewRlGrade.setOnClickListener(null);
    viewRlGrade = null;
    viewRlSection.setOnClickListener(null);
    viewRlSection = null;
    viewRlDuration.setOnClickListener(null);
    viewRlDuration = null;
    viewRlTeacherName.setOnClickListener(null);
    viewRlTeacherName = null;
    viewRlStartTime.setOnClickListener(null);
    viewRlStartTime = null;
    viewBtnCreateSappointment.setOnClickListener(null);
    viewBtnCreateSappointment = null;
    viewBtnCreateTappointment.setOnClickListener(null);
    viewBtnCreateTappointment = null;
    viewLinearExpire.setOnClickListener(null);
    viewLinearExpire = null;
    viewLinearRepeat.setOnClickListener(null);
    viewLinearRepeat = null;
  }
}

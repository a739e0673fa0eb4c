package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.appointment.CreateAppointmentActivity;
import ca.elvenix.SmartSchool.appointment.details.AppointmentDetailActivity;
import stubserver.StubServer;

/** Booking an appointment, one's own appointments, past ones. */
public class AppointmentsTest extends EventsTest {

    /** The Upcoming tab, soonest first: ap1 (invited), ap2 (organized), ap4 and ap5 (a weekly series, invited). */
    private RecyclerView upcoming() throws Exception {
        Fragment f = openTile(R.string.appointment);
        return rows(f.getView().findViewById(R.id.rv_upcoming), 4);
    }

    /** Taps a day of the month a calendar shows. */
    static void tapDay(View calendar, int day) {
        GridView grid = calendar.findViewById(R.id.calendar_grid);
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            c.setTime((Date) grid.getAdapter().getItem(i));
            View cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.calendar_date_id);
            if (c.get(Calendar.DAY_OF_MONTH) == day && cell.getVisibility() == View.VISIBLE) {
                click(cell);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** A video appointment with a teacher, next month, is booked for the picked day and time. */
    @Test
    public void bookWithTeacher() throws Exception {
        Fragment f = openTile(R.string.appointment);
        click(f.getView().findViewById(R.id.fab_create));
        CreateAppointmentActivity form = Robolectric.buildActivity(CreateAppointmentActivity.class, nextStarted(home)).setup().get();
        View calendar = form.findViewById(R.id.calenderView);
        click(calendar.findViewById(R.id.next_month));
        tapDay(calendar, 14);
        pickSecondTeacher(form);
        click(form.findViewById(R.id.rl_start_time));
        pickTime(10, 0);
        pick(form.findViewById(R.id.rl_duration), form.getString(R.string.minute_15));
        ((EditText) form.findViewById(R.id.title)).setText("Science project");
        click(form.findViewById(R.id.btn_create_tappointment));
        waitFor(form::isFinishing);

        JsonObject made = server.find("appointments", "appointmentTitle", "Science project");
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        assertEquals(String.format("%tY-%<tm-14", next), made.get("appointmentStartDate").getAsString());
        assertEquals("10:15", made.get("appointmentEndTime").getAsString());
        assertEquals("st1", made.getAsJsonObject("fromId").get("profileId").getAsString());
        assertEquals("t2", made.getAsJsonArray("invitedIds").get(0).getAsJsonObject().get("profileId").getAsString());
    }

    /** A booking that starts before one of the day's appointments (ap1, 09:00-09:30) and ends after it is refused. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bookAroundAnother() throws Exception {
        Fragment f = openTile(R.string.appointment);
        click(f.getView().findViewById(R.id.fab_create));
        CreateAppointmentActivity form = Robolectric.buildActivity(CreateAppointmentActivity.class, nextStarted(home)).setup().get();
        View calendar = form.findViewById(R.id.calenderView);
        showMonth(calendar, 2027, 1);
        tapDay(calendar, 20);
        pickSecondTeacher(form);
        click(form.findViewById(R.id.rl_start_time));
        pickTime(8, 50);
        pick(form.findViewById(R.id.rl_duration), form.getString(R.string.minute_45));
        ((EditText) form.findViewById(R.id.title)).setText("Term planning");
        waitFor(() -> !Utility.pd.isShowing());
        touch(form, reach(form.findViewById(R.id.btn_create_tappointment)));
        waitFor(() -> snackbar(form) != null);
        assertEquals(form.getString(R.string.select_diffrent_time), snackbar(form));
        assertNull(server.find("appointments", "appointmentTitle", "Term planning"));
    }

    /** Picks Teacher as the user type and the second teacher of the list. */
    private void pickSecondTeacher(CreateAppointmentActivity form) throws Exception {
        pick(form.findViewById(R.id.rl_userType), form.getString(R.string.teacher));
        click(form.findViewById(R.id.rl_teacher_name));
        RecyclerView staff = rows(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.recyclerview), 2);
        click(row(staff, 1).itemView);
        yes();
    }

    /** Booking with a teacher before a start time is picked is refused with the screen's message. */
    @Test
    public void bookWithoutTime() throws Exception {
        Fragment f = openTile(R.string.appointment);
        click(f.getView().findViewById(R.id.fab_create));
        CreateAppointmentActivity form = Robolectric.buildActivity(CreateAppointmentActivity.class, nextStarted(home)).setup().get();
        pick(form.findViewById(R.id.rl_userType), form.getString(R.string.teacher));
        ((EditText) form.findViewById(R.id.title)).setText("Science project");
        click(form.findViewById(R.id.btn_create_tappointment));
        waitFor(() -> snackbar(form) != null);
        assertEquals(form.getString(R.string.please_select_time), snackbar(form));
    }

    /** An invitation opens in its details and is confirmed there. */
    @Test
    public void confirmInDetails() throws Exception {
        RecyclerView list = upcoming();
        assertEquals("Term review", ((TextView) row(list, 0).itemView.findViewById(R.id.txtTitle)).getText().toString());
        click(row(list, 0).itemView);
        AppointmentDetailActivity details = Robolectric.buildActivity(AppointmentDetailActivity.class, nextStarted(home)).setup().get();
        assertEquals("Carla Nunez", ((TextView) details.findViewById(R.id.txt_organizer)).getText().toString());
        click(details.findViewById(R.id.btn_confirm));
        waitFor(() -> "CONFIRMED".equals(invitation("ap1")));
        waitFor(() -> details.findViewById(R.id.btn_confirm).getVisibility() == View.GONE);
    }

    /** The organizer cancels an appointment from the list; it is gone. */
    @Test
    public void organizerCancels() throws Exception {
        RecyclerView list = upcoming();
        click(row(list, 1).itemView.findViewById(R.id.btn_cancel));
        yes();
        waitFor(() -> record("appointments", "ap2") == null);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /** Rule: an invitee who declines a whole series declines each of its days; a single one leaves the rest. */
    @Test
    public void declineSeriesOrOne() throws Exception {
        RecyclerView list = upcoming();
        click(row(list, 2).itemView.findViewById(R.id.btn_cancel));
        chooseInDialog(0);
        waitFor(() -> "DECLINED".equals(invitation("ap4")));
        assertEquals("INITIATED", invitation("ap5"));
        click(row(rows(list, 4), 3).itemView.findViewById(R.id.btn_cancel));
        chooseInDialog(1);
        waitFor(() -> "DECLINED".equals(invitation("ap5")));
    }

    /** The Past tab lists the appointments from the chosen day to today, under their month. */
    @Test
    public void past() throws Exception {
        Fragment f = openTile(R.string.appointment);
        ((TabLayout) f.getView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(() -> f.getView().findViewById(R.id.rl_startdate) != null);
        click(f.getView().findViewById(R.id.rl_startdate));
        pickDate(2026, 9, 1);
        RecyclerView list = rows(f.getView().findViewById(R.id.rv_past), 2);
        assertEquals("November 2026", ((TextView) row(list, 0).itemView.findViewById(R.id.txt_month)).getText().toString());
        assertEquals("Mid-term check", ((TextView) row(list, 1).itemView.findViewById(R.id.txtTitle)).getText().toString());
    }

    /** A teacher's appointments over the chosen dates, on the calendar; a day's row opens in details. */
    @Test
    public void teacherCalendar() throws Exception {
        Fragment f = davidFromJanuary();
        click(f.getView().findViewById(R.id.rl_enddate));
        pickDate(2027, 2, 28);
        // Picking the end date fetched the new dates; the month below fetches them again.
        waitFor(() -> !Utility.pd.isShowing());
        View calendar = f.getView().findViewById(R.id.calenderView);
        showMonth(calendar, 2027, 1);
        SuperRecyclerView day = f.getView().findViewById(R.id.recycler_teacher_appointments);
        waitFor(() -> {
            tapDay(calendar, 25);
            return day.getRecyclerView().getAdapter() != null && day.getRecyclerView().getAdapter().getItemCount() == 1;
        });
        RecyclerView.ViewHolder row = row(rows(day.getRecyclerView(), 1), 0);
        assertEquals("Weekly coaching", ((TextView) row.itemView.findViewById(R.id.txt_msg)).getText().toString());
        click(row.itemView);
        AppointmentDetailActivity details = Robolectric.buildActivity(AppointmentDetailActivity.class, nextStarted(home)).setup().get();
        assertEquals("David Okafor", ((TextView) details.findViewById(R.id.txt_organizer)).getText().toString());
    }

    /** The teacher appointments tile with 1 January 2027 as the start date and David Okafor picked. */
    private Fragment davidFromJanuary() throws Exception {
        Fragment f = openTile(R.string.teacher_appointment);
        click(f.getView().findViewById(R.id.rl_startdate));
        pickDate(2027, 1, 1);
        pick(f.getView().findViewById(R.id.et_teacher_name), "David Okafor");
        waitFor(() -> !Utility.pd.isShowing());
        return f;
    }

    /** On a phone: a teacher's appointments are fetched up to the end date just picked, not the one it replaces. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void teacherEndDatePicked() throws Exception {
        Fragment f = davidFromJanuary();
        String path = "/schoolcommunicationservices/rest/getappointmentbetweendatesbyprofiletype/";
        StubServer.Handler between = server.route("GET", path);
        List<String> asked = new CopyOnWriteArrayList<>();
        server.on("GET", path, req -> {
            asked.add(req.param("fromDate") + " to " + req.param("toDate"));
            return between.handle(req);
        });
        try {
            touch(home, reach(f.getView().findViewById(R.id.rl_enddate)));
            pickDate(2027, 2, 28);
            waitFor(() -> !asked.isEmpty() && !Utility.pd.isShowing());
            assertEquals(List.of("2027-01-01 to 2027-02-28"), asked);
        } finally {
            server.on("GET", path, between);
        }
    }

    /** On a phone: a day marked for a teacher's appointment is unmarked once an end date leaves no appointments in the range. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void teacherRangeWithoutAppointments() throws Exception {
        Fragment f = davidFromJanuary();
        View calendar = f.getView().findViewById(R.id.calenderView);
        showMonth(calendar, 2027, 1);
        waitFor(() -> !Utility.pd.isShowing());
        touch(home, reach(f.getView().findViewById(R.id.rl_enddate)));
        pickDate(2027, 2, 28);
        waitFor(() -> marked(calendar, 25));
        touch(home, reach(f.getView().findViewById(R.id.rl_enddate)));
        pickDate(2027, 1, 10);
        waitFor(() -> !Utility.pd.isShowing());
        assertFalse(marked(calendar, 25));
    }

    /** Whether a day of the month a calendar shows carries the appointment marker. */
    private static boolean marked(View calendar, int day) {
        GridView grid = calendar.findViewById(R.id.calendar_grid);
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            c.setTime((Date) grid.getAdapter().getItem(i));
            View cell = grid.getAdapter().getView(i, null, grid);
            if (c.get(Calendar.DAY_OF_MONTH) == day && cell.findViewById(R.id.calendar_date_id).getVisibility() == View.VISIBLE) {
                return ((ColorDrawable) cell.findViewById(R.id.event_id).getBackground()).getColor() != Color.TRANSPARENT;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** On a phone: another teacher with nothing on the chosen day shows no rows, not the first teacher's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void teacherCalendarOfAnotherTeacher() throws Exception {
        Fragment f = davidFromJanuary();
        click(f.getView().findViewById(R.id.rl_enddate));
        pickDate(2027, 2, 28);
        waitFor(() -> !Utility.pd.isShowing());
        View calendar = f.getView().findViewById(R.id.calenderView);
        showMonth(calendar, 2027, 1);
        RecyclerView day = ((SuperRecyclerView) f.getView().findViewById(R.id.recycler_teacher_appointments)).getRecyclerView();
        waitFor(() -> {
            tapDay(calendar, 25);
            return day.getAdapter() != null && day.getAdapter().getItemCount() == 1;
        });
        pick(f.getView().findViewById(R.id.et_teacher_name), "Carla Nunez");    // her appointment is on the 20th
        waitFor(() -> !Utility.pd.isShowing());
        assertEquals(0, day.getAdapter().getItemCount());
    }

    /** Moves a calendar to a month (1-12), a month at a time, as its arrows do. */
    static void showMonth(View calendar, int year, int month) {
        Calendar now = Calendar.getInstance();
        int steps = (year - now.get(Calendar.YEAR)) * 12 + month - 1 - now.get(Calendar.MONTH);
        for (int i = 0; i < Math.abs(steps); i++) {
            click(calendar.findViewById(steps > 0 ? R.id.next_month : R.id.previous_month));
        }
    }

    private static String invitation(String id) {
        JsonObject a = record("appointments", id);
        assertNotNull(a);
        return a.getAsJsonArray("invitedIds").get(0).getAsJsonObject().get("status").getAsString();
    }
}

package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.class_events.details.ClassEventDetailsActivity;
import ca.elvenix.SmartSchool.classevents.create.CreateClassEventActivity;

/** E4–E6: a class's events, editing one, and the older class-events screen. */
public class ClassEventsTest extends EventsTest {

    /** Class Events, Upcoming, Grade 1 A: a month header, then the field trip (ev4). */
    private RecyclerView upcomingOfClass() throws Exception {
        Fragment f = openTile(R.string.class_events);
        click(f.getView().findViewById(R.id.rb_upcoming));
        pick(f.getView().findViewById(R.id.linear_Grade), "Grade 1");
        pick(f.getView().findViewById(R.id.linear_Section), "A");
        return rows(f.getView().findViewById(R.id.recyclerViewUpcoming), 2);
    }

    /** E4: a class's event opens in its details, and it can be deleted. */
    @Test
    public void viewAndDelete() throws Exception {
        RecyclerView list = upcomingOfClass();
        click(row(list, 1).itemView);
        ClassEventDetailsActivity details = Robolectric.buildActivity(ClassEventDetailsActivity.class, nextStarted(home)).setup().get();
        assertEquals("Field Trip", ((TextView) details.findViewById(R.id.txt_title_value)).getText().toString());
        click(row(list, 1).itemView.findViewById(R.id.img_more));
        tapMenuItem(R.id.item_repeat);
        yes();
        waitFor(() -> record("events", "ev4") == null);
    }

    /** E5: editing a class event sends the new title under the same id. */
    @Test
    public void edit() throws Exception {
        RecyclerView list = upcomingOfClass();
        click(row(list, 1).itemView.findViewById(R.id.img_more));
        tapMenuItem(R.id.item_edit);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        CreateClassEventActivity form = Robolectric.buildActivity(CreateClassEventActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) form.findViewById(R.id.txt_Grade)).getText().toString().equals("Grade 1"));
        ((EditText) form.findViewById(R.id.title)).setText("Field Trip to the museum");
        click(form.findViewById(R.id.sendfeedback));
        waitFor(form::isFinishing);
        assertEquals("Field Trip to the museum", record("events", "ev4").get("eventNotificationShortMessage").getAsString());
    }

    /** E6: the drawer's older screen lists every class's events and deletes one. */
    @Test
    public void olderScreenDeletes() throws Exception {
        Fragment f = openDrawer(R.string.drawer_class_schedules, R.string.class_events);
        click(f.getView().findViewById(R.id.rb_upcoming));
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerViewUpcoming);
        RecyclerView rows = rows(list.getRecyclerView(), 2);
        click(row(rows, 1).itemView.findViewById(R.id.img_more));
        tapMenuItem(R.id.item_repeat);
        yes();
        waitFor(() -> record("events", "ev4") == null);
        assertNotNull(record("events", "ev1"));
    }
}

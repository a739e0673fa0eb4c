/*
 * Tests the card screens reached from the ID card tile. The tests cover issuing a card to a
 * student, the activation date picker, keeping a stored card's hours when the school's hours
 * arrive late, staff search, unassigning and assigning transport routes, tab switching on a
 * phone-size window, and a card's scan history. tab opens the tile and returns the child fragment
 * of the wanted type. students picks the student radio button, a grade and a section on that
 * fragment. Outcomes are checked against the stub server's cards, students and cardScans
 * collections. One test swaps a route handler for a delayed one and restores it in a finally
 * block.
 */
package ca.elvenix.SmartSchool.cardmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.transportation.PassengersManageActivity;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;
import stubserver.StubServer;

/** Access cards: issuing one, unassigning a holder from transport, a card's scans. */
public class CardsTest extends UsersScreens {

    /**
     * The cast is unchecked for the compiler, but it follows isInstance, so the returned fragment
     * is of the requested type.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(Class<T> type) throws Exception {
        CardManagementMainFragment main = openTile(R.string.id_card);
        waitFor(() -> true);
        // The first child fragment of the type is returned. If there is none, the test fails with
        // the class's simple name.
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The students of a class on the card list. */
    private SuperRecyclerView students(CardManagementFragment f, String grade, String section) throws Exception {
        // Waits for teacherBeans before choosing. The returned list fills asynchronously, so
        // callers wait on its row count.
        waitFor(() -> loaded(f, "teacherBeans"));
        ((RadioButton) f.getView().findViewById(R.id.rb_student)).setChecked(true);
        click(f.getView().findViewById(R.id.linear_Grade_trans));
        tap(grade);
        click(f.getView().findViewById(R.id.linear_Class_trans));
        tap(section);
        return f.getView().findViewById(R.id.recyclerView_trans);
    }

    /** Add Card for the first student of Grade 1 A, opened from the card list. */
    private AddCardDetailsActivity addCard() throws Exception {
        CardManagementFragment f = tab(CardManagementFragment.class);
        SuperRecyclerView list = students(f, "Grade 1", "A");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 2);
        click(row(list.getRecyclerView(), 0));
        // The row click only records an intent on home. nextStarted hands that intent over, and
        // Robolectric builds the activity from it.
        return Robolectric.buildActivity(AddCardDetailsActivity.class, nextStarted(home)).setup().get();
    }

    /** A student gets an access card. */
    @Test
    public void issueCard() throws Exception {
        AddCardDetailsActivity card = addCard();
        // Every field, dates and times included, is filled by typing rather than through the
        // pickers.
        type(card.getWindow().getDecorView(), R.id.et_card_id, "C-2001");
        type(card.getWindow().getDecorView(), R.id.tv_actiation_date, "2026-09-01");
        type(card.getWindow().getDecorView(), R.id.tv_deactive_date, "2027-06-30");
        type(card.getWindow().getDecorView(), R.id.tv_expiry_date, "2027-06-30");
        type(card.getWindow().getDecorView(), R.id.tv_start_time, "07:30 AM");
        type(card.getWindow().getDecorView(), R.id.tv_end_time, "05:00 PM");
        click(card.findViewById(R.id.btn_save));
        waitFor(() -> server.find("cards", "cardId", "C-2001") != null);
        // Both sides of the link are checked: the card points to s1, the first student of Grade 1
        // A, and the student record now carries cardId C-2001.
        assertEquals("s1", server.find("cards", "cardId", "C-2001").get("profileId").getAsString());
        assertEquals("C-2001", server.find("students", "studentId", "s1").get("cardId").getAsString());
    }

    /** On a new card, a touch on the activation date opens the date picker. */
    @Test
    public void activationDateOpensThePickerOnATouch() throws Exception {
        AddCardDetailsActivity card = addCard();
        // The card lookup, the school's hours and the student's picture land first.
        waitFor(() -> true);
        // A touch event, not performClick, must open the picker, and the latest dialog has to be a
        // DatePickerDialog that is showing.
        touch(card, card.findViewById(R.id.tv_actiation_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("the touch on the activation date opened no date picker (latest dialog: " + picker + ")",
                picker instanceof DatePickerDialog && picker.isShowing());
    }

    /** A card's own hours stay on its screen when the school's hours arrive after the card. */
    @Test
    public void storedCardKeepsItsHours() throws Exception {
        CardManagementFragment f = tab(CardManagementFragment.class);
        SuperRecyclerView list = students(f, "Grade 2", "A");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 1);
        String path = "/schoolservices/rest/getschoolbyid/";
        // The original school-lookup handler is kept, so the delayed handler can delegate to it
        // and finally can put it back.
        StubServer.Handler school = server.route("GET", path);
        CountDownLatch late = new CountDownLatch(1);
        server.on("GET", path, req -> {
            // The handler blocks on the latch for up to 15 seconds, so the school's reply comes
            // only after the card has been loaded. If the latch is never released, the reply still
            // goes out after the timeout.
            late.await(15, TimeUnit.SECONDS);
            return school.handle(req);
        });
        try {
            click(row(list.getRecyclerView(), 0));
            AddCardDetailsActivity card = Robolectric.buildActivity(AddCardDetailsActivity.class, nextStarted(home)).setup().get();
            // Update on btn_save shows the stored card has loaded. Only then is the school reply
            // let through, and the card's own 07:30 AM and 05:00 PM must still be shown.
            waitForValue(() -> text(card.getWindow().getDecorView(), R.id.btn_save), "Update");
            late.countDown();
            waitFor(() -> true);
            assertEquals("07:30 AM", text(card.getWindow().getDecorView(), R.id.tv_start_time));
            assertEquals("05:00 PM", text(card.getWindow().getDecorView(), R.id.tv_end_time));
        } finally {
            // The latch is released again and the original route restored even when an assertion
            // failed. countDown on a latch already at zero does nothing.
            late.countDown();
            server.on("GET", path, school);
        }
    }

    /** On the staff tab: a search typed one letter too far finds the staff member again once the letter is taken off. */
    @Test
    public void staffSearchWidensAgain() throws Exception {
        CardManagementFragment f = tab(CardManagementFragment.class);
        SuperRecyclerView staff = f.getView().findViewById(R.id.recyclerView_trans_staff);
        waitFor(() -> rows(staff.getRecyclerView().getAdapter()) > 1);
        // "Briann" matches no staff member. Removing the last letter must bring back the one
        // match, whose name view reads BrianLee with no space.
        type(f.getView(), R.id.et_search_staff_trans, "Briann");
        assertEquals(0, rows(staff.getRecyclerView().getAdapter()));
        type(f.getView(), R.id.et_search_staff_trans, "Brian");
        assertEquals(1, rows(staff.getRecyclerView().getAdapter()));
        assertEquals("BrianLee", text(row(staff.getRecyclerView(), 0), R.id.txt_staff_name_trans));
    }

    /** A student's pickup route is unassigned from the card list. */
    @Test
    public void unassignFromTransport() throws Exception {
        CardManagementFragment f = tab(CardManagementFragment.class);
        SuperRecyclerView list = students(f, "Grade 1", "B");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 1);
        // The pickup icon of the only Grade 1 B student opens a menu. The confirmation that
        // follows may be either AlertDialog class, so both are handled.
        click(row(list.getRecyclerView(), 0).findViewById(R.id.iv_pickup_image_trans));
        tap("Unassign From Route");
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            click(((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            click(((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        JsonObject julia = server.find("students", "studentId", "s5");
        // find returns the server's own record, the one other tests edit directly, so the removal
        // of pickupDetails shows up on this object.
        waitFor(() -> !julia.has("pickupDetails"));
        assertFalse(julia.has("pickupDetails"));
    }

    /** A student with a drop-off route but no stop is assigned from the drop-off icon: the next screen shows that drop-off route. */
    @Test
    @Config(qualifiers = "w360dp-h900dp")
    public void assignDropOffShowsTheDropOffRoute() throws Exception {
        // The drop-off route has an empty stopId. The route id and name set here are what the
        // passenger screen must show after Assign To Route.
        JsonObject dropoff = new JsonObject();
        dropoff.addProperty("routeId", "2");
        dropoff.addProperty("routeName", "South Loop");
        dropoff.addProperty("stopId", "");
        server.find("students", "studentId", "s5").add("dropoffDetails", dropoff);
        CardManagementFragment f = tab(CardManagementFragment.class);
        SuperRecyclerView list = students(f, "Grade 1", "B");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 1);
        reach(list);
        touch(home, reach(list.getRecyclerView().getChildAt(0).findViewById(R.id.iv_drop_image_trans)));
        tap("Assign To Route");
        PassengersManageActivity manage = Robolectric.buildActivity(PassengersManageActivity.class, nextStarted(home)).setup().get();
        assertEquals("South Loop", text(manage.getWindow().getDecorView(), R.id.txt_route_name_details_trans));
        assertEquals("2", text(manage.getWindow().getDecorView(), R.id.txt_routeID_trans));
    }

    /** On a phone's window: a touch on the "Card Scan History" tab shows that page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scanHistoryTabOpensOnATouch() throws Exception {
        CardManagementMainFragment main = openTile(R.string.id_card);
        com.google.android.material.tabs.TabLayout tabs = main.getView().findViewById(R.id.tabLayout);
        // Tab 1 is Card Scan History. Touching its view must move the pager to page 1.
        touch(home, tabs.getTabAt(1).view);
        assertEquals("the page shown", 1, ((androidx.viewpager.widget.ViewPager) main.getView().findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** The scans of a card between two dates; a second search, of a card without scans, shows none. */
    @Test
    public void cardScanHistory() throws Exception {
        CardScanHistoryFragment f = tab(CardScanHistoryFragment.class);
        ((RadioButton) f.getView().findViewById(R.id.rb_student)).setChecked(true);
        click(f.getView().findViewById(R.id.linear_rl_start_date));
        // The dates 2026-09-01 to 2026-09-30 with card C-1003 must give two rows, matching the
        // server's two scans for that card.
        pickDate(2026, 9, 1);
        click(f.getView().findViewById(R.id.linear_rl_endDtae));
        pickDate(2026, 9, 30);
        type(f.getView(), R.id.et_search_trans, "C-1003");
        click(f.getView().findViewById(R.id.search_img_trans));
        SuperRecyclerView scans = f.getView().findViewById(R.id.recyclerView_scan_history);
        waitForValue(() -> rows(scans.getRecyclerView().getAdapter()), 2);
        assertEquals(2, server.where("cardScans", "cardId", "C-1003").size());

        // A second search, for C-2001, which has no scans, must empty the list and show the empty
        // view reading No Data.
        type(f.getView(), R.id.et_search_trans, "C-2001");
        click(f.getView().findViewById(R.id.search_img_trans));
        waitForValue(() -> rows(scans.getRecyclerView().getAdapter()), 0);
        assertEquals(android.view.View.VISIBLE, scans.getEmptyView().getVisibility());
        assertEquals("No Data", text(scans.getEmptyView(), R.id.empty));
        assertEquals(0, server.where("cardScans", "cardId", "C-2001").size());
    }
}

/*
 * Drives the school information screen: reading and saving the school and its board, the term
 * list, further bus-stand and school-address rows, geopoint searches, and leaving the screen while
 * it loads. Results are read from the server's schools record for the school's id and from the
 * latest toast. The screen is a series of sections that the tests walk with their Next and
 * Previous buttons. Each step to a new section is followed by scrollEnds, so the scroll has
 * finished before the next touch. NetworkGeocoder replaces the platform geocoder in one test to
 * record whether a lookup ran on the main thread.
 */
package ca.elvenix.SmartSchool.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;

/**
 * Reads and changes the server's stored JSON, via the screens and helpers inherited from
 * ConfigScreens.
 */
public class SchoolInfoTest extends ConfigScreens {

    /** The school's information is read, edited and saved; a school board is created. */
    @Test
    public void editsSchoolInformationAndBoard() throws Exception {
        open(R.string.school_info);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        // The stored school name is shown before any edit.
        assertEquals("Maple Grove Public School", ((EditText) view(R.id.et_school_name)).getText().toString());

        click(R.id.btn_edit);
        type(R.id.et_school_name, "Maple Grove Elementary");
        type(R.id.et_phone, "4165550199");
        click(R.id.btn_update);
        // The record is fetched once and then polled, so the test relies on the server updating
        // this same object in place when the save arrives.
        JsonObject school = server.find("schools", "schoolId", "5f1a00000000000000000001");
        waitFor(() -> "Maple Grove Elementary".equals(school.get("schoolName").getAsString()));
        assertEquals("4165550199", school.get("phoneNo").getAsString());
        // Any toast is awaited first, so the assertion then checks its exact text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("School information updated", ShadowToast.getTextOfLatestToast());

        click(R.id.btn_sbinfoedit);
        type(R.id.et_schoolboard_name, "Toronto District Board");
        type(R.id.et_schoolboardaddress, "5 College St");
        click(R.id.btn_sbinfi_save);
        // The board is saved inside the school record, under schoolBoard with a boardName.
        waitFor(() -> school.has("schoolBoard"));
        assertEquals("Toronto District Board", school.getAsJsonObject("schoolBoard").get("boardName").getAsString());
    }

    /** By touch: of three new terms the first is removed; the other two are saved with their own names. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void removingATermKeepsTheOthers() throws Exception {
        open(R.string.school_info);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        touch(home, reach(view(R.id.btn_edit)));
        // Edit, then Next, reaches the terms section.
        touch(home, reach(view(R.id.btn_next)));
        scrollEnds();
        RecyclerView terms = view(R.id.rv_terms);
        // Each Add appends a row, and the name is typed into the last adapter position, so Fall,
        // Winter and Spring end at positions 0, 1 and 2.
        for (String name : new String[] {"Fall", "Winter", "Spring"}) {
            touch(home, reach(view(R.id.add_more_terms)));
            reach(terms);
            ((EditText) terms.findViewHolderForAdapterPosition(terms.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.et_terms_name)).setText(name);
        }
        // Row 0, Fall, is removed; the remaining rows must keep their own names, checked as Winter
        // then Spring.
        touch(home, reach(terms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_remove)));
        // Previous leads back to the section whose Update button saves the school.
        touch(home, reach(view(R.id.btn_tr_previous)));
        scrollEnds();
        touch(home, reach(view(R.id.btn_update)));

        JsonObject school = server.find("schools", "schoolId", "5f1a00000000000000000001");
        waitFor(() -> school.has("termDetails"));
        List<String> saved = new ArrayList<>();
        for (JsonElement term : school.getAsJsonArray("termDetails")) saved.add(term.getAsJsonObject().get("termName").getAsString());
        assertEquals(Arrays.asList("Winter", "Spring"), saved);
    }

    /** By touch: a further bus stand's and school address's geopoint, typed up to its comma, stays as typed when a row is added. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGeopointTypedUpToItsCommaSurvivesANewRow() throws Exception {
        open(R.string.school_info);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        touch(home, reach(view(R.id.btn_edit)));
        // sections holds the Next buttons to press to reach each part in turn: three to the
        // further bus stands, then one more to the further school addresses. rows holds that
        // part's list, its Add button and its geopoint field.
        int[][] sections = {{R.id.btn_next, R.id.btn_tr_next, R.id.btn_bus_next}, {R.id.btn_sbi_next}};
        int[][] rows = {{R.id.rv_secondary_bus_info, R.id.add_more_secondary_bus_info, R.id.et_bus_stand_geopoints},
                {R.id.rv_secondary_school_info, R.id.add_more_secondary_school_info, R.id.et_school_geopoints}};
        for (int i = 0; i < 2; i++) {
            for (int next : sections[i]) {
                touch(home, reach(view(next)));
                scrollEnds();
            }
            RecyclerView list = view(rows[i][0]);
            touch(home, reach(view(rows[i][1])));
            reach(list);
            ((EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(rows[i][2])).setText("43.65,");
            // Adding a second row must leave the first row's half-typed geopoint exactly as typed.
            touch(home, reach(view(rows[i][1])));
            reach(list);
            assertEquals("43.65,", ((EditText) list.findViewHolderForAdapterPosition(0).itemView.findViewById(rows[i][2])).getText().toString());
        }
    }

    /** A bus stand geopoint saved up to its comma: the school still opens, with the geopoint as saved. */
    @Test
    public void opensWithAGeopointSavedUpToItsComma() throws Exception {
        // The stored bus-stand geopoint is set, before the screen opens, to a value with no
        // longitude.
        server.find("schools", "schoolId", "5f1a00000000000000000001").getAsJsonObject("busStandInfo").addProperty("geoPoint", "43.65,");
        open(R.string.school_info);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        assertEquals("43.65,", ((EditText) view(R.id.et_bus_stand_geopoints)).getText().toString());
    }

    /** The screen is left while the school is still loading and then come back to; the school shows. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void loadsAfterLeavingWhileLoading() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        // The activity is built here rather than through open, so the test can pause, stop and
        // restart it itself.
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup();
        home = app.get();
        tap(R.string.configuration);
        RecyclerView tiles = view(R.id.recycleview);
        reach(tiles);
        // Only rows the list has laid out are searched; the tile is the one whose name text
        // matches the school information string.
        View tile = null;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView name = tiles.getChildAt(i).findViewById(R.id.name);
            if (home.getString(R.string.school_info).equals(name.getText().toString())) tile = tiles.getChildAt(i);
        }
        synchronized (server) { // the server answers once the app is in the background
            touch(home, reach(tile));
            app.pause().stop();
        }
        // Restarted and resumed, the screen must still reach its loaded child and show the school
        // name.
        app.restart().resume();
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        assertEquals("Maple Grove Public School", ((EditText) view(R.id.et_school_name)).getText().toString());
    }

    /** A geocoder that finds "12 Maple Street" at every point, and notes a lookup made on the main thread. */
    @Implements(Geocoder.class)
    public static class NetworkGeocoder {
        /**
         * Static, so the test can read and reset it. It is only ever ORed in, so one main-thread
         * lookup keeps it true.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            onMainThread |= Looper.myLooper() == Looper.getMainLooper();
            // Every lookup returns one address whose first line is "12 Maple Street", whatever the
            // coordinates and max.
            Address found = new Address(Locale.getDefault());
            found.setAddressLine(0, "12 Maple Street");
            return Collections.singletonList(found);
        }
    }

    /** By touch: the bus stand's, a further bus stand's and a further school address's geopoint is searched, and the address is found without holding the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp", shadows = NetworkGeocoder.class)
    public void aGeopointIsSearchedWithoutHoldingTheScreen() throws Exception {
        // The flag is static and would keep a value from an earlier run, so it is cleared first.
        NetworkGeocoder.onMainThread = false;
        open(R.string.school_info);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        touch(home, reach(view(R.id.btn_edit)));
        // Edit, then two Next presses, reach the bus-stand section.
        for (int next : new int[] {R.id.btn_next, R.id.btn_tr_next}) {
            touch(home, reach(view(next)));
            scrollEnds();
        }
        ((EditText) view(R.id.et_bus_stand_geopoints)).setText("43.65,-79.38");
        touch(home, reach(view(R.id.search_bus_geopoint_location)));
        // Once the search is touched, the result arrives later, so the address field is polled;
        // here it holds the line with no trailing newline.
        waitFor(() -> "12 Maple Street".equals(((EditText) view(R.id.et_bus_stand_address)).getText().toString()));
        assertFalse(NetworkGeocoder.onMainThread);
        int[] sections = {R.id.btn_bus_next, R.id.btn_sbi_next};
        int[][] rows = {{R.id.rv_secondary_bus_info, R.id.add_more_secondary_bus_info, R.id.et_bus_stand_geopoints, R.id.search_bus_location, R.id.et_bus_stand_address},
                {R.id.rv_secondary_school_info, R.id.add_more_secondary_school_info, R.id.et_school_geopoints, R.id.search_school_location, R.id.et_school_address}};
        for (int i = 0; i < 2; i++) {
            // Each pass moves on one section: first to the further bus stands, then to the further
            // school addresses.
            touch(home, reach(view(sections[i])));
            scrollEnds();
            int[] ids = rows[i];
            RecyclerView list = view(ids[0]);
            touch(home, reach(view(ids[1])));
            reach(list);
            // The row is held in a local variable so the wait below can keep reading the same row.
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            ((EditText) row.findViewById(ids[2])).setText("43.65,-79.38");
            touch(home, reach(row.findViewById(ids[3])));
            // In these rows the filled address ends with a newline, unlike the main bus-stand
            // field.
            waitFor(() -> "12 Maple Street\n".equals(((EditText) row.findViewById(ids[4])).getText().toString()));
            assertFalse(NetworkGeocoder.onMainThread);
        }
    }

    /** Waits, as a finger does, until the scroll to the section just opened has ended. */
    private static void scrollEnds() {
        // Advances the main looper's clock by one second and runs what falls due, so scroll
        // animations to the opened section finish before the next touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

package ca.elvenix.SmartSchool.transport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;
import ca.elvenix.SmartSchool.dashboard.DashBoardFragment;

/** The transport screens as a person reaches them: logged in, from a dashboard tile or the drawer. */
public abstract class TransportScreens extends ServerTest {

    protected HomeActivity home;

    protected void openHome() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
    }

    /** Logs in, opens the home screen and taps the dashboard tile with that label. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T openTile(String label) throws Exception {
        openHome();
        View dashboard = current().getView();
        ((EditText) dashboard.findViewById(R.id.et_search)).setText(label);
        click(row(dashboard.findViewById(R.id.recycleview), R.id.name, label));
        waitFor(() -> !(current() instanceof DashBoardFragment));
        return (T) current();
    }

    /** Logs in, opens the home screen and picks the drawer entry with that label under the group. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T openDrawer(String group, String label) throws Exception {
        openHome();
        View drawer = home.findViewById(R.id.drawer_recycler);
        click(row(drawer, R.id.group_title, group));
        click(row(drawer, R.id.sub_title, label));
        waitFor(() -> !(current() instanceof DashBoardFragment));
        return (T) current();
    }

    /** Opens the Route tile and picks an entry of a route's menu; returns what that starts. */
    protected Intent fromMenu(String route, String entry) throws Exception {
        openTile("Route");
        View row = (View) row(current().getView().findViewById(R.id.recyclerView), R.id.txt_route_name, route).getParent();
        row.findViewById(R.id.img_more).performClick();
        choose(entry);
        return started(home);
    }

    protected Fragment current() {
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The view (by id) showing the text in a list, its nested lists included. */
    protected static View row(View list, int textId, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            lay(list);
            return (found[0] = find(list, textId, text)) != null;
        });
        return found[0];
    }

    /** The first view with that id in a list, once the list shows one. */
    protected static View first(View list, int id) {
        View[] found = new View[1];
        waitFor(() -> {
            lay(list);
            return (found[0] = list.findViewById(id)) != null;
        });
        return found[0];
    }

    private static View find(View v, int textId, String text) {
        if ((textId == 0 || v.getId() == textId) && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                View f = find(((ViewGroup) v).getChildAt(c), textId, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that takes clicks. */
    protected static void click(View v) {
        View c = v;
        while (c != null && !c.hasOnClickListeners()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
        (c != null ? c : v).performClick();
        waitFor(() -> true);
    }

    /** Lays a view out on a phone-sized screen, so a list's rows exist. */
    protected static void lay(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The number of rows a list holds. */
    protected static int count(View list) {
        RecyclerView r = list instanceof RecyclerView ? (RecyclerView) list : ((SuperRecyclerView) list).getRecyclerView();
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** Picks entry i of the drop-down a screen keeps in the named ListPopupWindow field. */
    protected static void pick(Object screen, String field, int i) throws Exception {
        ListPopupWindow popup = (ListPopupWindow) get(screen, field);
        assertNotNull("no drop-down shown", popup);
        ListView list = popup.getListView();
        if (list != null) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        } else {
            popup.performItemClick(i);
        }
        waitFor(() -> true);
    }

    /** A screen's field, private or not. */
    protected static Object get(Object screen, String field) throws Exception {
        Class<?> c = screen.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(screen);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(field);
    }

    /** Taps the entry with that title in the popup menu now shown. */
    protected static void choose(String title) {
        waitFor(() -> true);
        for (String name : android.view.WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = android.view.WindowManagerGlobal.getInstance().getRootView(name);
            lay(root);
            View v = find(root, 0, title);
            if (v == null) continue;
            while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
            waitFor(() -> true);
            return;
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Sets the date picker now shown to a day (month 1 to 12) and accepts it. */
    protected static void pickDate(int year, int month, int day) {
        waitFor(() -> true);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** A screen's field, for a condition to wait on. */
    protected static Object field(Object screen, String name) {
        try {
            return get(screen, name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity an intent starts, as the system would. */
    protected static <A extends Activity> A launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}

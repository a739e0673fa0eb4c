package ca.elvenix.SmartSchool.userinfo;

import static org.junit.Assert.assertNotNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;
import ca.elvenix.SmartSchool.dashboard.DashBoardFragment;

/** The users part's screens as a person reaches them: logged in, from the dashboard or the drawer. */
public abstract class UsersScreens extends ServerTest {

    protected HomeActivity home;

    /**
     * The app keeps its progress dialog in a static field: one left from an earlier test would be
     * dismissed in this one, from a window that no longer exists.
     */
    @org.junit.Before
    public void forgetProgressDialog() {
        ca.elvenix.SmartSchool.Utilities.Utility.pd = null;
    }

    /**
     * Taps a view. ButterKnife drops a click that follows another until a runnable it posts has
     * run; that runnable is lost when a test ends, so the flag is set again before each tap.
     */
    protected static void click(View view) {
        waitFor(() -> true);
        enableBoundClick();
        view.performClick();
        waitFor(() -> true);
    }

    /** Logs in and opens the home screen with its dashboard. */
    protected HomeActivity openHome() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        return home;
    }

    /** Logs in, opens the home screen and taps the dashboard tile named by the string resource. */
    protected <T extends Fragment> T openTile(int name) throws Exception {
        return openTile(org.robolectric.RuntimeEnvironment.getApplication().getString(name));
    }

    /** Logs in, opens the home screen, finds the dashboard tile of that name and taps it. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T openTile(String name) throws Exception {
        openHome();
        View dashboard = current().getView();
        ((EditText) dashboard.findViewById(R.id.et_search)).setText(name);
        RecyclerView tiles = dashboard.findViewById(R.id.recycleview);
        View tile = null;
        for (int i = 0; i < 20 && tile == null; i++) {
            waitFor(() -> true);
            tiles.measure(0, 0);
            tiles.layout(0, 0, 1080, 1920);
            for (int c = 0; c < tiles.getChildCount(); c++) {
                TextView label = tiles.getChildAt(c).findViewById(R.id.name);
                if (label != null && name.contentEquals(label.getText())) tile = tiles.getChildAt(c);
            }
        }
        assertNotNull("no tile " + name, tile);
        click(tile);
        waitFor(() -> !(current() instanceof DashBoardFragment));
        return (T) current();
    }

    /** Logs in, opens the home screen, and taps an item of a drawer group. */
    protected Fragment openDrawerItem(String group, String item) throws Exception {
        openHome();
        RecyclerView groups = home.findViewById(R.id.drawer_recycler);
        click(listed(groups, R.id.group_title, group).findViewById(R.id.group_view));
        click(listed(listed(groups, R.id.group_title, group).findViewById(R.id.recyclerView), R.id.sub_title, item));
        waitFor(() -> !(current() instanceof DashBoardFragment));
        return current();
    }

    /** The laid-out row of a list whose text view shows the text. */
    protected static View listed(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of one view in each row of a list. */
    protected static String column(RecyclerView list, int textId) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows(list.getAdapter()); i++) {
            b.append(text(row(list, i), textId)).append(';');
        }
        return b.toString();
    }

    protected Fragment current() {
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Runs the main looper until the value is the one expected; fails showing the last value. */
    protected static void waitForValue(Supplier<Object> value, Object expected) {
        try {
            waitFor(() -> {
                try {
                    return Objects.equals(String.valueOf(value.get()), String.valueOf(expected));
                } catch (RuntimeException notYet) { // the record has no such value yet
                    return false;
                }
            });
        } catch (AssertionError e) {
            Assert.assertEquals("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), String.valueOf(expected), String.valueOf(value.get()));
        }
    }

    /**
     * Taps the entry with this text in the drop-down or popup menu shown last (a ListPopupWindow or
     * a PopupMenu, both lists in a window of their own).
     */
    @SuppressWarnings("unchecked")
    protected static void tap(String text) throws Exception {
        waitFor(() -> true);
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>((List<View>) views.get(instance));
        Collections.reverse(roots);
        for (View root : roots) {
            AbsListView list = findList(root);
            if (list == null || list.getAdapter() == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                    waitFor(() -> true);
                    return;
                }
            }
        }
        StringBuilder shown = new StringBuilder();
        for (View root : roots) {
            AbsListView list = findList(root);
            shown.append(root.getClass().getSimpleName()).append(list == null || list.getAdapter() == null ? "" : "" + list.getAdapter().getCount()).append(' ');
        }
        throw new AssertionError("no entry " + text + " shown; windows: " + shown + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    private static AbsListView findList(View v) {
        if (v instanceof AbsListView) return (AbsListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Picks a date (month 1-12) in the date picker shown last and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month - 1, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> true);
    }

    /** Types into a view of a screen. */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** A screen's private field. */
    protected static Object get(Object screen, String field) {
        Class<?> c = screen.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(screen);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(field);
    }

    /** Whether a screen's field holds its loaded data: set and, for a list, not empty. */
    protected static boolean loaded(Object screen, String field) {
        Object v = get(screen, field);
        return v != null && !(v instanceof java.util.Collection && ((java.util.Collection<?>) v).isEmpty());
    }

    /** The rows an adapter holds. */
    protected static int rows(RecyclerView.Adapter<?> adapter) {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Binds row i of a RecyclerView's adapter to a fresh holder and returns its view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The text of a TextView in a view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

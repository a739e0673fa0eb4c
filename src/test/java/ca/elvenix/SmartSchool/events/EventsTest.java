package ca.elvenix.SmartSchool.events;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Predicate;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;

/** The program's start for this part: log in, open HomeActivity, tap a dashboard tile or drawer item. */
public abstract class EventsTest extends ServerTest {

    protected HomeActivity home;

    /** A tap, then the looper runs what it posted. */
    protected static void click(View v) {
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, opens the home screen and taps the dashboard tile named by the string. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F openTile(int title) throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView tiles = home.findViewById(R.id.recycleview);
        RecyclerView.Adapter adapter = tiles.getAdapter();
        String name = home.getString(title);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(tiles, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (name.equals(((TextView) holder.itemView.findViewById(R.id.name)).getText().toString())) {
                Fragment before = shown();
                click(holder.itemView);
                waitFor(() -> shown() != before && shown().isResumed());
                return (F) shown();
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Logs in, opens the home screen and taps the drawer's group, then its item. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F openDrawer(int group, int item) throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView groups = rows(home.findViewById(R.id.drawer_recycler), 1);
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder g = row(groups, i);
            if (!home.getString(group).equals(((TextView) g.itemView.findViewById(R.id.group_title)).getText().toString())) continue;
            click(g.itemView.findViewById(R.id.group_view));
            RecyclerView items = rows(row(groups, i).itemView.findViewById(R.id.recyclerView), 1);
            for (int j = 0; j < items.getAdapter().getItemCount(); j++) {
                RecyclerView.ViewHolder it = row(items, j);
                if (home.getString(item).equals(((TextView) it.itemView.findViewById(R.id.sub_title)).getText().toString())) {
                    Fragment before = shown();
                    click(it.itemView);
                    waitFor(() -> shown() != before && shown().isResumed());
                    return (F) shown();
                }
            }
        }
        throw new AssertionError("no drawer item " + home.getString(item));
    }

    protected Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** A list once it holds at least n rows, laid out on a screen. */
    protected static RecyclerView rows(RecyclerView list, int n) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row at a position of a list, laid out on screen. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        rows(list, position + 1);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Picks a date in the date dialog the last click opened (month 1-12). */
    protected static void pickDate(int y, int m, int d) {
        DatePickerDialog dialog = latest(DatePickerDialog.class);
        dialog.updateDate(y, m - 1, d);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a time in the time dialog the last click opened. */
    protected static void pickTime(int h, int min) {
        TimePickerDialog dialog = latest(TimePickerDialog.class);
        dialog.updateTime(h, min);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog of the type shown last (a progress dialog may have opened after it). */
    private static <D extends Dialog> D latest(Class<D> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) return type.cast(shown.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    /** Presses the positive button of the latest (appcompat) alert dialog. */
    protected static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        click(((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps an entry of the latest (appcompat) alert dialog's list. */
    protected static void chooseInDialog(int position) {
        ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item of the popup menu on screen, as a finger would in its list. */
    protected static void tapMenuItem(int id) throws Exception {
        tapPopup(item -> item instanceof MenuItem && ((MenuItem) item).getItemId() == id);
    }

    /** Taps the entry of the drop-down list on screen that shows the text. */
    protected static void choose(String text) throws Exception {
        tapPopup(item -> text.equals(String.valueOf(item)));
    }

    /** Opens a drop-down by its anchor (again, until its list has loaded) and taps the entry. */
    protected static void pick(View anchor, String text) throws Exception {
        pickAfter(() -> click(anchor), text);
    }

    /** A way to open a drop-down. */
    protected interface Opener {
        void open() throws Exception;
    }

    /** Opens a drop-down (again, until its list has loaded) and taps the entry. */
    protected static void pickAfter(Opener opener, String text) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            opener.open();
            try {
                choose(text);
                return;
            } catch (AssertionError notYet) {
                if (System.currentTimeMillis() > end) throw notYet;
                Thread.sleep(50);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void tapPopup(Predicate<Object> which) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field f = global.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        List<View> roots = (List<View>) f.get(global);
        for (int i = roots.size() - 1; i >= 0; i--) {
            ListView list = findList(roots.get(i));
            if (list == null || list.getAdapter() == null) continue;
            for (int pos = 0; pos < list.getAdapter().getCount(); pos++) {
                if (which.test(list.getAdapter().getItem(pos))) {
                    list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        throw new AssertionError("no such item on screen");
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    protected static JsonObject record(String list, String id) {
        return server.find(list, "id", id);
    }
}

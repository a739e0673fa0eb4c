package ca.elvenix.SmartSchool.grade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;

/**
 * The screens of school structure, attendance, homework and diary, reached as a user reaches them:
 * logged in, HomeActivity, then a dashboard tile or a drawer item.
 */
public abstract class StructureTest extends ServerTest {

    protected HomeActivity home;

    /** Logs the administrator in and opens the home screen with its dashboard. */
    protected HomeActivity home() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    /** Opens the home screen and the dashboard tile of that title; returns the screen it shows. */
    protected <T extends Fragment> T tile(int title, Class<T> type) throws Exception {
        home();
        ((EditText) home.findViewById(R.id.et_search)).setText(home.getString(title));
        click(home.findViewById(R.id.recycleview), home.getString(title));
        return shown(type);
    }

    /** Opens the home screen, then the drawer's group and its item; returns the screen it shows. */
    protected <T extends Fragment> T drawer(int group, int item, Class<T> type) throws Exception {
        home();
        View drawer = home.findViewById(R.id.drawer_recycler);
        ((androidx.drawerlayout.widget.DrawerLayout) home.findViewById(R.id.drawer_layout))
                .openDrawer(androidx.core.view.GravityCompat.START, false);
        row(drawer, home.getString(group)).findViewById(R.id.group_view).performClick();
        row(drawer, home.getString(item)).performClick();
        return shown(type);
    }

    protected <T extends Fragment> T shown(Class<T> type) {
        Fragment[] f = new Fragment[1];
        waitFor(() -> type.isInstance(f[0] = home.getSupportFragmentManager().findFragmentById(R.id.frame_layout)));
        settle();
        return type.cast(f[0]);
    }

    /** Waits until the condition holds, letting the main looper run meanwhile. */
    protected static void until(BooleanSupplier condition) {
        waitFor(() -> {
            settle();
            return condition.getAsBoolean();
        });
    }

    /** Lays the window of the view out again, as a frame would. */
    protected static void layout(View v) {
        View top = v.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 6000);
    }

    /** The first view under root showing exactly this text (after a layout), or null. */
    protected static TextView find(View root, String text) {
        layout(root);
        return text(root, text);
    }

    /** The first view under root showing exactly this text, or null. */
    protected static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits for the text under root and clicks it, or the nearest clickable view holding it. */
    protected static void click(View root, String label) {
        TextView[] t = new TextView[1];
        until(() -> (t[0] = find(root, label)) != null);
        View v = t[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The list row (a RecyclerView's child) that shows the text, once it is there. */
    protected static View row(View root, String label) {
        try {
            until(() -> rowNow(root, label) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no row \"" + label + "\" among " + texts(root) + " attached " + root.isAttachedToWindow()
                    + " shown " + root.isShown() + " in " + root.getRootView());
        }
        View r = rowNow(root, label);
        return r != null ? r : row(root, label);
    }

    /** The texts shown under root, for failure messages. */
    protected static java.util.List<String> texts(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static View rowNow(View root, String label) {
        View v = find(root, label);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The view of that id in a row itself, not in a list nested in the row. */
    protected static View own(View row, int id) {
        if (row.getId() == id) return row;
        if (row instanceof ViewGroup && !(row instanceof RecyclerView)) {
            ViewGroup g = (ViewGroup) row;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = own(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Whether the text is on screen under root now. */
    protected static boolean shows(View root, String label) {
        return find(root, label) != null;
    }

    protected static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /** The dialog now open. */
    protected static Dialog dialog() {
        Dialog[] d = new Dialog[1];
        until(() -> (d[0] = showing()) != null);
        return d[0];
    }

    /** The dialog shown last that is still open, progress dialogs aside. */
    private static Dialog showing() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !(d instanceof android.app.ProgressDialog)) return d;
        }
        return null;
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, …) of the dialog now open. */
    protected static void press(int which) {
        Dialog d = dialog();
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        }
        settle();
    }

    /** Sets the date picker now open to the day (month from 1) and presses OK. */
    protected static void date(int year, int month, int day) {
        ((android.app.DatePickerDialog) dialog()).updateDate(year, month - 1, day);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** The page of that type of a ViewPager held in root, once it is shown. */
    protected static <T extends Fragment> T page(androidx.fragment.app.FragmentManager fm, View root, int index, Class<T> type) {
        ((androidx.viewpager.widget.ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(index);
        Fragment[] f = new Fragment[1];
        until(() -> {
            layout(root);
            for (Fragment p : fm.getFragments()) if (type.isInstance(p) && p.getView() != null) f[0] = p;
            return f[0] != null;
        });
        return type.cast(f[0]);
    }

    /** Chooses an item of the list dialog now open. */
    protected static void choose(int position) {
        ListView list = ((AlertDialog) dialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** Picks the entry with that text in the drop-down or popup menu shown last. */
    protected static void pick(String entry) {
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = listIn(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Taps a drop-down field until its entries are loaded, then picks the entry. */
    protected static void choose(View root, int field, String entry) {
        until(() -> {
            root.findViewById(field).performClick();
            try {
                pick(entry);
                return true;
            } catch (RuntimeException | AssertionError e) {
                return false;
            }
        });
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The intent of the activity last started through started(). */
    protected static Intent lastStarted;

    /** The activity the given one started, built and shown. */
    protected static <A extends Activity> A started(Activity from, Class<A> type) {
        Intent intent = lastStarted = nextStarted(from);
        A a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }
}

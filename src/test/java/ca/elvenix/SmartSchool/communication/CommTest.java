package ca.elvenix.SmartSchool.communication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.ServerTest;

/** The signed-in home screen, the screens it opens, and what the replacement server holds. */
abstract class CommTest extends ServerTest {

    protected HomeActivity home;

    /** Loads a top-level screen in HomeActivity, as its dashboard tile or drawer item does. */
    protected <F extends Fragment> F open(F fragment) throws Exception {
        if (home == null) {
            logIn(ADMIN, ADMIN_PASSWORD);
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        }
        home.Loadfragment(fragment);
        waitFor(fragment::isResumed);
        return fragment;
    }

    /** Builds the activity another screen started. */
    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper, its clock moving on as a device's would, until the condition holds
     * (replies arrive on other threads; some screens post their work with a delay).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            after(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        after(0);
    }

    /** Lets the app's clock run on, for work it posts with a delay. */
    protected static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static RecyclerView list(View view) {
        return view instanceof SuperRecyclerView ? ((SuperRecyclerView) view).getRecyclerView() : (RecyclerView) view;
    }

    protected static int rows(View view) {
        RecyclerView.Adapter<?> adapter = list(view).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** A row of a list, laid out as on the screen. */
    protected static View row(View view, int position) {
        RecyclerView rv = list(view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the first row that shows the text (-1 when none does). */
    protected static int rowWith(View view, String text) {
        for (int i = 0; i < rows(view); i++) {
            if (shows(row(view, i), text)) return i;
        }
        return -1;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps a row of a list, as a finger would. */
    protected static void tapRow(View view, int position) {
        row(view, position).performClick();
    }

    /** Opens a drop-down field (once the screen has its list loaded) and picks an entry. */
    protected static void choose(Object screen, View field, int position) {
        waitFor(() -> {
            field.performClick();
            Object popup = popup(screen);
            return popup != null && (boolean) call(popup, "isShowing");
        });
        assertTrue((boolean) call(popup(screen), "performItemClick", position));
        waitFor(() -> true);
    }

    /** Picks the entry with the text from the screen's drop-down, shown by a touch. */
    protected static void pick(Object screen, String text) {
        ListAdapter items = ((ListView) call(popup(screen), "getListView")).getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(String.valueOf(items.getItem(i)))) {
                call(popup(screen), "performItemClick", i);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** The screen's drop-down (a ListPopupWindow of the platform or of appcompat). */
    protected static Object popup(Object screen) {
        try {
            for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType().getSimpleName().equals("ListPopupWindow")) {
                        f.setAccessible(true);
                        return f.get(screen);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no drop-down in " + screen);
    }

    private static Object call(Object target, String method, Object... args) {
        try {
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) return m.invoke(target, args);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no " + method);
    }

    /** The record of a server list whose field has the value. */
    protected static JsonObject stored(String list, String field, String value) {
        for (JsonElement e : server.list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}

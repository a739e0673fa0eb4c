package ca.elvenix.SmartSchool.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import stubandroid.ShadowAddressGeocoder;
import stubandroid.ShadowPdfDocument;
import stubandroid.ShadowPdfRenderer;

/**
 * The fee screens as the program reaches them: HomeActivity, a dashboard tile, then the screens
 * the tile leads to, against the replacement server.
 */
@Config(shadows = {ShadowPdfDocument.class, ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class,
        ShadowAddressGeocoder.class})
public abstract class FeesTest extends ServerTest {

    /** A staff member who keeps advance fees only. */
    static final String BURSAR = "bursar@maplegrove.test";
    static final String BURSAR_PASSWORD = "Bursar@123";

    /** The receipt screens write their PDF to "mnt/sdcard/…", relative to the working directory. */
    private final File sdcard = new File("mnt/sdcard");

    @Before
    public void prepare() throws Exception {
        sdcard.mkdirs();
        ShadowAddressGeocoder.server = server;
    }

    @After
    public void removeSdcard() {
        File[] files = sdcard.listFiles();
        if (files != null) for (File f : files) f.delete();
        sdcard.delete();
        new File("mnt").delete();
    }

    /** Logs in and opens the home screen with its dashboard, once the school's details are in. */
    static HomeActivity home(String user, String password) throws Exception {
        logIn(user, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> SmartSchoolApp.getInstance().getSchoolInfo() != null);
        return home;
    }

    /** Finds a dashboard (or configuration dashboard) tile by its name and taps it. */
    static void tile(HomeActivity home, int name) {
        View page = shown(home).getView();
        ((EditText) page.findViewById(R.id.et_search)).setText(home.getString(name));
        RecyclerView tiles = page.findViewById(R.id.recycleview);
        waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        row(tiles, 0).performClick();
        waitFor(() -> true);
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The screen now shown in the home screen's frame. */
    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** A row of a list, laid out so that it can be tapped. */
    static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** The drop-down (or other popup) opened last, or null. */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the view until its drop-down opens (its list may still be on its way). */
    static void openDropDown(View root, int id) {
        PopupWindow before = popup();
        waitFor(() -> {
            root.findViewById(id).performClick();
            return popup() != before && popup().isShowing();
        });
    }

    /** Picks the entry with this text from the drop-down list now open, once the list holds it. */
    static void pick(String text) {
        PopupWindow popup = popup();
        assertNotNull("no drop-down open", popup);
        ListView list = find(popup.getContentView(), ListView.class);
        ListAdapter adapter = list.getAdapter();
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (text.equals(String.valueOf(adapter.getItem(i)))) at[0] = i;
            }
            return at[0] >= 0;
        });
        list.performItemClick(adapter.getView(at[0], null, list), at[0], at[0]);
        waitFor(() -> true);
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A record of the server's data by a field's value. */
    static JsonObject held(String list, String field, String value) {
        for (JsonElement e : server.list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The next service the activity started of this class, skipping others. */
    static Intent startedService(android.app.Activity activity, Class<?> service) {
        Intent i;
        do {
            i = shadowOf(activity).getNextStartedService();
        } while (i != null && !service.getName().equals(i.getComponent().getClassName()));
        return i;
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        waitFor(() -> true);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** On a capture screen: the other payment mode touched, and its mode and transaction id typed. */
    static void paysByOtherMeans(Window.Callback window, View screen) {
        touch(window, reach(screen.findViewById(R.id.rb_pm_other)));
        type(screen, R.id.etpayment_mode, "UPI");
        type(screen, R.id.ettranstion_id, "TX-42");
    }

    /** The payment was booked with the mode and transaction id typed. */
    static void keptByOtherMeans(JsonObject paid) {
        assertEquals("E_WALLET", paid.get("paymentMethod").getAsString());
        assertNotNull("the mode and transaction id were not kept", paid.getAsJsonObject("ewallet"));
        assertEquals("UPI", paid.getAsJsonObject("ewallet").get("ewalletName").getAsString());
        assertEquals("TX-42", paid.getAsJsonObject("ewallet").get("ewalletTransactionId").getAsString());
    }
}

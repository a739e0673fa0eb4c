package ca.elvenix.SmartSchool.configuration;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;

/** Reaches the configuration screens as the program does: home, the dashboard's tile, then the configuration dashboard's tile. */
abstract class ConfigScreens extends ServerTest {

    protected HomeActivity home;

    /** Logs in as the administrator, opens the home screen and taps the configuration tile, then the named one. */
    protected Fragment open(int tile) throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(R.string.configuration);
        tap(tile);
        waitFor(() -> shown().getView() != null);
        return shown();
    }

    /** The names of the dashboard's tiles for a user who has just logged in. */
    protected List<String> dashboardOf(String user, String password) throws Exception {
        logIn(user, password);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        RecyclerView grid = view(R.id.recycleview);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(grid, i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    protected Fragment shown() {
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** Taps the tile of the shown dashboard whose name is the string, through the tile's own click listener. */
    protected void tap(int name) {
        String text = home.getString(name);
        RecyclerView grid = view(R.id.recycleview);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder tile = row(grid, i);
            if (text.equals(((TextView) tile.itemView.findViewById(R.id.name)).getText().toString())) {
                tile.itemView.performClick();
                waitFor(() -> true);
                return;
            }
        }
        fail("no tile " + text);
    }

    /** The row at the position, made and bound by the list's own adapter. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    protected <V extends View> V view(int id) {
        return shown().getView().findViewById(id);
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected void click(int id) {
        view(id).performClick();
        waitFor(() -> true);
    }

    /** A field of the shown screen, for waiting on what a reply has filled. */
    protected Object field(String name) {
        try {
            Field f = shown().getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(shown());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks the entry with the text from the drop-down the screen keeps in the named field. */
    protected void pick(String popupField, String text) throws Exception {
        Object popup = field(popupField);
        ListView list = (ListView) popup.getClass().getMethod("getListView").invoke(popup);
        ListAdapter items = list == null ? null : list.getAdapter();
        for (int i = 0; items != null && i < items.getCount(); i++) {
            if (text.equals(String.valueOf(items.getItem(i)))) {
                popup.getClass().getMethod("performItemClick", int.class).invoke(popup, i);
                waitFor(() -> true);
                return;
            }
        }
        fail("no entry " + text);
    }
}

/*
 * Opens the help tile as the administrator and checks that the question list shows exactly two
 * rows, with the question about adding a school event first.
 */
package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;

/** The help questions for administrators. */
public class HelpTest extends EventsTest {

    @Test
    public void adminQuestions() throws Exception {
        Fragment f = openTile(R.string.help);
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // rows returns once the adapter holds at least two items, so the exact count below also
        // rules out a third.
        RecyclerView rows = rows(list.getRecyclerView(), 2);
        waitFor(() -> true);
        assertEquals(2, rows.getAdapter().getItemCount());
        // row lays the list out first, so a view holder exists for position 0.
        assertEquals("How do I add a school event?", ((TextView) row(rows, 0).itemView.findViewById(R.id.txt_question)).getText().toString());
    }
}

package ca.elvenix.SmartSchool.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.dashboard.DashBoardFragment;
import ca.elvenix.SmartSchool.pickup.activity.SubstitutePickupReviewActivity;
import stubserver.EventsArea;
import stubserver.StubServer;

/** Handing students over at pickup. */
public class PickupTest extends EventsTest {

    private Fragment screen;

    /** Today's parent pickups of Grade 1 A: Fatima's father (pk1), then a man not on her contacts (pk2). */
    private RecyclerView parentPickups() throws Exception {
        for (String id : new String[]{"pk1", "pk2"}) record("alerts", id).addProperty("alertDate", LocalDate.now().toString());
        screen = openTile(R.string.student_pickup);
        click(screen.getView().findViewById(R.id.rb_pickup));
        pick(screen.getView().findViewById(R.id.linear_Grade), "Grade 1");
        pick(screen.getView().findViewById(R.id.linear_Section), "A");
        return rows(screen.getView().findViewById(R.id.pick_up_recyclerView), 2);
    }

    private <V extends View> V card(int id) {
        return screen.getView().findViewById(id);
    }

    /** The father, a listed contact, is shown as such and the handover is recorded. */
    @Test
    public void handOverToParent() throws Exception {
        RecyclerView list = parentPickups();
        click(row(list, 0).itemView);
        waitFor(() -> ((CompoundButton) card(R.id.rb_parent_1)).isChecked());
        assertEquals("Imran Khan", ((TextView) card(R.id.txt_picked_up_name)).getText().toString());
        click(card(R.id.btn_approve));
        waitFor(() -> "APPROVED".equals(EventsArea.attribute(record("alerts", "pk1"), "approvalStatus")));
        assertEquals("completed", EventsArea.attribute(record("alerts", "pk1"), "handOffStatus"));
    }

    /** Left for the dashboard while the father's handover is being recorded, the app stays up when the server refuses it. */
    @Test
    public void leftWhileAHandoverIsRefused() throws Exception {
        RecyclerView list = parentPickups();
        click(row(list, 0).itemView);
        waitFor(() -> ((CompoundButton) card(R.id.rb_parent_1)).isChecked());
        String path = "/schoolservices/rest/approverequest/";
        StubServer.Handler approve = server.route("PUT", path);
        AtomicBoolean asked = new AtomicBoolean();
        CountDownLatch late = new CountDownLatch(1);
        server.on("PUT", path, req -> {
            asked.set(true);
            late.await(15, TimeUnit.SECONDS);
            return StubServer.refused("Try again later");
        });
        try {
            click(card(R.id.btn_approve));
            waitFor(asked::get);
            home.onBackPressed();
            waitFor(() -> shown() instanceof DashBoardFragment && !screen.isAdded());
        } finally {
            late.countDown();
            server.on("PUT", path, approve);
        }
        waitFor(() -> server.quiet(50));
        assertTrue(shown() instanceof DashBoardFragment);
    }

    /** Rule: someone not on the student's contacts is matched to none of them, and no name is shown for him. */
    @Test
    public void pickupByStranger() throws Exception {
        RecyclerView list = parentPickups();
        click(row(list, 1).itemView);
        // The card is filled once the student's contacts arrive; then the handover can be made.
        waitFor(() -> card(R.id.btn_approve).hasOnClickListeners());
        assertFalse(((CompoundButton) card(R.id.rb_parent_1)).isChecked());
        assertFalse(((CompoundButton) card(R.id.rb_parent_2)).isChecked());
        assertFalse(((CompoundButton) card(R.id.rb_guardian)).isChecked());
        assertEquals("", ((TextView) card(R.id.txt_picked_up_name)).getText().toString());
        assertTrue(record("alerts", "pk2").toString().contains("INITIATED"));
    }

    /** Fatima's mother, her second contact, picking her up is shown by name, phone and relation. */
    @Test
    public void handOverToMother() throws Exception {
        JsonObject mother = new JsonObject();
        mother.addProperty("firstName", "Aisha");
        mother.addProperty("lastName", "Khan");
        mother.addProperty("relation", "MOTHER");
        record("students", "s1").add("parent2", mother);
        pickupBy("{\"firstName\": \"Aisha\", \"lastName\": \"Khan\", \"relation\": \"MOTHER\", \"countryPhoneCode\": \"+1\", \"phoneNo\": \"4165550160\"}");
        RecyclerView list = parentPickups();
        click(row(list, 1).itemView);
        waitFor(() -> ((CompoundButton) card(R.id.rb_parent_2)).isChecked());
        assertEquals("Aisha Khan", ((TextView) card(R.id.txt_picked_up_name)).getText().toString());
        assertEquals("+14165550160", ((TextView) card(R.id.txt_phone_no)).getText().toString());
        assertEquals("MOTHER", ((TextView) card(R.id.txt_relation)).getText().toString());
    }

    /** A pickup person who gives no relation still gets the student's card, matched to none of her contacts. */
    @Test
    public void pickupWithoutRelation() throws Exception {
        pickupBy("{\"firstName\": \"Omar\", \"lastName\": \"Haddad\"}");
        RecyclerView list = parentPickups();
        click(row(list, 1).itemView);
        ViewAnimator shown = card(R.id.viewAnimator);
        waitFor(() -> card(R.id.btn_approve).hasOnClickListeners() || shown.getDisplayedChild() == 3);
        assertEquals(1, shown.getDisplayedChild());
        assertFalse(((CompoundButton) card(R.id.rb_parent_1)).isChecked());
    }

    /** The second pending pickup (pk2) is made by the person the JSON describes. */
    private void pickupBy(String parentInfo) {
        setAttribute("pk2", "parentInfo", parentInfo);
    }

    private static void setAttribute(String alert, String name, String value) {
        for (JsonElement a : record("alerts", alert).getAsJsonArray("alertAttributes")) {
            if (name.equals(a.getAsJsonObject().get("attributeName").getAsString())) a.getAsJsonObject().addProperty("attributeValue", value);
        }
    }

    /** On a phone: after a handover by touch no dialog is left up, so the next pending pickup is handed over by touch too. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void approveTwoByTouch() throws Exception {
        for (String id : new String[]{"pk1", "pk2"}) record("alerts", id).addProperty("alertDate", LocalDate.now().toString());
        screen = openTile(R.string.student_pickup);
        touch(home, reach(card(R.id.rb_pickup)));
        pickAfter(() -> touch(home, reach(card(R.id.linear_Grade))), "Grade 1");
        pickAfter(() -> touch(home, reach(card(R.id.linear_Section))), "A");
        RecyclerView list = card(R.id.pick_up_recyclerView);
        // The stranger's pickup (second row) first; then Fatima's father's, the one row left in the class.
        for (int row = 1; row >= 0; row--) {
            final int at = row;
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == at + 1);
            reach(list);
            touch(home, reach(list.findViewHolderForAdapterPosition(at).itemView));
            if (at == 1) waitFor(() -> card(R.id.btn_approve).hasOnClickListeners());
            else waitFor(() -> ((CompoundButton) card(R.id.rb_parent_1)).isChecked());
            touch(home, reach(card(R.id.btn_approve)));
            // The screen reloads the class's pending list once the handover is stored.
            waitFor(() -> list.getAdapter().getItemCount() == at);
            for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
        }
        assertEquals("APPROVED", EventsArea.attribute(record("alerts", "pk2"), "approvalStatus"));
        assertEquals("APPROVED", EventsArea.attribute(record("alerts", "pk1"), "approvalStatus"));
    }

    /** On a phone: a search by Fatima's id, or by her name as it is written, keeps her pending pickups listed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchById() throws Exception {
        for (String id : new String[]{"pk1", "pk2"}) record("alerts", id).addProperty("alertDate", LocalDate.now().toString());
        screen = openTile(R.string.student_pickup);
        touch(home, reach(card(R.id.rb_pickup)));
        pickAfter(() -> touch(home, reach(card(R.id.linear_Grade))), "Grade 1");
        pickAfter(() -> touch(home, reach(card(R.id.linear_Section))), "A");
        RecyclerView list = card(R.id.pick_up_recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        touch(home, reach(card(R.id.et_search)));
        ((EditText) card(R.id.et_search)).setText("s1");
        assertEquals(2, list.getAdapter().getItemCount());
        reach(list);
        assertEquals("s1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_student_id)).getText().toString());
        ((EditText) card(R.id.et_search)).setText("Fatima");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** A substitute (the aunt) is put in review with a comment; her photo on record is kept, as none was taken here. */
    @Test
    public void reviewSubstitute() throws Exception {
        record("alerts", "sp1").addProperty("alertDate", LocalDate.now().toString());
        setAttribute("sp1", "susbstituteBean", "{\"firstName\": \"Sara\", \"lastName\": \"Ali\", \"relation\": \"AUNT\", \"phoneNo\": \"4165550180\", \"profilePic\": \"pics/sara.jpg\"}");
        screen = openTile(R.string.student_pickup);
        click(screen.getView().findViewById(R.id.rb_substitute_pickup));
        pick(screen.getView().findViewById(R.id.linear_Grade), "Grade 1");
        pick(screen.getView().findViewById(R.id.linear_Section), "A");
        RecyclerView list = rows(screen.getView().findViewById(R.id.recyclerSubstitute_pickup), 1);
        assertEquals("Sara Ali", ((TextView) row(list, 0).itemView.findViewById(R.id.substitute_name)).getText().toString());
        click(row(list, 0).itemView.findViewById(R.id.btn_inreview));
        SubstitutePickupReviewActivity review = Robolectric.buildActivity(SubstitutePickupReviewActivity.class, nextStarted(home)).setup().get();
        assertEquals("AUNT", ((TextView) review.findViewById(R.id.relation_name)).getText().toString());
        ((EditText) review.findViewById(R.id.et_comments_trans)).setText("ID checked at the desk");
        click(review.findViewById(R.id.btn_send));
        waitFor(review::isFinishing);
        assertEquals("INREVIEW", EventsArea.attribute(record("alerts", "sp1"), "approvalStatus"));
        assertEquals("ID checked at the desk", EventsArea.attribute(record("alerts", "sp1"), "comments"));
        assertTrue(EventsArea.attribute(record("alerts", "sp1"), "susbstituteBean").contains("pics/sara.jpg"));
    }
}

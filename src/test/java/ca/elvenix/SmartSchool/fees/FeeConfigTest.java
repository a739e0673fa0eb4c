package ca.elvenix.SmartSchool.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.schoolfee.config.adpter.GradesListAdapters;

/** The fee configuration, from the configuration tile: terms, items, grade fees, discounts. */
public class FeeConfigTest extends FeesTest {

    /** Configuration tile → a fee configuration tile → one of its tabs. */
    static View tab(HomeActivity home, int feeTile, int page) {
        tile(home, R.string.configuration);
        tile(home, feeTile);
        View main = shown(home).getView();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(page);
        waitFor(() -> true);
        return main;
    }

    /** Fills the open dialog's fields (id, text pairs) and taps its positive button. */
    static void submit(Object... fields) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        for (int i = 0; i < fields.length; i += 2) type(d.getWindow().getDecorView(), (Integer) fields[i], (String) fields[i + 1]);
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    static void dialogFrom(View page, int id) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(page, id);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Picks the seeded payment term in the open dialog's term field, where it has one (0: none). */
    static void term(int termField) {
        if (termField == 0) return;
        openDropDown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), termField);
        pick("Two Terms");
    }

    /** A payment term of two installments that come to 100%, saved. */
    @Test
    public void configuresAPaymentTerm() throws Exception {
        savePaymentTerm(ADMIN, ADMIN_PASSWORD, R.string.fee_configs);
    }

    /** Advance fee: the same from the advance-fee configuration. */
    @Test
    public void configuresAnAdvancePaymentTerm() throws Exception {
        savePaymentTerm(BURSAR, BURSAR_PASSWORD, R.string.school_advfee_config);
    }

    static void savePaymentTerm(String user, String password, int feeTile) throws Exception {
        HomeActivity home = home(user, password);
        View page = tab(home, feeTile, 0);
        click(page, R.id.add_term_fee);
        type(page, R.id.txt_term_fee_name_value, "Three Months");
        dialogFrom(page, R.id.btn_add_term_fee);
        submit(R.id.et_installment_name, "First", R.id.tv_installment_duedate_pt, "2027-01-10",
                R.id.et_installment_percentage, "60", R.id.et_installment_tolerance_in_days, "5");
        dialogFrom(page, R.id.btn_add_term_fee);
        submit(R.id.et_installment_name, "Second", R.id.tv_installment_duedate_pt, "2027-04-10",
                R.id.et_installment_percentage, "40", R.id.et_installment_tolerance_in_days, "5");
        click(page, R.id.btn_save_term_fee);
        waitFor(() -> held("feePaymentTerms", "feeTermName", "Three Months") != null);
        JsonArray installments = held("feePaymentTerms", "feeTermName", "Three Months").getAsJsonArray("paymentTerm");
        assertEquals(2, installments.size());
        assertNotEquals(installments.get(0).getAsJsonObject().get("paymentTermId"), installments.get(1).getAsJsonObject().get("paymentTermId"));
    }

    /**
     * Advance fee, on a phone's window: a term marked default whose installments have
     * decimals (10.1, 64.1 and 25.8 per cent) is offered for saving and is saved as the default.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savesADefaultTermOfDecimalInstallments() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        View page = tab(home, R.string.school_advfee_config, 0);
        RecyclerView terms = page.findViewById(R.id.rv_fee_payment_terms);
        waitFor(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() > 0);
        touch(home, reach(page.findViewById(R.id.add_term_fee)));
        type(page, R.id.txt_term_fee_name_value, "Three Parts");
        touch(home, reach(page.findViewById(R.id.rb_default_term_fee_true)));
        for (String[] part : new String[][]{{"First", "10.1"}, {"Second", "64.1"}, {"Third", "25.8"}}) {
            Dialog before = ShadowDialog.getLatestDialog();
            touch(home, reach(page.findViewById(R.id.btn_add_term_fee)));
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
            Dialog d = ShadowDialog.getLatestDialog();
            View form = d.getWindow().getDecorView();
            type(form, R.id.et_installment_name, part[0]);
            type(form, R.id.tv_installment_duedate_pt, "2027-01-10");
            type(form, R.id.et_installment_percentage, part[1]);
            type(form, R.id.et_installment_tolerance_in_days, "5");
            touch(d, ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        touch(home, reach(page.findViewById(R.id.btn_save_term_fee)));
        waitFor(() -> held("feePaymentTerms", "feeTermName", "Three Parts") != null);
        assertTrue(held("feePaymentTerms", "feeTermName", "Three Parts").get("isDefault").getAsBoolean());
    }

    /**
     * On a phone's window: a saved term of two 50% installments, opened from the term list,
     * lets one of them be edited up to its own 50% only, so the term can't pass 100%.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void capsAnInstallmentOfASavedTermAtItsShare() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = tab(home, R.string.fee_configs, 0);
        RecyclerView terms = page.findViewById(R.id.rv_fee_payment_terms);
        waitFor(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() > 0);
        frames(home.getWindow().getDecorView());
        touch(home, reach(terms.findViewHolderForAdapterPosition(0).itemView));
        RecyclerView installments = page.findViewById(R.id.rv_list_due_dates);
        waitFor(() -> installments.getAdapter().getItemCount() == 2);
        frames(home.getWindow().getDecorView());
        Dialog before = ShadowDialog.getLatestDialog();
        touch(home, reach(installments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_edit_due)));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        TextView percentage = ShadowDialog.getLatestDialog().findViewById(R.id.et_installment_percentage);
        assertEquals("Max allowed is 50.0 %", String.valueOf(percentage.getHint()));
    }

    /** A school-level fee item added. */
    @Test
    public void addsASchoolLevelItem() throws Exception {
        addSchoolLevelItem(ADMIN, ADMIN_PASSWORD, R.string.fee_configs, 0);
    }

    /** Advance fee: the same from the advance-fee configuration, where an item names its payment term. */
    @Test
    public void addsAnAdvanceSchoolLevelItem() throws Exception {
        addSchoolLevelItem(BURSAR, BURSAR_PASSWORD, R.string.school_advfee_config, R.id.txt_fee_payment_terms);
    }

    static void addSchoolLevelItem(String user, String password, int feeTile, int termField) throws Exception {
        View page = tab(home(user, password), feeTile, 1);
        dialogFrom(page, R.id.txt_add_more_school_level_fee);
        term(termField);
        submit(R.id.et_fee_name, "Lab Fee", R.id.txt_fee_scope, "SCHOOL", R.id.txt_fee_amount, "250");
        waitFor(() -> held("feeLineItems", "feeName", "Lab Fee") != null);
        assertEquals(250, held("feeLineItems", "feeName", "Lab Fee").get("pricePerUnit").getAsDouble(), 0);
    }

    /**
     * By hand: in the school-level Add dialog, the fee's name and amount are typed on the
     * keyboard, its scope picked, and Submit stores the item at the typed price.
     */
    @Test
    public void typesASchoolLevelItemsAmount() throws Exception {
        View page = tab(home(ADMIN, ADMIN_PASSWORD), R.string.fee_configs, 1);
        dialogFrom(page, R.id.txt_add_more_school_level_fee);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        keys(R.id.et_fee_name, "Art Fee");
        openDropDown(dialog, R.id.txt_fee_scope);
        pick("SCHOOL");
        keys(R.id.txt_fee_amount, "37.5");
        assertEquals("37.5", text(dialog, R.id.txt_fee_amount));
        submit();
        waitFor(() -> held("feeLineItems", "feeName", "Art Fee") != null);
        assertEquals(37.5, held("feeLineItems", "feeName", "Art Fee").get("pricePerUnit").getAsDouble(), 0);
    }

    /**
     * On a phone's window: a school-level item named as one the school has already is
     * refused by the server, and the list keeps only the items the server holds.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void dropsASchoolLevelItemTheServerRefuses() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = tab(home, R.string.fee_configs, 1);
        frames(home.getWindow().getDecorView());
        RecyclerView items = page.findViewById(R.id.recyclerView_fee);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 3);
        Dialog before = ShadowDialog.getLatestDialog();
        touch(home, reach(page.findViewById(R.id.txt_add_more_school_level_fee)));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        View form = d.getWindow().getDecorView();
        type(form, R.id.et_fee_name, "Tuition");
        type(form, R.id.txt_fee_scope, "SCHOOL");
        type(form, R.id.txt_fee_amount, "4000");
        touch(d, ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "A fee item named Tuition exists already".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, items.getAdapter().getItemCount());
    }

    /**
     * Taps the field in the open dialog, then sends the text's key presses to the dialog, as a
     * keyboard does: they go to whichever view has the focus.
     */
    static void keys(int field, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d.findViewById(field);
        assertNotNull("view " + field, v);
        touch(d, v);
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            d.dispatchKeyEvent(e);
        }
        waitFor(() -> true);
    }

    /** A transport fee item added. */
    @Test
    public void addsATransportItem() throws Exception {
        addTransportItem(ADMIN, ADMIN_PASSWORD, R.string.fee_configs, 0);
    }

    /** Advance fee: the same from the advance-fee configuration, where an item names its payment term. */
    @Test
    public void addsAnAdvanceTransportItem() throws Exception {
        addTransportItem(BURSAR, BURSAR_PASSWORD, R.string.school_advfee_config, R.id.txt_transportation_payment_term);
    }

    static void addTransportItem(String user, String password, int feeTile, int termField) throws Exception {
        View page = tab(home(user, password), feeTile, 2);
        dialogFrom(page, R.id.txt_add_more_transportation_fee);
        term(termField);
        submit(R.id.et_transportation_fee_name, "Van", R.id.txt_transportation_fee_type, "FIXED",
                R.id.txt_transportation_fee_value, "80", R.id.txt_fee_scope, "SCHOOL");
        waitFor(() -> held("generalFeeLineItems", "feeName", "Van") != null);
        assertEquals("TRANSPORT", held("generalFeeLineItems", "feeName", "Van").get("feeGroup").getAsString());
    }

    /** A late-fee item added, in the advance-fee configuration. */
    @Test
    public void addsALateFeeItem() throws Exception {
        addLateFeeItem(BURSAR, BURSAR_PASSWORD, R.string.school_advfee_config);
    }

    /** Academic fee: the same from the academic fee configuration. */
    @Test
    public void addsAnAcademicLateFeeItem() throws Exception {
        addLateFeeItem(ADMIN, ADMIN_PASSWORD, R.string.fee_configs);
    }

    static void addLateFeeItem(String user, String password, int feeTile) throws Exception {
        View page = tab(home(user, password), feeTile, 3);
        dialogFrom(page, R.id.txt_add_more_late_fee);
        submit(R.id.et_late_fee_name, "Late Week", R.id.txt_late_fee_type, "FIXED", R.id.txt_late_fee_value, "20");
        waitFor(() -> held("generalFeeLineItems", "feeName", "Late Week") != null);
        assertEquals("LATEFEE", held("generalFeeLineItems", "feeName", "Late Week").get("feeGroup").getAsString());
    }

    /** A grade's fees applied to its students: one without a fee record gets one. */
    @Test
    public void appliesGradeFeesToTheGrade() throws Exception {
        applyGradeOne(ADMIN, ADMIN_PASSWORD, R.string.fee_configs);
    }

    /** Advance fee: the same from the advance-fee configuration. */
    @Test
    public void appliesAdvanceGradeFeesToTheGrade() throws Exception {
        applyGradeOne(BURSAR, BURSAR_PASSWORD, R.string.school_advfee_config);
    }

    static void applyGradeOne(String user, String password, int feeTile) throws Exception {
        server.list("studentFees").remove(held("studentFees", "studentId", "s2"));
        HomeActivity home = home(user, password);
        View page = tab(home, feeTile, 4);
        RecyclerView grades = ((SuperRecyclerView) page.findViewById(R.id.grades_recycleview)).getRecyclerView();
        waitFor(() -> grades.getAdapter() != null && grades.getAdapter().getItemCount() > 0);
        row(grades, 0).performClick();
        waitFor(() -> text(page, R.id.txt_grade_header).equals("g1"));
        dialogFrom(page, R.id.btn_gradelevel_apply);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> held("studentFees", "studentId", "s2") != null);
        JsonObject george = held("studentFees", "studentId", "s2");
        assertEquals(2, george.getAsJsonArray("gradeFee").size());
        assertEquals("Two Terms", george.getAsJsonObject("feePaymentTerms").get("feeTermName").getAsString());
    }

    /**
     * On a phone's window: the Grade Level tab, touched, shows its grades' rows, and a touch
     * on the second grade opens it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void opensTheSecondGradeOnAPhone() throws Exception {
        JsonObject second = held("gradeFeeItems", "gradeId", "g1").deepCopy();
        second.addProperty("id", "gf2");
        second.addProperty("gradeId", "g2");
        server.list("gradeFeeItems").add(second);
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        tile(home, R.string.configuration);
        tile(home, R.string.fee_configs);
        View page = shown(home).getView();
        touch(home, ((ViewGroup) ((TabLayout) page.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(4));
        frames(home.getWindow().getDecorView());
        RecyclerView grades = ((SuperRecyclerView) page.findViewById(R.id.grades_recycleview)).getRecyclerView();
        waitFor(() -> grades.getAdapter() != null && grades.getAdapter().getItemCount() == 2);
        frames(home.getWindow().getDecorView());
        RecyclerView.ViewHolder row = grades.findViewHolderForAdapterPosition(1);
        assertNotNull("the second grade's row is not shown", row);
        touch(home, row.itemView);
        waitFor(() -> text(page, R.id.txt_grade_header).equals("g2"));
    }

    /**
     * On a phone's window: a grade whose id has a dash ("K-1"), added from the Grade Level
     * tab, opened and saved, has its fees saved for that grade.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savesTheFeesOfAGradeWhoseIdHasADash() throws Exception {
        JsonObject dashed = held("grades", "gradeId", "g2").deepCopy();
        dashed.addProperty("id", "gk1");
        dashed.addProperty("gradeId", "K-1");
        server.list("grades").add(dashed);
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = tab(home, R.string.fee_configs, 4);
        frames(home.getWindow().getDecorView());
        RecyclerView grades = ((SuperRecyclerView) page.findViewById(R.id.grades_recycleview)).getRecyclerView();
        waitFor(() -> grades.getAdapter() != null && grades.getAdapter().getItemCount() == 1);
        touch(home, reach(page.findViewById(R.id.cv_addgrade)));
        pick("Grade-K-1");
        waitFor(() -> grades.getAdapter().getItemCount() == 2);
        frames(home.getWindow().getDecorView());
        int added = "g1".equals(((GradesListAdapters) grades.getAdapter()).getItems().get(0).getGradeId()) ? 1 : 0;
        touch(home, reach(grades.findViewHolderForAdapterPosition(added).itemView));
        touch(home, reach(page.findViewById(R.id.btn_save_gradelevel_fee)));
        waitFor(() -> held("gradeFeeItems", "gradeId", "K-1") != null);
    }

    /** Lays out and draws the window for a second of frames, as the screen does, so that a tab's slide ends. */
    static void frames(View window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            window.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    /** A grade discount added (advance fee). */
    @Test
    public void addsAGradeDiscount() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        View page = tab(home, R.string.school_advfee_config, 5);
        dialogFrom(page, R.id.txt_add_more_grade_discounts);
        submit(R.id.et_discount_name, "Staff Child", R.id.et_discount_percentage, "25", R.id.et_discount_dicription, "Children of staff");
        waitFor(() -> held("feeDiscounts", "discountName", "Staff Child") != null);
        assertEquals(25, held("feeDiscounts", "discountName", "Staff Child").get("discountPercentage").getAsDouble(), 0);
    }
}

package ca.elvenix.SmartSchool.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.school_fee.capture_studentfee.FeeReceiptScreenActivity;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.FeerecieptActivity;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.StudentLevelCaptureActivity;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.StudentInformationFragment;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.StudentNormalFeeFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.StudentAdvFeeFragment;

/** The fee screens on a phone's window, its words measured as a phone does, used with touches where a finger makes them. */
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeesByTouchTest extends FeesTest {

    /** A rider with no transport fee yet: the edit switch, then the transport picker, offer both transport items. */
    @Test
    public void picksARidersFirstTransportFee() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        click(row(AcademicFeeTest.gradeOneA(home), 1), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof StudentInformationFragment);
        View page = shown(home).getView();
        waitFor(() -> text(page, R.id.txt_distance_school).equals("2.9 km")
                && page.findViewById(R.id.item_transportation_fee).getVisibility() == View.VISIBLE);
        touch(home, reach(page.findViewById(R.id.img_edit_switch_fee)));
        touch(home, reach(page.findViewById(R.id.txt_transportfee_type)));
        assertTrue("no drop-down open", popup() != null && popup().isShowing());
        ListAdapter items = find(popup().getContentView(), ListView.class).getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) names.add(items.getItem(i));
        assertTrue(names.toString(), names.contains("School Bus") && names.contains("Minibus"));
    }

    /** The academic receipt screen, reached from a capture: a touch on Capture Payment books the payment. */
    @Test
    public void booksAReceiptByTouch() throws Exception {
        StudentLevelCaptureActivity capture = capture();
        View screen = capture.getWindow().getDecorView();
        openDropDown(screen, R.id.txt_payee_capt);
        pick("FATHER");
        type(screen, R.id.et_fee_amount_capt, "1250");
        click(screen, R.id.btn_capture_fee);
        FeerecieptActivity receipt = Robolectric.buildActivity(FeerecieptActivity.class, nextStarted(capture)).setup().get();
        touch(receipt, reach(receipt.findViewById(R.id.btn_capture_fee)));
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
    }

    /** Add Payment Terms: a touch on the due date opens the date picker, and Submit adds the term. */
    @Test
    public void addsAPaymentTermsDueDateByTouch() throws Exception {
        View page = FeeConfigTest.tab(home(ADMIN, ADMIN_PASSWORD), R.string.fee_configs, 0);
        click(page, R.id.add_term_fee);
        type(page, R.id.txt_term_fee_name_value, "Three Months");
        FeeConfigTest.dialogFrom(page, R.id.btn_add_term_fee);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_installment_name, "First");
        type(form, R.id.et_installment_percentage, "60");
        type(form, R.id.et_installment_tolerance_in_days, "5");
        touch(add, form.findViewById(R.id.tv_installment_duedate_pt));
        assertTrue("no date picker", ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, 0, 10);
        touch(picker, picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2027-01-10", text(form, R.id.tv_installment_duedate_pt));
        touch(add, add.getButton(DialogInterface.BUTTON_POSITIVE));
        RecyclerView terms = page.findViewById(R.id.rv_list_due_dates);
        assertEquals(1, terms.getAdapter().getItemCount());
    }

    /** The academic capture screen: a touch on the file icon opens the file picker. */
    @Test
    public void opensTheFilePickerByTouch() throws Exception {
        StudentLevelCaptureActivity capture = capture();
        touch(capture, reach(capture.findViewById(R.id.img_attachment)));
        assertEquals(FileSelectionActivity.class.getName(), nextStarted(capture).getComponent().getClassName());
    }

    /** Add Late Fee: with the first "Yes" touched, Submit stores a default late fee. */
    @Test
    public void addsADefaultLateFeeByTouch() throws Exception {
        View page = FeeConfigTest.tab(home(ADMIN, ADMIN_PASSWORD), R.string.fee_configs, 3);
        FeeConfigTest.dialogFrom(page, R.id.txt_add_more_late_fee);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_late_fee_name, "Late Week");
        type(form, R.id.txt_late_fee_type, "FIXED");
        type(form, R.id.txt_late_fee_value, "20");
        touch(add, ((ViewGroup) form.findViewById(R.id.sgLateFeeType)).getChildAt(0));
        touch(add, add.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> held("generalFeeLineItems", "feeName", "Late Week") != null);
        assertTrue("not stored as the default", held("generalFeeLineItems", "feeName", "Late Week").get("defaultFee").getAsBoolean());
    }

    /** Advance fee › Late Fee: a late fee the server refuses (its name is taken) leaves no row behind. */
    @Test
    public void dropsARefusedLateFeesRow() throws Exception {
        View page = FeeConfigTest.tab(home(BURSAR, BURSAR_PASSWORD), R.string.school_advfee_config, 3);
        RecyclerView fees = page.findViewById(R.id.recyclerView_late_fee);
        waitFor(() -> fees.getAdapter().getItemCount() == 1);
        FeeConfigTest.dialogFrom(page, R.id.txt_add_more_late_fee);
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        View form = add.getWindow().getDecorView();
        type(form, R.id.et_late_fee_name, "Late Payment");
        type(form, R.id.txt_late_fee_type, "FIXED");
        type(form, R.id.txt_late_fee_value, "20");
        touch(add, add.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "A fee item named Late Payment exists already".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, fees.getAdapter().getItemCount());
    }

    /** Advance fee › Transportation: a term picked while editing one fee is not given to the next fee edited. */
    @Test
    public void keepsTheNextTransportFeesTerm() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        View page = FeeConfigTest.tab(home, R.string.school_advfee_config, 2);
        RecyclerView fees = page.findViewById(R.id.recyclerView_transportation);
        waitFor(() -> fees.getAdapter().getItemCount() == 2);
        FeeConfigTest.dialogFrom(row(fees, 0), R.id.btn_edit_transport_fee);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(edit, edit.getWindow().getDecorView().findViewById(R.id.txt_transportation_payment_term));
        pick("Annual");
        touch(edit, edit.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> held("generalFeeLineItems", "feeName", "School Bus").has("feePaymentTerms"));
        FeeConfigTest.dialogFrom(row(fees, 1), R.id.btn_edit_transport_fee);
        AlertDialog next = (AlertDialog) ShadowDialog.getLatestDialog();
        type(next.getWindow().getDecorView(), R.id.txt_transportation_fee_value, "950");
        touch(next, next.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> held("generalFeeLineItems", "feeName", "Minibus").get("pricePerUnit").getAsDouble() == 950);
        assertFalse("Minibus took School Bus's term", held("generalFeeLineItems", "feeName", "Minibus").has("feePaymentTerms"));
    }

    /** The older receipt, from Today's summary: after a touch on Capture Payment its lines keep their width. */
    @Test
    public void keepsTheOlderReceiptsLinesAfterCapture() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        FeeReceiptScreenActivity receipt = OlderFeeTest.receipt(home, OlderFeeTest.schoolFee(home));
        View number = reach(receipt.findViewById(R.id.txt_receipt_no));
        int width = number.getWidth();
        touch(receipt, reach(receipt.findViewById(R.id.btn_capture_fee)));
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        assertTrue("the receipt number has no width", width > 0);
        assertEquals(width, reach(number).getWidth());
        assertTrue("the due amount has no width", reach(receipt.findViewById(R.id.txt_due_amount)).getWidth() > 0);
    }

    /** Drawer › Fees › Academic Fee: a name typed in the search ends the lookup by student id quietly, with no crash. */
    @Test
    public void searchesANameInTheDrawersAcademicFee() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        // The drawer opens without its slide, which needs draw passes Robolectric does not make.
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View drawer = home.findViewById(R.id.drawer_recycler);
        touch(home, reach(shows(drawer, R.id.group_title, home.getString(R.string.drawer_fees))));
        touch(home, reach(shows(drawer, R.id.sub_title, home.getString(R.string.academic_fee))));
        waitFor(() -> shown(home) instanceof StudentNormalFeeFragment);
        type(shown(home).getView(), R.id.et_search_trans, "George");
        assertFalse("Processing still shows", ShadowDialog.getLatestDialog().isShowing());
    }

    /** Drawer › Fees › Academic Fee: a grade and class list their students' fees, and then a class with no students lists none. */
    @Test
    public void listsTheDrawersAcademicFeeByGradeAndClass() throws Exception {
        listsByGradeAndClass(home(ADMIN, ADMIN_PASSWORD), R.string.academic_fee, StudentNormalFeeFragment.class);
    }

    /** Drawer › Fees › Advance Fee: a grade and class list their students' fees, and then a class with no students lists none. */
    @Test
    public void listsTheDrawersAdvanceFeeByGradeAndClass() throws Exception {
        listsByGradeAndClass(home(BURSAR, BURSAR_PASSWORD), R.string.advance_fee, StudentAdvFeeFragment.class);
    }

    /** Opens Drawer › Fees › the entry; Grade 1, class A lists its two students, then class B, left with none, lists none. */
    private static void listsByGradeAndClass(HomeActivity home, int entry, Class<?> screen) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View drawer = home.findViewById(R.id.drawer_recycler);
        touch(home, reach(shows(drawer, R.id.group_title, home.getString(R.string.drawer_fees))));
        touch(home, reach(shows(drawer, R.id.sub_title, home.getString(entry))));
        waitFor(() -> screen.isInstance(shown(home)));
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        View page = shown(home).getView();
        RecyclerView students = AdvanceFeeTest.gradeOneA(page);
        assertEquals("Fatima Khan", text(row(students, 0), R.id.txt_student_name_fee));
        server.find("students", "studentId", "s5").addProperty("isDeleted", true);
        openDropDown(page, R.id.linear_Class_trans);
        pick("B");
        waitFor(() -> students.getAdapter().getItemCount() == 0);
    }

    /** Drawer › Fees › Academic Fee: Clear All on the payment history, whose grade and class both tabs share, clears the student fee tab's too. */
    @Test
    public void clearsTheStudentFeeTabsGradeWithTheHistorys() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View drawer = home.findViewById(R.id.drawer_recycler);
        touch(home, reach(shows(drawer, R.id.group_title, home.getString(R.string.drawer_fees))));
        touch(home, reach(shows(drawer, R.id.sub_title, home.getString(R.string.academic_fee))));
        waitFor(() -> shown(home) instanceof StudentNormalFeeFragment);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        View page = shown(home).getView();
        touch(home, reach(page.findViewById(R.id.rb_payment_history)));
        openDropDown(page, R.id.linear_Grade_trans_history);
        pick("Grade 1");
        openDropDown(page, R.id.linear_Class_trans_history);
        pick("A");
        touch(home, reach(page.findViewById(R.id.txt_clear_all_trans_history)));
        touch(home, reach(page.findViewById(R.id.rb_student_fee)));
        assertEquals(home.getString(R.string.select_grade_label), text(page, R.id.txt_Grade_trans));
    }

    /** The view with this id showing the text, under root. */
    static View shows(View root, int id, String text) {
        if (root.getId() == id && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = shows(((ViewGroup) root).getChildAt(i), id, text);
            if (v != null) return v;
        }
        return null;
    }

    /** Fatima's academic capture screen, from her row's Capture Payment, once her first open term is shown. */
    static StudentLevelCaptureActivity capture() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        click(row(AcademicFeeTest.gradeOneA(home), 0), R.id.btn_capture_payment);
        StudentLevelCaptureActivity capture = Robolectric.buildActivity(StudentLevelCaptureActivity.class, nextStarted(home)).setup().get();
        waitFor(() -> text(capture.getWindow().getDecorView(), R.id.txt_termname_capt).equals("Term 1"));
        return capture;
    }
}

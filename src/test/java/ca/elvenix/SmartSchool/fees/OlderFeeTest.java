package ca.elvenix.SmartSchool.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.adv_acadamic_fee.AdvAcadamicFeeFragment;
import ca.elvenix.SmartSchool.adv_acadamic_fee.StudentAdvLeveFeeActivity;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee.AdvCaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee.AdvFeeReceiptScreenActivity;
import ca.elvenix.SmartSchool.school_fee.GradeFeeActivity;
import ca.elvenix.SmartSchool.school_fee.SchoolFeeFragment;
import ca.elvenix.SmartSchool.school_fee.capture_studentfee.CaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.school_fee.capture_studentfee.FeeReceiptScreenActivity;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;

/** The older fee screens, reached from Today's summary. */
public class OlderFeeTest extends FeesTest {

    /** Today's summary → its fee card → the school fee screen, as it opens. */
    static View openSchoolFee(HomeActivity home) {
        tile(home, R.string.todays_summary);
        click(shown(home).getView(), R.id.fee_cardviewlayout);
        Fragment[] fee = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof SchoolFeeFragment) fee[0] = f;
            }
            return fee[0] != null && fee[0].getView() != null;
        });
        return fee[0].getView();
    }

    /** The school fee screen, listing grade 1, class A. */
    static View schoolFee(HomeActivity home) {
        View page = openSchoolFee(home);
        openDropDown(page, R.id.linear_Grade_trans);
        pick("Grade 1");
        openDropDown(page, R.id.linear_Class_trans);
        pick("A");
        return page;
    }

    /** The school fee screen as it opens: asking for the class before a grade asks for the grade and offers no classes. */
    @Test
    public void asksForAGradeBeforeOfferingClasses() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = openSchoolFee(home);
        // It opens on the payment history, whose class picker makes the same check.
        asksForAGrade(home, page.findViewById(R.id.linear_Class_trans_history));
        click(page, R.id.rb_student_fee);
        asksForAGrade(home, page.findViewById(R.id.linear_Class_trans));
    }

    /** The school fee screen as it opens: Student Fee with no grade picked asks for one, and leaves no Processing dialog up. */
    @Test
    public void studentFeeWithNoGradeLeavesNoProcessingDialog() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = openSchoolFee(home);
        // The screen's own loads close their dialogs once their replies are in.
        waitFor(() -> processing() == null);
        int toasts = ShadowToast.shownToastCount();
        touch(home, page.findViewById(R.id.rb_student_fee));
        assertEquals("no toast", toasts + 1, ShadowToast.shownToastCount());
        assertEquals(home.getString(R.string.select_class_grade), ShadowToast.getTextOfLatestToast());
        assertNull("the Processing dialog stayed up", processing());
    }

    /** The school fee screen, opened from Today's summary on its payment history, lists the school's payments at once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsThePaymentHistoryAsItOpens() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = openSchoolFee(home);
        RecyclerView history = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_paymenthistroy)).getRecyclerView();
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("R-1001", text(row(history, 0), R.id.txt_receipt_no));
    }

    /** Student Fee for grade 1, class A: a name searched narrows the list, and clearing the search shows the whole class again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheWholeClassOnceTheSearchIsCleared() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = schoolFee(home);
        touch(home, reach(page.findViewById(R.id.rb_student_fee)));
        RecyclerView students = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_studentFee)).getRecyclerView();
        waitFor(() -> students.getAdapter().getItemCount() == 2);
        type(page, R.id.et_search_trans, "fatima");
        assertEquals(1, students.getAdapter().getItemCount());
        type(page, R.id.et_search_trans, "");
        waitFor(() -> students.getAdapter().getItemCount() == 2);
    }

    /** The grade fee screen, started on its own as nothing opens it: a grade, then one of its classes, picked by touch. */
    @Test
    public void picksAGradeThenAClassOnTheGradeFeeScreen() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        GradeFeeActivity fee = Robolectric.buildActivity(GradeFeeActivity.class).setup().get();
        View screen = fee.getWindow().getDecorView();
        PopupWindow before = popup();
        waitFor(() -> {
            touch(fee, screen.findViewById(R.id.linear_Grade_fee));
            return popup() != before && popup().isShowing();
        });
        pick("Grade 1");
        touch(fee, screen.findViewById(R.id.linear_Class_trans));
        pick("A");
        assertEquals("A", text(screen, R.id.txt_Class_trans));
    }

    /** A Processing dialog now showing, or null. */
    static Dialog processing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) return d;
        }
        return null;
    }

    /** Touches a class picker (again while the grades are on their way) and checks that it asks for a grade. */
    static void asksForAGrade(HomeActivity home, View picker) {
        PopupWindow before = popup();
        String noData = home.getString(R.string.no_data);
        waitFor(() -> {
            touch(home, picker);
            return !noData.equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("a touch on the class picker with no grade picked did not ask for a grade",
                home.getString(R.string.please_select_grade), ShadowToast.getTextOfLatestToast());
        assertSame("a class list was offered with no grade picked", before, popup());
    }

    /** The day's transactions, then a student's fee, a payment and its numbered receipt. */
    @Test
    public void capturesAPaymentFromTodaysSummary() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = schoolFee(home);
        RecyclerView history = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_paymenthistroy)).getRecyclerView();
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("R-1001", text(row(history, 0), R.id.txt_receipt_no));
        View paper = receipt(home, page).getWindow().getDecorView();
        click(paper, R.id.btn_capture_fee);
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        JsonObject paid = server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject();
        assertEquals("R-1002", paid.get("receiptNumber").getAsString());
        assertEquals(1250, paid.get("amount").getAsDouble(), 0);
    }

    /** The numbered receipt, captured by touch: the payment keeps its PDF under its receipt number, as the earlier one is kept. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsACapturedReceiptUnderItsNumber() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        FeeReceiptScreenActivity receipt = receipt(home, schoolFee(home));
        touch(receipt, reach(receipt.findViewById(R.id.btn_capture_fee)));
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        JsonObject paid = server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject();
        assertEquals("s1_R-1002.pdf", paid.getAsJsonObject("receiptFile").get("fileName").getAsString());
    }

    static FeeReceiptScreenActivity receipt(HomeActivity home, View page) {
        return receipt(home, page, false);
    }

    /** Fatima's receipt for 1250 of her first term (paid by other means if asked), from the school fee screen's Student Fee, once its number is in. */
    static FeeReceiptScreenActivity receipt(HomeActivity home, View page, boolean otherMeans) {
        click(page, R.id.rb_student_fee);
        RecyclerView students = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_studentFee)).getRecyclerView();
        waitFor(() -> students.getAdapter().getItemCount() == 2);
        click(row(students, 0), R.id.btn_capture_payment);
        CaptureStudentFeeActivity capture = Robolectric.buildActivity(CaptureStudentFeeActivity.class, nextStarted(home)).setup().get();
        View screen = capture.getWindow().getDecorView();
        RecyclerView terms = screen.findViewById(R.id.rv_payterms_capture);
        waitFor(() -> terms.getAdapter().getItemCount() == 2);
        row(terms, 0).performClick();
        assertEquals("1250.0", text(screen, R.id.txt_due_amount));
        openDropDown(screen, R.id.txt_payee_capt);
        pick("FATHER");
        type(screen, R.id.et_fee_amount_capt, "1250");
        if (otherMeans) paysByOtherMeans(capture, screen);
        click(screen, R.id.btn_capture_fee);
        FeeReceiptScreenActivity receipt = Robolectric.buildActivity(FeeReceiptScreenActivity.class, nextStarted(capture)).setup().get();
        waitFor(() -> text(receipt.getWindow().getDecorView(), R.id.txt_receipt_no).equals("R-1002"));
        return receipt;
    }

    /** The numbered receipt of a payment by other means, captured: the payment keeps the mode and transaction id typed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsTheModeAndIdOfAPaymentByOtherMeans() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        FeeReceiptScreenActivity receipt = receipt(home, schoolFee(home), true);
        touch(receipt, reach(receipt.findViewById(R.id.btn_capture_fee)));
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        keptByOtherMeans(server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject());
    }

    /** The transport fee from each student's distance to the school (2.9 km and 0.8 km), the second kept on the server. */
    @Test
    public void estimatesTheTransportFeeFromTheDistance() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = schoolFee(home);
        click(page, R.id.rb_student_fee);
        RecyclerView students = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_studentFee)).getRecyclerView();
        waitFor(() -> students.getAdapter().getItemCount() == 2);
        View george = transportFee(home, row(students, 1));
        assertEquals("2.9 km", text(george, R.id.txt_distance_school));
        // The school bus item charges 100 a kilometre.
        assertEquals(290, Double.parseDouble(text(george, R.id.et_trans_fee_amount)), 0.01);
        View fatima = transportFee(home, row(students, 0));
        assertEquals("0.8 km", text(fatima, R.id.txt_distance_school));
        assertEquals(80, Double.parseDouble(text(fatima, R.id.et_trans_fee_amount)), 0.01);
        waitFor(() -> text(fatima, R.id.btn_update_student_level_fee).equals(home.getString(R.string.update)));
        click(fatima, R.id.btn_update_student_level_fee);
        JsonObject record = held("studentFees", "studentId", "s1");
        waitFor(() -> record.getAsJsonArray("otherFee").size() == 1);
        assertEquals("School Bus", record.getAsJsonArray("otherFee").get(0).getAsJsonObject().get("feeName").getAsString());
        assertEquals(80, record.getAsJsonArray("otherFee").get(0).getAsJsonObject().get("pricePerUnit").getAsDouble(), 0.01);
    }

    /** On a student's older fee: an optional fee added while editing can still be removed once editing is turned off and on again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void removesAnOptionalFeeOnceEditingIsBackOn() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = schoolFee(home);
        touch(home, reach(page.findViewById(R.id.rb_student_fee)));
        RecyclerView students = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_studentFee)).getRecyclerView();
        waitFor(() -> students.getAdapter().getItemCount() == 2);
        View screen = transportFee(home, row(students, 0));
        RecyclerView lines = screen.findViewById(R.id.student_level_fee_recyclerview);
        StudentLeveFeeActivity fee = (StudentLeveFeeActivity) lines.getContext();
        touch(fee, reach(screen.findViewById(R.id.img_edit_switch_fee)));
        touch(fee, reach(screen.findViewById(R.id.txt_add_more_studentlevel_fee)));
        pick("Music Lessons");
        waitFor(() -> lines.getAdapter().getItemCount() == 3);
        touch(fee, reach(screen.findViewById(R.id.img_edit_switch_fee)));
        touch(fee, reach(screen.findViewById(R.id.img_edit_switch_fee)));
        reach(lines);
        touch(fee, reach(lines.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_remove_grade_level_fee)));
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
    }

    /** Opens a student's fee from the list and accepts the transport fee it offers; returns the screen. */
    static View transportFee(HomeActivity home, View student) {
        int before = ShadowDialog.getShownDialogs().size();
        click(student, R.id.ll_studentinfo);
        StudentLeveFeeActivity fee = Robolectric.buildActivity(StudentLeveFeeActivity.class, nextStarted(home)).setup().get();
        View screen = fee.getWindow().getDecorView();
        // The offer is looked for among the dialogs shown since: the screen's progress dialog may
        // be shown again, and closed, after it.
        AlertDialog[] offer = new AlertDialog[1];
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (Dialog d : shown.subList(before, shown.size())) {
                if (d.isShowing() && d.findViewById(R.id.txt_transportationfee) != null) offer[0] = (AlertDialog) d;
            }
            return offer[0] != null;
        });
        offer[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(screen, R.id.txt_transportfee_type).equals("School Bus"));
        return screen;
    }

    /** Opens a drawer entry: its group, then the item. */
    static void drawer(HomeActivity home, int group, int item) {
        RecyclerView groups = home.findViewById(R.id.drawer_recycler);
        layout(groups);
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            View g = row(groups, i);
            if (!text(g, R.id.group_title).equals(home.getString(group))) continue;
            g.findViewById(R.id.group_view).performClick();
            waitFor(() -> true);
            RecyclerView items = row(groups, i).findViewById(R.id.recyclerView);
            layout(items);
            for (int j = 0; j < items.getAdapter().getItemCount(); j++) {
                View it = row(items, j);
                if (text(it, R.id.sub_title).equals(home.getString(item))) {
                    it.performClick();
                    waitFor(() -> true);
                    return;
                }
            }
        }
        throw new AssertionError("no drawer entry");
    }

    /** The older advance-fee screens, from the drawer: a grade's students and one student's advance fee lines. */
    @Test
    public void opensTheOlderAdvanceFeeScreens() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        drawer(home, R.string.drawer_fees, R.string.drawer_advance_academic_fee);
        waitFor(() -> shown(home) instanceof AdvAcadamicFeeFragment);
        View page = shown(home).getView();
        openDropDown(page, R.id.linear_Grade_trans);
        pick("Grade 1");
        openDropDown(page, R.id.linear_Class_trans);
        pick("A");
        RecyclerView students = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_studentFee)).getRecyclerView();
        waitFor(() -> students.getAdapter().getItemCount() == 2);
        click(row(students, 0), R.id.ll_studentinfo);
        StudentAdvLeveFeeActivity fee = Robolectric.buildActivity(StudentAdvLeveFeeActivity.class, nextStarted(home)).setup().get();
        View screen = fee.getWindow().getDecorView();
        RecyclerView lines = screen.findViewById(R.id.student_level_fee_recyclerview);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        assertEquals(fee.getString(R.string.update), text(screen, R.id.btn_update_student_level_fee));
    }

    /** The older advance-fee screen as it opens: Student Fee with no grade picked asks for one, and leaves no Processing dialog up. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void olderAdvanceFeeWithNoGradeLeavesNoProcessingDialog() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        drawer(home, R.string.drawer_fees, R.string.drawer_advance_academic_fee);
        waitFor(() -> shown(home) instanceof AdvAcadamicFeeFragment && processing() == null);
        View page = shown(home).getView();
        touch(home, reach(page.findViewById(R.id.rb_payment_history)));
        touch(home, reach(page.findViewById(R.id.rb_student_fee)));
        assertEquals(home.getString(R.string.select_class_grade), ShadowToast.getTextOfLatestToast());
        assertNull("the Processing dialog stayed up", processing());
    }

    /** On a student's older advance fee, Update keeps the payment term picked from its drop-down, and the fee lines' ids. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsAPaymentTermPickedOnTheOlderAdvanceFee() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        drawer(home, R.string.drawer_fees, R.string.drawer_advance_academic_fee);
        waitFor(() -> shown(home) instanceof AdvAcadamicFeeFragment);
        RecyclerView students = AdvanceFeeTest.gradeOneA(shown(home).getView());
        click(row(students, 0), R.id.ll_studentinfo);
        StudentAdvLeveFeeActivity fee = Robolectric.buildActivity(StudentAdvLeveFeeActivity.class, nextStarted(home)).setup().get();
        View screen = fee.getWindow().getDecorView();
        RecyclerView lines = screen.findViewById(R.id.student_level_fee_recyclerview);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        touch(fee, reach(screen.findViewById(R.id.img_edit_switch_fee)));
        // Fatima rides the bus, so Update wants a transport fee picked too.
        touch(fee, reach(screen.findViewById(R.id.txt_transportfee_type)));
        pick("School Bus");
        touch(fee, reach(screen.findViewById(R.id.txt_payment_term_fee)));
        pick("Annual");
        touch(fee, reach(screen.findViewById(R.id.btn_update_student_level_fee)));
        JsonObject record = held("studentFees", "studentId", "s1");
        waitFor(() -> "Annual".equals(record.getAsJsonObject("feePaymentTerms").get("feeTermName").getAsString()));
        // Tuition and Library keep their own line item ids.
        assertEquals(1, record.getAsJsonArray("gradeFee").get(0).getAsJsonObject().get("lineItemId").getAsInt());
        assertEquals(2, record.getAsJsonArray("gradeFee").get(1).getAsJsonObject().get("lineItemId").getAsInt());
    }

    /** 250 of Term 1 paid on the older advance fee: the payment is booked with what the receipt shows as still due. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void booksWhatIsStillDueOnTheOlderAdvanceFee() throws Exception {
        olderAdvanceReceipt(home(ADMIN, ADMIN_PASSWORD));
        // Term 1 is 2250, of which 1000 was paid before.
        JsonObject paid = server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject();
        assertEquals(1000, paid.get("remainingAmount").getAsDouble(), 0);
    }

    /** 250 of Term 1 paid by other means on the older advance fee: the payment keeps the mode and transaction id typed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsTheModeAndIdOfAPaymentByOtherMeansOnTheOlderAdvanceFee() throws Exception {
        olderAdvanceReceipt(home(ADMIN, ADMIN_PASSWORD), true);
        keptByOtherMeans(server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject());
    }

    /** The older advance fee's receipt, once booked, printed: the PDF viewer is handed a link it may read. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void printsTheReceiptOfTheOlderAdvanceFee() throws Exception {
        AdvFeeReceiptScreenActivity receipt = olderAdvanceReceipt(home(ADMIN, ADMIN_PASSWORD));
        printsTheReceipt(receipt);
    }

    /** Touches Print on a booked receipt; the viewer gets the PDF through the app's provider, with read access. */
    static void printsTheReceipt(Activity receipt) {
        // On a device the receipts' "mnt/sdcard" is the shared storage the provider serves.
        ShadowEnvironment.setExternalStorageDirectory(new File("mnt/sdcard").getAbsoluteFile().toPath());
        // The provider keeps the folders it first read, which may be an earlier test's.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        View print = receipt.findViewById(R.id.btn_print_receipt);
        waitFor(() -> print.isShown());
        touch(receipt, reach(print));
        Intent viewer = nextStarted(receipt);
        assertEquals("application/pdf", viewer.getType());
        assertEquals("content", viewer.getData().getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    static AdvFeeReceiptScreenActivity olderAdvanceReceipt(HomeActivity home) {
        return olderAdvanceReceipt(home, false);
    }

    /** 250 of Term 1 paid (by other means if asked) on the older advance fee, from the drawer, and booked from its receipt. */
    static AdvFeeReceiptScreenActivity olderAdvanceReceipt(HomeActivity home, boolean otherMeans) {
        drawer(home, R.string.drawer_fees, R.string.drawer_advance_academic_fee);
        waitFor(() -> shown(home) instanceof AdvAcadamicFeeFragment);
        RecyclerView students = AdvanceFeeTest.gradeOneA(shown(home).getView());
        touch(home, reach(row(students, 0).findViewById(R.id.btn_capture_payment)));
        AdvCaptureStudentFeeActivity capture = Robolectric.buildActivity(AdvCaptureStudentFeeActivity.class, nextStarted(home)).setup().get();
        View screen = capture.getWindow().getDecorView();
        RecyclerView due = screen.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> due.getAdapter() != null && due.getAdapter().getItemCount() == 1 && !text(screen, R.id.txt_studentname_capture).isEmpty());
        ((CheckBox) row(due, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
        type(row(due, 0), R.id.txt_selected_amount, "250");
        openDropDown(screen, R.id.txt_payee_capt);
        pick("FATHER");
        if (otherMeans) paysByOtherMeans(capture, screen);
        touch(capture, reach(screen.findViewById(R.id.btn_capture_fee)));
        AdvFeeReceiptScreenActivity receipt = Robolectric.buildActivity(AdvFeeReceiptScreenActivity.class, nextStarted(capture)).setup().get();
        waitFor(() -> text(receipt.getWindow().getDecorView(), R.id.txt_receipt_no).equals("R-1002"));
        touch(receipt, reach(receipt.findViewById(R.id.btn_capture_fee)));
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        return receipt;
    }
}

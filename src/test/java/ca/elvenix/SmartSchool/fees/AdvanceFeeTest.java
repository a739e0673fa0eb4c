package ca.elvenix.SmartSchool.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvCaptureStudentFeeActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvFeeReceiptPdfScreen;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvFeeReceiptScreenActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvStudentLeveFeeActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvCaptureFeeMainFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvCapturePayHistoryFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvStudentLevelMainFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.DueAsOfTodayFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.DueAsOfTotalFragment;
import stubserver.StubServer;

/** The advance fee tile (a user who keeps advance fees only): records, discounts, payments due, receipts. */
public class AdvanceFeeTest extends FeesTest {

    /** Opens the advance fee tile and lists grade 1, class A. */
    static RecyclerView gradeOneA(HomeActivity home) {
        tile(home, R.string.advance_fee);
        return gradeOneA(shown(home).getView());
    }

    /** Lists grade 1, class A on the advance fee list. */
    static RecyclerView gradeOneA(View page) {
        openDropDown(page, R.id.linear_Grade_trans);
        pick("Grade 1");
        openDropDown(page, R.id.linear_Class_trans);
        pick("A");
        RecyclerView list = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_studentFee)).getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** A grade and class list each student's advance fee. */
    @Test
    public void findsStudentsAdvanceFeeRecords() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        RecyclerView list = gradeOneA(home);
        assertEquals("Fatima Khan", text(row(list, 0), R.id.txt_student_name_fee));
        assertTrue(text(row(list, 0), R.id.txt_due_fee).endsWith("3500.0"));
    }

    /** Grade 1, class A: a name searched narrows the list, and clearing the search shows the whole class again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheWholeClassOnceTheSearchIsCleared() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        RecyclerView students = gradeOneA(home);
        View page = shown(home).getView();
        type(page, R.id.et_search_trans, "fatima");
        assertEquals(1, students.getAdapter().getItemCount());
        type(page, R.id.et_search_trans, "");
        waitFor(() -> students.getAdapter().getItemCount() == 2);
    }

    /** By touch: the fee calculator icon on the advance fee list opens the fee calculator. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void opensTheFeeCalculator() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        tile(home, R.string.advance_fee);
        touch(home, reach(shown(home).getView().findViewById(R.id.iv_fee_calc)));
        assertEquals(StudentLeveFeeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /**
     * Each of two students who ride the bus gets the school bus priced by their own distance
     * to school (2.9 km and 0.8 km), kept on the server; a grade discount on one of a student's
     * fee lines lowers the student's fee.
     */
    @Test
    public void discountsAStudentsFeeLine() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        click(row(gradeOneA(home), 1), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof AdvStudentLevelMainFragment);
        View page = shown(home).getView();
        RecyclerView lines = page.findViewById(R.id.student_level_fee_recyclerview);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        JsonObject george = held("studentFees", "studentId", "s2");
        takesTheBus(page, "2.9 km", 290, george);
        openDropDown(row(lines, 0), R.id.txt_discount);
        pick("Sibling");
        waitFor(() -> george.getAsJsonArray("gradeFee").get(0).getAsJsonObject().has("discountDetails"));
        // Tuition 4000 less 10%, Library 500 and the bus 290.
        waitFor(() -> text(page, R.id.txt_fee_gran_student_total).endsWith("4390.0"));
        home.onBackPressed();
        click(row(gradeOneA(shown(home).getView()), 0), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof AdvStudentLevelMainFragment);
        takesTheBus(shown(home).getView(), "0.8 km", 80, held("studentFees", "studentId", "s1"));
    }

    /** A student with no advance fee lines yet is given a first extra fee. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addsAFirstAdvanceFeeLine() throws Exception {
        held("studentFees", "studentId", "s2").remove("gradeFee");
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        click(row(gradeOneA(home), 1), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof AdvStudentLevelMainFragment);
        View page = shown(home).getView();
        RecyclerView lines = page.findViewById(R.id.student_level_fee_recyclerview);
        waitFor(() -> lines.getAdapter() != null);
        touch(home, reach(page.findViewById(R.id.img_edit_switch_fee)));
        touch(home, reach(page.findViewById(R.id.txt_add_more_studentlevel_fee)));
        pick("Music Lessons");
        assertEquals(1, lines.getAdapter().getItemCount());
    }

    /** A student with no advance fee record yet: Save makes the record. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savesAStudentsFirstAdvanceFeeRecord() throws Exception {
        held("studentFees", "studentId", "s2").addProperty("isDeleted", true);
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        click(row(gradeOneA(home), 1), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof AdvStudentLevelMainFragment);
        View page = shown(home).getView();
        waitFor(() -> text(page, R.id.btn_update_student_level_fee).equals(home.getString(R.string.save)));
        touch(home, reach(page.findViewById(R.id.btn_update_student_level_fee)));
        waitFor(() -> server.where("studentFees", "studentId", "s2").size() == 2);
    }

    /** A discount picked for a student's second fee line, then removed from it: the removal is kept on the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void removesTheDiscountOfASecondFeeLine() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        click(row(gradeOneA(home), 0), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof AdvStudentLevelMainFragment);
        View page = shown(home).getView();
        RecyclerView lines = page.findViewById(R.id.student_level_fee_recyclerview);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        JsonObject fatima = held("studentFees", "studentId", "s1");
        openDropDown(row(lines, 1), R.id.txt_discount);
        pick("Sibling");
        waitFor(() -> fatima.getAsJsonArray("gradeFee").get(1).getAsJsonObject().has("discountDetails"));
        touch(home, reach(page.findViewById(R.id.img_edit_switch_fee)));
        reach(lines);
        touch(home, reach(lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_remove_grade_level_fee)));
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        touch(sure, sure.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !fatima.getAsJsonArray("gradeFee").get(1).getAsJsonObject().has("discountDetails"));
    }

    /** On a student's advance fee: the distance to school, the school bus priced by it, kept by Update. */
    static void takesTheBus(View page, String km, double amount, JsonObject record) {
        waitFor(() -> text(page, R.id.txt_distance_school).equals(km));
        click(page, R.id.img_edit_switch_fee);
        // Picked again after the save, the item is still priced from its own rate.
        for (int time = 0; time < 2; time++) {
            openDropDown(page, R.id.txt_transportfee_type);
            pick("School Bus");
            // The school bus item charges 100 a kilometre.
            assertEquals(amount, Double.parseDouble(text(page, R.id.et_trans_fee_amount)), 0.01);
            JsonElement before = record.get("otherFee");
            click(page, R.id.btn_update_student_level_fee);
            waitFor(() -> record.get("otherFee") != before);
            JsonObject bus = record.getAsJsonArray("otherFee").get(0).getAsJsonObject();
            assertEquals("School Bus", bus.get("feeName").getAsString());
            assertEquals(amount, bus.get("pricePerUnit").getAsDouble(), 0.01);
        }
    }

    /** Opens the capture screen of the first student of grade 1, class A. */
    static AdvCaptureFeeMainFragment capture(HomeActivity home) {
        click(row(gradeOneA(home), 0), R.id.btn_capture_payment);
        waitFor(() -> shown(home) instanceof AdvCaptureFeeMainFragment);
        return (AdvCaptureFeeMainFragment) shown(home);
    }

    /** The view of the capture screen's page of this type. */
    static View page(AdvCaptureFeeMainFragment capture, Class<? extends Fragment> type) {
        for (Fragment f : capture.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Picks the payee and captures: the receipt screen opens, and its capture books the payment. */
    static AdvFeeReceiptScreenActivity captureAndBook(Activity screen, View page, int transactions) {
        openDropDown(page, R.id.txt_payee_capt);
        pick("FATHER");
        click(page, R.id.btn_capture_fee);
        AdvFeeReceiptScreenActivity receipt = Robolectric.buildActivity(AdvFeeReceiptScreenActivity.class, nextStarted(screen)).setup().get();
        click(receipt.getWindow().getDecorView(), R.id.btn_capture_fee);
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == transactions);
        return receipt;
    }

    /** 250 paid on each of the two installments, from the total fee: each is booked with its own amount. */
    @Test
    public void paysTwoInstallmentsAtOnce() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        AdvCaptureFeeMainFragment capture = capture(home);
        ViewPager pages = capture.getView().findViewById(R.id.viewPager);
        pages.setCurrentItem(1);
        waitFor(() -> true);
        View total = page(capture, DueAsOfTotalFragment.class);
        RecyclerView terms = total.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            ((CheckBox) row(terms, i).findViewById(R.id.chk_fee_selection)).setChecked(true);
            type(row(terms, i), R.id.txt_selected_amount, "250");
        }
        assertEquals("500.0", text(total, R.id.txt_total_amount));
        captureAndBook(home, total, 2);
        // Term 1 (1250 left before) and Term 2 (2250) each less 250.
        StudentLevelFeeModel fee = SmartSchoolApp.getInstance().getApi()
                .listingFeePaymentTerms(FeeRulesTest.SCHOOL, FeeRulesTest.YEAR, "s1").execute().body().getResult();
        assertEquals(1000, fee.getFeePaymentTerms().getPaymentTerm().get(0).getRemainingAmount(), 0);
        assertEquals(2000, fee.getFeePaymentTerms().getPaymentTerm().get(1).getRemainingAmount(), 0);
        // Back on what is due today, Term 1 has 1000 left.
        pages.setCurrentItem(2);
        waitFor(() -> true);
        pages.setCurrentItem(0);
        waitFor(() -> text(page(capture, DueAsOfTodayFragment.class), R.id.txt_total_dueamount).equals("1000.0"));
    }

    /** 250 of Term 1 paid from the total fee: the payment is booked with what the receipt shows as still due. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void booksWhatIsStillDueWithAPayment() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        AdvCaptureFeeMainFragment capture = capture(home);
        ((ViewPager) capture.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> true);
        View total = page(capture, DueAsOfTotalFragment.class);
        RecyclerView terms = total.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() == 2);
        ((CheckBox) row(terms, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
        type(row(terms, 0), R.id.txt_selected_amount, "250");
        captureAndBook(home, total, 2);
        // Term 1 is 2250, of which 1000 was paid before.
        JsonObject paid = server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject();
        assertEquals(1000, paid.get("remainingAmount").getAsDouble(), 0);
    }

    /** The capture screen's page of what is due today, with its one term ticked to be paid in full. */
    private static View dueTodayInFull(HomeActivity home) throws Exception {
        View today = page(capture(home), DueAsOfTodayFragment.class);
        RecyclerView due = today.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> due.getAdapter() != null && due.getAdapter().getItemCount() == 1);
        ((CheckBox) row(due, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
        ((CheckBox) row(due, 0).findViewById(R.id.chk_full_pay_or_partial)).setChecked(true);
        return today;
    }

    /** The receipt's upload refused by the server: Capture Payment can be pressed again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void freesCapturePaymentAfterARefusedUpload() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        View today = dueTodayInFull(home);
        openDropDown(today, R.id.txt_payee_capt);
        pick("FATHER");
        touch(home, reach(today.findViewById(R.id.btn_capture_fee)));
        AdvFeeReceiptScreenActivity receipt = Robolectric.buildActivity(AdvFeeReceiptScreenActivity.class, nextStarted(home)).setup().get();
        String path = "/commonservices/rest/fileupload/";
        StubServer.Handler upload = server.route("POST", path);
        server.on("POST", path, req -> StubServer.refused("The store is full"));
        try {
            Button button = receipt.findViewById(R.id.btn_capture_fee);
            touch(receipt, reach(button));
            waitFor(() -> "The store is full".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(button.isEnabled());
        } finally {
            server.on("POST", path, upload);
        }
    }

    /** What is due today paid in full and booked, then its receipt printed: the PDF viewer is handed a link it may read. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void printsABookedReceipt() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        View today = dueTodayInFull(home);
        OlderFeeTest.printsTheReceipt(captureAndBook(home, today, 2));
    }

    /** The payee picked on what is due today, kept when the payment history tab was visited before the capture. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsThePayeeOnceAnotherTabWasVisited() throws Exception {
        // As the app starts: no payment captured yet and no draft kept.
        AdvFeeReceiptScreenActivity.isTransactionDone = false;
        HomeActivity.setDueAsDataSaveModel(null);
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        AdvCaptureFeeMainFragment capture = capture(home);
        View before = page(capture, DueAsOfTodayFragment.class);
        openDropDown(before, R.id.txt_payee_capt);
        pick("FATHER");
        // Two pages away, the first page's view is let go (undrawn, the pager jumps, not slides).
        ViewPager pages = capture.getView().findViewById(R.id.viewPager);
        pages.setCurrentItem(2, false);
        waitFor(() -> true);
        pages.setCurrentItem(0, false);
        waitFor(() -> true);
        View today = page(capture, DueAsOfTodayFragment.class);
        RecyclerView due = today.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> due.getAdapter() != null && due.getAdapter().getItemCount() == 1);
        assertEquals("FATHER", text(today, R.id.txt_payee_capt));
        ((CheckBox) row(due, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
        ((CheckBox) row(due, 0).findViewById(R.id.chk_full_pay_or_partial)).setChecked(true);
        touch(home, reach(today.findViewById(R.id.btn_capture_fee)));
        AdvFeeReceiptScreenActivity receipt = Robolectric.buildActivity(AdvFeeReceiptScreenActivity.class, nextStarted(home)).setup().get();
        touch(receipt, reach(receipt.findViewById(R.id.btn_capture_fee)));
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        JsonObject paid = server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject();
        assertTrue("the payment has no payee", paid.has("payee"));
    }

    /**
     * What is due today (the first installment, past its date) paid in the mode the screen
     * starts with, cash; its receipt reopened from the payment history, downloaded from the server.
     */
    @Test
    public void reopensAnAdvanceFeeReceipt() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        AdvCaptureFeeMainFragment capture = capture(home);
        View today = page(capture, DueAsOfTodayFragment.class);
        RecyclerView due = today.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> due.getAdapter() != null && due.getAdapter().getItemCount() == 1);
        assertEquals("1250.0", text(today, R.id.txt_total_dueamount));
        ((CheckBox) row(due, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
        ((CheckBox) row(due, 0).findViewById(R.id.chk_full_pay_or_partial)).setChecked(true);
        assertEquals("1250.0", text(today, R.id.txt_total_amount));
        captureAndBook(home, today, 2);
        JsonObject paid = server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject();
        assertEquals("CASH", paid.get("paymentMethod").getAsString());
        assertEquals("pt1", paid.get("paymentTermId").getAsString());
        ((ViewPager) capture.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> true);
        RecyclerView history = ((SuperRecyclerView) page(capture, AdvCapturePayHistoryFragment.class).findViewById(R.id.rv_transc_hsitory)).getRecyclerView();
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        assertEquals("R-1002", text(row(history, 0), R.id.txt_receipt_number));
        click(row(history, 0), R.id.ll_receipt);
        Intent open = nextStarted(home);
        assertEquals(paid.getAsJsonObject("receiptFile").get("filePath").getAsString(), open.getStringExtra("pdfFilePath"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView page = Robolectric.buildActivity(AdvFeeReceiptPdfScreen.class, open).setup().get().findViewById(R.id.image);
        waitFor(() -> page.getDrawable() != null);
        File folder = new File(Environment.getExternalStorageDirectory(), "SmartAdmin/QRCodes");
        assertEquals(1, folder.listFiles().length);
    }

    /** Paid by other means, on what is due today and then on the total fee: each payment keeps the mode and transaction id typed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsTheModeAndIdOfAPaymentByOtherMeans() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        View today = dueTodayInFull(home);
        paysByOtherMeans(home, today);
        captureAndBook(home, today, 2);
        keptByOtherMeans(server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject());
        AdvCaptureFeeMainFragment capture = (AdvCaptureFeeMainFragment) shown(home);
        ((ViewPager) capture.getView().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitFor(() -> true);
        View total = page(capture, DueAsOfTotalFragment.class);
        RecyclerView terms = total.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() == 2);
        ((CheckBox) row(terms, 1).findViewById(R.id.chk_fee_selection)).setChecked(true);
        type(row(terms, 1), R.id.txt_selected_amount, "250");
        paysByOtherMeans(home, total);
        captureAndBook(home, total, 3);
        keptByOtherMeans(server.where("feeTransactions", "studentId", "s1").get(2).getAsJsonObject());
    }

    /** What is due today, a term checked: it is offered for what is left on it. */
    @Test
    public void offersWhatIsLeftOnATermChecked() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        View today = page(capture(home), DueAsOfTodayFragment.class);
        RecyclerView due = today.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> due.getAdapter() != null && due.getAdapter().getItemCount() == 1);
        ((CheckBox) row(due, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
        assertEquals("1250.0", text(today, R.id.txt_total_amount));
    }

    /** An amount typed from its decimal point, ".5", on what is due today and on the total fee. */
    @Test
    public void takesAnAmountTypedFromItsPoint() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        AdvCaptureFeeMainFragment capture = capture(home);
        ((ViewPager) capture.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> true);
        for (Class<? extends Fragment> type : Arrays.asList(DueAsOfTodayFragment.class, DueAsOfTotalFragment.class)) {
            View page = page(capture, type);
            RecyclerView terms = page.findViewById(R.id.rv_paytermsadv);
            waitFor(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() > 0);
            ((CheckBox) row(terms, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
            type(row(terms, 0), R.id.txt_selected_amount, ".");
            type(row(terms, 0), R.id.txt_selected_amount, ".5");
            assertEquals("0.5", text(page, R.id.txt_total_amount));
        }
    }

    /** A payment kept without a method is listed with its receipt on the capture screen's payment history. */
    @Test
    public void listsAPaymentKeptWithoutAMethod() throws Exception {
        held("feeTransactions", "receiptNumber", "R-1001").remove("paymentMethod");
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        AdvCaptureFeeMainFragment capture = capture(home);
        ((ViewPager) capture.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> true);
        RecyclerView history = ((SuperRecyclerView) page(capture, AdvCapturePayHistoryFragment.class).findViewById(R.id.rv_transc_hsitory)).getRecyclerView();
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals("R-1001", text(row(history, 0), R.id.txt_receipt_number));
    }

    /** Fatima's advance fee on the student fee screen, opened with the record it reads. */
    static AdvStudentLeveFeeActivity feeScreen(HomeActivity home) throws Exception {
        StudentLevelFeeModel record = SmartSchoolApp.getInstance().getApi()
                .getIndividualStudentLevelFeeitems(FeeRulesTest.SCHOOL, FeeRulesTest.YEAR, "s1").execute().body().getResult();
        return Robolectric.buildActivity(AdvStudentLeveFeeActivity.class,
                new Intent(home, AdvStudentLeveFeeActivity.class).putExtra("STUDENT FEE", record)).setup().get();
    }

    /** The student fee screen lists the record's grade fee lines and payment terms, and a discount picked on a line is kept. */
    @Test
    public void listsTheGradeFeeOnTheStudentFeeScreen() throws Exception {
        AdvStudentLeveFeeActivity fee = feeScreen(home(BURSAR, BURSAR_PASSWORD));
        RecyclerView lines = fee.findViewById(R.id.student_level_fee_recyclerview);
        RecyclerView terms = ((SuperRecyclerView) fee.findViewById(R.id.rv_payment_terms)).getRecyclerView();
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        waitFor(() -> terms.getAdapter() != null && terms.getAdapter().getItemCount() == 2);
        openDropDown(row(lines, 0), R.id.txt_discount);
        pick("Sibling");
        JsonObject fatima = held("studentFees", "studentId", "s1");
        waitFor(() -> fatima.getAsJsonArray("gradeFee").get(0).getAsJsonObject().has("discountDetails"));
    }

    /** Capture from the student fee screen: what is due today is listed, and a term checked is offered for what is left on it. */
    @Test
    public void offersWhatIsDueTodayOnTheStudentFeeCapture() throws Exception {
        AdvStudentLeveFeeActivity fee = feeScreen(home(BURSAR, BURSAR_PASSWORD));
        touch(fee, reach(fee.findViewById(R.id.btn_capture_schoollevel_fee)));
        AdvCaptureStudentFeeActivity capture = Robolectric.buildActivity(AdvCaptureStudentFeeActivity.class, nextStarted(fee)).setup().get();
        RecyclerView due = capture.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> due.getAdapter() != null && due.getAdapter().getItemCount() == 1);
        ((CheckBox) row(due, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
        assertEquals("1250.0", text(capture.getWindow().getDecorView(), R.id.txt_total_amount));
    }

    /** Capture from the student fee screen, paid by other means: the payment keeps the mode and transaction id typed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsTheModeAndIdOfAPaymentByOtherMeansOnTheStudentFeeCapture() throws Exception {
        AdvStudentLeveFeeActivity fee = feeScreen(home(BURSAR, BURSAR_PASSWORD));
        touch(fee, reach(fee.findViewById(R.id.btn_capture_schoollevel_fee)));
        AdvCaptureStudentFeeActivity capture = Robolectric.buildActivity(AdvCaptureStudentFeeActivity.class, nextStarted(fee)).setup().get();
        View screen = capture.getWindow().getDecorView();
        RecyclerView due = capture.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> due.getAdapter() != null && due.getAdapter().getItemCount() == 1 && !text(screen, R.id.txt_studentname_capture).isEmpty());
        ((CheckBox) row(due, 0).findViewById(R.id.chk_fee_selection)).setChecked(true);
        paysByOtherMeans(capture, screen);
        captureAndBook(capture, screen, 2);
        keptByOtherMeans(server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject());
    }
}

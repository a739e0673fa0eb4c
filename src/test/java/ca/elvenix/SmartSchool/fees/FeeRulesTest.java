/*
 * Checks the fee rules end to end. Most tests log in as the admin, call AppApi against the test
 * server, and assert on its replies and on the rows it stores. One test drives the capture screen
 * under Robolectric, and one tests MinMaxDoubleFilter on a bare EditText. The helpers api and
 * payment supply a logged-in client and a payment for student s1 on term pt1. Tests that count
 * feeTransactions rows for s1 expect one row to be held already.
 */
package ca.elvenix.SmartSchool.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.text.InputFilter;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.StudentLevelCaptureActivity;

import static org.robolectric.Shadows.shadowOf;

/** The fee rules, as the screens and the server keep them. */
public class FeeRulesTest extends FeesTest {

    /**
     * SCHOOL and YEAR name the school and year that every request here is made for; both payment
     * and the term bean carry them.
     */
    static final String SCHOOL = "5f1a00000000000000000001", YEAR = "2026-2027";

    /**
     * Logs in first so that getApi returns a client acting as the admin; each test calls it before
     * its first API request.
     */
    static AppApi api() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        return SmartSchoolApp.getInstance().getApi();
    }

    /**
     * Builds a PAYMENT transaction for student s1 on payment term pt1, with only the amount
     * varying between tests.
     */
    static CaptureStudentFeeModel.TransactionBean payment(double amount) {
        CaptureStudentFeeModel.TransactionBean t = new CaptureStudentFeeModel.TransactionBean();
        t.setSchoolId(SCHOOL);
        t.setSchoolYear(YEAR);
        t.setStudentId("s1");
        t.setTransactionType("PAYMENT");
        t.setPaymentTermId("pt1");
        t.setAmount(amount);
        return t;
    }

    /** A payment larger than what is due: the capture screen holds it back, and the server refuses it. */
    @Test
    public void aPaymentLargerThanWhatIsDueIsRefused() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        RecyclerView list = AcademicFeeTest.gradeOneA(home);
        click(row(list, 0), R.id.btn_capture_payment);
        StudentLevelCaptureActivity capture = Robolectric.buildActivity(StudentLevelCaptureActivity.class, nextStarted(home)).setup().get();
        View screen = capture.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.txt_termname_capt).equals("Term 1"));
        openDropDown(screen, R.id.txt_payee_capt);
        pick("FATHER");
        type(screen, R.id.et_fee_amount_capt, "1300");
        click(screen, R.id.btn_capture_fee);
        // No started activity means the capture screen kept the 1300 payment from going on to the
        // receipt screen.
        assertNull(shadowOf(capture).getNextStartedActivity());

        // The same 1300 sent straight through the API is also refused, and the store still holds
        // only the one earlier row for s1.
        assertFalse(SmartSchoolApp.getInstance().getApi().captureTermFee(payment(1300)).execute().body().isStatus());
        assertEquals(1, server.where("feeTransactions", "studentId", "s1").size());
    }

    /** The next receipt number follows the last one given, and a saved payment takes it. */
    @Test
    public void receiptsAreNumberedInTurn() throws Exception {
        AppApi api = api();
        // The next id is read before saving, so the saved payment at index 1, after the existing
        // row, must carry R-1002, and the next id then advances to R-1003.
        assertEquals("R-1002", api.getNextReceiptId(SCHOOL).execute().body().getResult());
        assertTrue(api.captureTermFee(payment(250)).execute().body().isStatus());
        assertEquals("R-1002", server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject().get("receiptNumber").getAsString());
        assertEquals("R-1003", api.getNextReceiptId(SCHOOL).execute().body().getResult());
    }

    /** A payment term's installments must come to 100%. */
    @Test
    public void installmentsMustComeToAHundredPercent() throws Exception {
        FeeTermBean term = new FeeTermBean();
        term.setSchoolId(SCHOOL);
        term.setSchoolYear(YEAR);
        term.setFeeTermName("Half");
        FeePaymentTerm half = new FeePaymentTerm();
        half.setPaymentTermName("Only half");
        half.setPercentage(50);
        half.setDueDate("2027-01-01");
        List<FeePaymentTerm> list = new ArrayList<>();
        list.add(half);
        term.setPaymentTerm(list);
        AppApi api = api();
        // A single installment of 50 sums to 50%, so the server refuses the term; raising that
        // same installment to 100 makes the same bean acceptable.
        assertFalse(api.addPaymentTermsFee(term).execute().body().isStatus());
        half.setPercentage(100);
        assertTrue(api.addPaymentTermsFee(term).execute().body().isStatus());
    }

    /** Due as of a day holds the installments past their date; the total holds them all; before any date, nothing is due. */
    @Test
    public void dueTodayIsTheInstallmentsPastTheirDate() throws Exception {
        AppApi api = api();
        // As of 2026-12-16 only one of the two installments is past its date, worth 1250, while
        // the full listing holds both for 3500; on 2026-08-01 none is due, so the call reports
        // failure.
        StudentLevelFeeModel today = api.getlistingFeePaymentTermsbyDate(SCHOOL, YEAR, "s1", "2026-12-16").execute().body().getResult();
        assertEquals(1, today.getFeePaymentTerms().getPaymentTerm().size());
        assertEquals(1250, today.getFinalTotalAmount(), 0);
        StudentLevelFeeModel total = api.listingFeePaymentTerms(SCHOOL, YEAR, "s1").execute().body().getResult();
        assertEquals(2, total.getFeePaymentTerms().getPaymentTerm().size());
        assertEquals(3500, total.getTotalDueFee(), 0);
        assertFalse(api.getlistingFeePaymentTermsbyDate(SCHOOL, YEAR, "s1", "2026-08-01").execute().body().isStatus());
    }

    /** The amount filter keeps a discount within what is left to pay. */
    @Test
    public void theAmountFilterKeepsWithinItsRange() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        // The filter allows 0.0 through 1250, so appending 0 to 900 would make 9000; the edit is
        // rejected and the text stays 900.
        amount.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, 1250)});
        amount.setText("");
        amount.append("900");
        assertEquals("900", amount.getText().toString());
        amount.append("0");
        assertEquals("900", amount.getText().toString());
    }
}

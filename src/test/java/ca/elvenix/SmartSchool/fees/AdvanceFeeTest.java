package ca.elvenix.SmartSchool.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvFeeReceiptPdfScreen;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvFeeReceiptScreenActivity;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvCaptureFeeMainFragment;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments.AdvStudentLevelMainFragment;

/** The advance fee tile (a user who keeps advance fees only): records, discounts, payments due, receipts. */
public class AdvanceFeeTest extends FeesTest {

    /** Opens the advance fee tile and lists grade 1, class A. */
    static RecyclerView gradeOneA(HomeActivity home) {
        tile(home, R.string.advance_fee);
        View page = shown(home).getView();
        openDropDown(page, R.id.linear_Grade_trans);
        pick("Grade 1");
        openDropDown(page, R.id.linear_Class_trans);
        pick("A");
        RecyclerView list = ((SuperRecyclerView) page.findViewById(R.id.recyclerView_studentFee)).getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** F8: a grade and class list each student's advance fee. */
    @Test
    public void findsStudentsAdvanceFeeRecords() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        RecyclerView list = gradeOneA(home);
        assertEquals("Fatima Khan", text(row(list, 0), R.id.txt_student_name_fee));
        assertTrue(text(row(list, 0), R.id.txt_due_fee).endsWith("3500.0"));
    }

    /** F9: a grade discount on one of a student's fee lines lowers the student's fee. */
    @Test
    public void discountsAStudentsFeeLine() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        click(row(gradeOneA(home), 1), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof AdvStudentLevelMainFragment);
        View page = shown(home).getView();
        RecyclerView lines = page.findViewById(R.id.student_level_fee_recyclerview);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2);
        openDropDown(row(lines, 0), R.id.txt_discount);
        pick("Sibling");
        JsonObject george = held("studentFees", "studentId", "s2");
        waitFor(() -> george.getAsJsonArray("gradeFee").get(0).getAsJsonObject().has("discountDetails"));
        // Tuition 4000 less 10%, and Library 500.
        waitFor(() -> text(page, R.id.txt_fee_gran_student_total).endsWith("4100.0"));
    }

    /** F10: what is due today (the first installment, past its date) paid, with its receipt. */
    @Test
    public void capturesWhatIsDueToday() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        click(row(gradeOneA(home), 0), R.id.btn_capture_payment);
        waitFor(() -> shown(home) instanceof AdvCaptureFeeMainFragment);
        View page = shown(home).getView();
        RecyclerView due = page.findViewById(R.id.rv_paytermsadv);
        waitFor(() -> due.getAdapter() != null && due.getAdapter().getItemCount() == 1);
        assertEquals("1250.0", text(page, R.id.txt_total_dueamount));
        View term = row(due, 0);
        ((CheckBox) term.findViewById(R.id.chk_fee_selection)).setChecked(true);
        ((CheckBox) term.findViewById(R.id.chk_full_pay_or_partial)).setChecked(true);
        assertEquals("1250.0", text(page, R.id.txt_total_amount));
        openDropDown(page, R.id.txt_payee_capt);
        pick("FATHER");
        click(page, R.id.btn_capture_fee);
        AdvFeeReceiptScreenActivity receipt = Robolectric.buildActivity(AdvFeeReceiptScreenActivity.class, nextStarted(home)).setup().get();
        click(receipt.getWindow().getDecorView(), R.id.btn_capture_fee);
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        JsonObject paid = server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject();
        assertEquals(1250, paid.get("amount").getAsDouble(), 0);
        assertEquals("pt1", paid.get("paymentTermId").getAsString());
        assertEquals("R-1002", paid.get("receiptNumber").getAsString());
    }

    /** F11: a student's advance-fee payment history reopens a receipt, downloaded from the server. */
    @Test
    public void reopensAnAdvanceFeeReceipt() throws Exception {
        HomeActivity home = home(BURSAR, BURSAR_PASSWORD);
        click(row(gradeOneA(home), 0), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof AdvStudentLevelMainFragment);
        ((ViewPager) shown(home).getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> true);
        RecyclerView history = ((SuperRecyclerView) shown(home).getView().findViewById(R.id.rv_transc_hsitory)).getRecyclerView();
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        click(row(history, 0), R.id.ll_receipt);
        Intent open = nextStarted(home);
        assertEquals(AdvFeeReceiptPdfScreen.class.getName(), open.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView page = Robolectric.buildActivity(AdvFeeReceiptPdfScreen.class, open).setup().get().findViewById(R.id.image);
        waitFor(() -> page.getDrawable() != null);
        File folder = new File(Environment.getExternalStorageDirectory(), "SmartAdmin/QRCodes");
        assertEquals(1, folder.listFiles().length);
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        assertEquals("595x842", shown.getWidth() + "x" + shown.getHeight());
    }
}

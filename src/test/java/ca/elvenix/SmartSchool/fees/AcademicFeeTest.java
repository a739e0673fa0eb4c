package ca.elvenix.SmartSchool.fees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.handlers.FileHandler;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.school_fee.studentlevel_fee.StudentLeveFeeActivity;
import ca.elvenix.SmartSchool.service.DownloadService;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.FeeReceiptAcademicPdfScreen;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.FeerecieptActivity;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.StudentLevelCaptureActivity;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.StudentFeeMainFragment;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.StudentInformationFragment;
import stubserver.StubServer;

/** The academic fee tile: students' fee records, a student's fee, payments and receipts. */
public class AcademicFeeTest extends FeesTest {

    /** The receipt R-1001 as the server keeps it: a one-page A4 PDF. */
    static String receipt() {
        return held("feeFiles", "filePath", "files/receipts/s1_R-1001.pdf").get("text").getAsString();
    }

    /** Opens the academic fee tile and lists grade 1, class A. */
    static RecyclerView gradeOneA(HomeActivity home) {
        tile(home, R.string.academic_fee);
        View page = ((StudentFeeMainFragment) shown(home)).getView();
        openDropDown(page, R.id.linear_Grade_trans);
        pick("Grade 1");
        openDropDown(page, R.id.linear_Class_trans);
        pick("A");
        RecyclerView list = list(page, R.id.recyclerView_studentFee);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** A grade and class list each student's fee, total and still due. */
    @Test
    public void findsStudentsFeeRecords() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        RecyclerView list = gradeOneA(home);
        View fatima = row(list, 0), george = row(list, 1);
        assertEquals("Fatima Khan", text(fatima, R.id.txt_student_name_fee));
        assertTrue(text(fatima, R.id.txt_fee_amount_student).endsWith("4500.0"));
        assertTrue(text(fatima, R.id.txt_due_fee).endsWith("3500.0"));
        assertTrue(text(george, R.id.txt_due_fee).endsWith("4500.0"));
    }

    /**
     * A student's fee gets an extra item, a transport item (of the two, the one priced by the
     * 2.9 km to school) and a payment term, and is updated on the server.
     */
    @Test
    public void setsUpAStudentsFee() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        RecyclerView list = gradeOneA(home);
        click(row(list, 1), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof StudentInformationFragment);
        View page = shown(home).getView();
        waitFor(() -> text(page, R.id.btn_update_student_level_fee).equals(home.getString(R.string.update)));
        waitFor(() -> text(page, R.id.txt_distance_school).equals("2.9 km"));
        click(page, R.id.img_edit_switch_fee);
        openDropDown(page, R.id.txt_add_more_studentlevel_fee);
        pick("Music Lessons");
        openDropDown(page, R.id.txt_transportfee_type);
        pick("Minibus");
        assertEquals("900.0", text(page, R.id.et_trans_fee_amount));
        openDropDown(page, R.id.txt_transportfee_type);
        pick("School Bus");
        // The school bus item charges 100 a kilometre.
        assertEquals(290, Double.parseDouble(text(page, R.id.et_trans_fee_amount)), 0.01);
        openDropDown(page, R.id.txt_payment_term_fee);
        pick("Two Terms");
        click(page, R.id.btn_update_student_level_fee);
        JsonObject george = held("studentFees", "studentId", "s2");
        waitFor(() -> george.has("feePaymentTerms"));
        assertEquals("Two Terms", george.getAsJsonObject("feePaymentTerms").get("feeTermName").getAsString());
        assertEquals(3, george.getAsJsonArray("gradeFee").size());
        JsonObject bus = george.getAsJsonArray("otherFee").get(0).getAsJsonObject();
        assertEquals("School Bus", bus.get("feeName").getAsString());
        assertEquals(290, bus.get("pricePerUnit").getAsDouble(), 0.01);
        waitFor(() -> text(page, R.id.txt_fee_gran_student_total).endsWith("5090.0"));
        // Picked again after the save, the school bus is still priced from its own rate.
        openDropDown(page, R.id.txt_transportfee_type);
        pick("School Bus");
        assertEquals(290, Double.parseDouble(text(page, R.id.et_trans_fee_amount)), 0.01);
        JsonElement before = george.get("otherFee");
        click(page, R.id.btn_update_student_level_fee);
        waitFor(() -> george.get("otherFee") != before);
        assertEquals(290, george.getAsJsonArray("otherFee").get(0).getAsJsonObject().get("pricePerUnit").getAsDouble(), 0.01);
    }

    /** A payment of what is due for the first open installment, and its receipt PDF, sent on. */
    @Test
    public void capturesAPaymentAndItsReceipt() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        RecyclerView list = gradeOneA(home);
        click(row(list, 0), R.id.btn_capture_payment);
        StudentLevelCaptureActivity capture = Robolectric.buildActivity(StudentLevelCaptureActivity.class, nextStarted(home)).setup().get();
        View screen = capture.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.txt_termname_capt).equals("Term 1"));
        assertEquals("1250.0", text(screen, R.id.txt_due_amount));
        openDropDown(screen, R.id.txt_payee_capt);
        pick("FATHER");
        type(screen, R.id.et_fee_amount_capt, "1250");
        click(screen, R.id.btn_capture_fee);
        FeerecieptActivity receipt = Robolectric.buildActivity(FeerecieptActivity.class, nextStarted(capture)).setup().get();
        View paper = receipt.getWindow().getDecorView();
        assertEquals("Term 1", text(paper, R.id.txt_term));
        click(paper, R.id.btn_capture_fee);
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        JsonObject paid = server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject();
        assertEquals(1250, paid.get("amount").getAsDouble(), 0);
        assertEquals("R-1002", paid.get("receiptNumber").getAsString());
        assertTrue(paid.getAsJsonObject("receiptFile").get("filePath").getAsString().endsWith(".pdf"));
        waitFor(() -> paper.findViewById(R.id.ll_print_receipt).getVisibility() == View.VISIBLE);
        click(paper, R.id.btn_share_email);
        Intent chooser = nextStarted(receipt);
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** A payment by other means of what is due for the first open installment: it keeps the mode and transaction id typed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsTheModeAndIdOfAPaymentByOtherMeans() throws Exception {
        StudentLevelCaptureActivity capture = FeesByTouchTest.capture();
        View screen = capture.getWindow().getDecorView();
        openDropDown(screen, R.id.txt_payee_capt);
        pick("FATHER");
        type(screen, R.id.et_fee_amount_capt, "1250");
        paysByOtherMeans(capture, screen);
        touch(capture, reach(screen.findViewById(R.id.btn_capture_fee)));
        FeerecieptActivity receipt = Robolectric.buildActivity(FeerecieptActivity.class, nextStarted(capture)).setup().get();
        touch(receipt, reach(receipt.findViewById(R.id.btn_capture_fee)));
        waitFor(() -> server.where("feeTransactions", "studentId", "s1").size() == 2);
        keptByOtherMeans(server.where("feeTransactions", "studentId", "s1").get(1).getAsJsonObject());
    }

    static RecyclerView list(View root, int id) {
        return ((SuperRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    /** A student's payment history reopens a receipt, downloaded from the server. */
    @Test
    public void reopensAReceiptFromPaymentHistory() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        click(row(gradeOneA(home), 0), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof StudentInformationFragment);
        ((ViewPager) shown(home).getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> true);
        RecyclerView history = list(shown(home).getView(), R.id.rv_transc_hsitory);
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals("R-1001", text(row(history, 0), R.id.txt_receipt_number));
        click(row(history, 0), R.id.ll_receipt);
        Intent open = nextStarted(home);
        assertEquals("files/receipts/s1_R-1001.pdf", open.getStringExtra("pdfFilePath"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app writes the file, then shows its page with Android's PDF renderer (stubandroid.ShadowPdfRenderer).
        ImageView page = Robolectric.buildActivity(FeeReceiptAcademicPdfScreen.class, open).setup().get().findViewById(R.id.image);
        waitFor(() -> page.getDrawable() != null);
        File folder = new File(Environment.getExternalStorageDirectory(), "SmartAdmin/QRCodes");
        assertEquals(receipt(), new String(Files.readAllBytes(folder.listFiles()[0].toPath())));
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        assertEquals("595x842", shown.getWidth() + "x" + shown.getHeight());
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
    }

    /** The school's transactions for a grade and class, and a receipt downloaded by the download service. */
    @Test
    public void listsTheSchoolsTransactions() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        tile(home, R.string.academic_fee);
        View page = shown(home).getView();
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> true);
        openDropDown(page, R.id.linear_Grade_trans_history);
        pick("Grade 1");
        openDropDown(page, R.id.linear_Class_trans_history);
        pick("A");
        RecyclerView list = list(page, R.id.recyclerView_paymenthistroy);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("R-1001", text(row(list, 0), R.id.txt_receipt_no));
        click(row(list, 0), R.id.txt_view_receipt);
        Intent download = startedService(home, DownloadService.class);
        assertEquals(server.url() + "/files/receipts/s1_R-1001.pdf", download.getStringExtra("download_link"));
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
        File saved = new File(new FileHandler(home).createFilePath(), "s1_R-1001.pdf");
        waitFor(() -> saved.length() > 0);
        assertEquals(receipt(), new String(Files.readAllBytes(saved.toPath())));
    }

    /** The fee summary: the school's totals, and the installments past their date left unpaid. */
    @Test
    public void showsTheFeeSummary() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        tile(home, R.string.academic_fee);
        View page = shown(home).getView();
        ((ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> true);
        click(page, R.id.rb_total_summary);
        waitFor(() -> text(page, R.id.txt_total_fee).equals("13000.0"));
        assertEquals("1000.0", text(page, R.id.txt_paid_amount));
        assertEquals("12000.0", text(page, R.id.txt_pending_amount));
        RecyclerView late = page.findViewById(R.id.recyclerView_students_fee_summary);
        waitFor(() -> late.getAdapter().getItemCount() == 2);
        click(page, R.id.rb_pending_summary);
        waitFor(() -> late.getAdapter().getItemCount() == 1);
        assertEquals("s3", text(row(late, 0), R.id.txt_student_id));
    }

    /** The capture screen shows the open installment's discount, not its amount. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheOpenInstallmentsDiscount() throws Exception {
        StudentLevelCaptureActivity capture = FeesByTouchTest.capture();
        assertEquals("0.0", text(capture.getWindow().getDecorView(), R.id.txt_discount_capt));
    }

    /** An amount erased from a student's fee line is saved as 0, not as the amount it had. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savesAnErasedFeeAmountAsZero() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = feeTab(home, 1);
        touch(home, reach(page.findViewById(R.id.img_edit_switch_fee)));
        type(row(page.findViewById(R.id.student_level_fee_recyclerview), 1), R.id.et_fee_amount, "");
        touch(home, reach(page.findViewById(R.id.txt_payment_term_fee)));
        pick("Two Terms");
        touch(home, reach(page.findViewById(R.id.btn_update_student_level_fee)));
        JsonObject george = held("studentFees", "studentId", "s2");
        waitFor(() -> george.has("feePaymentTerms"));
        JsonObject library = george.getAsJsonArray("gradeFee").get(1).getAsJsonObject();
        assertEquals("Library", library.get("feeName").getAsString());
        assertEquals(0, library.get("pricePerUnit").getAsDouble(), 0);
    }

    /** A student with no fee lines yet is given a first extra fee. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void addsAFirstFeeLine() throws Exception {
        held("studentFees", "studentId", "s2").remove("gradeFee");
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        View page = feeTab(home, 1);
        touch(home, reach(page.findViewById(R.id.img_edit_switch_fee)));
        touch(home, reach(page.findViewById(R.id.txt_add_more_studentlevel_fee)));
        pick("Music Lessons");
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.student_level_fee_recyclerview)).getAdapter().getItemCount());
    }

    /** A student under a kilometre from school, the distance given in metres, has the school bus priced by those metres in km. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pricesTheBusForADistanceInMetres() throws Exception {
        String path = "/maps/api/directions/json";
        StubServer.Handler directions = server.route("GET", path);
        server.on("GET", path, req -> {
            JsonObject reply = (JsonObject) directions.handle(req);
            reply.getAsJsonArray("routes").get(0).getAsJsonObject().getAsJsonArray("legs").get(0).getAsJsonObject()
                    .getAsJsonObject("distance").addProperty("text", "850 m");
            return reply;
        });
        try {
            HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
            View page = feeTab(home, 1);
            waitFor(() -> text(page, R.id.txt_distance_school).equals("850 m"));
            touch(home, reach(page.findViewById(R.id.img_edit_switch_fee)));
            openDropDown(page, R.id.txt_transportfee_type);
            pick("School Bus");
            assertEquals(85, Double.parseDouble(text(page, R.id.et_trans_fee_amount)), 0.01);
        } finally {
            server.on("GET", path, directions);
        }
    }

    /** A student who needs transport and has no other fees keeps the transport row when the fee record comes after the profile. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsTheTransportRowWhenTheFeeRecordComesLast() throws Exception {
        CountDownLatch profile = new CountDownLatch(1);
        whileHeld("GET", "/schoolservices/rest/studentfeelineitemsbyschoolandyearandstudentid/", new AtomicBoolean(), profile, () -> {
            HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
            click(row(gradeOneA(home), 1), R.id.ll_studentinfo);
            waitFor(() -> shown(home) instanceof StudentInformationFragment);
            View page = shown(home).getView();
            waitFor(() -> text(page, R.id.txt_student_id_fee).endsWith("s2"));
            profile.countDown();
            waitFor(() -> text(page, R.id.btn_update_student_level_fee).equals(home.getString(R.string.update)));
            assertEquals(View.VISIBLE, page.findViewById(R.id.item_transportation_fee).getVisibility());
        });
    }

    /** The search, cleared after a name narrowed grade 1 A's list, lists the whole class again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void listsTheWholeClassOnceTheSearchIsCleared() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        RecyclerView list = gradeOneA(home);
        View page = shown(home).getView();
        type(page, R.id.et_search_trans, "fatima");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        type(page, R.id.et_search_trans, "");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    /** The fee details tab: the calculator icon opens the fee calculator, and a second tap on the search box turns it to a search by id, where a name ends quietly. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void opensTheFeeCalculatorAndSearchesById() throws Exception {
        HomeActivity home = home(ADMIN, ADMIN_PASSWORD);
        tile(home, R.string.academic_fee);
        View page = shown(home).getView();
        touch(home, reach(page.findViewById(R.id.iv_fee_calc)));
        assertEquals(StudentLeveFeeActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        EditText search = page.findViewById(R.id.et_search_trans);
        // The first tap gives the box focus, as on a phone; the second switches the search.
        touch(home, reach(search));
        touch(home, search);
        assertEquals("Search Id", search.getHint().toString());
        type(page, R.id.et_search_trans, "George");
        assertNull("the Processing dialog stayed up", OlderFeeTest.processing());
    }

    /** A student's fee pages, recreated by the system, show the student's record again. */
    @Test
    public void keepsAStudentsFeePagesWhenRecreated() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        ActivityController<HomeActivity> app = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> SmartSchoolApp.getInstance().getSchoolInfo() != null);
        feeTab(app.get(), 1);
        app.recreate();
        View page = shown(app.get()).getView();
        waitFor(() -> text(page, R.id.btn_update_student_level_fee).equals(app.get().getString(R.string.update)));
    }

    /** The fee tab of grade 1 A's student at this row, once the student's record is in. */
    static View feeTab(HomeActivity home, int position) {
        click(row(gradeOneA(home), position), R.id.ll_studentinfo);
        waitFor(() -> shown(home) instanceof StudentInformationFragment);
        View page = shown(home).getView();
        waitFor(() -> text(page, R.id.btn_update_student_level_fee).equals(home.getString(R.string.update)));
        return page;
    }
}

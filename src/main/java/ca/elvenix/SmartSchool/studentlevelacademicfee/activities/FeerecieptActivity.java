/*
 * Shows a printable fee receipt for one student's payment term, built from intent extras and
 * school info, and turns it into a recorded payment. On start, init fills the header,
 * setAppliedTermPerc picks the fee rows and the term amount, and layoutInflator inflates one row
 * per fee and works out the amount still due; onResume may then replace the due and previous
 * figures from the transaction bean. Pressing capture renders the receipt view to bitmaps,
 * createPdf writes them to a one-page PDF at the static FILE path, and Uploadpdf sends that file.
 * The capture request is posted by captureTermPayment only after the upload returns a file record,
 * and a successful capture reveals the print and share controls. The money figures live in fields
 * so these steps, which span asynchronous callbacks, all read the same values.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetNextReceiptResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.model.BackupDataResponse;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The receipt's money figures are kept in fields so that the layout pass, the onResume refresh and
 * the upload callback all read and write the same values.
 */
public class FeerecieptActivity extends AppCompatActivity {
    /**
     * Two separate renders of the receipt area, both taken when capture is pressed; createPdf
     * scales each one on its own and replaces the references with the scaled copies.
     */
    private Bitmap bitmap, drawBitmap;
    /**
     * remainingamount starts as term amount minus this payment minus earlier payments (set in
     * layoutInflator), and getSetAmount may overwrite it and previoupaidamount from the
     * transaction bean; DiscountAmount stays 0 unless the selected term has a positive discount.
     */
    private double remainingamount, netPaybleaAmount, DiscountAmount, previoupaidamount;
    /**
     * Static, so the path is shared by every instance of this screen; init replaces it with a
     * per-student name, for example student id S12 gives mnt/sdcard/S12_.pdf, and createPdf,
     * openGeneratedPDF and the share action all use it.
     */
    private static String FILE = "mnt/sdcard/";
    /**
     * Both are reassigned from FILE at each use rather than kept between actions.
     */
    File file, filePath;
    /**
     * The whole area drawn into the PDF; its on-screen width and height set the size of the
     * captured bitmaps.
     */
    @BindView(R.id.receipt_printarea)
    LinearLayout receipt_printarea;
    @BindView(R.id.txt_student_name)
    TextView txt_student_name;
    @BindView(R.id.txt_paymnt_mode)
    TextView txt_paymnt_mode;
    @BindView(R.id.txt_term)
    TextView txt_term;
    @BindView(R.id.txt_previous_paidamount)
    TextView txt_previous_paidamount;
    @BindView(R.id.txt_discount_amount)
    TextView txt_discount_amount;
    @BindView(R.id.txt_school_address)
    TextView txt_school_address;
    @BindView(R.id.txt_school_heading)
    TextView txt_school_heading;

    @BindView(R.id.txt_student_grade)
    TextView txt_student_grade;
    @BindView(R.id.txt_student_id)
    TextView txt_student_id;
    @BindView(R.id.txt_amount_paid)
    TextView txt_amount_paid;
    @BindView(R.id.txt_due_amount)
    TextView txt_due_amount;
    @BindView(R.id.txt_bill_date)
    TextView txt_bill_date;

    @BindView(R.id.txt_total_amount)
    TextView txt_total_amount;

    @BindView(R.id.img_school_logo)
    CircularImageView img_school_logo;
    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;


    @BindView(R.id.btn_print_receipt)
    Button btn_print_receipt;

    /**
     * Its checked state is copied into isPrintDuplicate, which createPdf receives when capture is
     * pressed.
     */
    @BindView(R.id.chk_print_pc)
    CheckBox chk_print_pc;

    /**
     * Holds the print and share controls; made visible only after the server confirms the capture,
     * and hidden again on any capture failure.
     */
    @BindView(R.id.ll_print_receipt)
    LinearLayout ll_print_receipt;


    /**
     * The term chosen on the previous screen; its name becomes the key that every term lookup in
     * this class matches against.
     */
    private FeePaymentTerm selectedTerm;
    private StudentLevelFeeModel studentLevelFeeModel;

    /**
     * The file record returned by the upload, attached to the capture request as the receipt file.
     */
    private FilesBean receiptFileBean;
    private Call<ImageUpload> uploadPdf;
    private String pdfUrl;
    private Call<CommonResponse> capturePaytermApi;
    private double amountPaid;
    /**
     * Only its payable amount is set here, from remainingamount, during the upload callback.
     */
    BackupDataResponse backupDataResponse = new BackupDataResponse();
    /**
     * Filled by getNextReceiptNumber when the server reports success.
     */
    private String nextReceiptNo;
    Call<GetNextReceiptResponse> getNextReceiptApi;
    /**
     * The transaction passed in by the caller; it is completed with student, term and amount data
     * after the PDF upload and then posted.
     */
    private CaptureStudentFeeModel.TransactionBean captureStudentFeeModel;
    /**
     * Mirrors the checkbox; when true the PDF page carries two stacked copies of the receipt.
     */
    private boolean isPrintDuplicate = false;
    /**
     * Static, so the flag outlives this activity instance; set true when the server accepts the
     * capture.
     */
    public static boolean isTransactionDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_receipt_screen);
        // Binding must happen before init, because init reads and writes the bound views.
        ButterKnife.bind(this);

        init();
    }

    /**
     * Reads the intent extras into fields and views and builds the fee rows; any exception here
     * shows its message in a toast and skips the rest of init, including the checkbox listener.
     */
    public void init() {
        try {
            // Starts with the capture button unlocked; createPdf locks it again while work is in
            // flight.
            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
            studentLevelFeeModel = new StudentLevelFeeModel();
            if (getIntent() != null) {
                // Both amounts default to 0 when the extra is missing.
                amountPaid = getIntent().getDoubleExtra("AMOUNT", 0);
                previoupaidamount = getIntent().getDoubleExtra("PREVIOUS PAYMENT", 0);
                txt_previous_paidamount.setText("" + previoupaidamount);
                txt_amount_paid.setText("" + amountPaid);
                // Replaces the empty model created above; a missing extra yields null, and then
                // the guarded block below is skipped so term, student and fee rows stay blank.
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                selectedTerm = (FeePaymentTerm) getIntent().getSerializableExtra("TERM");
                captureStudentFeeModel = (CaptureStudentFeeModel.TransactionBean) getIntent().getSerializableExtra("FEE_CAPTURE_BEAN");
                if (studentLevelFeeModel != null && selectedTerm != null) {
                    // The term name must be on screen before setAppliedTermPerc runs, because term
                    // lookups compare names against this text, trimmed and ignoring case.
                    txt_term.setText(selectedTerm.getPaymentTermName() == null ? "" : selectedTerm.getPaymentTermName());
                    setAppliedTermPerc(selectedTerm, studentLevelFeeModel);
                    // One PDF per student id, so a second capture for the same student writes over
                    // the earlier file.
                    FILE = "mnt/sdcard/" + studentLevelFeeModel.getStudentId() + "_" + ".pdf";
                    txt_bill_date.setText(Utility.getshortCurrentDate());
                    txt_student_id.setText(studentLevelFeeModel.getStudentId());
                    txt_student_name.setText((studentLevelFeeModel.getFirstName() == null ? "" : studentLevelFeeModel.getFirstName()) + " " + (studentLevelFeeModel.getLastName() == null ? "" : studentLevelFeeModel.getLastName()));
                    String grdClass = studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId();
                    txt_student_grade.setText(grdClass);
                    txt_paymnt_mode.setText(getIntent().getStringExtra("paymenttype"));
                }

                // When school info is present, its result and address are read without null
                // checks; a null there ends up in the toast from the catch below.
                if (SmartSchoolApp.getInstance().getSchoolInfo() != null) {
                    String imageUrl = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getProfilePic();
                    String schoolname = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolName();
                    String fulladress = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();
                    // The logo is a path relative to the API base URL and is only loaded when
                    // non-empty.
                    if (imageUrl != null && !imageUrl.isEmpty())
                        Glide.with(this).load(AppApi.BASE_URL + imageUrl)
                                .into(img_school_logo);

                    txt_school_heading.setPaintFlags(txt_school_heading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    txt_school_address.setText(fulladress);
                    txt_school_heading.setText(schoolname);
                }

                // The listener only records the choice; nothing is redrawn until capture is
                // pressed.
                chk_print_pc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        isPrintDuplicate = b;
                    }
                });
            }


        } catch (Exception e) {
            // Shows the exception message; init has no other error reporting.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Looks through the bean's terms for one whose name equals the displayed term (ignoring case)
     * and copies its amount, remaining and previous figures into fields; with no break, the last
     * matching term wins, and with no match or a null bean nothing changes.
     */
    public void getSetAmount(CaptureStudentFeeModel.TransactionBean captureStudentFeeModel) {
        if (captureStudentFeeModel != null && captureStudentFeeModel.getPaymentTerm() != null) {

            for (int i = 0; i < captureStudentFeeModel.getPaymentTerm().size(); i++) {
                if (captureStudentFeeModel.getPaymentTerm().get(i).getPaymentTermName() != null && captureStudentFeeModel.getPaymentTerm().get(i).getPaymentTermName().equalsIgnoreCase(txt_term.getText().toString().trim())) {
                    // netPaybleaAmount is read by layoutInflatorOfPaymentHistory as the amount for
                    // its single-row case.
                    netPaybleaAmount = captureStudentFeeModel.getPaymentTerm().get(i).getAmount();
                    remainingamount = captureStudentFeeModel.getPaymentTerm().get(i).getRemainingAmount();
                    previoupaidamount = captureStudentFeeModel.getPaymentTerm().get(i).getPreviousAmount();


                }

            }
        }


    }

    /**
     * Chooses the rows and the term amount for the receipt. With grade fees, the rows are grade
     * fees followed by other fees and the amount comes from the model's term whose name matches
     * the displayed term; without grade fees, the rows are null and the amount is the selected
     * term's amount when other fees exist, otherwise 0.
     */
    public void setAppliedTermPerc(FeePaymentTerm selectedTerm, StudentLevelFeeModel studentLevelFeeModel) {
        double amount = 0;
        List<FeeLineItemModel> items_grd = null;
        if (studentLevelFeeModel.getGradeFee() != null && studentLevelFeeModel.getGradeFee().size() > 0) {

            // A copy, so appending the other fees does not change the model's own grade fee list.
            items_grd = new ArrayList<>(studentLevelFeeModel.getGradeFee());

            if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {

                items_grd.addAll(studentLevelFeeModel.getOtherFee());

            }

            // Every term is checked and the last name match sets the amount; with no match the
            // amount stays 0.
            for (int i = 0; i < studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().size(); i++) {
                if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getPaymentTermName() != null && studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getPaymentTermName().equalsIgnoreCase(txt_term.getText().toString().trim()))
                    amount = studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getAmount();
            }

        } else {


            // A null row list tells layoutInflator to draw a single row from the first other fee
            // with this amount.
            if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0
                    && selectedTerm != null) {
                {
                    amount = selectedTerm.getAmount();
                }
            }

        }

        // The rows and amount are passed on even when the amount is still 0, so the total and due
        // then show 0 minus the payments.
        layoutInflator(items_grd, amount, studentLevelFeeModel);

    }

    /**
     * Builds the same merged row list as setAppliedTermPerc but without a term amount; the
     * single-row case in layoutInflatorOfPaymentHistory takes its amount from netPaybleaAmount
     * instead.
     */
    public void setAppliedTermPercPaymentHistory(StudentLevelFeeModel studentLevelFeeModel) {
        List<FeeLineItemModel> items_grd = null;
        if (studentLevelFeeModel.getGradeFee() != null && studentLevelFeeModel.getGradeFee().size() > 0) {

            items_grd = new ArrayList<>(studentLevelFeeModel.getGradeFee());

            if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {

                items_grd.addAll(studentLevelFeeModel.getOtherFee());

            }

        } else {

            for (int i = 0; i < studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().size(); i++) {
            }

        }

        layoutInflatorOfPaymentHistory(items_grd,  studentLevelFeeModel);


    }


    /**
     * One handler for all receipt buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.btn_done_receipt, R.id.btn_capture_fee, R.id.btn_share_email, R.id.btn_print_receipt, 2131296914})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_done_receipt:
                onBackPressed();
                break;

            case R.id.btn_capture_fee:
                // The receipt area must already be laid out, because Bitmap.createBitmap throws
                // for a width or height of 0.
                bitmap = loadBitmapFromView(receipt_printarea, receipt_printarea.getWidth(), receipt_printarea.getHeight());
                // A second, separate render of the same area, so the duplicate copy can be scaled
                // to its own height without touching the first bitmap.
                drawBitmap = loadBitmapFromView(receipt_printarea, receipt_printarea.getWidth(), receipt_printarea.getHeight());
                createPdf(isPrintDuplicate);
                break;

            case R.id.btn_print_receipt:
                // Opens the PDF written by the last capture, if the file exists.
                openGeneratedPDF();
                break;
            case R.id.btn_share_email:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("vnd.android.cursor.dir/email");
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Attaches the PDF at FILE as both the intent data and the stream, using a plain
                // file URI.
                file = new File(FILE);
                if (file != null) {
                    Uri path = Uri.fromFile(file);
                    sharingIntent.setDataAndType(path, "application/pdf");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, path);
                }
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                // The chooser lets the user pick any app that accepts the share intent.
                startActivity(Intent.createChooser(sharingIntent, "Send email..."));
                break;
        }
    }


    /**
     * Adds one numbered row per fee item to the fee container, then, when a term is selected,
     * fills the discount, total and due figures; exceptions are only printed, so a failure leaves
     * the rows drawn so far and skips the totals.
     */
    public void layoutInflator(List<FeeLineItemModel> items, double amount, StudentLevelFeeModel studentLevelFeeModel) {
        try {
            LinearLayout parent = findViewById(R.id.ll_feeitem_inflater);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (items == null) {
                // Inflated without a parent and then added, so each row is attached only once, by
                // addView.
                View addExpenseLayout = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                addExpenseLayout.setId(0);
                TextView txt_sno = addExpenseLayout.findViewById(R.id.txt_sno);
                TextView txt_fee_name = addExpenseLayout.findViewById(R.id.txt_fee_name);
                TextView et_fee_amount = addExpenseLayout.findViewById(R.id.et_fee_amount);
                txt_sno.setText(String.valueOf(1));
                // This needs at least one other fee; an empty or null list throws, the catch
                // prints it and no totals are set.
                txt_fee_name.setText(studentLevelFeeModel.getOtherFee().get(0).getFeeName());
                // The single-row amount is shown without the currency prefix used for itemised
                // rows.
                et_fee_amount.setText(String.valueOf(amount));
                parent.addView(addExpenseLayout);
            } else {

                for (int i = 0; i < items.size(); i++) {
                    View addExpenseLayout = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                    // Row ids are the item indexes, so they start at 0.
                    addExpenseLayout.setId(i);
                    TextView txt_sno = addExpenseLayout.findViewById(R.id.txt_sno);
                    TextView txt_fee_name = addExpenseLayout.findViewById(R.id.txt_fee_name);
                    TextView et_fee_amount = addExpenseLayout.findViewById(R.id.et_fee_amount);
                    txt_sno.setText(String.valueOf(i + 1));
                    txt_fee_name.setText(items.get(i).getFeeName());
                    // Each itemised row shows the unit price with the currency string in front.
                    et_fee_amount.setText(getString(R.string.Rs) + " " + items.get(i).getPricePerUnit());
                    parent.addView(addExpenseLayout);

                }


            }


            if (selectedTerm != null) {

                // A zero or negative discount is neither shown nor stored, so DiscountAmount keeps
                // its default of 0.
                if (selectedTerm.getDiscountAmount() > 0) {
                    DiscountAmount = selectedTerm.getDiscountAmount();
                    txt_discount_amount.setText(getString(R.string.Rs) + " " + selectedTerm.getDiscountAmount());
                }
                // The total shown is the term amount, not the sum of the row prices.
                txt_total_amount.setText(getString(R.string.Rs) + " " + amount);


                // For example, a term amount of 5000 with 1500 paid now and 2000 paid before
                // leaves 1500 due.
                remainingamount = amount - amountPaid - previoupaidamount;
                // Two decimals always: 1500 shows as 1500.00, and an overpayment of 250 shows as
                // -250.00.
                DecimalFormat df = new DecimalFormat("0.00");
                String formate = df.format(remainingamount);
                txt_due_amount.setText(String.valueOf(getString(R.string.Rs) + " " + formate));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Draws the same fee rows as layoutInflator but sets no discount, total or due figures;
     * exceptions are only printed.
     */
    public void layoutInflatorOfPaymentHistory(List<FeeLineItemModel> items, StudentLevelFeeModel studentLevelFeeModel) {
        try {
            LinearLayout parent = findViewById(R.id.ll_feeitem_inflater);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (items == null) {
                View addExpenseLayout = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                addExpenseLayout.setId(0);
                TextView txt_sno = addExpenseLayout.findViewById(R.id.txt_sno);
                TextView txt_fee_name = addExpenseLayout.findViewById(R.id.txt_fee_name);
                TextView et_fee_amount = addExpenseLayout.findViewById(R.id.et_fee_amount);
                txt_sno.setText(String.valueOf(1));
                txt_fee_name.setText(studentLevelFeeModel.getOtherFee().get(0).getFeeName());
                // Uses the amount copied by getSetAmount, which is 0 until a matching term has
                // been found.
                et_fee_amount.setText(String.valueOf(netPaybleaAmount));
                parent.addView(addExpenseLayout);
            } else {

                for (int i = 0; i < items.size(); i++) {
                    View addExpenseLayout = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                    addExpenseLayout.setId(i);
                    TextView txt_sno = addExpenseLayout.findViewById(R.id.txt_sno);
                    TextView txt_fee_name = addExpenseLayout.findViewById(R.id.txt_fee_name);
                    TextView et_fee_amount = addExpenseLayout.findViewById(R.id.et_fee_amount);
                    txt_sno.setText(String.valueOf(i + 1));
                    txt_fee_name.setText(items.get(i).getFeeName());
                    et_fee_amount.setText(getString(R.string.Rs) + " " + items.get(i).getPricePerUnit());
                    double amount = items.get(i).getPricePerUnit();
                    parent.addView(addExpenseLayout);

                }


            }




        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //////////// convert view to bitmap
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 receipt needs about 8.3 MB.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Draws the view and its children at their current layout into the new bitmap.
        v.draw(c);
        return b;
    }

    //////////// create pdf
    private void createPdf(boolean printpc) {
        // The capture button is locked before the PDF work. The capture callbacks, a failed write,
        // an upload HTTP error and an unmatched term unlock it.
        Utility.lockButton(getApplicationContext(), btn_capture_fee, true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The page size comes from the display, not from the receipt area, so the receipt is
        // stretched to fit.
        float width = displayMetrics.widthPixels;
        float height = displayMetrics.heightPixels;
        int convertHighet = (int) height, convertWidth = (int) width;

        PdfDocument document = new PdfDocument();
        // Page number 1 of a single-page document.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // Fills the page with the default paint before drawing, so any transparent part of the
        // bitmap shows that fill.
        canvas.drawPaint(paint);

        // Stretches without keeping the aspect ratio; for example a 1000 by 1400 receipt on a 1080
        // by 1920 page is widened and heightened by different factors.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet, true);

        canvas.drawBitmap(bitmap, 0, 0, null);
        /////////////////////////////
        if (printpc) {

            // Refills the page so the full-size copy drawn above is covered before the two halves
            // are drawn.
            canvas.drawPaint(paint);
            // The full-page bitmap from above is scaled again, down to half the page height.
            bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHighet / 2, true);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // The duplicate takes the remaining rows, so an odd height such as 1921 gives 960 rows
            // to the first copy and 961 to the second and the page is fully covered.
            drawBitmap = Bitmap.createScaledBitmap(drawBitmap, convertWidth, convertHighet - convertHighet / 2, true);

            // Each copy is scaled to half the page height. The first copy fills the upper half and
            // the duplicate fills the lower half. On a 1080 x 1920 page the duplicate is drawn
            // from y = 960 and is 960 rows tall.
            canvas.drawBitmap(drawBitmap, 0, convertHighet / 2, null);


        }
        ///////////
        document.finishPage(page);

        // The path is FILE as set in init.
        filePath = new File(FILE);
        // A write failure shows a toast, closes the document, unlocks the capture button and
        // stops here, so nothing is uploaded or captured.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // The page was finished above, which PdfDocument requires before writing.
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            document.close();
            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
            return;
        }

        // Closing releases the document only after the bytes are on disk.
        document.close();

        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();


        // The capture button stays locked here; it is unlocked by the upload or capture callbacks.
        Uploadpdf(filePath.getPath());

    }

    /**
     * Opens the PDF in an external viewer and closes this screen; when the file does not exist
     * nothing happens.
     */
    private void openGeneratedPDF() {
        file = new File(FILE);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A content URI from the app's provider, which the viewer may read for this intent;
            // a file URI would be refused when the viewer starts.
            intent.setDataAndType(FileProvider.getUriForFile(this, "ca.elvenix.SmartSchool.provider", file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The screen finishes before the viewer is started, whether or not a viewer is found.
            finish();

            try {
                startActivity(intent);


            } catch (ActivityNotFoundException e) {
                // Shown when no installed app can handle a PDF view intent.
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Posts the completed transaction. A true status keeps the capture button locked and hidden,
     * shows the print and share controls and sets isTransactionDone; a false status, an HTTP error
     * or an exception unlocks the button and hides the print controls.
     */
    public void captureTermPayment(CaptureStudentFeeModel.TransactionBean captureStudentFeeModel) {

        // Clears the shared progress reference before a new progress dialog is shown.
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        capturePaytermApi = SmartSchoolApp.getInstance().getApi().captureTermFee(captureStudentFeeModel);
        capturePaytermApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A null body throws here and is handled by the catch below.
                        if (response.body().isStatus()) {
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, true);
                            ll_print_receipt.setVisibility(View.VISIBLE);
                            isTransactionDone = true;
                            btn_capture_fee.setVisibility(View.GONE);
                            Toast.makeText(FeerecieptActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            btn_capture_fee.setAlpha(1);
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            ll_print_receipt.setVisibility(View.INVISIBLE);
                            btn_capture_fee.setVisibility(View.VISIBLE);
                            Toast.makeText(FeerecieptActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                        APIError error = APIError.parseError(response, FeerecieptActivity.this, "captureTermFee");
                        Toast.makeText(FeerecieptActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        ll_print_receipt.setVisibility(View.INVISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(FeerecieptActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    ll_print_receipt.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call gets no toast and no unlock.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(FeerecieptActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Asks the server for the next receipt number for the admin's school and stores it in
     * nextReceiptNo; with no admin nothing is requested.
     */
    public void getNextReceiptNumber() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null)
            return;

        getNextReceiptApi = SmartSchoolApp.getInstance().getApi().getNextReceiptId(admin.getSchoolId());
        getNextReceiptApi.enqueue(new Callback<GetNextReceiptResponse>() {
            @Override
            public void onResponse(Call<GetNextReceiptResponse> call, Response<GetNextReceiptResponse> response) {
                // Hides any progress shown by other steps; this method does not show one itself.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            nextReceiptNo = response.body().getResult();


                        } else {
                            Toast.makeText(FeerecieptActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, FeerecieptActivity.this, "api_send_sms");
                        Toast.makeText(FeerecieptActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FeerecieptActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetNextReceiptResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(FeerecieptActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Sends the PDF as a multipart part named file under the school id from the school info. When
     * the upload returns a file record and a transaction bean exists, it fills the bean with
     * admin, student, term and amount data and hands it to captureTermPayment.
     */
    private void Uploadpdf(String filePath) {
        Utility.showProgress(this, getString(R.string.processing));
        File file = new File(filePath);
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file
                );

// MultipartBody.Part is used to send also the actual file name
        okhttp3.MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The school info and its result are read without null checks here; an exception would be
        // thrown before the request is made.
        uploadPdf = SmartSchoolApp.getInstance().getApi().upload(body, SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId());
        uploadPdf.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                // The returned path and the whole file record are both kept; the
                                // record is what goes into the capture request.
                                pdfUrl = response.body().getResult().getFilePath();
                                receiptFileBean = response.body().getResult();
                                Utility.hideProgress();


                                if (captureStudentFeeModel != null) {
                                    CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
                                    // The admin's email is used as both creator and last updater.
                                    captureStudentFeeModel.setCreatedBy(admin.getEmailId());
                                    // Created and updated times are both the current date at
                                    // upload time.
                                    captureStudentFeeModel.setCreatedOn(Utility.getCurrentDate());
                                    captureStudentFeeModel.setUpdatedOn(Utility.getCurrentDate());
                                    captureStudentFeeModel.setUpdatedBy(admin.getEmailId());
                                    captureStudentFeeModel.setSchoolId(admin.getSchoolId());
                                    captureStudentFeeModel.setSchoolYear(admin.getSchoolYear());
                                    // Only non-null student fields are copied, so any values
                                    // already in the bean are kept for the rest.
                                    if (studentLevelFeeModel.getGradeId() != null)
                                        captureStudentFeeModel.setGradeId(studentLevelFeeModel.getGradeId());
                                    if (studentLevelFeeModel.getClassId() != null)
                                        captureStudentFeeModel.setSectionId(studentLevelFeeModel.getClassId());
                                    if (studentLevelFeeModel.getStudentId() != null)
                                        captureStudentFeeModel.setStudentId(studentLevelFeeModel.getStudentId());
                                    if (studentLevelFeeModel.getFirstName() != null)
                                        captureStudentFeeModel.setFirstName(studentLevelFeeModel.getFirstName());
                                    if (studentLevelFeeModel.getLastName() != null)
                                        captureStudentFeeModel.setLastName(studentLevelFeeModel.getLastName());
                                    if (studentLevelFeeModel.getProfilePic() != null)
                                        captureStudentFeeModel.setProfilePic(studentLevelFeeModel.getProfilePic());
                                    if (receiptFileBean != null)
                                        captureStudentFeeModel.setReceiptFile(receiptFileBean);

//                                  get due amount

                                    if (!txt_due_amount.getText().toString().isEmpty())
                                        captureStudentFeeModel.setRemainingAmount(remainingamount);


                                    // Stored as text, for example 1500.0 for a due of 1500.
                                    backupDataResponse.setPaybleAmount(String.valueOf(remainingamount));


                                    List<FeePaymentTerm> terms = new ArrayList<>();

                                    if (studentLevelFeeModel.getFeePaymentTerms() != null && studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {
                                        List<FeePaymentTerm> pt = new ArrayList<>();
                                        for (int i = 0; i < studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().size(); i++) {
                                            // The first term whose name matches the displayed term
                                            // is updated in place on the model with this payment's
                                            // figures, then added as the only term in the request.
                                            if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getPaymentTermName() != null && studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getPaymentTermName().equalsIgnoreCase(txt_term.getText().toString().trim())) {
                                                studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).setPreviousAmount(previoupaidamount);
                                                studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).setRemainingAmount(remainingamount);
                                                studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).setDiscountAmount(DiscountAmount);
                                                studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).setPaidAmount(amountPaid);
                                                terms.add(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i));
                                                break;
                                            }

                                        }
                                    }

                                    // Only a term matching the displayed name is sent. With no
                                    // match, the capture request is never made, the capture
                                    // button is unlocked and a message is shown.
                                    if (terms.size() <= 0) {
                                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                                        Toast.makeText(FeerecieptActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    // The request carries just the one matched term, this payment
                                    // and the discount.
                                    captureStudentFeeModel.setPaymentTerm(terms);
                                    captureStudentFeeModel.setPaidAmount(amountPaid);
                                    captureStudentFeeModel.setDiscount(DiscountAmount);
                                    // The progress dialog was hidden above; captureTermPayment
                                    // shows its own.
                                    captureTermPayment(captureStudentFeeModel);
                                }

                            } else {
                                Utility.hideProgress();
                                Toast.makeText(FeerecieptActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(FeerecieptActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                        APIError error = APIError.parseError(response, FeerecieptActivity.this, "upload");
                        // Unlike the other branches, the HTTP error is shown through Utility.error
                        // rather than a toast.
                        Utility.error(FeerecieptActivity.this, error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(FeerecieptActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                // The error message is logged; the user sees only a connection toast.
                Toast.makeText(FeerecieptActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back navigation starts, so the closing screen slides out to the right.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to this screen.
        super.onResume();
        // Refreshes the term figures from the transaction bean; a match replaces the due and
        // previous amounts that layoutInflator computed, and the upload later sends these values.
        getSetAmount(captureStudentFeeModel);
        // Clears any progress dialog left from before the screen was paused.
        Utility.hideProgress();
    }
}

/*
 * Shows a fee receipt for one student and, for a new payment, records it. Recording renders the
 * receipt area to bitmaps, writes them as a one-page PDF, uploads the PDF, and then posts the
 * payment transaction with the uploaded file attached. init picks one of two modes from the
 * "paymentHistory" extra. History mode fills the receipt from intent extras and offers only
 * printing; capture mode requests the next receipt number and computes totals from the term list.
 * FILE, nextReceiptNo and the amount fields are shared state: init and the network callbacks write
 * them, and the click handlers and upload read them.
 */
package ca.elvenix.SmartSchool.adv_acadamic_fee.adv_capture_fee;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import butterknife.Optional;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.GetNextReceiptResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.school_fee.adapter.FeeReceiptAdapter;
import ca.elvenix.SmartSchool.school_fee.adapter.StudentFeeReceiptAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvFeeReceiptScreenActivity extends AppCompatActivity {


    /**
     * Set in init, and again when the next receipt number arrives, to
     * "mnt/sdcard/<studentId>_<receipt text>.pdf". createPdf writes this path and
     * openGeneratedPDF reads it, so both rely on init having run. Being static, the value outlives
     * the activity instance.
     */
    private static String FILE = "mnt/sdcard/";
    @BindView(R.id.txt_school_heading)
    TextView txt_school_heading;
    @BindView(R.id.img_school_logo)
    CircularImageView img_school_logo;
    @BindView(R.id.ll_term)
    LinearLayout ll_term;
    @BindView(R.id.txt_student_name)
    TextView txt_student_name;
    @BindView(R.id.txt_student_id)
    TextView txt_student_id;
    @BindView(R.id.txt_student_grade)
    TextView txt_student_grade;
    @BindView(R.id.txt_receipt_no)
    TextView txt_receipt_no;
    @BindView(R.id.txt_bill_date)
    TextView txt_bill_date;
    @BindView(R.id.txt_paymnt_mode)
    TextView txt_paymnt_mode;
    private StudentFeeReceiptAdapter studentLevelFeeConfigAdapter;
    @BindView(R.id.txt_due_amount)
    TextView txt_due_amount;
    @BindView(R.id.txt_total_amount)
    TextView txt_total_amount;
    @BindView(R.id.txt_amount_paid)
    TextView txt_amount_paid;
    @BindView(R.id.txt_previous_paidamount)
    TextView txt_previous_paidamount;
    @BindView(R.id.txt_discount_amount)
    TextView txt_discount_amount;
    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;
    @BindView(R.id.receipt_printarea)
    LinearLayout receipt_printarea;
    @BindView(R.id.txt_school_address)
    TextView txt_school_address;
    @BindView(R.id.btn_print_receipt)
    Button btn_print_receipt;
    @BindView(R.id.ll_print_receipt)
    LinearLayout ll_print_receipt;
    @BindView(R.id.txt_term)
    TextView txt_term;
    @BindView(R.id.chk_print_pc)
    CheckBox chk_print_pc;
    /**
     * Term list from the "LIST" extra. Fee rows are built from it, layoutInflator sums its
     * amounts, and the upload callback sends it as the transaction's payment terms.
     */
    List<FeePaymentTerm> dueDateBeans;
    private FeeReceiptAdapter feeReceiptAdapter;
    File file;
    Call<GetNextReceiptResponse> getNextReceiptApi;
    /**
     * nextReceiptNo stays null until a getNextReceiptNumber call succeeds, and the capture click
     * refuses to proceed while it is null. pdfUrl receives the uploaded file's path.
     */
    private String nextReceiptNo, pdfUrl;
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Transaction read from the "FEE_CAPTURE_BEAN" extra. getSetAmount sums its terms, and after a
     * successful upload it is filled in and posted by captureTermPayment.
     */
    private CaptureStudentFeeModel.TransactionBean captureStudentFeeModel;
    private Call<CommonResponse> capturePaytermApi;
    private Call<ImageUpload> uploadPdf;
    /**
     * remainingamount, netPaybleaAmount and previoupaidamount are written by getSetAmount (which
     * resets them) and by layoutInflator (which adds to them), so their values depend on which ran
     * last.
     */
    private double remainingamount;
    /** The due amount shown on the receipt, sent with the capture as its remaining amount. */
    private double dueAmount;
    private double netPaybleaAmount;
    private double amountPaid;
    /**
     * Only accumulated in layoutInflator from each term's previous amount, then shown as the
     * previous-paid text without a currency sign.
     */
    private double previousPayableAmount;
    /**
     * Sent as the transaction's discount when the capture is posted.
     */
    private double DiscountAmount;
    private double previoupaidamount;
    private FeePaymentTerm selectedTerm;
    /**
     * Follows chk_print_pc. The listener is registered only in capture mode, so in history mode
     * this stays false.
     */
    private boolean isPrintDuplicate = false;
    private FilesBean receiptFileBean;
    /**
     * Two separate captures of the receipt area, taken on the capture click. createPdf replaces
     * each with a scaled copy: the first fills the page or its top half, the second fills the
     * bottom half when a duplicate is printed.
     */
    private Bitmap bitmap;
    private Bitmap bitmap1;

    /**
     * ButterKnife must bind the views before init runs, because init writes into the bound
     * TextViews and buttons straight away.
     */
    @Override
    @Optional
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_receipt_screen);

        ButterKnife.bind(this);
        init();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the platform slide animations when the screen closes.
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);

    }

    /**
     * Runs after init on first start and on every return. getSetAmount resets the three sums to
     * the transaction's term totals, while the texts already shown and dueAmount keep the values
     * init computed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSetAmount(captureStudentFeeModel);
        // Clears any progress dialog left showing when the screen comes back to the front.
        Utility.hideProgress();
    }

    @Override
    protected void onDestroy() {
        // A closed screen drops the upload or capture still in flight.
        Utility.cancel(uploadPdf);
        Utility.cancel(capturePaytermApi);
        Utility.hideProgress();
        super.onDestroy();
    }


    public void init() {
        try {
            // Called with false, the same call the failure paths use to release the capture
            // button, so the screen always starts with the button usable.
            Utility.lockButton(getApplicationContext(),btn_capture_fee,false);
            studentLevelFeeModel = new StudentLevelFeeModel();
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extras bundle or a missing "paymentHistory" string throws here. The
                // outer catch then shows the exception message, and neither mode's setup runs.
                if (intent.getExtras().getString("paymentHistory").equalsIgnoreCase("paymentHistory")) {

                    studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                    captureStudentFeeModel = (CaptureStudentFeeModel.TransactionBean) getIntent().getSerializableExtra("FEE_CAPTURE_BEAN");
                    selectedTerm = (FeePaymentTerm) getIntent().getSerializableExtra("TERM");
                    dueDateBeans = (List<FeePaymentTerm>) getIntent().getSerializableExtra("LIST");
                    ll_term.setVisibility(View.GONE);
                    txt_term.setText(getIntent().getStringExtra("Termname"));
                    // Both beans are needed for the sums and the history rows. Without them the
                    // sums stay at zero, so the due, previous-paid and total texts read "0.00".
                    if (captureStudentFeeModel != null && studentLevelFeeModel != null) {
                        getSetAmount(captureStudentFeeModel);
                        setAppliedTermPercPaymentHistory(studentLevelFeeModel);


                    }
                    // The "0.00" pattern always gives two decimals; for example 1234.5 becomes
                    // "1234.50" and 900 becomes "900.00".
                    DecimalFormat df2 = new DecimalFormat("0.00");
                    String strDueAmount=df2.format(remainingamount);
                    String strPreviousPaid=df2.format(previoupaidamount);
                    String strnettotal=df2.format(netPaybleaAmount);
                    // In history mode the receipt number comes from the extra, so no
                    // receipt-number request is made and nextReceiptNo stays null.
                    txt_receipt_no.setText(intent.getExtras().getString("receiptNumber"));
                    txt_due_amount.setText(String.valueOf(getString(R.string.Rs) + " " + strDueAmount));
                    txt_previous_paidamount.setText(String.valueOf(getString(R.string.Rs) + " " + strPreviousPaid));
                    txt_total_amount.setText(String.valueOf(getString(R.string.Rs) + " " + strnettotal));
                    Log.e("NET_PAYBLE_AMOUNTt", ""+txt_total_amount);
                    txt_bill_date.setText(intent.getExtras().getString("TermDate"));
                    // Discount and paid amount are shown exactly as the extra strings arrive, with
                    // no number formatting.
                    txt_discount_amount.setText(getString(R.string.Rs) + " " + intent.getExtras().getString("Discount"));
                    txt_amount_paid.setText(getString(R.string.Rs) + " " + intent.getExtras().getString("amount"));
                    txt_student_id.setText(intent.getExtras().getString("StudentId"));
                    txt_student_name.setText(intent.getExtras().getString("Student"));
                    txt_student_grade.setText(intent.getExtras().getString("StudentGrade") + "-" + intent.getExtras().getString("StudentSection"));
                    txt_paymnt_mode.setText(getIntent().getStringExtra("paymenttype"));
                    // With no school info loaded, the logo, heading and address keep their layout
                    // defaults.
                    if (SmartSchoolApp.getInstance().getSchoolInfo() != null) {
                        String logoPath = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getProfilePic();
                        String schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolName();
                        String address = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();
                        if (logoPath != null && !logoPath.isEmpty()) {
                            // The profile picture path is relative, so it is prefixed with
                            // AppApi.BASE_URL before Glide loads it into the circular image.
                            Glide.with(this).load(AppApi.BASE_URL + logoPath).into(img_school_logo);
                        }
                        // Adds underlining to the heading by OR-ing the flag into its existing
                        // paint flags, so the other flags are kept.
                        txt_school_heading.setPaintFlags(txt_school_heading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        txt_school_address.setText(address);
                        txt_school_heading.setText(schoolName);
                    }
                    // Built after txt_receipt_no is filled, so the name carries the receipt
                    // number. For example, student "S12" with receipt "R7" gives
                    // "mnt/sdcard/S12_R7.pdf".
                    FILE = "mnt/sdcard/" + studentLevelFeeModel.getStudentId() + "_" + txt_receipt_no.getText().toString().trim() + ".pdf";

                    // History mode never captures. Its only action is printing, which opens the
                    // PDF already stored at FILE, if one exists.
                    btn_capture_fee.setVisibility(View.GONE);
                    ll_print_receipt.setVisibility(View.VISIBLE);
                } else {
                    // The call is asynchronous. The receipt number reaches txt_receipt_no only in
                    // its callback, which rebuilds the path that the FILE line below first builds
                    // from whatever text the view holds at that moment.
                    getNextReceiptNumber();
                    // Both amounts default to 0 when the extras are absent. previoupaidamount
                    // starts from this extra, and layoutInflator later adds to it.
                    amountPaid = getIntent().getDoubleExtra("AMOUNT", 0);
                    previoupaidamount = getIntent().getDoubleExtra("PREVIOUS PAYMENT", 0);
                    // Shown through plain string concatenation, so 500 appears as "500.0" with no
                    // currency sign.
                    txt_amount_paid.setText(amountPaid + "");
                    studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                    selectedTerm = (FeePaymentTerm) getIntent().getSerializableExtra("TERM");
                    dueDateBeans = (List<FeePaymentTerm>) getIntent().getSerializableExtra("LIST");
                    captureStudentFeeModel = (CaptureStudentFeeModel.TransactionBean) getIntent().getSerializableExtra("FEE_CAPTURE_BEAN");
                    // Term rows, totals and student details need both the student and the selected
                    // term. Without either, those views keep their layout defaults.
                    if (studentLevelFeeModel != null && selectedTerm != null) {
                        ll_term.setVisibility(View.GONE);
                        // setAppliedTermPerc reads dueDateBeans, which is why the "LIST" extra is
                        // read above before this call.
                        setAppliedTermPerc(selectedTerm, studentLevelFeeModel);
                        FILE = "mnt/sdcard/" + studentLevelFeeModel.getStudentId() + "_" + txt_receipt_no.getText().toString().trim() + ".pdf";

                        txt_bill_date.setText(Utility.getshortCurrentDate());
                        txt_student_id.setText(studentLevelFeeModel.getStudentId());
                        // A null first or last name is replaced by an empty string, so "Ann" with
                        // no last name shows "Ann " rather than "Ann null".
                        txt_student_name.setText((studentLevelFeeModel.getFirstName() == null ? "" : studentLevelFeeModel.getFirstName()) + " " + (studentLevelFeeModel.getLastName() == null ? "" : studentLevelFeeModel.getLastName()));
                        // Grade and class are joined with a space here, whereas history mode joins
                        // grade and section with a hyphen.
                        txt_student_grade.setText(studentLevelFeeModel.getGradeId() + " " + (studentLevelFeeModel.getClassId()));
                        txt_paymnt_mode.setText(getIntent().getStringExtra("paymenttype"));
                    }
                    if (SmartSchoolApp.getInstance().getSchoolInfo() != null) {
                        String logoPath = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getProfilePic();
                        String schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolName();
                        String address = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();
                        if (logoPath != null && !logoPath.isEmpty()) {
                            Glide.with(this).load(AppApi.BASE_URL + logoPath).into(img_school_logo);



                        }
                        txt_school_heading.setPaintFlags(txt_school_heading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        txt_school_address.setText(address);
                        txt_school_heading.setText(schoolName);
                    }




                    // The checkbox decides whether createPdf draws a second copy of the receipt on
                    // the same page.
                    chk_print_pc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            isPrintDuplicate = b;
                        }
                    });


                }
            }
        } catch (Exception e) {
            // Any exception during setup, in either mode, shows only its message. Views set before
            // the failure keep their values.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("ONE", ""+txt_total_amount);

        }
    }
    /**
     * Resets the three sums to zero, then adds each term's amount, remaining amount and previous
     * amount. For example, terms (1000, 400, 600) and (500, 500, 0) give net 1500, remaining 900
     * and previous 600. A null transaction or null term list leaves all three at zero.
     */
    public void getSetAmount(CaptureStudentFeeModel.TransactionBean list) {
         netPaybleaAmount = 0;
         remainingamount = 0;
        previoupaidamount = 0;
        if (list != null) {
            if (list.getPaymentTerm() != null) {
                for (int i = 0; i < list.getPaymentTerm().size(); i++) {
                    netPaybleaAmount = netPaybleaAmount + list.getPaymentTerm().get(i).getAmount();
                    remainingamount = remainingamount + list.getPaymentTerm().get(i).getRemainingAmount();
                    previoupaidamount = previoupaidamount + list.getPaymentTerm().get(i).getPreviousAmount();


                }
            }
        }
    }

    /**
     * Chooses the single-row amount that layoutInflator uses only when dueDateBeans is null. It is
     * nonzero only when the student has no grade fees but some other fees. For example, one other
     * fee and a term amount of 250 pass 250.0; any grade fee passes 0.0.
     */
    public void setAppliedTermPerc(FeePaymentTerm feePaymentTerm, StudentLevelFeeModel studentLevelFeeModel) {

        List<FeePaymentTerm> applyArrrayList = new ArrayList<>();
        double total = 0;

        // the term amount is used only when there are no grade fees but other fees exist
        if (!(studentLevelFeeModel.getGradeFee() != null && studentLevelFeeModel.getGradeFee().size() > 0) && (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0)) {
            if (feePaymentTerm != null) {
                total=feePaymentTerm.getAmount();
            }
        }

        layoutInflator(dueDateBeans, total, studentLevelFeeModel);

    }

    /**
     * Rows for history mode are drawn from dueDateBeans by layoutInflatorOfPaymentHistory, with
     * the amounts already summed by getSetAmount.
     */
    public void setAppliedTermPercPaymentHistory(StudentLevelFeeModel studentLevelFeeModel) {

        if (studentLevelFeeModel.getGradeFee() != null && studentLevelFeeModel.getGradeFee().size() > 0) {
            List<Object> applyArrrayList = new ArrayList<>(studentLevelFeeModel.getGradeFee());

            if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {
                applyArrrayList.addAll(studentLevelFeeModel.getOtherFee());
            }

        }
        layoutInflatorOfPaymentHistory(dueDateBeans, studentLevelFeeModel);

    }



    @OnClick({R.id.btn_capture_fee, R.id.btn_print_receipt, 2131296588})

    public void onClick(View view) {

        // Print opens the stored PDF. Capture renders, writes and uploads the receipt, and the
        // transaction is posted only after the upload succeeds.
        switch (view.getId()) {

            case R.id.btn_print_receipt:
                openGeneratedPDF();
                break;
            case R.id.btn_capture_fee:
                // Without a receipt number the tap is abandoned: a new request is sent and a toast
                // shown. The user must tap again once the number has arrived.
                if (nextReceiptNo == null) {
                    getNextReceiptNumber();
                    Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The print area is switched to horizontal before both captures, so both bitmaps
                // show the receipt in that arrangement.
                this.receipt_printarea.setOrientation(LinearLayout.HORIZONTAL);
                // Captured at the view's current laid-out size. Bitmap.createBitmap throws if the
                // width or height is zero, for example before layout has finished.
                bitmap = loadBitmapFromView(receipt_printarea, receipt_printarea.getWidth(), receipt_printarea.getHeight());
                bitmap1 = loadBitmapFromView(receipt_printarea, receipt_printarea.getWidth(), receipt_printarea.getHeight());
                createPdf(isPrintDuplicate);
                break;

        }


    }

    /**
     * Renders the on-screen print area, compresses it to PNG and writes it as a single image
     * inside an iText document at FILE. Any failure hides the progress and only prints the stack
     * trace.
     */
    public void convertToBitmapPDF() {
        LayoutInflater ly = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout relative = (LinearLayout) ly.inflate(R.layout.activity_fee_receipt_screen, null);
        relative.setDrawingCacheEnabled(true);
        View screen = getWindow().findViewById(R.id.receipt_printarea);
        Bitmap b1 = getBitmapFromView(screen);
        try{
            Utility.showProgress(this, getString(R.string.processing));
            Document document = new Document();
            PdfWriter.getInstance(document, new FileOutputStream(FILE));
            document.open();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality argument; the full image is kept.
            b1.compress(Bitmap.CompressFormat.PNG, 30, stream);
            addImage(document, stream.toByteArray());
            document.close();
            Utility.hideProgress();

        } catch (Exception e) {
            Utility.hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Paints the view's own background, or white when it has none, before drawing the view. Areas
     * the view leaves transparent therefore come out opaque.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Failures are printed, not thrown, so the caller continues and closes the document whether or
     * not the image was added.
     */
    private static void addImage(Document document, byte[] byteArray) {
        Image image = null;
        try {
            image = Image.getInstance(byteArray);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            document.add(image);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row per term: serial number from 1, the term name when non-null, and the term's
     * paid amount. With a null list it adds a single row for the first other fee showing
     * selectedDue, which throws if other fees are null or empty. The catch then skips every total
     * below.
     */
    public void layoutInflator(List<FeePaymentTerm> feePaymentTerms, double selectedDue, StudentLevelFeeModel studentLevelFeeModel) {
        try {

            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_feeitem_inflater);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (feePaymentTerms != null) {
                for (int i = 0; i < feePaymentTerms.size(); i++) {
                    @SuppressLint("InflateParams")
                    View rowView = inflater.inflate(
                            R.layout.raw_grade_level_fee_receipt_item, null);
                    // Each row's id is its index, so row ids run 0, 1, 2 and repeat those of any
                    // rows already in the container.
                    rowView.setId(i);


                    TextView txt_sno = ((TextView) rowView.findViewById(R.id.txt_sno));
                    TextView txt_fee_name = ((TextView) rowView.findViewById(R.id.txt_fee_name));
                    TextView et_fee_amount = ((TextView) rowView.findViewById(R.id.et_fee_amount));
                    txt_sno.setText(String.valueOf(i + 1));
                    if (feePaymentTerms.get(i).getPaymentTermName() != null) {

                        txt_fee_name.setText(feePaymentTerms.get(i).getPaymentTermName());
                    }
                    Log.e("FEE_TERM_NAME", ""+ feePaymentTerms.get(i).getAmount());

                    // The row shows the paid amount, while the full term amount is what goes into
                    // the net total below.
                    et_fee_amount.setText(getString(R.string.Rs) + " " + feePaymentTerms.get(i).getPaidAmount());
                    ll.addView(rowView);


                }
            } else {
                @SuppressLint("InflateParams")
                View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                rowView.setId(0);
                TextView txt_sno = ((TextView) rowView.findViewById(R.id.txt_sno));
                TextView txt_fee_name = ((TextView) rowView.findViewById(R.id.txt_fee_name));
                TextView et_fee_amount = ((TextView) rowView.findViewById(R.id.et_fee_amount));
                txt_sno.setText(String.valueOf(1));
                txt_fee_name.setText(studentLevelFeeModel.getOtherFee().get(0).getFeeName());
                et_fee_amount.setText(String.valueOf(selectedDue));


                ll.addView(rowView);
            }
            // These sums add onto the current field values without resetting them.
            // previoupaidamount therefore includes the "PREVIOUS PAYMENT" extra read in init. If
            // feePaymentTerms is null, this loop adds nothing.
            for (int j = 0; feePaymentTerms != null && j < feePaymentTerms.size(); j++) {
                netPaybleaAmount = netPaybleaAmount + feePaymentTerms.get(j).getAmount();
                previousPayableAmount = previousPayableAmount + feePaymentTerms.get(j).getPreviousAmount();
                remainingamount = remainingamount + feePaymentTerms.get(j).getRemainingAmount();
                previoupaidamount = previoupaidamount + feePaymentTerms.get(j).getPreviousAmount();
            }
            // Shown by plain concatenation, with no two-decimal formatting, unlike the due amount.
            txt_total_amount.setText(getString(R.string.Rs) + " " + netPaybleaAmount);
            Log.e("NET_PAYBLE_AMOUNT", ""+txt_total_amount.getText().toString());
            // Replaces the summed remaining amounts with net minus paid minus previous paid. For
            // example, net 1500, amountPaid 300, and a previous-paid figure of 800 (an extra of
            // 200 plus 600 from the terms) give 400.
            remainingamount = netPaybleaAmount - amountPaid - previoupaidamount;
            // Unlike the due text, this shows the bare number, such as "600.0".
            txt_previous_paidamount.setText(String.valueOf(previousPayableAmount));
            DecimalFormat df2 = new DecimalFormat("0.00");
            String strDueAmount=df2.format(remainingamount);
            txt_due_amount.setText(String.valueOf(getString(R.string.Rs) +" "+ strDueAmount));
            // Kept separately because getSetAmount in onResume later resets remainingamount, while
            // the capture must send the figure shown here.
            dueAmount = remainingamount;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row per term but sets only the serial number; name and amount keep their layout
     * text. With a null list it adds one row for the first other fee showing netPaybleaAmount, as
     * summed by getSetAmount.
     */
    public void layoutInflatorOfPaymentHistory(List<FeePaymentTerm> feePaymentTerms, StudentLevelFeeModel studentLevelFeeModel) {
        try {

            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_feeitem_inflater);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (feePaymentTerms != null) {
                for (int i = 0; i < feePaymentTerms.size(); i++) {
                    @SuppressLint("InflateParams")
                    View rowView = inflater.inflate(
                            R.layout.raw_grade_level_fee_receipt_item, null);
                    rowView.setId(i);

                    TextView txt_sno = ((TextView) rowView.findViewById(R.id.txt_sno));
                    TextView txt_fee_name = ((TextView) rowView.findViewById(R.id.txt_fee_name));
                    TextView et_fee_amount = ((TextView) rowView.findViewById(R.id.et_fee_amount));
                    txt_sno.setText(String.valueOf(i + 1));
                    ll.addView(rowView);


                }
            } else {
                @SuppressLint("InflateParams")
                View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                rowView.setId(0);
                TextView txt_sno = ((TextView) rowView.findViewById(R.id.txt_sno));
                TextView txt_fee_name = ((TextView) rowView.findViewById(R.id.txt_fee_name));
                TextView et_fee_amount = ((TextView) rowView.findViewById(R.id.et_fee_amount));
                txt_sno.setText(String.valueOf(1));
                txt_fee_name.setText(studentLevelFeeModel.getOtherFee().get(0).getFeeName());
                et_fee_amount.setText(String.valueOf(netPaybleaAmount));


                ll.addView(rowView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the view onto a blank ARGB bitmap with no background fill, so areas the view leaves
     * transparent stay transparent. Width and height must be positive, or createBitmap throws.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);

        return b;
    }

    /**
     * Renders the captured bitmap onto one PDF page sized to the screen in pixels, writes it to
     * FILE, then starts the upload. For example, a 1080x1920 screen gives a 1080x1920 page, and
     * the receipt is stretched to fill it, or its top half when a duplicate is printed.
     */
    private void createPdf(boolean isDuplicate) {
        // The button is locked before any work so a second tap cannot start another upload. It is
        // unlocked again from the captureTermPayment callbacks, init, or a failed write or upload.
        Utility.lockButton(getApplicationContext(),btn_capture_fee,true);
        btn_capture_fee.setClickable(false);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The page takes the display's pixel size, not the view's, so the receipt's aspect ratio
        // changes to match the screen.
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;
        int convertHighet = (int) hight, convertWidth = (int) width;
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // Fills the whole page with the default paint colour before the receipt is drawn over it.
        canvas.drawPaint(paint);
        // Overwrites the field with the scaled copy, so a later capture click starts again from
        // fresh bitmaps taken in onClick.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, isDuplicate ? convertHighet / 2 : convertHighet, true);
        canvas.drawBitmap(bitmap, 0, 0, null);

        if (isDuplicate) {
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, convertWidth, convertHighet / 2, true);
            // The copy is scaled to half the page height and starts at half the page height, so
            // on a 1920-pixel page it covers y=960 down, below the first copy.
            canvas.drawBitmap(bitmap1, 0, convertHighet / 2, null);
        }

        document.finishPage(page);
        // write the document content
        File filePath;
        // Uses FILE as it stands now, which holds the receipt number only if the receipt-number
        // callback has already run.
        filePath = new File(FILE);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // If this write fails, the document is closed, the button is released and nothing is
            // uploaded.
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            Log.e("TWO", ""+txt_total_amount);
            document.close();
            Utility.lockButton(getApplicationContext(),btn_capture_fee,false);
            btn_capture_fee.setClickable(true);
            return;
        }

        // close the document
        document.close();
        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();
        // The upload reads the file just written, and the payment is posted from the upload
        // callback.
        Uploadpdf(filePath.getPath());


    }

    /**
     * If no file exists at FILE, nothing happens and no message is shown.
     */
    private void openGeneratedPDF() {

        file = new File(FILE);
        if (file.exists())
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;



            // A content URI from the app's provider, which the viewer may read for this intent;
            // a file URI would be refused when the viewer starts.
            uri = FileProvider.getUriForFile(this, "ca.elvenix.SmartSchool.provider", file);


            intent.setDataAndType(uri, "application/pdf");
            // setFlags replaces all flags, so it must come before addFlags. In the reverse order
            // the read grant would be lost and the viewer could not open the URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The activity finishes before the viewer starts. When no viewer exists, the toast
            // still shows but the receipt screen is already gone.
            finish();

            try
            {
                startActivity(intent);
            }
            catch(ActivityNotFoundException e)
            {
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void captureTermPayment(CaptureStudentFeeModel.TransactionBean receiptModel) {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        // The transaction carries the receipt number, the uploaded file and the amounts set in the
        // upload callback.
        capturePaytermApi = SmartSchoolApp.getInstance().getApi().captureTermFee(receiptModel);
        capturePaytermApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // Only an accepted capture hides the capture button and shows printing.
                        // After this, the PDF at FILE can be opened with the print button.
                        if (response.body().isStatus()) {
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            ll_print_receipt.setVisibility(View.VISIBLE);
                            btn_capture_fee.setVisibility(View.GONE);
                            btn_capture_fee.setClickable(false);
                            Toast.makeText(AdvFeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("THREE", ""+txt_total_amount);
                        } else {
                            // Refused by the server: the capture button is restored and printing
                            // hidden, so the user can send the whole render-and-upload sequence
                            // again.
                            btn_capture_fee.setAlpha(1.0f);
                            btn_capture_fee.setClickable(true);
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            ll_print_receipt.setVisibility(View.INVISIBLE);
                            btn_capture_fee.setVisibility(View.VISIBLE);
                            Toast.makeText(AdvFeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("FOUR", ""+txt_total_amount);

                        }
                    } else {
                        // HTTP failure: the button is released and APIError extracts a message
                        // from the response for the toast.
                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                        btn_capture_fee.setClickable(true);
                        APIError error = APIError.parseError(response, AdvFeeReceiptScreenActivity.this, "captureTermFee");
                        Toast.makeText(AdvFeeReceiptScreenActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        Log.e("FIVE", ""+txt_total_amount);

                    }
                } catch (Exception e) {
                    // A null body or any other exception lands here and frees the button, so a
                    // retry is possible.
                    e.printStackTrace();
                    btn_capture_fee.setClickable(true);
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(AdvFeeReceiptScreenActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call comes from onDestroy, so nothing is done while the screen is
                // closing.
                if (call.isCanceled()) {


                } else {
                    Utility.hideProgress();
                    btn_capture_fee.setClickable(true);
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(AdvFeeReceiptScreenActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();


                }

            }
        });

    }

    /**
     * With no admin logged in, this returns silently and nextReceiptNo stays null. Capture then
     * asks for the number again instead of sending a payment without one.
     */
    public void getNextReceiptNumber() {
        CredentialBean loginInfo = SmartSchoolApp.getInstance().getAdmin();
        if (loginInfo == null) {
            return;
        }
        // The receipt number is requested for the logged-in admin's school.
        getNextReceiptApi = SmartSchoolApp.getInstance().getApi().getNextReceiptId(loginInfo.getSchoolId());
        getNextReceiptApi.enqueue(new Callback<GetNextReceiptResponse>() {
            @Override
            public void onResponse(Call<GetNextReceiptResponse> call, Response<GetNextReceiptResponse> response) {
                // Hides any progress dialog already showing, since this method does not show one
                // itself.
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {

                            // Stored for the capture check and shown on the receipt, then FILE is
                            // rebuilt so the PDF name matches the new number.
                            nextReceiptNo = response.body().getResult();
                            txt_receipt_no.setText(nextReceiptNo);
                            if (studentLevelFeeModel != null) {
                                FILE = "mnt/sdcard/" + studentLevelFeeModel.getStudentId() + "_" + txt_receipt_no.getText().toString().trim() + ".pdf";
                            }

                        } else {
                            Toast.makeText(AdvFeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        APIError error = APIError.parseError(response, AdvFeeReceiptScreenActivity.this, "api_send_sms");
                        Toast.makeText(AdvFeeReceiptScreenActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    Toast.makeText(AdvFeeReceiptScreenActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetNextReceiptResponse> call, Throwable t) {
                // A cancelled call is ignored. Otherwise the progress is hidden and a connection
                // message shown, and nextReceiptNo stays as it was.
                if (call.isCanceled()) {


                } else {
                    Utility.hideProgress();
                    Toast.makeText(AdvFeeReceiptScreenActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();


                }

            }
        });
    }

    /**
     * Uploads the PDF as multipart part "file". On success it fills the transaction with audit
     * fields, student details, receipt number and uploaded file, then posts it. When
     * captureStudentFeeModel is null, or the upload is refused or fails, the progress is hidden
     * and the capture button freed.
     */
    private void Uploadpdf(String imagePath) {
        Utility.showProgress(this, getString(R.string.processing));
        btn_capture_fee.setClickable(false);
        File file=new File(imagePath);
        // The whole PDF file is the request body, sent under the multipart media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part requestImage = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The school id for the upload comes from the school info, so without it the upload is
        // abandoned and the button released.
        if (SmartSchoolApp.getInstance().getSchoolInfo() == null) {
            Utility.hideProgress();
            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
            btn_capture_fee.setClickable(true);
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            return;
        }
        uploadPdf = SmartSchoolApp.getInstance().getApi().upload(requestImage, SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId());
        uploadPdf.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A successful status with no result is treated as a server error and
                            // nothing is posted.
                            if (response.body().getResult()!= null) {

                                pdfUrl = response.body().getResult().getFilePath();

                                receiptFileBean = response.body().getResult();

                                Utility.hideProgress();
                                if (captureStudentFeeModel != null) {
                                    CredentialBean loginInfo = SmartSchoolApp.getInstance().getAdmin();
                                    // A null admin here throws. The catch shows a toast and frees
                                    // the capture button.
                                    captureStudentFeeModel.setCreatedBy(loginInfo.getEmailId());
                                    captureStudentFeeModel.setCreatedOn(Utility.getCurrentDate());
                                    captureStudentFeeModel.setUpdatedOn(Utility.getCurrentDate());
                                    captureStudentFeeModel.setUpdatedBy(loginInfo.getEmailId());
                                    captureStudentFeeModel.setSchoolId(loginInfo.getSchoolId());
                                    captureStudentFeeModel.setSchoolYear(loginInfo.getSchoolYear());
                                    // Student fields are copied only when non-null, so the
                                    // transaction keeps its own values for any the student model
                                    // lacks. A null student model throws here and the catch frees
                                    // the button.
                                    if (studentLevelFeeModel.getGradeId() != null) {
                                        captureStudentFeeModel.setGradeId(studentLevelFeeModel.getGradeId());
                                    }
                                    if (studentLevelFeeModel.getClassId() != null) {
                                        captureStudentFeeModel.setSectionId(studentLevelFeeModel.getClassId());
                                    }
                                    if (studentLevelFeeModel.getStudentId() != null) {
                                        captureStudentFeeModel.setStudentId(studentLevelFeeModel.getStudentId());
                                    }
                                    if (studentLevelFeeModel.getFirstName() != null) {
                                        captureStudentFeeModel.setFirstName(studentLevelFeeModel.getFirstName());
                                    }
                                    if (studentLevelFeeModel.getLastName() != null) {
                                        captureStudentFeeModel.setLastName(studentLevelFeeModel.getLastName());
                                    }
                                    if (studentLevelFeeModel.getProfilePic() != null) {
                                        captureStudentFeeModel.setProfilePic(studentLevelFeeModel.getProfilePic());
                                    }
                                    // nextReceiptNo is non-null here, because the capture click
                                    // returns early without it.
                                    captureStudentFeeModel.setReceiptNumber(nextReceiptNo);
                                    if (receiptFileBean != null) {
                                        captureStudentFeeModel.setReceiptFile(receiptFileBean);
                                    }
                                    // The remaining amount is the due amount the receipt shows.
                                    if (!txt_due_amount.getText().toString().isEmpty()) {
                                        captureStudentFeeModel.setRemainingAmount(dueAmount);
                                    }
                                    // The term list, the paid amount from the "AMOUNT" extra, and
                                    // the discount complete the transaction before it is posted.
                                    captureStudentFeeModel.setPaymentTerm(dueDateBeans);
                                    captureStudentFeeModel.setPaidAmount(amountPaid);
                                    captureStudentFeeModel.setDiscount(DiscountAmount);
                                    // The progress hidden above is shown again inside
                                    // captureTermPayment while the post runs.
                                    captureTermPayment(captureStudentFeeModel);
                                } else {
                                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                                }
                            } else {
                                Utility.hideProgress();
                                Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                                Toast.makeText(AdvFeeReceiptScreenActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            Toast.makeText(AdvFeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("SIX", ""+txt_total_amount);

                        }

                    } else {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                        btn_capture_fee.setClickable(true);
                        APIError error = APIError.parseError(response, AdvFeeReceiptScreenActivity.this, "upload");
                        Utility.error(AdvFeeReceiptScreenActivity.this, error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(AdvFeeReceiptScreenActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                // A cancelled upload comes from onDestroy, so the views are left alone.
                if (call.isCanceled()) {
                    return;
                }
                // On a network failure the progress is hidden, the error logged, and the capture
                // button made usable for a retry.
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                btn_capture_fee.setClickable(true);
                Toast.makeText(AdvFeeReceiptScreenActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

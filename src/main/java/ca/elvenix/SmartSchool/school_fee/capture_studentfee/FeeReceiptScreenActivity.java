/*
 * Shows a fee receipt for one student and one payment term, in one of two modes chosen by the
 * "paymentHistory" intent extra. History mode fills the receipt from extras and the transaction
 * bean, and shows only the print button. Capture mode fetches the next receipt number, lists the
 * fee rows and computes the amount still due. Pressing capture snapshots the receipt area into a
 * PDF, with one or two copies, uploads it, and only after a successful upload sends the capture
 * request carrying the uploaded file. The static FILE path, nextReceiptNo and the amount fields
 * are shared between the setup code, the network callbacks and the print step. The receipt number
 * must arrive before capture is allowed.
 */
package ca.elvenix.SmartSchool.school_fee.capture_studentfee;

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
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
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

public class FeeReceiptScreenActivity extends AppCompatActivity {
    /**
     * The layout that is drawn into bitmaps and becomes the PDF page content when capture is
     * pressed.
     */
    @BindView(R.id.receipt_printarea)
    LinearLayout receipt_printarea;
    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;
    @BindView(R.id.btn_print_receipt)
    Button btn_print_receipt;
    @BindView(R.id.txt_student_id)
    TextView txt_student_id;
    @BindView(R.id.txt_student_name)
    TextView txt_student_name;
    @BindView(R.id.txt_student_grade)
    TextView txt_student_grade;
    @BindView(R.id.txt_receipt_no)
    TextView txt_receipt_no;
    @BindView(R.id.txt_bill_date)
    TextView txt_bill_date;
    @BindView(R.id.txt_term)
    TextView txt_term;
    @BindView(R.id.txt_due_amount)
    TextView txt_due_amount;
    @BindView(R.id.txt_paymnt_mode)
    TextView txt_paymnt_mode;
    /**
     * Holds the print button; it is made visible in history mode and after a capture request
     * succeeds.
     */
    @BindView(R.id.ll_print_receipt)
    LinearLayout ll_print_receipt;
    @BindView(R.id.txt_total_amount)
    TextView txt_total_amount;
    @BindView(R.id.txt_discount_amount)
    TextView txt_discount_amount;
    @BindView(R.id.txt_amount_paid)
    TextView txt_amount_paid;
    @BindView(R.id.txt_previous_paidamount)
    TextView txt_previous_paidamount;
    @BindView(R.id.txt_school_heading)
    TextView txt_school_heading;
    @BindView(R.id.img_school_logo)
    CircularImageView img_school_logo;
    @BindView(R.id.txt_school_address)
    TextView txt_school_address;
    /**
     * Its listener is attached only in capture mode, where the checked state is mirrored into
     * isPrintDuplicate.
     */
    @BindView(R.id.chk_print_pc)
    CheckBox chk_print_pc;
    /**
     * The term amount taken from the transaction bean by getSetAmount; history mode uses it for
     * the total and for the single fallback fee row.
     */
    private double netPaybleaAmount;
    /**
     * Stays null until the receipt-number request succeeds. Capture is refused while it is null,
     * and it becomes the receipt number sent with the capture.
     */
    private String nextReceiptNo;
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Both values come from the upload response; only the file bean is attached to the capture
     * request.
     */
    private String pdfUrl;
    private Call<CommonResponse> capturePaytermApi;
    private Call<ImageUpload> uploadPdf;
    private FilesBean receiptFileBean;
    /**
     * Read from the "TERM" extra. In capture mode, layoutInflator writes the discount, total and
     * due amount only when it is non-null.
     */
    private FeePaymentTerm selectedTerm;
    private StudentFeeReceiptAdapter studentLevelFeeConfigAdapter;
    /**
     * Read from the "FEE_CAPTURE_BEAN" extra. It supplies the history amounts and is filled in and
     * sent after the PDF upload; when it is null, no capture request is made.
     */
    private CaptureStudentFeeModel.TransactionBean captureStudentFeeModel;
    /**
     * In capture mode this is term total minus amount paid now minus earlier payments; in history
     * mode it is copied from the bean.
     */
    private double remainingamount;
    /**
     * Stays 0 unless the selected term carries a discount above zero.
     */
    private double DiscountAmount;
    private double amountPaid;
    private double previoupaidamount;
    private FeeReceiptAdapter feeReceiptAdapter;
    /**
     * When true, createPdf stacks two copies of the receipt on one page, each half the page
     * height.
     */
    private boolean isPrintDuplicate=false;

    @Optional
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init runs, since init writes to them straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_receipt_screen);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back navigation so the closing screen slides out to the right.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        // Runs after onCreate as well. If the bean has a term named like the term label, this
        // replaces the three amount fields with the bean's values, including those computed in
        // capture mode. The text views are not redrawn here.
        super.onResume();
        getSetAmount(captureStudentFeeModel);
        Utility.hideProgress();
    }

    /**
     * Reads the intent, picks the mode and fills the receipt views. Every exception is caught at
     * the end and shown as a toast with its message; views filled before the failure keep their
     * values.
     */
    public void init() {
        try {
            // Utility.lockButton is called with false here and on every failure path, and with
            // true when PDF creation starts.
            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
            studentLevelFeeModel = new StudentLevelFeeModel();
            Intent i = getIntent();
            if (i != null) {
                // If the "paymentHistory" extra is absent, this string is null and the next line
                // throws; the outer catch turns that into a toast.
                String paymentHistory = i.getExtras().getString("paymentHistory");
                if (paymentHistory.equalsIgnoreCase("paymentHistory")) {
                    studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                    captureStudentFeeModel = (CaptureStudentFeeModel.TransactionBean) getIntent().getSerializableExtra("FEE_CAPTURE_BEAN");
                    selectedTerm = (FeePaymentTerm) getIntent().getSerializableExtra("TERM");
                    // The term label must be set before getSetAmount and the fee-row code, because
                    // both match terms by this text.
                    txt_term.setText(getIntent().getStringExtra("Termname"));
                    // getSetAmount runs first so that netPaybleaAmount is ready for the single-row
                    // fallback inside setAppliedTermPercPaymentHistory.
                    if (captureStudentFeeModel != null && studentLevelFeeModel != null) {
                        getSetAmount(captureStudentFeeModel);
                        setAppliedTermPercPaymentHistory(studentLevelFeeModel);

                    }
                    // The pattern gives two decimals, so 1234.5 becomes "1234.50". If the bean was
                    // null, all three values are still 0 and show as "0.00".
                    DecimalFormat df = new DecimalFormat("0.00");
                    String priceRemainingAmount = df.format(remainingamount);
                    String paidamount = df.format(previoupaidamount);
                    String netpaybleAmount = df.format(netPaybleaAmount);
                      // This receipt number also ends up in the PDF path built further down.
                      txt_receipt_no.setText(i.getExtras().getString("receiptNumber"));
                    txt_due_amount.setText(String.valueOf(getString(R.string.Rs) + " " + priceRemainingAmount));
                    txt_previous_paidamount.setText(String.valueOf(getString(R.string.Rs) + " " + paidamount));
                    txt_total_amount.setText(String.valueOf(getString(R.string.Rs) + " " + netpaybleAmount));
                    Log.e("NET_PAYBLE_AMOUNTt", "" + txt_total_amount);
                    txt_bill_date.setText(i.getExtras().getString("TermDate"));
                    // Discount and paid amount are shown exactly as the strings passed in the
                    // extras, with no formatting.
                    txt_discount_amount.setText(getString(R.string.Rs) + " " + i.getExtras().getString("Discount"));
                    txt_amount_paid.setText(getString(R.string.Rs) + " " + i.getExtras().getString("amount"));
                    txt_student_id.setText(i.getExtras().getString("StudentId"));
                    txt_student_name.setText(i.getExtras().getString("Student"));
                    txt_student_grade.setText(i.getExtras().getString("StudentGrade") + "-" + i.getExtras().getString("StudentSection"));
                    txt_paymnt_mode.setText(getIntent().getStringExtra("paymenttype"));
                    // The school header is filled only when school info is loaded. The logo is
                    // fetched with Glide from the base URL plus the stored path, and only when
                    // that path is non-empty.
                    if (SmartSchoolApp.getInstance().getSchoolInfo() != null) {
                        String logopath = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getProfilePic();
                        String schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolName();
                        String schoolAddres = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();
                        if (logopath != null && !logopath.isEmpty()) {
                            Glide.with(this).load(AppApi.BASE_URL + logopath).into(img_school_logo);
                        }
                        txt_school_heading.setPaintFlags(txt_school_heading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        txt_school_address.setText(schoolAddres);
                        txt_school_heading.setText(schoolName);
                    }
                    // The path joins student id and receipt number: student "S12" with receipt
                    // "R7" gives "mnt/sdcard/S12_R7.pdf". The print button opens this file.
                    FILE = "mnt/sdcard/" + studentLevelFeeModel.getStudentId() + "_" + txt_receipt_no.getText().toString().trim() + ".pdf";
                    // History receipts are already captured, so only printing is offered.
                    btn_capture_fee.setVisibility(View.GONE);
                    ll_print_receipt.setVisibility(View.VISIBLE);
                }
                else{
                    //Get Next Receipt Number
                    getNextReceiptNumber();
                    // The receipt request above only enqueues. Its callback runs later on the main
                    // thread, after studentLevelFeeModel has been assigned below, and then sets
                    // FILE, nextReceiptNo and the receipt label. Missing amount extras default to
                    // 0.
                    amountPaid = getIntent().getDoubleExtra("AMOUNT", 0);
                    previoupaidamount = getIntent().getDoubleExtra("PREVIOUS PAYMENT", 0);
                    // Raw double text, so 500 shows as "500.0", unlike the formatted history
                    // values.
                    txt_previous_paidamount.setText(previoupaidamount+"");
                    txt_amount_paid.setText(amountPaid+"");
                    studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");
                    selectedTerm = (FeePaymentTerm) getIntent().getSerializableExtra("TERM");
                    captureStudentFeeModel = (CaptureStudentFeeModel.TransactionBean) getIntent().getSerializableExtra("FEE_CAPTURE_BEAN");
                    // Without both the student model and the term, the student header and fee rows
                    // are left as the layout has them.
                    if (studentLevelFeeModel != null && selectedTerm != null) {
                        txt_term.setText(selectedTerm.getPaymentTermName() == null ? "" : selectedTerm.getPaymentTermName());
                        // Needs the term label set just above, because the total is looked up by
                        // that text.
                        setAppliedTermPerc(selectedTerm, studentLevelFeeModel);
                        // The receipt number is read from the view at this moment, and
                        // getNextReceiptNumber sets the path again once its response gives the
                        // number.
                        FILE = "mnt/sdcard/" + studentLevelFeeModel.getStudentId() + "_" + txt_receipt_no.getText().toString().trim() + ".pdf";
                        // Capture mode always bills with today's date, while history mode shows
                        // the "TermDate" extra.
                        txt_bill_date.setText(Utility.getshortCurrentDate());
                        txt_student_id.setText(studentLevelFeeModel.getStudentId());
                        txt_student_name.setText((studentLevelFeeModel.getFirstName() == null ? "" : studentLevelFeeModel.getFirstName()) + " " + (studentLevelFeeModel.getLastName() == null ? "" : studentLevelFeeModel.getLastName()));
                        // Grade and class are joined with a space here, and with a dash in history
                        // mode.
                        txt_student_grade.setText(studentLevelFeeModel.getGradeId() + " " + studentLevelFeeModel.getClassId());
                        txt_paymnt_mode.setText(getIntent().getStringExtra("paymenttype"));
                    }
                    if (SmartSchoolApp.getInstance().getSchoolInfo() != null) {
                        String logopath = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getProfilePic();
                        String schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolName();
                        String schoolAddres = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();
                        if (logopath != null && !logopath.isEmpty()) {
                            Glide.with(this).load(AppApi.BASE_URL + logopath).into(img_school_logo);
                        }
                        txt_school_heading.setPaintFlags(txt_school_heading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        txt_school_address.setText(schoolAddres);
                        txt_school_heading.setText(schoolName);
                    }
                    chk_print_pc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                          if(isChecked){
                              isPrintDuplicate=true;
                          }
                          else {
                              isPrintDuplicate=false;
                          }
                        }
                    });

                }
            }
        } catch (Exception e) {
            // Any failure inside init ends here; the screen stays open with whatever was filled so
            // far.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the bean's terms for one whose name equals the trimmed term label, ignoring case, and
     * copies its amount, remaining and previous values. When several match, the last one wins. A
     * null bean or term list leaves the fields unchanged.
     */
    public void getSetAmount(CaptureStudentFeeModel.TransactionBean captureStudentFeeModel) {
        if (captureStudentFeeModel == null || captureStudentFeeModel.getPaymentTerm() == null) {
            return;
        } else {
              for(int i=0;i<captureStudentFeeModel.getPaymentTerm().size();i++){
                  if(captureStudentFeeModel.getPaymentTerm().get(i).getPaymentTermName()!=null && captureStudentFeeModel.getPaymentTerm().get(i).getPaymentTermName().equalsIgnoreCase(txt_term.getText().toString().trim())){
                   netPaybleaAmount=captureStudentFeeModel.getPaymentTerm().get(i).getAmount();
                      remainingamount = captureStudentFeeModel.getPaymentTerm().get(i).getRemainingAmount();
                      previoupaidamount = captureStudentFeeModel.getPaymentTerm().get(i).getPreviousAmount();

                  }
              }
        }
    }

    /**
     * Builds the fee rows from the grade fees, with the other fees appended. The total is the
     * amount of the student's term that matches the term label. Example: Tuition 1000 plus Bus 200
     * with a matching term of 600 gives two rows and a total of 600. With no grade fees but other
     * fees and a selected term, the list stays null and the total is the selected term's amount.
     */
    public void setAppliedTermPerc(FeePaymentTerm selectedTerm, StudentLevelFeeModel studentLevelFeeModel) {
        List<FeeLineItemModel> feeItem = null;
        double finalPrice = 0;
        if (studentLevelFeeModel.getGradeFee() != null && studentLevelFeeModel.getGradeFee().size() > 0) {
            // A new list is made so that appending other fees leaves the model's own grade-fee
            // list unchanged.
            feeItem = new ArrayList<>(studentLevelFeeModel.getGradeFee());
            if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {
                feeItem.addAll(studentLevelFeeModel.getOtherFee());
            }
            // The student's term list must be non-null here; when several names match, the last
            // match sets the total.
            for (int i = 0; i < studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().size(); i++) {

                if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getPaymentTermName() != null && studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getPaymentTermName().equalsIgnoreCase(txt_term.getText().toString().trim())) {
                    finalPrice = studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getAmount();
                }
            }

        } else if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0 && selectedTerm != null) {
            finalPrice = selectedTerm.getAmount();
        }
        // When neither branch applied, the list is null and the total 0, so layoutInflator takes
        // its single-row path.
        layoutInflator(feeItem, finalPrice, studentLevelFeeModel);
    }

    /**
     * Builds the same combined fee list as setAppliedTermPerc but computes no total. A null list
     * makes the row code draw one row priced with netPaybleaAmount.
     */
    public void setAppliedTermPercPaymentHistory(StudentLevelFeeModel studentLevelFeeModel) {
        List<FeeLineItemModel> feeItem;
        if (studentLevelFeeModel.getGradeFee() != null && studentLevelFeeModel.getGradeFee().size() > 0) {
            feeItem = new ArrayList<>(studentLevelFeeModel.getGradeFee());
            if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0) {
                feeItem.addAll(studentLevelFeeModel.getOtherFee());
            }
        } else {
            for (int i = 0; i < studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().size(); i++) {
            }
            feeItem = null;
        }
        layoutInflatorOfPaymentHistory(feeItem,  studentLevelFeeModel);
    }

    @OnClick({2131296513, 2131296914, 2131296588})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_capture_fee:
                // No receipt number yet: a new request is made and the user must tap again once it
                // arrives.
                if (nextReceiptNo == null) {
                    getNextReceiptNumber();
                    Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    break;
                }
                receipt_printarea.setOrientation(LinearLayout.HORIZONTAL);
                // Two separate snapshots at the view's current size, one for each copy. The view
                // must already be laid out, since Bitmap.createBitmap throws for a zero width or
                // height.
                bitmap = loadBitmapFromView(receipt_printarea, receipt_printarea.getWidth(), receipt_printarea.getHeight());
                bitmap1 = loadBitmapFromView(receipt_printarea, receipt_printarea.getWidth(), receipt_printarea.getHeight());
                createPdf(isPrintDuplicate);
                break;
            case R.id.btn_print_receipt:
                // Opens the file at FILE, which in history mode was built from the receipt number
                // extra.
                openGeneratedPDF();
                break;
        }
    }

    /**
     * Static, so the path is shared by every instance of this screen. It is rebuilt in init and in
     * the receipt-number callback, and read by the PDF writers and openGeneratedPDF.
     */
    private static String FILE = "mnt/sdcard/";

    /**
     * Snapshots the print area from the window and writes it as a single image into an iText
     * document at FILE. Any failure hides the progress dialog and is only printed.
     */
    public void convertToBitmapPDF() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.activity_fee_receipt_screen, null);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = getBitmapFromView(getWindow().findViewById(R.id.receipt_printarea));
        try {
            Utility.showProgress(this, getString(R.string.processing));
            Document document = new Document();
            PdfWriter.getInstance(document, new FileOutputStream(FILE));
            document.open();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect on the encoded bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 30, stream);
            byte[] byteArray = stream.toByteArray();
            addImage(document, byteArray);
            document.close();
            Utility.hideProgress();
        } catch (Exception e) {
            Utility.hideProgress();
            e.printStackTrace();
        }
    }

    /**
     * Unlike loadBitmapFromView, this paints the view's background, or white when it has none,
     * before the view itself, so transparent areas come out as background or white.
     */
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Failures in either step are printed and swallowed, so the caller goes on to close its
     * document either way.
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
     * Adds one row per fee item to the fee container, numbered from 1, each amount prefixed with
     * the currency string. Rows are added without clearing the container, so each call adds to
     * whatever is already there.
     */
    public void layoutInflator(List<FeeLineItemModel> allfeeLineitem, double finalPrice, StudentLevelFeeModel studentLevelFeeModel) {
        try {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_feeitem_inflater);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (allfeeLineitem != null) {
                for (int i = 0; i < allfeeLineitem.size(); i++) {
                    View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                    // Row ids are the list indexes, from 0 to size minus 1.
                    rowView.setId(i);

                    TextView txt_feetype = (TextView) rowView.findViewById(R.id.txt_sno);
                    TextView txt_feename = (TextView) rowView.findViewById(R.id.txt_fee_name);
                    TextView txt_feeamount = (TextView) rowView.findViewById(R.id.et_fee_amount);
                    txt_feetype.setText(String.valueOf((i + 1)));
                    txt_feename.setText(allfeeLineitem.get(i).getFeeName());
                    txt_feeamount.setText(getString(R.string.Rs) + " " + allfeeLineitem.get(i).getPricePerUnit());
                    linearLayout.addView(rowView);
                }
            }

            // Fallback row: the first other fee's name with the raw total, without the currency
            // prefix. It needs at least one other fee; otherwise the catch below swallows the
            // failure.
            if (allfeeLineitem == null) {
                View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                rowView.setId(0);
                TextView txt_feetype = (TextView) rowView.findViewById(R.id.txt_sno);
                TextView txt_feename = (TextView) rowView.findViewById(R.id.txt_fee_name);
                TextView txt_feeamount = (TextView) rowView.findViewById(R.id.et_fee_amount);
                txt_feetype.setText(String.valueOf((1)));
                txt_feename.setText(studentLevelFeeModel.getOtherFee().get(0).getFeeName());
                txt_feeamount.setText(String.valueOf(finalPrice));

                linearLayout.addView(rowView);
            }
            if (selectedTerm != null) {
                // DiscountAmount is recorded only for a positive term discount; otherwise the
                // discount label keeps its earlier text.
                if (selectedTerm.getDiscountAmount() > 0) {
                    DiscountAmount = selectedTerm.getDiscountAmount();
                    txt_discount_amount.setText(getString(R.string.Rs) + " " + selectedTerm.getDiscountAmount());
                }


                // The total is shown as raw double text, for example "600.0".
                txt_total_amount.setText(getString(R.string.Rs) + " " + finalPrice);
                Log.e("NET_PAYBLE_AMOUNT", "" + txt_total_amount.getText().toString());
                // Example: total 600, paid now 200, paid before 100 gives 300, shown as "300.00".
                // The same value is later written into the capture request.
                remainingamount = finalPrice - amountPaid - previoupaidamount;
                DecimalFormat df = new DecimalFormat("0.00");
                String priceRemainingAmount= df.format(remainingamount);
                txt_due_amount.setText(String.valueOf(getString(R.string.Rs) + " " + priceRemainingAmount));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the same fee rows as layoutInflator but sets no totals, since history mode already
     * filled them in init.
     */
    public void layoutInflatorOfPaymentHistory(List<FeeLineItemModel> allfeeLineitem, StudentLevelFeeModel studentLevelFeeModel) {
        try {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_feeitem_inflater);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (allfeeLineitem != null) {
                for (int i = 0; i < allfeeLineitem.size(); i++) {
                    View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                    rowView.setId(i);

                    TextView txt_feetype = (TextView) rowView.findViewById(R.id.txt_sno);
                    TextView txt_feename = (TextView) rowView.findViewById(R.id.txt_fee_name);
                    TextView txt_feeamount = (TextView) rowView.findViewById(R.id.et_fee_amount);
                    txt_feetype.setText(String.valueOf((i + 1)));
                    txt_feename.setText(allfeeLineitem.get(i).getFeeName());
                    txt_feeamount.setText(getString(R.string.Rs) + " " + allfeeLineitem.get(i).getPricePerUnit());
                    double finalAmounts = allfeeLineitem.get(i).getPricePerUnit();
                    linearLayout.addView(rowView);

                }
            }

            // The fallback row uses netPaybleaAmount, so getSetAmount must have run before this
            // call.
            if (allfeeLineitem == null) {
                View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                rowView.setId(0);
                TextView txt_feetype = (TextView) rowView.findViewById(R.id.txt_sno);
                TextView txt_feename = (TextView) rowView.findViewById(R.id.txt_fee_name);
                TextView txt_feeamount = (TextView) rowView.findViewById(R.id.et_fee_amount);
                txt_feetype.setText(String.valueOf((1)));

                txt_feename.setText(studentLevelFeeModel.getOtherFee().get(0).getFeeName());
                txt_feeamount.setText(String.valueOf(netPaybleaAmount));


                linearLayout.addView(rowView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws only the view itself into a bitmap of the given size, with no background fill, so
     * transparent areas stay transparent.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Set by the capture click, then replaced by their scaled copies in createPdf.
     */
    private Bitmap bitmap, bitmap1;


    /**
     * Builds a one-page PDF sized to the screen in pixels, for example 1080 by 1920, writes it to
     * FILE and then starts the upload. The capture button is locked first; only the write-failure
     * branch here unlocks it, and later steps are handled in the upload callbacks.
     */
    private void createPdf(boolean isPrintDuplicate) {
        Utility.lockButton(getApplicationContext(), btn_capture_fee, true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float height = metrics.heightPixels;
        float width = metrics.widthPixels;

        int convertHighet = (int) height, convertWidth = (int) width;

        PdfDocument document = new PdfDocument();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();


        Paint paint = new Paint();
        // Fills the page with the default paint colour; the scaled snapshots drawn next cover the
        // whole page in both modes.
        canvas.drawPaint(paint);

        // The snapshot is stretched to the page width and to the full page height, or to half of
        // it when a duplicate is printed, whatever its aspect ratio.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, isPrintDuplicate ? convertHighet / 2 : convertHighet, true);

        // The first copy always starts at the top-left corner.
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (isPrintDuplicate) {
            // second copy drawn from the middle of the page
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, convertWidth, convertHighet / 2, true);

            // Each copy takes half the page height. With a 1920-pixel page the copy starts at
            // 960, directly below the first.
            canvas.drawBitmap(bitmap1, 0, convertHighet / 2, null);
        }
        document.finishPage(page);
        String targetPdf = FILE;
        File filePath = new File(targetPdf);
        // The stream is closed by try-with-resources. On a write error the document is closed, the
        // button is unlocked and no upload happens.
        try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
            document.close();
            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
            return;
        }
        // Closing releases the document's pages; this runs only after a successful write.
        document.close();
        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();

        // Upload follows once the file is written, and it is what triggers the capture request.
        Uploadpdf(filePath.getPath());
    }

    /**
     * Does nothing when the file at FILE does not exist.
     */
    private void openGeneratedPDF() {
        file = new File(FILE);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A content URI from the app's provider, which the viewer may read for this intent;
            // a file URI would be refused when the viewer starts.
            Uri uri = FileProvider.getUriForFile(this, "ca.elvenix.SmartSchool.provider", file);
            // Passing the MIME type lets a PDF viewer be matched for the intent.
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags replaced every earlier flag, so the read grant is added afterwards to keep
            // both flags.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The screen finishes before the viewer starts, so it closes whether or not a viewer
            // is found; the toast is still shown.
            finish();
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Sends the filled transaction bean. On success the print row replaces the capture button; on
     * a false status or any error the capture button is unlocked again so the user can retry.
     */
    public void captureTermPayment(final CaptureStudentFeeModel.TransactionBean model) {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        capturePaytermApi = SmartSchoolApp.getInstance().getApi().captureTermFee(model);
        capturePaytermApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();

                try {
                    // Both branches below read the body, so a null body throws and lands in the
                    // generic catch.
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            ll_print_receipt.setVisibility(View.VISIBLE);
                            btn_capture_fee.setVisibility(View.GONE);
                            Toast.makeText(FeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // A false status restores the capture button and hides the print row,
                            // leaving the receipt ready for another attempt.
                            btn_capture_fee.setAlpha(1.0f);

                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            ll_print_receipt.setVisibility(View.INVISIBLE);
                            btn_capture_fee.setVisibility(View.VISIBLE);
                            Toast.makeText(FeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx response is parsed into an APIError and its message is shown.
                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                        APIError error = APIError.parseError(response, FeeReceiptScreenActivity.this, "captureTermFee");
                        Toast.makeText(FeeReceiptScreenActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(FeeReceiptScreenActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call shows nothing and changes no state.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(FeeReceiptScreenActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Kept in a field so the request object stays reachable from the activity after enqueue.
     */
    Call<GetNextReceiptResponse> getNextReceiptApi;

    /**
     * Without a logged-in admin nothing is requested, so nextReceiptNo stays null and capture
     * keeps being refused.
     */
    public void getNextReceiptNumber() {

        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null) return;
        getNextReceiptApi = SmartSchoolApp.getInstance().getApi().getNextReceiptId(credentialBean.getSchoolId());
        getNextReceiptApi.enqueue(new Callback<GetNextReceiptResponse>() {
            @Override
            public void onResponse(Call<GetNextReceiptResponse> call, Response<GetNextReceiptResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The path uses the trimmed result, while nextReceiptNo and the label
                            // keep the value as received. The callback reads studentLevelFeeModel,
                            // which init assigns before this callback runs.
                            FILE = "mnt/sdcard/" + studentLevelFeeModel.getStudentId() + "_" + response.body().getResult().trim() + ".pdf";
                            nextReceiptNo = response.body().getResult();
                            txt_receipt_no.setText(nextReceiptNo);

                        } else {
                            // A false status leaves nextReceiptNo unchanged, so capture is still
                            // blocked.
                            Toast.makeText(FeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, FeeReceiptScreenActivity.this, "api_send_sms");
                        Toast.makeText(FeeReceiptScreenActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(FeeReceiptScreenActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetNextReceiptResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(FeeReceiptScreenActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The school id is read from getSchoolInfo, or from the admin while that is not loaded. After
     * a successful upload the capture bean is filled in and captureTermPayment is sent. The
     * progress dialog is hidden before that request, which shows its own.
     */
    private void Uploadpdf(String path) {
        // Sent as a multipart form with a single "file" part named after the local file.
        Utility.showProgress(FeeReceiptScreenActivity.this, getString(R.string.processing));
        File mFile = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        MultipartBody.Part profileImage = MultipartBody.Part.createFormData("file", mFile.getName(), fileBody);
        uploadPdf = SmartSchoolApp.getInstance().getApi().upload(profileImage, SmartSchoolApp.getInstance().getSchoolInfo() != null ? SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId() : SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        uploadPdf.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        // Each failure branch below unlocks the capture button so the user can try
                        // again.
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                pdfUrl = response.body().getResult().getFilePath();
                                receiptFileBean = response.body().getResult();
                                Utility.hideProgress();
                                // When the bean is null, the flow stops here: no capture request
                                // is sent and the button stays as createPdf set it.
                                if (captureStudentFeeModel != null) {
                                    // Audit fields come from the admin credential; created and
                                    // updated dates are both set to now.
                                    CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
                                    captureStudentFeeModel.setCreatedBy(credentialBean.getEmailId());
                                    captureStudentFeeModel.setCreatedOn(Utility.getCurrentDate());
                                    captureStudentFeeModel.setUpdatedOn(Utility.getCurrentDate());
                                    captureStudentFeeModel.setUpdatedBy(credentialBean.getEmailId());
                                    captureStudentFeeModel.setSchoolId(credentialBean.getSchoolId());
                                    captureStudentFeeModel.setSchoolYear(credentialBean.getSchoolYear());
                                    // Student fields are copied only when present, so existing
                                    // bean values are not overwritten with null.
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

                                    // Cannot be null here, because the capture click refuses to
                                    // start without a receipt number.
                                    captureStudentFeeModel.setReceiptNumber(nextReceiptNo);

                                    if (receiptFileBean != null) {
                                        captureStudentFeeModel.setReceiptFile(receiptFileBean);
                                    }
                                    // The remaining amount is sent only when the due label has
                                    // text.
                                    if (!txt_due_amount.getText().toString().isEmpty()) {
                                        captureStudentFeeModel.setRemainingAmount(remainingamount);
                                    }

                                    // Takes the first student term whose name matches the term
                                    // label, stopping at the first match, unlike getSetAmount
                                    // which keeps the last. It writes the screen's amounts into
                                    // that term object of the model itself. Example: paid 200,
                                    // previous 100, remaining 300, discount 0 are stored on it.
                                    List<FeePaymentTerm> paymentTerm = new ArrayList<>();
                                    if (studentLevelFeeModel.getFeePaymentTerms() != null && studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm() != null) {
                                        List<FeePaymentTerm> listTerm = new ArrayList<>();
                                        for (int i = 0; i < studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().size(); i++) {
                                            if (studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getPaymentTermName() != null && studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i).getPaymentTermName().equalsIgnoreCase(txt_term.getText().toString().trim())) {
                                                ((FeePaymentTerm)studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i)).setPreviousAmount(previoupaidamount);
                                                ((FeePaymentTerm)studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i)).setRemainingAmount(remainingamount);
                                                ((FeePaymentTerm)studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i)).setDiscountAmount(DiscountAmount);
                                                ((FeePaymentTerm)studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i)).setPaidAmount(amountPaid);
                                                paymentTerm.add(studentLevelFeeModel.getFeePaymentTerms().getPaymentTerm().get(i));
                                                break;

                                            }
                                        }

                                    }
                                    // If no term matched, no capture request is sent and the
                                    // button stays locked.
                                    if (paymentTerm.size() > 0) {

                                        captureStudentFeeModel.setPaymentTerm(paymentTerm);
                                        captureStudentFeeModel.setPaidAmount(amountPaid);
                                        captureStudentFeeModel.setDiscount(DiscountAmount);
                                        captureTermPayment(captureStudentFeeModel);
                                    }
                                }
                            } else {
                                // A true status with no result counts as a server error.
                                Utility.hideProgress();
                                Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                                Toast.makeText(FeeReceiptScreenActivity.this, FeeReceiptScreenActivity.this.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            Toast.makeText(FeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx upload response is parsed into an APIError, and the message is
                        // shown through Utility.error.
                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                        APIError error = APIError.parseError(response, FeeReceiptScreenActivity.this, "upload");
                        Utility.error(FeeReceiptScreenActivity.this, error.message());
                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    ex.printStackTrace();
                    Toast.makeText(FeeReceiptScreenActivity.this, FeeReceiptScreenActivity.this.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                // A network failure hides the progress dialog, logs the message and unlocks the
                // capture button.
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                Toast.makeText(FeeReceiptScreenActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Holds the file last checked by openGeneratedPDF.
     */
    File file;

}

/*
 * Shows a fee receipt for one student payment, turns the drawn receipt into a PDF, uploads that
 * PDF and then records the payment with the server. Launch extras supply the amount paid, the
 * student's fee data, the chosen term, the payment term list and a transaction bean. init fills
 * the header, builds one row per term and computes the total and due amounts. Pressing capture
 * draws the receipt area into bitmaps, writes a one-page PDF to the path in FILE and uploads it.
 * Only after a successful upload is the transaction bean completed and the capture call sent. A
 * successful capture hides the capture button and shows ll_print_receipt, whose print and share
 * actions open or send the same PDF file.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity;

import android.content.ActivityNotFoundException;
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
import butterknife.Optional;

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
 * The fee totals and the running network calls are kept in fields, so the callbacks can read
 * values computed during init and onDestroy can cancel the calls.
 */
public class AdvFeeReceiptScreenActivity extends AppCompatActivity {
    @BindView(R.id.txt_student_grade)
    TextView txt_student_grade;

    @BindView(R.id.txt_discount_amount)
    TextView txt_discount_amount;

    @BindView(R.id.txt_previous_paidamount)
    TextView txt_previous_paidamount;

    @BindView(R.id.txt_amount_paid)
    TextView txt_amount_paid;

    @BindView(R.id.txt_student_id)
    TextView txt_student_id;

    @BindView(R.id.txt_paymnt_mode)
    TextView txt_paymnt_mode;

    @BindView(R.id.txt_bill_date)
    TextView txt_bill_date;

    @BindView(R.id.img_school_logo)
    CircularImageView img_school_logo;

    @BindView(R.id.btn_print_receipt)
    Button btn_print_receipt;

    @BindView(R.id.txt_student_name)
    TextView txt_student_name;

    @BindView(R.id.btn_capture_fee)
    Button btn_capture_fee;

    /**
     * Made visible when the capture call succeeds, and set invisible when the server answers with
     * a false status.
     */
    @BindView(R.id.ll_print_receipt)
    LinearLayout ll_print_receipt;

    @BindView(R.id.txt_total_amount)
    TextView txt_total_amount;

    @BindView(R.id.txt_due_amount)
    TextView txt_due_amount;

    /**
     * The receipt region that is drawn into bitmaps for the PDF; its current width and height size
     * those bitmaps, so it must already be laid out when capture is pressed.
     */
    @BindView(R.id.receipt_printarea)
    LinearLayout receipt_printarea;

    @BindView(R.id.txt_school_heading)
    TextView txt_school_heading;

    /**
     * Its checked state is copied into isPrintDuplicate, which decides whether the PDF page holds
     * one receipt image or two stacked copies.
     */
    @BindView(R.id.chk_print_pc)
    CheckBox chk_print_pc;

    @BindView(R.id.txt_school_address)
    TextView txt_school_address;

    /**
     * The term from the "TERM" extra; the fee table and the PDF name are built only when it and
     * the fee model are both present.
     */
    private FeePaymentTerm selectedTerm;
    /**
     * Payment terms from the "LIST" extra: each one becomes a receipt row, their amounts feed the
     * totals, and the whole list is sent back as the transaction's payment terms.
     */
    List<FeePaymentTerm> dueDateBeans;
    /**
     * Static, so its value outlives this activity; the PDF writer, the email share and the print
     * path all read whatever was last assigned to it.
     */
    private static String FILE = "mnt/sdcard/";
    private  String pdfUrl;
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * The transaction bean from the "FEE_CAPTURE_BEAN" extra; after the upload it is filled with
     * creator, student, receipt and amount data and sent as the capture request body.
     */
    private CaptureStudentFeeModel.TransactionBean captureStudentFeeModel;
    /**
     * layoutInflator adds each term's values into these totals, and onResume later replaces net
     * payable, remaining and previously paid with sums over the transaction bean's terms;
     * previoupaidamount starts from the "PREVIOUS PAYMENT" extra.
     */
    private double previousPayableAmount,remainingamount,previoupaidamount,netPaybleaAmount,amountPaid,DiscountAmount;
    /** The due amount shown on the receipt, sent with the capture as its remaining amount. */
    private double dueAmount;
    private String nextReceiptNo;
    /**
     * The upload result, attached to the transaction bean as its receipt file before the capture
     * is sent.
     */
    private FilesBean receiptFileBean;
    File file;
    private boolean  isPrintDuplicate=false;
    /**
     * Held in fields so onDestroy can cancel them; both callbacks skip all view work for a
     * cancelled call.
     */
    private Call<CommonResponse> capturePaytermApi;
    private Call<ImageUpload> uploadPdf;
    Call<GetNextReceiptResponse> getNextReceiptApi;
    /**
     * Set to true after a successful capture; this activity never sets it back to false, and
     * because it is static it stays set for later instances.
     */
    public static boolean isTransactionDone = false;

    /**
     * Two drawings of the same receipt area; the second is used only for the duplicate copy.
     */
    private Bitmap bitmap, bitmap1;


    @Override
    @Optional
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_fee_receipt_screen);
        ButterKnife.bind(this);
        // ButterKnife must bind before init runs, since init writes to the bound views.
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps the default exit animation for a slide to the right when the screen closes.
        overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate, so it replaces the net payable, remaining and previously paid
        // totals that layoutInflator just computed; dueAmount and the texts on screen keep the
        // earlier values.
        getSetAmount(captureStudentFeeModel);
        // Clears any progress dialog still on screen when the activity comes back to the front.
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

    public void  init(){
        try {
            // Capture starts with lockButton(..., false); createPdf calls it with true, and each
            // failure path calls it with false again.
            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
            studentLevelFeeModel = new StudentLevelFeeModel();
            if (getIntent() != null) {

                // The extras read here are the contract with the screen that starts this one:
                // "AMOUNT", "PREVIOUS PAYMENT", "STUDENT FEE", "TERM", "LIST", "FEE_CAPTURE_BEAN"
                // and "paymenttype"; a missing double defaults to 0.
                amountPaid = getIntent().getDoubleExtra("AMOUNT", 0);//getting term amount
                previoupaidamount = getIntent().getDoubleExtra("PREVIOUS PAYMENT", 0);
                txt_amount_paid.setText("" + amountPaid);
                // This replaces the empty model created above and can be null, which skips the fee
                // table and the student header below.
                studentLevelFeeModel = (StudentLevelFeeModel) getIntent().getSerializableExtra("STUDENT FEE");//getting student level list fee data
                selectedTerm = (FeePaymentTerm) getIntent().getSerializableExtra("TERM");//getting term
                dueDateBeans = (List<FeePaymentTerm>) getIntent().getSerializableExtra("LIST");//getting payment term list to show in inflator
                captureStudentFeeModel = (CaptureStudentFeeModel.TransactionBean) getIntent().getSerializableExtra("FEE_CAPTURE_BEAN");//fee capture model (object to send to server)
                // The fee rows, totals, PDF name and student header are set only when both the fee
                // model and the term arrived.
                if (studentLevelFeeModel != null && selectedTerm != null) {

                    setAppliedTermPerc(selectedTerm, studentLevelFeeModel);//calling term percentage and generate table
                    // The name is the student id followed by "_" and ".pdf"; for example, id "S12"
                    // gives "mnt/sdcard/S12_.pdf", so a later receipt for the same student writes
                    // over the same file.
                    FILE = "mnt/sdcard/" + studentLevelFeeModel.getStudentId() + "_" + ".pdf";//generating pdf file name from student id
                    txt_bill_date.setText(Utility.getshortCurrentDate());
                    txt_student_id.setText(studentLevelFeeModel.getStudentId());
                    // A null first or last name becomes an empty string, so the text never
                    // contains "null"; with both null it is a single space.
                    txt_student_name.setText((studentLevelFeeModel.getFirstName() == null ? "" : studentLevelFeeModel.getFirstName()) + " " + (studentLevelFeeModel.getLastName() == null ? "" : studentLevelFeeModel.getLastName()));
                    txt_student_grade.setText(studentLevelFeeModel.getGradeId() + (" ") + studentLevelFeeModel.getClassId());
                    txt_paymnt_mode.setText(getIntent().getStringExtra("paymenttype"));

                }

                // School info may be absent; the logo, heading and address then keep their layout
                // defaults.
                if (SmartSchoolApp.getInstance().getSchoolInfo() != null) {
                    String logo = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getProfilePic();
                    String schoolName = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolName();
                    String schoolAddress = SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolAddress().getFullAddress();

                    if (logo != null && !logo.isEmpty()) {
                        // The stored logo value is a path that is joined to the API base URL.
                        Glide.with(this)
                                .load(AppApi.BASE_URL + logo)
                                .into(img_school_logo);
                    }

                    txt_school_heading.setPaintFlags(txt_school_heading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    txt_school_address.setText(schoolAddress);
                    txt_school_heading.setText(schoolName);
                }
                chk_print_pc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        isPrintDuplicate = b;
                    }
                });
            }
        }
        catch (Exception e) {
            // Any failure during setup only shows the exception message; the screen stays open
            // with whatever was filled so far.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("ONE",""+ txt_total_amount);
        }

    }

    /**
     * Resets the three totals to zero and, when the bean and its term list exist, sums each term's
     * amount, remaining amount and previous amount into them; with a null bean or list all three
     * stay 0. Example: terms of 1000 and 500 with previous amounts of 200 and 0 give a net of 1500
     * and 200 previously paid.
     */
    public  void getSetAmount(CaptureStudentFeeModel.TransactionBean captureStudentFeeModel){
        netPaybleaAmount = 0.0;
        remainingamount = 0.0;
        previoupaidamount=0.0;
        if (captureStudentFeeModel!=null) {
            if (captureStudentFeeModel.getPaymentTerm() != null) {
                for (int i = 0; i < captureStudentFeeModel.getPaymentTerm().size(); i++)
                {
                    netPaybleaAmount += captureStudentFeeModel.getPaymentTerm().get(i).getAmount();
                remainingamount += captureStudentFeeModel.getPaymentTerm().get(i).getRemainingAmount();

                previoupaidamount += captureStudentFeeModel.getPaymentTerm().get(i).getPreviousAmount();

                }
            }
        }
    }

    /**
     * method which generate table of fee details using inflator
     * @param selectedTerm
     * @param studentLevelFeeModel
     */
    public void setAppliedTermPerc(FeePaymentTerm selectedTerm, StudentLevelFeeModel studentLevelFeeModel)
    {
        List<FeeLineItemModel> feeLineItemModelList = new ArrayList<>();
        double feeAmount = 0.0;
        // The empty statement means a model with grade fees leaves feeAmount at 0; only a model
        // with no grade fees but some other fees takes the selected term's amount.
        if (studentLevelFeeModel.getGradeFee()!=null && studentLevelFeeModel.getGradeFee().size() > 0);
        else
        {
            if (studentLevelFeeModel.getOtherFee() != null && studentLevelFeeModel.getOtherFee().size() > 0)
            {
                if (selectedTerm != null)
                {
                    feeAmount = selectedTerm.getAmount();
                }
            }
        }
        // The term rows come from the dueDateBeans field, not from a parameter; feeAmount is used
        // only when that list is null.
        layoutInflator(dueDateBeans,feeAmount,studentLevelFeeModel);
    }

    /**
     * method which inflate the table of payment history of fee details using inflator
     * @param studentLevelFeeModel
     */
    public void setAppliedTermPercPaymentHistory(StudentLevelFeeModel studentLevelFeeModel)
    {
        List<FeeLineItemModel> feeLineItemModelList = new ArrayList<>();

        if (studentLevelFeeModel.getGradeFee()!=null && studentLevelFeeModel.getGradeFee().size() > 0) {
            feeLineItemModelList = new ArrayList<>(studentLevelFeeModel.getGradeFee());
            if (studentLevelFeeModel.getOtherFee()!=null && studentLevelFeeModel.getOtherFee().size() > 0) {
                feeLineItemModelList.addAll(studentLevelFeeModel.getOtherFee());
            }
        }

        // The rows are built from the dueDateBeans field.
        layoutInflatorOfPaymentHistory(dueDateBeans,studentLevelFeeModel);
    }

    /**
     * One handler serves all four buttons bound through ButterKnife.
     */
    @OnClick({R.id.btn_capture_fee, R.id.btn_done_receipt, R.id.btn_share_email,R.id.btn_print_receipt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done_receipt:
                onBackPressed();
                break;
            case R.id.btn_capture_fee:
                // generate pdf
                bitmap = loadBitmapFromView(receipt_printarea, receipt_printarea.getWidth(), receipt_printarea.getHeight());
                bitmap1 = loadBitmapFromView(receipt_printarea, receipt_printarea.getWidth(), receipt_printarea.getHeight());
                // createPdf writes the file and starts the upload, and the upload callback then
                // starts the capture, so the whole chain runs through callbacks.
                createPdf(isPrintDuplicate);
                break;
            // generate email using share action
            case R.id.btn_share_email:
                // The email share attaches the PDF at FILE as a stream with a file URI, while the
                // print path uses a content URI.
                Intent intentShareEmail = new Intent(android.content.Intent.ACTION_SEND);
                intentShareEmail.setType("vnd.android.cursor.dir/email");
                intentShareEmail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                file=new File(FILE);
                if (file != null) {
                    Uri uri = Uri.fromFile(file);
                    intentShareEmail.setDataAndType(uri, "application/pdf");
                    intentShareEmail.putExtra(Intent.EXTRA_STREAM, uri);
                }
                intentShareEmail.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                startActivity(Intent.createChooser(intentShareEmail, "Send email..."));
                break;
            case R.id.btn_print_receipt:
                // Opens the PDF written by the capture step; nothing happens if the file is
                // missing.
                openGeneratedPDF();
                break;
        }
    }

    /**
     * method which inflate the table of  fee details using inflator
     * @param dueDateBeans
     * @param feeAmount
     * @param studentLevelFeeModel
     */
    public void layoutInflator(List<FeePaymentTerm> dueDateBeans, double feeAmount, StudentLevelFeeModel studentLevelFeeModel) {


        try {

            // Rows are appended to this container, so calling the method again would add a second
            // set of rows.
            LinearLayout ll_feeitem_inflate = (LinearLayout) findViewById(R.id.ll_feeitem_inflater);
            LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
            if (dueDateBeans != null) {
                for (int i = 0; i < dueDateBeans.size(); i++) {
                    // Inflated with a null parent, so the layout attributes on the row's root
                    // element are not applied.
                    View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                    rowView.setId(i);
                    TextView txt_sno = (TextView) rowView.findViewById(R.id.txt_sno);
                    TextView txt_feeName = (TextView) rowView.findViewById(R.id.txt_fee_name);
                    TextView txt_feeAmount = (TextView) rowView.findViewById(R.id.et_fee_amount);
                    int sno = i + 1;

                    txt_sno.setText(String.valueOf(sno));
                    if (dueDateBeans.get(i).getPaymentTermName() != null) {

                        txt_feeName.setText(dueDateBeans.get(i).getPaymentTermName());
                    }
                    Log.e("FEE_TERM_NAME",""+dueDateBeans.get(i).getAmount());
                    // Each row shows the term's paid amount, not its full amount, after the
                    // R.string.Rs text.
                    txt_feeAmount.setText(getString(R.string.Rs)+" "+dueDateBeans.get(i).getPaidAmount());

                    ll_feeitem_inflate.addView(rowView);
                }
            }else {
                // Without a term list, one row shows the first other fee's name and feeAmount;
                // this needs a non-empty other fee list.
                View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                rowView.setId(0);
                TextView txt_sno = (TextView) rowView.findViewById(R.id.txt_sno);
                TextView txt_feeName = (TextView) rowView.findViewById(R.id.txt_fee_name);
                TextView txt_feeAmount = (TextView) rowView.findViewById(R.id.et_fee_amount);
                txt_sno.setText(String.valueOf(1));
                txt_feeName.setText(studentLevelFeeModel.getOtherFee().get(0).getFeeName());
                txt_feeAmount.setText(String.valueOf(feeAmount));

                ll_feeitem_inflate.addView(rowView);

            }


            // Totals are added onto the current field values: net payable and previous payable
            // start at 0 here, previoupaidamount already holds the "PREVIOUS PAYMENT" extra, and
            // the remaining sum is overwritten below.
            for (int i=0 ;i<dueDateBeans.size() ;i++){

                        netPaybleaAmount += dueDateBeans.get(i).getAmount();
                        previousPayableAmount += dueDateBeans.get(i).getPreviousAmount();
                                    remainingamount += dueDateBeans.get(i).getRemainingAmount();
                        previoupaidamount += dueDateBeans.get(i).getPreviousAmount();
            }

            txt_total_amount.setText(getString(R.string.Rs)+" "+netPaybleaAmount+"");

                    Log.e("NET_PAYBLE_AMOUNT",""+txt_total_amount.getText().toString());


            // Due equals net payable minus the amount paid now minus everything paid before.
            // Example: terms of 1000 and 500, previous amounts of 200 and 0, an extra of 0 and 300
            // paid now give 1500 - 300 - 200 = 1000.
            remainingamount = netPaybleaAmount - amountPaid;
                    remainingamount = remainingamount -previoupaidamount;

            // Shown as the raw double, without the two-decimal formatting used for the due amount.
            txt_previous_paidamount.setText( String.valueOf(previousPayableAmount));
            // The pattern "0.00" always prints two decimals, so 1000 becomes "1000.00", and a
            // negative due keeps its minus sign.
            DecimalFormat formatter = new DecimalFormat("0.00");
            String reformated = formatter.format(remainingamount);
            txt_due_amount.setText(String.valueOf(getString(R.string.Rs)+" "+reformated));
            dueAmount = remainingamount;


        }catch (Exception e){
                // An exception stops the rest of the table and the totals; it is only printed, and
                // the screen keeps what was set before it.
                e.printStackTrace();
            }
    }

    /**
     * method which inflate the table of payment history details using inflator
     * @param dueDateBeans
     * @param studentLevelFeeModel
     */
    public void layoutInflatorOfPaymentHistory(List<FeePaymentTerm> dueDateBeans, StudentLevelFeeModel studentLevelFeeModel) {
        try {

            LinearLayout ll_feeitem_inflate = (LinearLayout) findViewById(R.id.ll_feeitem_inflater);
            LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
            if (dueDateBeans != null) {
                // In this variant the term rows get only their serial number; the name and amount
                // keep the row layout's own text.
                for (int i = 0; i < dueDateBeans.size(); i++) {
                    View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                    rowView.setId(i);
                    TextView txt_sno = (TextView) rowView.findViewById(R.id.txt_sno);
                    TextView txt_feeName = (TextView) rowView.findViewById(R.id.txt_fee_name);
                    TextView txt_feeAmount = (TextView) rowView.findViewById(R.id.et_fee_amount);
                    int sno = i + 1;
                    txt_sno.setText(String.valueOf(sno));
                    ll_feeitem_inflate.addView(rowView);

                }
            }else // if payment term not found
                {
                    // Without a term list, one row shows the first other fee's name and the
                    // current net payable total.
                    View rowView = inflater.inflate(R.layout.raw_grade_level_fee_receipt_item, null);
                    rowView.setId(0);
                    TextView txt_sno = (TextView) rowView.findViewById(R.id.txt_sno);
                    TextView txt_feeName = (TextView) rowView.findViewById(R.id.txt_fee_name);
                    TextView txt_feeAmount = (TextView) rowView.findViewById(R.id.et_fee_amount);
                    txt_sno.setText(String.valueOf(1));
                    txt_feeName.setText(studentLevelFeeModel.getOtherFee().get(0).getFeeName());
                    txt_feeAmount.setText(String.valueOf(netPaybleaAmount));
                    ll_feeitem_inflate.addView(rowView);

                }

            }catch(Exception ex){
                ex.printStackTrace();
        }

    }

    /**
     * Draws the view as it is now into a new ARGB bitmap of the given size. Width and height must
     * both be positive, so the view has to be laid out first, and any part of the view beyond that
     * size is cut off.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void createPdf(final boolean isDuplicate){

        // Capture is locked and made unclickable before any work starts; a callback or failure
        // path later unlocks it.
        Utility.lockButton(getApplicationContext(), btn_capture_fee, true);
        btn_capture_fee.setClickable(false);

        // The page takes the display's pixel size, so a 1080 by 1920 screen gives a 1080 by 1920
        // page.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;
        int convertHighet = (int) hight, convertWidth = (int) width;

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        // A new Paint's colour is black, so this fills the whole page before the receipt image is
        // drawn over it.
        canvas.drawPaint(paint);

        // The receipt is stretched to the page width and to the full page height, or to half of it
        // for duplicates, without keeping its aspect ratio; on a 1920-high page each copy becomes
        // 960 high.
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, isDuplicate ? convertHighet / 2 : convertHighet, true);
        canvas.drawBitmap(bitmap, 0, 0 , null);
        if(isDuplicate) {
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, convertWidth, convertHighet / 2, true);
            // The copy is scaled to half the page height and starts at the vertical midpoint,
            // below the first image.
            canvas.drawBitmap(bitmap1, 0, convertHighet / 2, null);
        }
        // The page must be finished before writeTo, and the document is closed after writing to
        // release it.
        document.finishPage(page);
        // write the document content
        String targetPdf = FILE;
        File filePath = new File(targetPdf);
        // try-with-resources closes the stream whether writing succeeds or fails; an existing file
        // at the path is replaced.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the document is closed, capture is unlocked and no upload starts.
            Toast.makeText(this, "Something wrong: " + e.toString(),  Toast.LENGTH_LONG).show();
            Log.e("TWO",""+txt_total_amount);
            document.close();
            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
            return;
        }

        document.close();
        Toast.makeText(this, "PDF is created!!!", Toast.LENGTH_SHORT).show();
        // The upload starts only after the file is fully written and the document closed.
        Uploadpdf(filePath.getPath());


    }

    private void openGeneratedPDF(){

        file=new File(FILE);
        // The viewer is launched only for a file that exists; otherwise the tap does nothing.
        if (file.exists())
        {
            Intent intent=new Intent(Intent.ACTION_VIEW);
            // A content URI from the app's provider, which the viewer may read for this intent;
            // a file URI would be refused when the viewer starts.
            Uri uri = FileProvider.getUriForFile(this, "ca.elvenix.SmartSchool.provider", file);
            intent.setDataAndType(uri, "application/pdf");
            // setFlags replaces all flags, so the read grant has to be added after it, as the next
            // line does.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The receipt screen finishes before the viewer starts; the toast below can still show
            // after finish.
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

    /**
     * method which submit detail to server for update fee installement
     * @param object
     */
    public void captureTermPayment(CaptureStudentFeeModel.TransactionBean object) {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        capturePaytermApi = SmartSchoolApp.getInstance().getApi().captureTermFee(object);

        capturePaytermApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                // Progress is hidden on every response before the body is examined.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A successful HTTP reply can still carry a false status, which is handled
                        // in the else branch.
                        if (response.body().isStatus()) {
                            // On success the capture button is removed and the print area shown,
                            // so capture cannot be pressed again for this transaction on this
                            // screen.
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            ll_print_receipt.setVisibility(View.VISIBLE);
                            isTransactionDone = true;
                            btn_capture_fee.setVisibility(View.GONE);
                            btn_capture_fee.setClickable(false);
                            Toast.makeText(AdvFeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("THREE", "" + txt_total_amount);
                        } else {

                            // A false status restores the capture button fully, so the user can
                            // create and upload the PDF again.
                            btn_capture_fee.setAlpha(1);
                            btn_capture_fee.setClickable(true);
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            ll_print_receipt.setVisibility(View.INVISIBLE);
                            btn_capture_fee.setVisibility(View.VISIBLE);
                            Toast.makeText(AdvFeeReceiptScreenActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            Log.e("FOUR", "" + txt_total_amount);
                        }


                    } else {
                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                        btn_capture_fee.setClickable(true);
                        // A non-2xx response is parsed into an APIError, and its message is shown.
                        APIError error = APIError.parseError(response, AdvFeeReceiptScreenActivity.this, "captureTermFee");
                        Toast.makeText(AdvFeeReceiptScreenActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                        Log.e("FIVE", "" + txt_total_amount);
                    }

                } catch (Exception e) {
                    // Any exception while reading the response, such as a null body, re-enables
                    // capture.
                    e.printStackTrace();
                    btn_capture_fee.setClickable(true);
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(AdvFeeReceiptScreenActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call comes from onDestroy, so no views are touched.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    btn_capture_fee.setClickable(true);
                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                    Toast.makeText(AdvFeeReceiptScreenActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * Upload PDF approach
     */
    private void Uploadpdf(String pdfPath) {
        Utility.showProgress(this, getString(R.string.processing));
        btn_capture_fee.setClickable(false);
        File pdfFile = new File(pdfPath);
        // Create a request body for the PDF file
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), pdfFile);
        // Create a MultipartBody.Part for the PDF file
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", pdfFile.getName(), fileRequestBody);
        // The school id for the upload is read from the school info; without it nothing is uploaded.
        if (SmartSchoolApp.getInstance().getSchoolInfo() == null) {
            Utility.hideProgress();
            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            return;
        }
        // The multipart part named "file" carries the PDF under its own file name; the school id
        // comes from the school info checked above.
        uploadPdf = SmartSchoolApp.getInstance().getApi().upload(fileBody,SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId());
        uploadPdf.enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        // Each level of this check (HTTP success, status flag, result present) has
                        // its own failure branch that hides progress and unlocks capture.
                        if (response.body().isStatus()) {
                            if (response.body().getResult()!=null) {
                                // The returned file path and file bean are kept, and the bean
                                // becomes the transaction's receipt file.
                                pdfUrl = response.body().getResult().getFilePath();
                                receiptFileBean = response.body().getResult();
                                Utility.hideProgress();
                                // Without a transaction bean the upload is kept but no capture is
                                // sent; only the button is unlocked.
                                if(captureStudentFeeModel!=null) {
                                   // Creator and updater both come from the credential bean held
                                   // by the app, and both timestamps are the current date.
                                   CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
                                    captureStudentFeeModel.setCreatedBy(credentialBean.getEmailId());
                                    captureStudentFeeModel.setCreatedOn(Utility.getCurrentDate());
                                    captureStudentFeeModel.setUpdatedOn(Utility.getCurrentDate());
                                    captureStudentFeeModel.setUpdatedBy(credentialBean.getEmailId());
                                    captureStudentFeeModel.setSchoolId(credentialBean.getSchoolId());
                                    captureStudentFeeModel.setSchoolYear(credentialBean.getSchoolYear());
                                    // Student fields are copied only when present, so a null value
                                    // never overwrites what the bean already holds.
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
                                    if(studentLevelFeeModel.getProfilePic()!=null) {
                                        captureStudentFeeModel.setProfilePic(studentLevelFeeModel.getProfilePic());
                                    }
                                    if (receiptFileBean != null) {
                                        captureStudentFeeModel.setReceiptFile(receiptFileBean);
                                    }
                                    // The due amount is sent only when the due text was filled in.
                                    if (!txt_due_amount.getText().toString().isEmpty()){
                                        captureStudentFeeModel.setRemainingAmount(dueAmount);
                                    }
                                    // Payment terms, the amount paid now and the discount complete
                                    // the request; captureTermPayment then sends it and shows its
                                    // own progress dialog.
                                    captureStudentFeeModel.setPaymentTerm(dueDateBeans);
                                    captureStudentFeeModel.setPaidAmount(amountPaid);
                                    captureStudentFeeModel.setDiscount(DiscountAmount);
                                    /**
                                     * method which submit detail to server for update fee installement
                                     */
                                    captureTermPayment(captureStudentFeeModel);


                                } else {
                                    Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                                }

                            }
                            else
                                {
                                Utility.hideProgress();
                                Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                                Toast.makeText(AdvFeeReceiptScreenActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                            {
                            Utility.hideProgress();
                            Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                            Toast.makeText(AdvFeeReceiptScreenActivity.this, response.body().getMessage() , Toast.LENGTH_SHORT).show();
                                Log.e("SIX",""+txt_total_amount);
                        }
                    }
                    else
                        {
                        Utility.hideProgress();
                        Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                        APIError resp = APIError.parseError(response, AdvFeeReceiptScreenActivity.this, "upload");
                        Utility.error(AdvFeeReceiptScreenActivity.this, resp.message());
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
                // A cancelled upload comes from onDestroy, so the callback returns before touching
                // any views.
                if (call.isCanceled()) {
                    return;
                }
                Utility.hideProgress();
                Log.e("ERROR UPLOAD",""+t.getMessage());
                Utility.lockButton(getApplicationContext(), btn_capture_fee, false);
                Toast.makeText(AdvFeeReceiptScreenActivity.this, "Not Connected! Please check your internet connection." , Toast.LENGTH_SHORT).show();
            }
        });
    }

}

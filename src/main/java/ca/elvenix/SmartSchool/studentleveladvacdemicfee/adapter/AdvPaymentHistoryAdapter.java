/*
 * Shows a student's fee transactions as a RecyclerView list, one row per TransactionBean, with
 * paid amount, payment date, receipt number and a payment-method icon. Callers fill the adapter's
 * single list through addItems or the single-row mutators, and each of them ends with
 * notifyDataSetChanged, so every visible row is rebound. onBindViewHolder picks a cheque, cash or
 * card icon. For cheque rows it shows front and back image names that open in WebActivity. The
 * receipt area opens AdvFeeReceiptPdfScreen. ItemViewHolder gets its views from ButterKnife when
 * it is created.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity.AdvFeeReceiptPdfScreen;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class AdvPaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static int VIEW_ITEM = 0;
    FeePaymentTerm feePaymentTerm;
    private Context context;
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Holds every row. It starts empty, so getItemCount is zero until addItems or addSingleItem
     * runs, and the mutators below change it in place.
     */
    private List<CaptureStudentFeeModel.TransactionBean> beans = new ArrayList<>();
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private FilesAdapter filesAdapter;
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;


    /**
     * Leaves feePaymentTerm and studentCaptureBean null; rows arrive later through the mutators.
     */
    public AdvPaymentHistoryAdapter(Context context, StudentLevelFeeModel studentLevelFeeModel) {
        this.context = context;
        this.studentLevelFeeModel = studentLevelFeeModel;

    }

    public AdvPaymentHistoryAdapter(Context context, StudentLevelFeeModel studentLevelFeeModel, FeePaymentTerm feePaymentTerm) {
        this.context = context;
        this.studentLevelFeeModel = studentLevelFeeModel;
        this.feePaymentTerm = feePaymentTerm;

        beans = new ArrayList<>();
        studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout. Inflating against the parent with attachToRoot
        // false gives the row the parent's layout params and leaves attaching to RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.rawadv_transchistory_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The row is read outside the try, so a position outside beans throws here instead of
        // turning into a toast.
        final CaptureStudentFeeModel.TransactionBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            // Any exception while binding becomes a short toast with its message.
            try {

                boolean isCheque = false, isCash = false;
                // Only rows with an amount above zero can get the cheque or cash icon. A zero or
                // negative amount, a missing method or any other method string falls through to the
                // card icon. The match ignores case, so "Cheque" counts as "CHEQUE".
                if (bean.getAmount() > 0) {

                    if ("CHEQUE".equalsIgnoreCase(bean.getPaymentMethod()))
                        isCheque = true;
                    else if ("CASH".equalsIgnoreCase(bean.getPaymentMethod()))
                        isCash = true;
                }

                ((ItemViewHolder) holder).txt_paidamount_item.setText(String.valueOf(bean.getPaidAmount()));
                ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
                ((ItemViewHolder) holder).txt_paiddate_item.setText(bean.getPaymentDate());
                ((ItemViewHolder) holder).txt_receipt_number.setText(bean.getReceiptNumber());

                // txtFileName was hidden just above for every row. This branch shows both
                // file-name views, and the cash and card branches hide them again, so a recycled
                // holder never shows or taps a stale cheque name. The amount displayed comes from
                // getPaidAmount, while the icon choice rests on getAmount.
                if (isCheque) {
                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cheque_billing));
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txt_file_name_back.setVisibility(View.VISIBLE);
                    // A name is written only when every link from cheque to file name is non-null;
                    // otherwise the view is emptied.
                    if (bean != null && bean.getBankCheque() != null && bean.getBankCheque().getChequeFrontSideImageFileInfo() != null && bean.getBankCheque().getChequeFrontSideImageFileInfo().getFileName() != null) {
                        ((ItemViewHolder) holder).txtFileName.setText(bean.getBankCheque().getChequeFrontSideImageFileInfo().getFileName());
                    } else {
                        ((ItemViewHolder) holder).txtFileName.setText("");
                    }
                    // The back-side name follows the same rule as the front, so either one, both
                    // or neither may end up blank.
                    if (bean != null && bean.getBankCheque() != null && bean.getBankCheque().getChequeBackSideImageFileInfo() != null && bean.getBankCheque().getChequeBackSideImageFileInfo().getFileName() != null) {
                        ((ItemViewHolder) holder).txt_file_name_back.setText(bean.getBankCheque().getChequeBackSideImageFileInfo().getFileName());
                    } else {
                        ((ItemViewHolder) holder).txt_file_name_back.setText("");
                    }
                    ((ItemViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap checks getFilePath, not getFileName, so a row showing a name
                            // without a path does nothing when tapped. The listener captures bean,
                            // so it reads the row that was bound at bind time.
                            if (bean.getBankCheque() != null && bean.getBankCheque().getChequeFrontSideImageFileInfo() != null && bean.getBankCheque().getChequeFrontSideImageFileInfo().getFilePath() != null) {
                                // The URL is plain concatenation: a path such as "cheques/f1.jpg"
                                // is appended directly to AppApi.BASE_URL, with no separator
                                // added.
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + bean.getBankCheque().getChequeFrontSideImageFileInfo().getFilePath()));
                            }
                        }
                    });

                    ((ItemViewHolder) holder).txt_file_name_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (bean.getBankCheque() != null && bean.getBankCheque().getChequeBackSideImageFileInfo() != null && bean.getBankCheque().getChequeBackSideImageFileInfo().getFilePath() != null) {
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + bean.getBankCheque().getChequeBackSideImageFileInfo().getFilePath()));
                            }
                        }
                    });
                } else if (isCash) {
                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cash_billing));
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txt_file_name_back.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.card_billing));
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txt_file_name_back.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).ll_receipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The intent is built before the check but started only when a non-empty
                        // path exists; otherwise a long toast appears instead.
                        Intent intent = new Intent(context, AdvFeeReceiptPdfScreen.class);

                        if (bean.getReceiptFile() == null || bean.getReceiptFile().getFilePath() == null || bean.getReceiptFile().getFilePath().isEmpty()) {
                            Toast.makeText(context, "Fee receipt unavailable", Toast.LENGTH_LONG).show();
                        } else {
                            // The receipt path is passed as it is, without the AppApi.BASE_URL
                            // prefix that the cheque image links get.
                            intent.putExtra("pdfFilePath", bean.getReceiptFile().getFilePath());
                            context.startActivity(intent);
                        }

                    }
                });

            } catch (Exception e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // beans is only ever assigned non-null lists in this class, so this returns its size.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Returns the live list rather than a copy, as getItems does, so caller edits change the rows
     * without any notify call.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getallFeedetails() {
        return beans;
    }

    /**
     * Replaces all rows with the contents of list. A null list throws from addAll after the old
     * rows are already cleared. Passing the list from getItems empties it before the copy, so the
     * adapter ends with no rows.
     */
    public void addItems(List<CaptureStudentFeeModel.TransactionBean> list) {

        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * pos must be in 0 to size minus 1, or set throws IndexOutOfBoundsException. The full notify
     * rebinds every visible row, not just pos.
     */
    public void updateSingleItem(CaptureStudentFeeModel.TransactionBean bean, int pos) {
        beans.set(pos, bean);
        notifyDataSetChanged();
    }

    /**
     * Removes by index and shifts later rows down. For example, removing 1 from [a, b, c] leaves
     * [a, c], so positions held elsewhere move.
     */
    public void removeItem(int pos) {
        beans.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and accepts duplicates. A null entry throws at getAmount during binding,
     * and the try turns that into a toast.
     */
    public void addSingleItem(CaptureStudentFeeModel.TransactionBean bean) {
        beans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so a list already handed out by getItems also becomes empty.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    public List<CaptureStudentFeeModel.TransactionBean> getItems() {
        return beans;
    }


    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_paidamount_item)
        TextView txt_paidamount_item;
        @BindView(R.id.txt_paiddate_item)
        TextView txt_paiddate_item;
        @BindView(R.id.txt_receipt_number)
        TextView txt_receipt_number;
        @BindView(R.id.img_paymentMethod_item)
        ImageView img_paymentMethod_item;
        @BindView(R.id.ll_receipt)
        LinearLayout ll_receipt;

        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.txt_file_name_back)
        TextView txt_file_name_back;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills all seven fields at construction. The returned Unbinder is not kept, so the
            // fields stay set for the holder's whole life.
            ButterKnife.bind(this, itemView);

        }
    }

}

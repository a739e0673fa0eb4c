/*
 * Binds a student's fee transactions to RecyclerView rows, showing paid amount, payment date,
 * receipt number and an icon for cheque, cash or card. It is built with just a context and a fee
 * model, then filled through addItems or the single-row mutators. All of these refresh through
 * notifyDataSetChanged. For cheque rows, onBindViewHolder lists the front and back cheque image
 * names and opens them in WebActivity under AppApi.BASE_URL. A row's receipt area opens
 * AdvFeeReceiptPdfScreen. ItemViewHolder's views are filled by ButterKnife when it is created.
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

public class AdvPaymentHistoryInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final static int VIEW_ITEM = 0;
    FeePaymentTerm feePaymentTerm;
    private Context context;
    private StudentLevelFeeModel studentLevelFeeModel;
    /**
     * Holds every row and starts empty; the mutators below change this same list in place.
     */
    private List<CaptureStudentFeeModel.TransactionBean> beans = new ArrayList<>();
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private FilesAdapter filesAdapter;
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;


    /**
     * The only constructor. feePaymentTerm and studentCaptureBean stay null, and rows come later
     * through the mutators.
     */
    public AdvPaymentHistoryInfoAdapter(Context context, StudentLevelFeeModel studentLevelFeeModel) {
        this.context = context;
        this.studentLevelFeeModel = studentLevelFeeModel;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share one row layout. attachToRoot is false so RecyclerView attaches the
        // row itself, while the parent still supplies its layout params.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.rawadv_transchistory_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This read sits outside the try, so a bad position throws instead of showing a toast.
        final CaptureStudentFeeModel.TransactionBean bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {
            // Binding failures are shown as a short toast with the exception message.
            try {

                boolean isCheque = false, isCash = false;
                // Only positive amounts are classified. Zero, negative, missing or unrecognised
                // methods get the card icon. "cheque" and "cash" match in any case.
                if (bean.getAmount() > 0) {

                    if ("CHEQUE".equalsIgnoreCase(bean.getPaymentMethod()))
                        isCheque = true;
                    else if ("CASH".equalsIgnoreCase(bean.getPaymentMethod()))
                        isCash = true;
                }

                ((ItemViewHolder) holder).txt_paidamount_item.setText(String.valueOf(bean.getPaidAmount()));
                ((ItemViewHolder) holder).txt_paiddate_item.setText(bean.getPaymentDate());
                ((ItemViewHolder) holder).txt_receipt_number.setText(bean.getReceiptNumber());

                // Unlike a plain reset first, every branch here sets both file-name views'
                // visibility, so a recycled holder always ends in the right state. The displayed
                // amount is getPaidAmount, though the branch is chosen from getAmount.
                if (isCheque) {
                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cheque_billing));
                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((AdvPaymentHistoryInfoAdapter.ItemViewHolder) holder).txt_file_name_back.setVisibility(View.VISIBLE);
                    // Each file name is set only when the full chain down to getFileName() is
                    // non-null, and emptied otherwise.
                    if (bean != null && bean.getBankCheque() != null && bean.getBankCheque().getChequeFrontSideImageFileInfo() != null && bean.getBankCheque().getChequeFrontSideImageFileInfo().getFileName() != null) {
                        ((AdvPaymentHistoryInfoAdapter.ItemViewHolder) holder).txtFileName.setText(bean.getBankCheque().getChequeFrontSideImageFileInfo().getFileName());
                    } else {
                        ((AdvPaymentHistoryInfoAdapter.ItemViewHolder) holder).txtFileName.setText("");
                    }
                    // The back side uses the same null chain as the front, so the two names are
                    // blanked independently.
                    if (bean != null && bean.getBankCheque() != null && bean.getBankCheque().getChequeBackSideImageFileInfo() != null && bean.getBankCheque().getChequeBackSideImageFileInfo().getFileName() != null) {
                        ((AdvPaymentHistoryInfoAdapter.ItemViewHolder) holder).txt_file_name_back.setText(bean.getBankCheque().getChequeBackSideImageFileInfo().getFileName());
                    } else {
                        ((AdvPaymentHistoryInfoAdapter.ItemViewHolder) holder).txt_file_name_back.setText("");
                    }
                    ((AdvPaymentHistoryInfoAdapter.ItemViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tap tests getFilePath, not the name, so a row with a visible
                            // name but no path ignores the tap. bean is the final local captured
                            // at bind time.
                            if (bean.getBankCheque() != null && bean.getBankCheque().getChequeFrontSideImageFileInfo() != null && bean.getBankCheque().getChequeFrontSideImageFileInfo().getFilePath() != null) {
                                // The path is appended straight to AppApi.BASE_URL; for example,
                                // "cheques/b2.jpg" becomes BASE_URL followed immediately by that
                                // text.
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", AppApi.BASE_URL + bean.getBankCheque().getChequeFrontSideImageFileInfo().getFilePath()));
                            }
                        }
                    });

                    ((AdvPaymentHistoryInfoAdapter.ItemViewHolder) holder).txt_file_name_back.setOnClickListener(new View.OnClickListener() {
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

                ((AdvPaymentHistoryInfoAdapter.ItemViewHolder) holder).ll_receipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, AdvFeeReceiptPdfScreen.class);

                        // A missing or empty receipt path shows "Fee receipt unavailable".
                        // Otherwise the path goes to AdvFeeReceiptPdfScreen as "pdfFilePath".
                        if (bean.getReceiptFile() == null || bean.getReceiptFile().getFilePath() == null || bean.getReceiptFile().getFilePath().isEmpty()) {
                            Toast.makeText(context, "Fee receipt unavailable", Toast.LENGTH_LONG).show();
                        } else {
                            // Unlike the cheque image links, this path gets no AppApi.BASE_URL
                            // prefix before it is handed over.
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
        // beans is only ever given a non-null list in this class, so this returns its size.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Returns the live list, not a copy, as getItems does; edits through it change the rows
     * without a refresh.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getallFeedetails() {
        return beans;
    }

    /**
     * Clears, then copies list in. A null list throws after the old rows are already gone. Passing
     * the adapter's own list from getItems clears it first, so no rows remain.
     */
    public void addItems(List<CaptureStudentFeeModel.TransactionBean> list) {

        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * pos outside 0 to size minus 1 makes set throw IndexOutOfBoundsException. The refresh rebinds
     * all visible rows.
     */
    public void updateSingleItem(CaptureStudentFeeModel.TransactionBean bean, int pos) {
        beans.set(pos, bean);
        notifyDataSetChanged();
    }

    /**
     * Removes by index and shifts later rows down. For example, removing 0 from [a, b] leaves [b],
     * so any saved position past pos now points one row further.
     */
    public void removeItem(int pos) {
        beans.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and accepts duplicates. A null entry fails at getAmount while binding,
     * and that ends as a toast.
     */
    public void addSingleItem(CaptureStudentFeeModel.TransactionBean bean) {
        beans.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Clears in place, so lists previously returned by getItems empty too.
     */
    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    public List<CaptureStudentFeeModel.TransactionBean> getItems() {
        return beans;
    }


    /**
     * Package-private fields let the binding class in this package assign and null them.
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
            // Fills all seven fields as the holder is built. The Unbinder it returns is dropped,
            // so the fields are never cleared.
            ButterKnife.bind(this, itemView);

        }
    }

}

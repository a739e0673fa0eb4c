/*
 * Lists fee payment transactions in a RecyclerView. Each row shows the paid amount, date and
 * receipt number, an icon chosen from the payment method, cheque image names for cheque payments,
 * and a nested list of attached files, and it opens the receipt PDF when tapped. The transaction
 * list belongs to the adapter. It changes only through addItems, updateSingleItem, removeItem,
 * addSingleItem and clear, and each of these redraws all rows. Binding chooses the method from the
 * amount and method text. It then sets click listeners that open WebActivity with AppApi.BASE_URL
 * plus a file path, or FeeReceiptAcademicPdfScreen with the receipt path.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.studentlevelacademicfee.activities.FeeReceiptAcademicPdfScreen;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    
    private Context context;
    /**
     * Row data in display order. It is created in both constructors and never reassigned, so it is
     * never null after construction.
     */
    private List<CaptureStudentFeeModel.TransactionBean> beans;
    private StudentLevelFeeModel studentLevelFeeModel;
    private FeePaymentTerm feePaymentTerm;
    private CaptureStudentFeeModel.TransactionBean studentCaptureBean;
    /**
     * Shared by all rows: every bind that has files replaces this field, so it only refers to the
     * adapter made for the most recently bound row.
     */
    private FilesAdapter filesAdapter;
    /**
     * Scratch list that each bind with files clears and refills from that row's transaction before
     * handing it to the new FilesAdapter.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();


    public PaymentHistoryAdapter(Context context, StudentLevelFeeModel studentLevelFeeModel, FeePaymentTerm feePaymentTerm) {
        this.context = context;
        this.studentLevelFeeModel = studentLevelFeeModel;
        this.feePaymentTerm = feePaymentTerm;
        this.beans = new ArrayList<>();
        this.studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();
    }

    /**
     * This constructor leaves feePaymentTerm null.
     */
    public PaymentHistoryAdapter(FragmentActivity context, StudentLevelFeeModel studentLevelFeeModel) {
        this.context = context;
        this.studentLevelFeeModel = studentLevelFeeModel;
        this.beans = new ArrayList<>();
        this.studentCaptureBean = new CaptureStudentFeeModel.TransactionBean();
    }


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

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, since RecyclerView attaches
        // rows itself.
        return new ItemViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.rawadv_transchistory_item, parent, false));

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaptureStudentFeeModel.TransactionBean bean = beans.get(position);


        if (holder instanceof ItemViewHolder) {

            try {
                // Flags act as booleans. If both stay 0, the card icon is shown.
                int cashFlag = 0;
                int checkFlag = 0;

                {
                    // The method only counts when the amount is positive. For example, a CASH
                    // transaction with amount 0 keeps both flags at 0 and gets the card icon.
                    if (bean.getAmount() > 0) {
                        // A null payment method matches neither case and gets the card icon.
                        if ("CHEQUE".equalsIgnoreCase(bean.getPaymentMethod())) {
                            checkFlag = 1;

                        } else if ("CASH".equalsIgnoreCase(bean.getPaymentMethod())) {
                            cashFlag = 1;
                        }

                    }
                }


                ((ItemViewHolder) holder).txt_paidamount_item.setText(String.valueOf(bean.getPaidAmount()));

                ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);

                // A bean with no date leaves the date text empty.
                ((ItemViewHolder) holder).txt_paiddate_item.setText(bean.getPaymentDate());

                ((ItemViewHolder) holder).txt_receipt_number.setText(bean.getReceiptNumber());

                // Cheque rows show front and back image labels. Each name is filled only when both
                // the file info and its name are present, and emptied otherwise.
                if (checkFlag != 0) {
                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cheque_billing));

                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).txt_file_name_back.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).txtFileName.setText("");
                    ((ItemViewHolder) holder).txt_file_name_back.setText("");
                    // Both names were emptied just above, so a recycled row that showed another
                    // cheque never keeps that cheque's names when this bean lacks them.
                    if (bean != null && bean.getBankCheque() != null) {

                        if (bean.getBankCheque().getChequeFrontSideImageFileInfo() != null) {

                            if (bean.getBankCheque().getChequeFrontSideImageFileInfo().getFileName() != null) {
                                ((ItemViewHolder) holder).txtFileName.setText(bean.getBankCheque().getChequeFrontSideImageFileInfo().getFileName());
                            }

                        }



                        if (bean.getBankCheque().getChequeBackSideImageFileInfo() != null) {

                            if (bean.getBankCheque().getChequeBackSideImageFileInfo().getFileName() != null) {
                                ((ItemViewHolder) holder).txt_file_name_back.setText(bean.getBankCheque().getChequeBackSideImageFileInfo().getFileName());
                            }

                        }

                    }

                    ((ItemViewHolder) holder).txtFileName.setOnClickListener(new View.OnClickListener() {
                        // The listener captures this bind's bean. Rebinding a recycled row
                        // installs a new listener, so a tap always uses the row's current
                        // transaction.
                        @Override
                        public void onClick(View view) {


                            // The tap does nothing unless the cheque, its front image info and its
                            // path are all present.
                            if (bean.getBankCheque() != null) {

                                if (bean.getBankCheque().getChequeFrontSideImageFileInfo() != null) {

                                    if (bean.getBankCheque().getChequeFrontSideImageFileInfo().getFilePath() != null) {
                                        // The url is a plain join with no separator added. For
                                        // example, a path of files/a.jpg becomes BASE_URL followed
                                        // directly by files/a.jpg.
                                        context.startActivity(new Intent(context, WebActivity.class)
                                                .putExtra("url", AppApi.BASE_URL + bean.getBankCheque().getChequeFrontSideImageFileInfo().getFilePath()));
                                    }
                                }

                            }
                        }
                    });

                    ((ItemViewHolder) holder).txt_file_name_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // Same as the front side, using the back image's info and path.
                            if (bean.getBankCheque() != null) {

                                if (bean.getBankCheque().getChequeBackSideImageFileInfo() != null) {

                                    if (bean.getBankCheque().getChequeBackSideImageFileInfo().getFilePath() != null) {
                                        context.startActivity(new Intent(context, WebActivity.class)
                                                .putExtra("url", AppApi.BASE_URL + bean.getBankCheque().getChequeBackSideImageFileInfo().getFilePath()));
                                    }
                                }

                            }
                        }
                    });



                } else if (cashFlag != 0) {
                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.cash_billing));

                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txt_file_name_back.setVisibility(View.GONE);
                } else {
                    ((ItemViewHolder) holder).img_paymentMethod_item.setImageDrawable(context.getResources().getDrawable(R.drawable.card_billing));

                    ((ItemViewHolder) holder).txtFileName.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).txt_file_name_back.setVisibility(View.GONE);
                }

                //populate receipt files Data

                if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                    ((ItemViewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // A new FilesAdapter is made for each bind that has files. Rows without files
                    // get a null adapter in the else branch, so a recycled row stops showing
                    // another transaction's files.
                    filesAdapter = new FilesAdapter(context, true);
                    ((ItemViewHolder) holder).recyclerView.setAdapter(filesAdapter);
                    selectedFiles.clear();

                    if (bean.getFiles() != null && bean.getFiles().size() > 0) {
                        selectedFiles.addAll(bean.getFiles());
                    }
                    // Hands the refilled shared list to this row's new FilesAdapter.
                    filesAdapter.addItem(selectedFiles);
                } else {
                    ((ItemViewHolder) holder).recyclerView.setAdapter(null);
                }


                ((ItemViewHolder) holder).ll_receipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The receipt screen starts only when the receipt file's path is non-null
                        // and non-empty. Otherwise the tap shows a long Toast and opens nothing.
                        Intent intent = new Intent(context, FeeReceiptAcademicPdfScreen.class);

                        if(bean.getReceiptFile()!=null&&bean.getReceiptFile().getFilePath()!=null&&!bean.getReceiptFile().getFilePath().isEmpty()) {



                            // The receiving screen reads the path under the key pdfFilePath.
                            intent.putExtra("pdfFilePath", bean.getReceiptFile().getFilePath());


                            context.startActivity(intent);
                        }else {
                            Toast.makeText(context, "Fee receipt unavailable", Toast.LENGTH_LONG).show();
                        }
                    }
                });






            } catch (Exception e) {
                // Any exception while binding shows its message in a short Toast. Views set before
                // the failure keep their new state.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

            }


        }


    }


    /**
     * Sets expanded to false on every transaction except the one at position, then redraws all
     * rows. It never sets expanded to true. For example, position 2 of 4 collapses items 0, 1 and
     * 3 and leaves item 2 as it was, and position -1 collapses all of them.
     */
    private void makeOtherCollapsed(int position) {
        for (int i = 0; i < beans.size(); i++) {
            if (i != position) {
                beans.get(i).setExpanded(false);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null and its size otherwise.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show on the next
     * redraw.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getallFeedetails() {
        return beans;
    }


    /**
     * Clear runs before addAll, so the argument must be a list other than the one from getItems or
     * getallFeedetails; passing that list would leave the adapter empty. A null argument throws.
     */
    public void addItems(List<CaptureStudentFeeModel.TransactionBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);

        notifyDataSetChanged();
    }

    /**
     * Replaces the item in place. The position must be within 0 to size-1, or List.set throws.
     */
    public void updateSingleItem(CaptureStudentFeeModel.TransactionBean transactionBean, int position) {
        beans.set(position, transactionBean);
        notifyDataSetChanged();
    }

    /**
     * Removing shifts every later item down one position. For example, after removing position 1
     * of 3, the old item 2 becomes item 1.
     */
    public void removeItem(int position) {
        beans.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, after all current rows.
     */
    public void addSingleItem(CaptureStudentFeeModel.TransactionBean transactionBean) {
        beans.add(transactionBean);
        notifyDataSetChanged();
    }


    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the same live list as getallFeedetails.
     */
    public List<CaptureStudentFeeModel.TransactionBean> getItems() {
        return beans;
    }

}

package ca.elvenix.SmartSchool.school_fee.adapter;

import android.content.Context;

/**
 * Fee lines of a receipt as they were paid: the rows of StudentFeeReceiptAdapter, not editable.
 */
public class FeeReceiptAdapter extends StudentFeeReceiptAdapter {

    public FeeReceiptAdapter(Context context) {
        super(context);
        setEditable(false);
    }
}

/*
 * Holds a list of fee line items for a grade and implements Android's Parcelable, so the Parcel
 * framework can rebuild it through the static CREATOR. CREATOR calls the protected Parcel
 * constructor.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GradeFeeModel implements Parcelable
{
    private List<FeeLineItemModel> feeLineItems;

    public List<FeeLineItemModel> getFeeLineItems()
    {
        return feeLineItems;
    }

    public void setFeeLineItems(List<FeeLineItemModel> feeLineItems)
    {
        this.feeLineItems = feeLineItems;
    }

    public GradeFeeModel()
    {
    }

    protected GradeFeeModel(Parcel in)
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

    }

    @Override
    public int describeContents()
    {
        // Zero tells Parcel that no file descriptors are among the contents.
        return 0;
    }

    /**
     * Android looks up this public static field by name when it unparcels the type. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<GradeFeeModel> CREATOR = new Creator<GradeFeeModel>()
    {
        @Override
        public GradeFeeModel createFromParcel(Parcel in)
        {
            return new GradeFeeModel(in);
        }

        @Override
        public GradeFeeModel[] newArray(int size)
        {
            return new GradeFeeModel[size];
        }
    };
}

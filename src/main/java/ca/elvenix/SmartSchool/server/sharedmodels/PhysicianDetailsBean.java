/*
 * Carries a physician's contact details and an AddressBean, and can be passed between Android
 * components either as a Parcel or through Java serialization. Parcel transfer writes six strings
 * and then the address, and CREATOR rebuilds the object through the Parcel constructor.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class PhysicianDetailsBean implements Parcelable, Serializable {
    private AddressBean address;
    private String email;
    private String title;
    private String fax;
    private String firstName;
    private String lastName;
    private String phone;

    public PhysicianDetailsBean() {
    }

    /**
     * Reads the six strings and the address in the order writeToParcel writes them; reordering
     * either side shifts every value.
     */
    protected PhysicianDetailsBean(Parcel in) {
        email = in.readString();
        fax = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
        title = in.readString();
        address = (AddressBean) in.readValue(AddressBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class; newArray returns
     * an array of nulls for the framework to fill.
     */
    public static final Creator<PhysicianDetailsBean> CREATOR = new Creator<PhysicianDetailsBean>() {
        @Override
        public PhysicianDetailsBean createFromParcel(Parcel in) {
            return new PhysicianDetailsBean(in);
        }

        @Override
        public PhysicianDetailsBean[] newArray(int size) {
            return new PhysicianDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(fax);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
        dest.writeString(title);
        // writeValue tags the value with its type, so a null address is read back as null.
        dest.writeValue(address);
    }
}

/*
 * Carries two counselor note strings between Android components, flattening them into a Parcel and
 * back; Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class NotesBean implements Parcelable, Serializable {
    private String schoolCounselor;
    private String transportationCounselor;

    public NotesBean() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them; swapping either order would put
     * each string into the other field.
     */
    protected NotesBean(Parcel in) {
        schoolCounselor = in.readString();
        transportationCounselor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(schoolCounselor);
        dest.writeString(transportationCounselor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through CREATOR, which delegates to the protected
     * constructor.
     */
    public static final Creator<NotesBean> CREATOR = new Creator<NotesBean>() {
        @Override
        public NotesBean createFromParcel(Parcel in) {
            return new NotesBean(in);
        }

        @Override
        public NotesBean[] newArray(int size) {
            return new NotesBean[size];
        }
    };
}

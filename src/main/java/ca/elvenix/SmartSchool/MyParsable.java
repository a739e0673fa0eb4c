/*
 * Parcelable holder for three strings, so they can be written to a Parcel and rebuilt from it.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package ca.elvenix.SmartSchool;

import android.os.Parcel;
import android.os.Parcelable;

public class MyParsable implements Parcelable {
    private String toStrings;
    private String schoolIdd;
    private String schoolYearr;

    public MyParsable(String toString, String schoolId, String schoolYear) {
        this.toStrings = toString;
        this.schoolIdd = schoolId;
        this.schoolYearr = schoolYear;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toStrings);
        dest.writeString(schoolIdd);
        dest.writeString(schoolYearr);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; swapping two lines would
     * silently exchange their values.
     */
    public MyParsable(Parcel in) {
        toStrings = in.readString();
        schoolIdd = in.readString();
        schoolYearr = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<MyParsable> CREATOR = new Parcelable.Creator<MyParsable>() {

        @Override
        public MyParsable createFromParcel(Parcel source) {
            return new MyParsable(source);
        }

        @Override
        public MyParsable[] newArray(int size) {
            return new MyParsable[size];
        }

    };

}

/*
 * Carries one class channel post between screens as a Parcelable, with Lombok accessors over
 * twelve strings. These give the post's school, year, grade and class, its type, title and text,
 * and who created and updated it and on what date. The Parcel constructor and writeToParcel must
 * list the fields in the same order.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One post of a class channel.
 */
@Data
@NoArgsConstructor
public class ClassChannelBean implements Parcelable {

    /**
     * Any field may be null, since Parcel.writeString accepts null and readString gives it back as
     * null.
     */
    private String id;
    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String classId;
    private String channelType;
    private String title;
    private String description;
    private String createdBy;
    private String createdOn;
    private String updatedBy;
    private String updatedOn;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ClassChannelBean(Parcel in) {
        // The order here mirrors writeToParcel from id down to updatedOn, and swapping two lines
        // would silently swap their values.
        id = in.readString();
        schoolId = in.readString();
        schoolYear = in.readString();
        gradeId = in.readString();
        classId = in.readString();
        channelType = in.readString();
        title = in.readString();
        description = in.readString();
        createdBy = in.readString();
        createdOn = in.readString();
        updatedBy = in.readString();
        updatedOn = in.readString();
    }

    /**
     * Android looks this up by name when a Bundle or Intent rebuilds this object.
     */
    public static final Creator<ClassChannelBean> CREATOR = new Creator<ClassChannelBean>() {
        @Override
        public ClassChannelBean createFromParcel(Parcel in) {
            return new ClassChannelBean(in);
        }

        @Override
        public ClassChannelBean[] newArray(int size) {
            return new ClassChannelBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(schoolId);
        dest.writeString(schoolYear);
        dest.writeString(gradeId);
        dest.writeString(classId);
        dest.writeString(channelType);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(createdBy);
        dest.writeString(createdOn);
        dest.writeString(updatedBy);
        dest.writeString(updatedOn);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

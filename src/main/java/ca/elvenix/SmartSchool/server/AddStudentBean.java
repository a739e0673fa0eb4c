/*
 * Holds a student record as Lombok-generated accessors over eleven string fields, and can be
 * passed in an Intent or Bundle as a Parcelable. writeToParcel writes the fields in a fixed order,
 * the Parcel constructor reads them back in that order, and CREATOR is how Android rebuilds the
 * object.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The student record the server returns after adding a student.
 */
@Data
@NoArgsConstructor
public class AddStudentBean implements Parcelable {

    private String id;
    private String studentId;
    private String schoolId;
    private String firstName;
    private String lastName;
    private String dob;
    private String emailId;
    private String phoneNo;
    private String profilePic;
    private String qrCode;
    private String rollNumber;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AddStudentBean(Parcel in) {
        // A field added here must be added at the same place in writeToParcel, or every later
        // value lands in the wrong field.
        id = in.readString();
        studentId = in.readString();
        schoolId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        dob = in.readString();
        emailId = in.readString();
        phoneNo = in.readString();
        profilePic = in.readString();
        qrCode = in.readString();
        rollNumber = in.readString();
    }

    /**
     * Android finds this static field by its name CREATOR when unparcelling, and newArray serves
     * typed arrays.
     */
    public static final Creator<AddStudentBean> CREATOR = new Creator<AddStudentBean>() {
        @Override
        public AddStudentBean createFromParcel(Parcel in) {
            return new AddStudentBean(in);
        }

        @Override
        public AddStudentBean[] newArray(int size) {
            return new AddStudentBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(studentId);
        dest.writeString(schoolId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(dob);
        dest.writeString(emailId);
        dest.writeString(phoneNo);
        dest.writeString(profilePic);
        dest.writeString(qrCode);
        dest.writeString(rollNumber);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }
}

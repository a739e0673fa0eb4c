/*
 * Represents a listed teacher with Lombok accessors over thirteen strings, and makes it passable
 * between screens as a Parcelable. CREATOR feeds each parcel to the protected constructor, which
 * reads the strings back in the order writeToParcel wrote them.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One teacher of the school, as listed by the teacher list call.
 */
@Data
@NoArgsConstructor
public class GetAllTeacherBean implements Parcelable {

    /**
     * All fields are strings, so each travels with writeString and readString, and a null stays
     * null across the parcel.
     */
    private String id;
    private String staffId;
    private String userId;
    private String schoolId;
    private String firstName;
    private String lastName;
    private String emailId;
    private String phoneNo;
    private String countryPhoneCode;
    private String profilePic;
    private String role;
    private String userType;
    private String groupType;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GetAllTeacherBean(Parcel in) {
        // The read order must track writeToParcel line for line. Adding a field, such as between
        // countryPhoneCode and profilePic, means adding it at the same spot in both.
        id = in.readString();
        staffId = in.readString();
        userId = in.readString();
        schoolId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        emailId = in.readString();
        phoneNo = in.readString();
        countryPhoneCode = in.readString();
        profilePic = in.readString();
        role = in.readString();
        userType = in.readString();
        groupType = in.readString();
    }

    public static final Creator<GetAllTeacherBean> CREATOR = new Creator<GetAllTeacherBean>() {
        @Override
        public GetAllTeacherBean createFromParcel(Parcel in) {
            return new GetAllTeacherBean(in);
        }

        @Override
        public GetAllTeacherBean[] newArray(int size) {
            return new GetAllTeacherBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is unused since no field is itself Parcelable.
        dest.writeString(id);
        dest.writeString(staffId);
        dest.writeString(userId);
        dest.writeString(schoolId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(emailId);
        dest.writeString(phoneNo);
        dest.writeString(countryPhoneCode);
        dest.writeString(profilePic);
        dest.writeString(role);
        dest.writeString(userType);
        dest.writeString(groupType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }
}

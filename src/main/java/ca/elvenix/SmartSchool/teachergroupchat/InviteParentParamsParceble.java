/*
 * Copies the nine identifying string fields of a group's InviteParentParams into a Parcelable, so
 * the group can be passed between screens in an Intent or Bundle. The copy constructor takes a
 * snapshot of the server object. writeToParcel and the Parcel constructor, reached through
 * CREATOR, must write and read the fields in the same order, because a Parcel holds values by
 * position only. Lombok supplies the accessors, equals, hashCode and the empty constructor.
 */
package ca.elvenix.SmartSchool.teachergroupchat;

import android.os.Parcel;
import android.os.Parcelable;

import ca.elvenix.SmartSchool.server.InviteParentParams;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The identifying fields of a chat group (InviteParentParams) in a form that can travel in an
 * intent as a Parcelable.
 */
@Data
@NoArgsConstructor
public class InviteParentParamsParceble implements Parcelable {

    private String id;
    private String groupId;
    private String groupName;
    private String groupImage;
    private String groupTypes;
    private String commType;
    private String schoolId;
    private String schoolYear;
    private String creationDate;

    public InviteParentParamsParceble(InviteParentParams params) {
        this.id = params.getId();
        this.groupId = params.getGroupId();
        this.groupName = params.getGroupName();
        this.groupImage = params.getGroupImage();
        this.groupTypes = params.getGroupTypes();
        this.commType = params.getCommType();
        this.schoolId = params.getSchoolId();
        this.schoolYear = params.getSchoolYear();
        this.creationDate = params.getCreationDate();
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; adding, removing or
     * moving a field in one method but not the other shifts every later value into the wrong
     * field.
     */
    protected InviteParentParamsParceble(Parcel in) {
        id = in.readString();
        groupId = in.readString();
        groupName = in.readString();
        groupImage = in.readString();
        groupTypes = in.readString();
        commType = in.readString();
        schoolId = in.readString();
        schoolYear = in.readString();
        creationDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(groupImage);
        dest.writeString(groupTypes);
        dest.writeString(commType);
        dest.writeString(schoolId);
        dest.writeString(schoolYear);
        dest.writeString(creationDate);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<InviteParentParamsParceble> CREATOR = new Creator<InviteParentParamsParceble>() {
        @Override
        public InviteParentParamsParceble createFromParcel(Parcel in) {
            return new InviteParentParamsParceble(in);
        }

        @Override
        public InviteParentParamsParceble[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable arrays
            // are filled afterwards.
            return new InviteParentParamsParceble[size];
        }
    };
}

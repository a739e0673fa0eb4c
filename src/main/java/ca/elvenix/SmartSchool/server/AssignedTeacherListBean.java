/*
 * Teacher timetable entry with Lombok accessors that can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor form a pair: one writes the thirteen string fields and
 * the other reads them back in the same fixed order.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AssignedTeacherListBean implements Parcelable {

    private String teacherMobileNo;
    private String gradeId;
    private String teacherName;
    private String subjectEndTime;
    private String subjectStartTime;
    private String classId;
    private String teacherId;
    private String teacherEmailId;
    private String schoolId;
    private String weekDay;
    private String schoolYear;
    private String id;
    private String subjectName;

    public AssignedTeacherListBean() {}

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, removing or reordering a
     * field on only one side shifts every later value into the wrong field.
     */
    protected AssignedTeacherListBean(Parcel in) {
        teacherMobileNo = in.readString();
        gradeId = in.readString();
        teacherName = in.readString();
        subjectEndTime = in.readString();
        subjectStartTime = in.readString();
        classId = in.readString();
        teacherId = in.readString();
        teacherEmailId = in.readString();
        schoolId = in.readString();
        weekDay = in.readString();
        schoolYear = in.readString();
        id = in.readString();
        subjectName = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, or to allocate typed
     * arrays, when the object is unparcelled.
     */
    public static final Creator<AssignedTeacherListBean> CREATOR = new Creator<AssignedTeacherListBean>() {
        @Override
        public AssignedTeacherListBean createFromParcel(Parcel in) {
            return new AssignedTeacherListBean(in);
        }

        @Override
        public AssignedTeacherListBean[] newArray(int size) {
            return new AssignedTeacherListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacherMobileNo);
        dest.writeString(gradeId);
        dest.writeString(teacherName);
        dest.writeString(subjectEndTime);
        dest.writeString(subjectStartTime);
        dest.writeString(classId);
        dest.writeString(teacherId);
        dest.writeString(teacherEmailId);
        dest.writeString(schoolId);
        dest.writeString(weekDay);
        dest.writeString(schoolYear);
        dest.writeString(id);
        dest.writeString(subjectName);
    }
}

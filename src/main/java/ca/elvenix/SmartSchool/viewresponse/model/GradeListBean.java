/*
 * Models a grade list as a three-level tree: a list of GradeBean grades, each holding ClassBean
 * sections. The top object is itself an ArrayList of GradeBean and also carries school and record
 * ids, a deleted flag and a separate gradesList field. Each level implements Parcelable by writing
 * its fields in a fixed order and reading them back in the same order in a protected Parcel
 * constructor. Android rebuilds each level through its static CREATOR.
 */
package ca.elvenix.SmartSchool.viewresponse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GradeListBean extends ArrayList<GradeListBean.GradeBean> implements Parcelable {

    private String schoolId;
    private String schoolYear;
    private String id;
    private boolean isDeleted;
    /**
     * Holds GradeBean entries apart from the elements this object holds as an ArrayList; this
     * field is the list that travels through the parcel.
     */
    private ArrayList<GradeBean> gradesList;


    /**
     * Leaves every field at its default, for creation by Gson or by hand before the setters fill
     * it.
     */
    public GradeListBean() {
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        this.schoolYear = schoolYear;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public ArrayList<GradeBean> getGradesList() {
        return gradesList;
    }

    public void setGradesList(ArrayList<GradeBean> gradesList) {
        this.gradesList = gradesList;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Parcel stores values by position, so the order schoolId, schoolYear, id, gradesList must
     * match the constructor below; reordering one side alone shifts every later value into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolYear);
        dest.writeString(this.id);
        // writeList records each element's type, so every GradeBean is written through its own
        // writeToParcel.
        dest.writeList(this.gradesList);
    }

    protected GradeListBean(Parcel in) {
        this.schoolId = in.readString();
        this.schoolYear = in.readString();
        this.id = in.readString();
        // The list is created first because readList appends into an existing list; a gradesList
        // that was null when written comes back as an empty list, not null.
        this.gradesList=new ArrayList<>();
        // The class loader lets the parcel find GradeBean when unmarshalling; isDeleted is not in
        // the parcel, so it comes back false.
        in.readList(this.gradesList, GradeBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray allocates
     * typed arrays when several are read at once.
     */
    public static final Parcelable.Creator<GradeListBean> CREATOR = new Parcelable.Creator<GradeListBean>() {
        @Override
        public GradeListBean createFromParcel(Parcel source) {
            return new GradeListBean(source);
        }

        @Override
        public GradeListBean[] newArray(int size) {
            return new GradeListBean[size];
        }
    };

    /**
     * One grade with its sections, both Parcelable and Serializable so it can travel in either
     * form.
     */
    public static class GradeBean implements Parcelable, Serializable {
        @Override
        public int describeContents() {
            return 0;
        }

        private String gradeName;
        private String gradeId;
        private boolean isDeleted;
        /**
         * Gson maps the JSON key classList to this field, keeping the key fixed even if the field
         * is renamed.
         */
        @SerializedName("classList")
        private ArrayList<ClassBean> classList;

        public GradeBean() {
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public boolean isDeleted() {
            return isDeleted;
        }

        public void setDeleted(boolean deleted) {
            isDeleted = deleted;
        }

        /**
         * Returns the same CREATOR as the static field below.
         */
        public static Creator<GradeBean> getCREATOR() {
            return CREATOR;
        }

        public ArrayList<ClassBean> getClassList() {
            return classList;
        }

        public void setClassList(ArrayList<ClassBean> classList) {
            this.classList = classList;
        }

        /**
         * Writes gradeName, gradeId and classList in the order the Parcel constructor reads them;
         * isDeleted is not part of the parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gradeName);
            dest.writeString(this.gradeId);
            dest.writeList(this.classList);
        }

        protected GradeBean(Parcel in) {
            this.gradeName = in.readString();
            this.gradeId = in.readString();
            // Created before readList fills it, so a classList written as null is read back empty.
            this.classList = new ArrayList<>();
            in.readList(this.classList, ClassBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<GradeBean> CREATOR = new Parcelable.Creator<GradeBean>() {
            @Override
            public GradeBean createFromParcel(Parcel source) {
                return new GradeBean(source);
            }

            @Override
            public GradeBean[] newArray(int size) {
                return new GradeBean[size];
            }
        };

        /**
         * A section within a grade, holding only its id and name.
         */
        public static class ClassBean implements Parcelable, Serializable {
            @Override
            public int describeContents() {
                return 0;
            }

            private String sectionId;
            private String sectionName;

            public ClassBean() {
            }

            public static Creator<ClassBean> getCREATOR() {
                return CREATOR;
            }

            public String getSectionId() {
                return sectionId;
            }

            public void setSectionId(String sectionId) {
                this.sectionId = sectionId;
            }

            public String getSectionName() {
                return sectionName;
            }

            public void setSectionName(String sectionName) {
                this.sectionName = sectionName;
            }

            /**
             * Two strings in the order they are read back below; swapping one side would put the
             * name into the id and the id into the name.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.sectionId);
                dest.writeString(this.sectionName);
            }

            protected ClassBean(Parcel in) {
                this.sectionId = in.readString();
                this.sectionName = in.readString();
            }

            public static final Parcelable.Creator<ClassBean> CREATOR = new Parcelable.Creator<ClassBean>() {
                @Override
                public ClassBean createFromParcel(Parcel source) {
                    return new ClassBean(source);
                }

                @Override
                public ClassBean[] newArray(int size) {
                    return new ClassBean[size];
                }
            };
        }
    }
}

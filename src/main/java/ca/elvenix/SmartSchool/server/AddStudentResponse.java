/*
 * Holds the server's reply to the add-student call and lets it be written to and rebuilt from an
 * Android Parcel. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and CREATOR is how Android rebuilds instances. The nested result is parcelled through its
 * own Parcelable code, and FilesBeanXXX pairs a file name with its path using the same scheme.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

/**
 * Response from Server add student api
 */
@Getter
@Setter
public class AddStudentResponse implements Parcelable {

    private String message;
    private boolean status;
    private String authtoken;
    private AddStudentBean result;
    private String authtokenexpires;

    public AddStudentResponse() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; changing either order without the
     * other assigns values to the wrong fields.
     */
    protected AddStudentResponse(Parcel in) {
        message = in.readString();
        // A boolean travels as one byte: any nonzero value reads as true, matching the 1 or 0
        // written in writeToParcel.
        status = in.readByte() != 0;
        authtoken = in.readString();
        // The class loader lets Android locate AddStudentBean when rebuilding the nested result.
        result = in.readParcelable(AddStudentBean.class.getClassLoader());
        authtokenexpires = in.readString();
    }

    public static final Creator<AddStudentResponse> CREATOR = new Creator<AddStudentResponse>() {
        @Override
        public AddStudentResponse createFromParcel(Parcel in) {
            return new AddStudentResponse(in);
        }

        @Override
        public AddStudentResponse[] newArray(int size) {
            return new AddStudentResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(authtoken);
        dest.writeParcelable(result, flags);
        dest.writeString(authtokenexpires);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no special contents such as file descriptors.
        return 0;
    }

    public static class FilesBeanXXX implements Parcelable {

        private String fileName;
        private String filePath;


        public FilesBeanXXX() {
        }

        /**
         * Same order as its writeToParcel: name first, then path.
         */
        protected FilesBeanXXX(Parcel in) {
            fileName = in.readString();
            filePath = in.readString();
        }

        public static final Creator<FilesBeanXXX> CREATOR = new Creator<FilesBeanXXX>() {
            @Override
            public FilesBeanXXX createFromParcel(Parcel in) {
                return new FilesBeanXXX(in);
            }

            @Override
            public FilesBeanXXX[] newArray(int size) {
                return new FilesBeanXXX[size];
            }
        };

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileName);
            dest.writeString(filePath);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}

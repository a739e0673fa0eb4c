/*
 * Holds a message, a status flag, an auth token, its expiry text and a list of teacher records,
 * and lets Android pass them between components as a Parcel. writeToParcel writes the five fields
 * in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GetAllTeacherResponse implements Parcelable {

    private String message;
    private boolean status;
    private String authtoken;
    private String authtokenexpires;
    private ArrayList<GetAllTeacherBean> result;

    public GetAllTeacherResponse() {
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them, so reordering either side
     * alone would misread the data.
     */
    protected GetAllTeacherResponse(Parcel in) {
        message = in.readString();
        // Any nonzero byte means true, matching the 1 or 0 written for the flag.
        status = in.readByte() != 0;
        authtoken = in.readString();
        authtokenexpires = in.readString();
        result = new ArrayList<>();
        // readList appends into this fresh list, so result is non-null after unparceling.
        in.readList(result, GetAllTeacherBean.class.getClassLoader());
    }

    /**
     * Android calls CREATOR to rebuild single objects, and arrays of them, from a Parcel.
     */
    public static final Creator<GetAllTeacherResponse> CREATOR = new Creator<GetAllTeacherResponse>() {
        @Override
        public GetAllTeacherResponse createFromParcel(Parcel in) {
            return new GetAllTeacherResponse(in);
        }

        @Override
        public GetAllTeacherResponse[] newArray(int size) {
            return new GetAllTeacherResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAuthtoken() {
        return authtoken;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }

    public String getAuthtokenexpires() {
        return authtokenexpires;
    }

    public void setAuthtokenexpires(String authtokenexpires) {
        this.authtokenexpires = authtokenexpires;
    }

    public ArrayList<GetAllTeacherBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<GetAllTeacherBean> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(authtoken);
        dest.writeString(authtokenexpires);
        dest.writeList(result);
    }
}

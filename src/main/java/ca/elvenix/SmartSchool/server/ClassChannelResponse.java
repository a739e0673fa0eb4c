/*
 * Server reply with a message, a status flag, token and expiry strings, and a list of
 * ClassChannelBean results, which Android can pass between components as a Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two must always change together.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClassChannelResponse implements Parcelable {
    private String message;
    private boolean status;
    private String authtoken;
    private String authtokenexpires;
    private ArrayList<ClassChannelBean> result;


    public ClassChannelResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; status comes back true for
     * any nonzero byte.
     */
    protected ClassChannelResponse(Parcel in) {
        message = in.readString();
        status = in.readByte() != 0;
        authtoken = in.readString();
        authtokenexpires = in.readString();
        // A fresh list is created because readList appends into an existing list; the given class
        // loader lets it rebuild ClassChannelBean entries.
        result = new ArrayList();
        in.readList(result, ClassChannelBean.class.getClassLoader());
    }

    public static final Creator<ClassChannelResponse> CREATOR = new Creator<ClassChannelResponse>() {
        @Override
        public ClassChannelResponse createFromParcel(Parcel in) {
            return new ClassChannelResponse(in);
        }

        @Override
        public ClassChannelResponse[] newArray(int size) {
            return new ClassChannelResponse[size];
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

    public ArrayList<ClassChannelBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ClassChannelBean> result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // Status is stored as one byte, 1 for true and 0 for false, which the constructor's
        // readByte check turns back into a boolean.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(authtoken);
        dest.writeString(authtokenexpires);
        dest.writeList(result);

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

}

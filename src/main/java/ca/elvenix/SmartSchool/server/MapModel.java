/*
 * A map point (latitude, longitude and title) that can also carry a stop id and name, a sequence
 * id and role flags such as school, start-or-end, newly added, start location and end location. It
 * is Parcelable so it can be passed between Android components. Lombok generates the no-arg
 * constructor, setters, getters, equals, hashCode and toString. The explicit constructors each set
 * a different subset of fields, and fields they skip keep Java defaults (null or false). Only five
 * fields survive a parcel round trip, so a rebuilt copy has every flag false and sequenceId null.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@NoArgsConstructor
@Data
public class MapModel implements Parcelable {

    // Only lat, lon, title, stopId and stopName are carried through the parcel
    protected MapModel(Parcel in) {
        // The read order must match writeToParcel exactly: two doubles, then title, stopId and
        // stopName. Swapping either side would put values into the wrong fields.
        lat = in.readDouble();
        lon = in.readDouble();
        title = in.readString();
        stopId = in.readString();
        stopName = in.readString();
    }

    public boolean isStartLocation() {
        return isStartLocation;
    }

    public boolean isEndLocation() {
        return isEndLocation;
    }

    /**
     * Android looks up this static field to rebuild instances from a parcel. newArray returns an
     * array of the requested size whose entries are all null.
     */
    public static final Creator<MapModel> CREATOR = new Creator<MapModel>() {
        @Override
        public MapModel createFromParcel(Parcel in) {
            return new MapModel(in);
        }

        @Override
        public MapModel[] newArray(int size) {
            return new MapModel[size];
        }
    };

    public static Creator<MapModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order fixes the read order in the parcel constructor. isSchool, isOrigin,
        // isStartOrEnd, isNewlyAdded, sequenceId and both location flags are not written.
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(title);
        dest.writeString(stopId);
        dest.writeString(stopName);
    }

    public MapModel(double lat, double lon, String title) {
        this.lat = lat;
        this.lon = lon;
        this.title = title;
    }

    /**
     * stopName comes before stopId in the parameter list, so a caller that swaps them stores each
     * value in the other field.
     */
    public MapModel(double lat, double lon, String title, String stopName, String stopId) {
        this.lat = lat;
        this.lon = lon;
        this.title = title;
        this.stopId = stopId;
        this.stopName = stopName;
    }


    /**
     * sequence is stored in sequenceId. The start and end location flags keep their default of
     * false here.
     */
    public MapModel(double lat, double lon, String title, String stopName, String stopId, String sequence, boolean isSchool, boolean isStartOrEnd) {
        this.lat = lat;
        this.sequenceId = sequence;
        this.isSchool = isSchool;
        this.lon = lon;
        this.title = title;
        this.stopId = stopId;
        this.isStartOrEnd = isStartOrEnd;
        this.stopName = stopName;
    }


    public MapModel(double lat, double lon, String title, String stopName, String stopId, String sequence, boolean isSchool, boolean isStartOrEnd, boolean isStartLocation, boolean isEndLocation) {
        this.lat = lat;
        this.sequenceId = sequence;
        this.isSchool = isSchool;
        this.lon = lon;
        this.title = title;
        this.stopId = stopId;
        this.isStartOrEnd = isStartOrEnd;
        this.isStartLocation = isStartLocation;
        this.isEndLocation = isEndLocation;
        this.stopName = stopName;
    }

    /**
     * No stopId is taken, so stopId and sequenceId stay null.
     */
    public MapModel(double lat, double lon, String title, String stopName, boolean isSchool) {
        this.lat = lat;
        this.lon = lon;
        this.title = title;
        this.isSchool = isSchool;
        this.stopName = stopName;

    }


    /**
     * stopId and sequenceId stay null. isNewlyAdded is set only here and in the next constructor.
     */
    public MapModel(double lat, double lon, String title, String stopName, boolean isNewlyAdded, boolean isSchool, boolean isStartOrEnd) {
        this.lat = lat;
        this.lon = lon;
        this.title = title;

        this.isNewlyAdded = isNewlyAdded;
        this.isSchool = isSchool;
        this.isStartOrEnd = isStartOrEnd;
        this.stopName = stopName;

    }


    public MapModel(double lat, double lon, String title, String stopName, boolean isNewlyAdded, boolean isSchool, boolean isStartOrEnd,  boolean isStartLocation, boolean isEndLocation) {
        this.lat = lat;

        this.isSchool = isSchool;
        this.lon = lon;
        this.title = title;
        this.isStartOrEnd = isStartOrEnd;
          this.isStartLocation = isStartLocation;
          this.isEndLocation= isEndLocation;
        this.stopName = stopName;
        this.isNewlyAdded = isNewlyAdded;

    }


    private   double lat ;
    private  double lon ;
    private   String title ;
    private  String stopId ;
    private  String sequenceId ;
    private  boolean isSchool ;
    /**
     * isOrigin is not set by any constructor, so it changes only through the generated setter.
     */
    private  boolean isOrigin ;
    private  boolean isStartOrEnd ;
    private boolean isNewlyAdded ;
    private String stopName ;
    /**
     * These two flags default to false and are read through the explicit getters above.
     */
    private boolean isStartLocation=false;
    private boolean isEndLocation=false;

}

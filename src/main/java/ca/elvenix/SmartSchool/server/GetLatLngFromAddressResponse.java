/*
 * Maps the geocoding JSON onto Lombok beans with Gson. @SerializedName links the snake_case keys
 * to the camelCase fields, and a coordinate sits at results[i].geometry.location.
 */
package ca.elvenix.SmartSchool.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Reply of the geocoding call: the places matching an address, best match first.
 */
@Data
public class GetLatLngFromAddressResponse {

    /**
     * A textual status from the service. errorMessage is filled only when the JSON carries
     * error_message.
     */
    private String status;
    @SerializedName("error_message")
    private String errorMessage;
    private List<ResultsBean> results;

    @Data
    public static class ResultsBean {

        @SerializedName("formatted_address")
        private String formattedAddress;
        @SerializedName("place_id")
        private String placeId;
        private GeometryBean geometry;

        @Data
        public static class GeometryBean {

            @SerializedName("location_type")
            private String locationType;
            private LocationBean location;

            @Data
            public static class LocationBean {

                /**
                 * Stays 0.0 when the JSON has no such key.
                 */
                private double lat;
                private double lng;

            }
        }
    }
}

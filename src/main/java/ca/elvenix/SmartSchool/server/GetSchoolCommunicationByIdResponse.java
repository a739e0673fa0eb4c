/*
 * Server reply for one school communication: status, message, token strings and a result pairing
 * the event notification with its read-receipt report.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetSchoolCommunicationByIdResponse implements Serializable {

    private String message;
    private boolean status;
    private String authToken;
    private ResultBean result;
    private String authTokenExpires;

    @Data
    public static class ResultBean implements Serializable {

        SchoolChannelInfoBean eventNotification;
        ReadReceiptsReport readReceiptsReport;

        @Data
        public static class ReadReceiptsReport implements Serializable {
            private String documentId;
            /**
             * Primitive int, so it reads 0 until a value is set.
             */
            private int parentViewCount;

        }
    }

}

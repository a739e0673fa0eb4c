/*
 * A reply holding a status, a message, auth token fields and a result with push, SMS and email
 * counts, with accessors generated by Lombok.
 */
package ca.elvenix.SmartSchool.todaysummary;

import lombok.Data;

@Data
public class TodaySummaryResponse {

    @Data
    public class TodaySummary {
        private int pushMessagesCount;
        private int smsMessagesCount;
        private int emailMessagesCount;
    }

    private String  message ;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    TodaySummary result;

}

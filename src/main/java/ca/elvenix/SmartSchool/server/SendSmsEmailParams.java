package ca.elvenix.SmartSchool.server;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Body of a message sent to the parents of a grade, a class or chosen students, by SMS, e-mail
 * and/or push.
 */
@Data
public class SendSmsEmailParams {

    private String schoolId;
    private String schoolYear;
    private String gradeId;
    private String classId;
    private List<String> studentId = new ArrayList<>();
    private String senderId;
    private String messageType;
    private boolean sendSms;
    private boolean sendEmail;
    private boolean sendPush;
    private String smsText;
    private String emailSubject;
    private String emailText;
    private String pushText;

}

/*
 * Groups email, push, SMS and voice notification settings in one serializable object; each stays
 * null until set.
 */
package ca.elvenix.SmartSchool.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class CommunicationModule implements Serializable {

    EmailNotifications emailNotifications;
    PushNotifications pushNotifications;
    SmsNotifications smsNotifications;
    VoiceNotifications voiceNotifications;

}

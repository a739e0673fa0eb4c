/*
 * A small replacement for the Jitsi Meet SDK's user info (org.jitsi.meet.sdk), written from this
 * project's calls: the name the user is shown under in a conference.
 */
package org.jitsi.meet.sdk;

import android.os.Bundle;

public class JitsiMeetUserInfo {

    private String displayName;

    public JitsiMeetUserInfo() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    Bundle asBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("displayName", displayName);
        return bundle;
    }

    static JitsiMeetUserInfo fromBundle(Bundle bundle) {
        JitsiMeetUserInfo info = new JitsiMeetUserInfo();
        if (bundle != null) {
            info.displayName = bundle.getString("displayName");
        }
        return info;
    }
}

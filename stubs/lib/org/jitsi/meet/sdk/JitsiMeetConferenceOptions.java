/*
 * A small replacement for the Jitsi Meet SDK's conference options (org.jitsi.meet.sdk), written from
 * this project's calls: the server, room, subject, user and flags of one conference, built with a
 * Builder and carried to JitsiMeetActivity in its Intent.
 */
package org.jitsi.meet.sdk;

import android.os.Bundle;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builder fills one private options object, and build() copies its fields into a new one, so later
 * Builder calls don't change options already built. The URL and user info objects are still shared
 * between them. asBundle and fromBundle carry the fields through an Intent. A null bundle gives
 * empty options, and a server string that doesn't parse as a URL comes back as null.
 */
public class JitsiMeetConferenceOptions {

    private URL serverURL;
    private String room;
    private String subject;
    private JitsiMeetUserInfo userInfo;
    private boolean welcomePageEnabled;
    private final Bundle featureFlags = new Bundle();

    private JitsiMeetConferenceOptions() {
    }

    public URL getServerURL() {
        return serverURL;
    }

    public String getRoom() {
        return room;
    }

    public String getSubject() {
        return subject;
    }

    public JitsiMeetUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isWelcomePageEnabled() {
        return welcomePageEnabled;
    }

    public Bundle getFeatureFlags() {
        return new Bundle(featureFlags);
    }

    Bundle asBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("serverURL", serverURL == null ? null : serverURL.toString());
        bundle.putString("room", room);
        bundle.putString("subject", subject);
        bundle.putBundle("userInfo", userInfo == null ? null : userInfo.asBundle());
        bundle.putBoolean("welcomePageEnabled", welcomePageEnabled);
        bundle.putBundle("flags", new Bundle(featureFlags));
        return bundle;
    }

    static JitsiMeetConferenceOptions fromBundle(Bundle bundle) {
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();
        if (bundle == null) {
            return options;
        }
        String url = bundle.getString("serverURL");
        if (url != null) {
            try {
                options.serverURL = new URL(url);
            } catch (MalformedURLException ignored) {
                // left null, as for an options object built without a server
            }
        }
        options.room = bundle.getString("room");
        options.subject = bundle.getString("subject");
        Bundle user = bundle.getBundle("userInfo");
        options.userInfo = user == null ? null : JitsiMeetUserInfo.fromBundle(user);
        options.welcomePageEnabled = bundle.getBoolean("welcomePageEnabled");
        Bundle flags = bundle.getBundle("flags");
        if (flags != null) {
            options.featureFlags.putAll(flags);
        }
        return options;
    }

    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder() {
        }

        public Builder setServerURL(URL url) {
            options.serverURL = url;
            return this;
        }

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setSubject(String subject) {
            options.subject = subject;
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            options.userInfo = userInfo;
            return this;
        }

        public Builder setWelcomePageEnabled(boolean enabled) {
            options.welcomePageEnabled = enabled;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            options.featureFlags.putBoolean(flag, value);
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            JitsiMeetConferenceOptions built = new JitsiMeetConferenceOptions();
            built.serverURL = options.serverURL;
            built.room = options.room;
            built.subject = options.subject;
            built.userInfo = options.userInfo;
            built.welcomePageEnabled = options.welcomePageEnabled;
            built.featureFlags.putAll(options.featureFlags);
            return built;
        }
    }
}

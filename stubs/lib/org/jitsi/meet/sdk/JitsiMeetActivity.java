/*
 * A small replacement for the Jitsi Meet SDK's conference screen (org.jitsi.meet.sdk), written from
 * this project's calls. There is no video service here: launch() records the options it was given
 * and, where the app's manifest declares this activity, opens a plain screen that names the
 * conference (server, room, subject, user) with a button to leave it. It opens nothing otherwise.
 */
package org.jitsi.meet.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class JitsiMeetActivity extends FragmentActivity {

    public static final String ACTION_CONFERENCE = "org.jitsi.meet.CONFERENCE";
    private static final String EXTRA_OPTIONS = "JitsiMeetConferenceOptions";

    private static volatile JitsiMeetConferenceOptions lastLaunched;

    /** Records the options and opens the conference screen if the app declares it. */
    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        lastLaunched = options;
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.setAction(ACTION_CONFERENCE);
        intent.putExtra(EXTRA_OPTIONS, options == null ? null : options.asBundle());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** The options of the last launch() call, or null before any. */
    public static JitsiMeetConferenceOptions getLastLaunchedOptions() {
        return lastLaunched;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JitsiMeetConferenceOptions options =
                JitsiMeetConferenceOptions.fromBundle(getIntent().getBundleExtra(EXTRA_OPTIONS));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        title.setText(options.getSubject() != null ? options.getSubject() : options.getRoom());
        layout.addView(title);

        TextView details = new TextView(this);
        details.setGravity(Gravity.CENTER);
        StringBuilder text = new StringBuilder();
        text.append("Room: ").append(options.getRoom());
        if (options.getServerURL() != null) {
            text.append("\nServer: ").append(options.getServerURL());
        }
        if (options.getUserInfo() != null && options.getUserInfo().getDisplayName() != null) {
            text.append("\nJoined as: ").append(options.getUserInfo().getDisplayName());
        }
        details.setText(text);
        layout.addView(details);

        Button leave = new Button(this);
        leave.setText("Leave");
        leave.setOnClickListener(v -> finish());
        layout.addView(leave);

        setContentView(layout);
    }
}

/*
 * Opens a video conference for the meeting passed in the launching intent and reports that meeting
 * to the server as started. onCreate reads the Serializable SchoolChannelInfoBean stored under
 * OBJECT and calls initialize. initialize builds Jitsi conference options from the bean and the
 * signed-in user's name, launches JitsiMeetActivity, sends the status update and finishes this
 * activity. The status update is an asynchronous Retrofit call whose callback only hides progress
 * and reports API errors. onActivityResult reruns initialize when a matching overlay-permission
 * request returns and the permission is granted.
 */
package ca.elvenix.SmartSchool.meeting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UpdateSingleEventResponse;

import java.net.MalformedURLException;
import java.net.URL;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.jitsi.meet.sdk.JitsiMeetUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingActivity extends AppCompatActivity {
    /**
     * Math.random() is in [0, 1), so multiplying by Short.MAX_VALUE (32767) and truncating gives a
     * code from 0 to 32766, fixed once per class load.
     */
    private static final int OVERLAY_PERMISSION_REQUEST_CODE=(int) (Math.random()*Short.MAX_VALUE);

      public static final String OBJECT="object";
      private Call<UpdateSingleEventResponse> updateClassActivityCall;
      SchoolChannelInfoBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras at all, the activity neither launches a meeting nor finishes.
        if(getIntent().getExtras()!=null){
            entity=  (SchoolChannelInfoBean) getIntent().getSerializableExtra(OBJECT);
            initialize();

        }

    }
    protected void initialize() {
        JitsiMeetUserInfo userInfo = new JitsiMeetUserInfo();
        // The display name is the first and last name joined by one space, e.g. first "A" and last
        // "B" gives "A B". Credentials must already be loaded.
        String userName=SmartSchoolApp.getInstance().getCredential().getResult().getFirstName()+" "+   SmartSchoolApp.getInstance().getCredential().getResult().getLastName();
        userInfo.setDisplayName(userName);

        if(entity!=null){
            // The room is the bean's id, so everyone opening the same meeting bean joins the same
            // room. The server address comes from buildURL, which yields null for a malformed
            // string.
            JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                    .setWelcomePageEnabled(true)
                    .setServerURL(buildURL(entity.getWebUri()))
                    .setRoom(entity.getId())
                    .setSubject(entity.getEventNotificationShortMessage())
                    .setUserInfo(userInfo)
                    .setFeatureFlag("call-integration.enabled", false)
                    .build();
            // The conference runs in its own activity. Calling finish after starting the status
            // update keeps this screen, which sets no content view, out of the back stack behind
            // the conference.
            JitsiMeetActivity.launch(this, options);
            startClassMeeting();
            finish();

        }else{

            Log.e("TAG","meetigs object is null");
        }

    }

    private void startClassMeeting() {
        if(getIntent().getExtras()!=null){
            entity=  (SchoolChannelInfoBean) getIntent().getSerializableExtra(OBJECT);

        }
        if(entity!=null){
            // The status is changed on the bean before it is sent, so the request body carries
            // IN_PROGRESS.
            entity.setEventStatus("IN_PROGRESS");
        }

        updateClassActivityCall= SmartSchoolApp.getInstance().getApi().startClassMeetings(entity);
        updateClassActivityCall.enqueue(new Callback<UpdateSingleEventResponse>() {
            @Override
            public void onResponse(Call<UpdateSingleEventResponse> call, Response<UpdateSingleEventResponse> response) {
                Utility.hideProgress();
                // The try block contains any exception thrown from reading the body or parsing the
                // error, so a bad response is only printed and not rethrown.
                try {
                    if( response.isSuccessful()) {
                        response.body().isStatus();
                    }   else {
                        APIError error = APIError.parseError(response, MeetingActivity.this, "create_class_meeting");
                        Utility.error(MeetingActivity.this, error.message());
                    }
                }catch(Exception e){
                    e.printStackTrace();

                }



            }

            @Override
            public void onFailure(Call<UpdateSingleEventResponse> call, Throwable t) {

                // Log error here since request failed
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    System.out.println(t.getMessage());

                }

            }


        });


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this activity's own request code is handled here, and only where overlay checks
        // apply; every other result goes to the superclass.
        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE && canRequestOverlayPermission()) {

            if (Settings.canDrawOverlays(MeetingActivity.this)) initialize();
            else {
                // If the user returns without granting the overlay permission, this exception ends
                // the activity.
                throw new RuntimeException("Overlay permission is required when running in Debug mode.");
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * A string the URL constructor rejects, such as one with no scheme, returns null instead of
     * throwing.
     */
    private URL buildURL(String urlStr) {
        try {
            return new URL(urlStr);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * The device must run API 23 or higher, and the app must also target 23 or higher.
     */
    private boolean canRequestOverlayPermission(){
        // overlay permission checks exist only from API 23
        return Build.VERSION.SDK_INT >= 23 && getApplicationInfo().targetSdkVersion >= 23;
    }
}

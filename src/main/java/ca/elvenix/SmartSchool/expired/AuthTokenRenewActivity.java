/*
 * Shows a screen that lets a logged-in user extend an auth session or log out. On creation it
 * reads the stored credential and parses its expiry as a UTC timestamp. If that time has passed,
 * it hides the continue button and the timer and shows an expired message. In either case a
 * 15-second countdown then starts, and continue is hidden when it ends. Continue sends the user
 * id, token and expiry to the token-update API; on success it saves the new token and expiry,
 * restarts RenewTokenService and finishes. Logout clears the session, opens the login screen and
 * stops that service.
 */
package ca.elvenix.SmartSchool.expired;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.login.LoginActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.LoginResponse;
import ca.elvenix.SmartSchool.service.RenewTokenService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthTokenRenewActivity extends AppCompatActivity {


    @BindView(R.id.textTimer)
    TextView textTimer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Taken from the "api" extra; only setCallbacks reads it back, to return it in the result
     * intent.
     */
    String apiName;

    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.txt_session)
    TextView txt_session;
    @BindView(R.id.prograssbar)
    ProgressBar prograssbar;

    /**
     * Holds the most recent token-update request started by serviceCall.
     */
    Call<CommonResponse> call;

    private static final String TAG = "BroadcastService";
    /**
     * Kept so that onDestroy can cancel the countdown, which stops its callbacks from touching the
     * views of a destroyed activity.
     */
    CountDownTimer cdt = null;



    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

//get current logged in user info

        LoginResponse entity = SmartSchoolApp.getInstance().getCredential();
        // ButterKnife.bind has to follow setContentView, because it looks views up in the inflated
        // layout. It also has to come before setHeaderInfo, which uses the bound toolbar.
        setContentView(R.layout.activity_renew);

        ButterKnife.bind(this);
        setHeaderInfo();
        // When the activity is shown as a floating window, a touch outside it does not close it,
        // so the user has to press continue or logout.
        setFinishOnTouchOutside(false);

        if (getIntent().getExtras()!=null){

            apiName = getIntent().getStringExtra("api");

        }

        if (entity != null) {

            if (entity.getAuthTokenExpires() != null) {//authTokenExpires- is a session-expired-date

                try {

                    //Get Current User Auth Token Expiry
                    String currentAuthTokenExpires = entity.getAuthTokenExpires();

                    // The expiry text has a date and time with no zone, and it is read as UTC.
                    // DateFormat.parse ignores trailing text, so a value with extra fractional
                    // seconds still parses. A value that does not match throws ParseException,
                    // which is only printed, and the screen then stays in its not-expired state.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date currentAuthTokenExpiryInUTC = sdf.parse(currentAuthTokenExpires);
                    // Date values are absolute instants, so comparing them with the UTC-parsed
                    // expiry does not depend on the device's time zone.
                    Date currentServerDateTimeInUTC = Calendar.getInstance().getTime();
                    // before is strict, so an expiry equal to now to the millisecond still counts
                    // as valid.
                    if ((currentAuthTokenExpiryInUTC.before(currentServerDateTimeInUTC))){

                        Log.e(TAG, "AuthToken Session  has expired, logging out user from renewtoken screen..." );
                        Log.e(TAG, "Auttoken Time " + currentAuthTokenExpiryInUTC.toString());
                        Log.e(TAG, "Current Time in UTC " + currentServerDateTimeInUTC.toString());

                        // After this only logout stays usable; the countdown still starts below,
                        // and when it finishes it hides a button that is already gone.
                        btn_continue.setVisibility(View.GONE);
                        txt_session.setText("Your Session Expired");
                        textTimer.setVisibility(View.GONE);

                    } else {

                        Log.e(TAG, "AuthToken Session expires at " + entity.getAuthTokenExpires());
                        Log.e(TAG, "Auttoken Time " + currentAuthTokenExpiryInUTC.toString());
                        Log.e(TAG, "Current Time in UTC " + currentServerDateTimeInUTC.toString());
                    }

                } catch (ParseException  e) {

                    e.printStackTrace();
                }
            }
        }

        // 15 second window to continue the session, then the continue button is hidden
    cdt =         new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 9400 ms remaining shows "9 Seconds"; ticks come
                // about once a second across the 15000 ms span.
                long seconds = millisUntilFinished / 1000;
                Log.i(TAG, "15 Seconds Countdown remaining: " + seconds);
                textTimer.setText((seconds % 15) + " Seconds");
            }

            // When the countdown ends, continue disappears and logout is the only way off this
            // screen, because back is disabled as well.
            public void onFinish() {
                Log.i(TAG, "Timer finished");
                btn_continue.setVisibility(View.GONE);
            }
        }.start();

}
    /**
     * The title uses the admin record's school name and year when that record exists, and the
     * renew-token string otherwise. The subtitle always shows the renew-token string in small text
     * through Html.fromHtml.
     */
    private void setHeaderInfo() {

        setSupportActionBar(toolbar);

        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.renew_token));
        }

        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.renew_token) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Resets the shared APIError.status flag each time this screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        APIError.status = false;
    }

    @Override
    protected void onDestroy() {
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_logout, R.id.btn_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts the login screen with FLAG_ACTIVITY_NEW_TASK, stops RenewTokenService and
            // then finishes this screen.
            case R.id.btn_logout:
            {
                SmartSchoolApp.getInstance().logout();

                Intent in = new Intent(this, LoginActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);

                stopService(new Intent(this, RenewTokenService.class));
                Log.i("SERVICE", "stopped service");

                SmartSchoolApp.getInstance().logout();
                finish();
            }break;

            case R.id.btn_continue:
            {
                serviceCall();
            }break;
        }


    }

    /**
     * The progress bar is hidden again on every path back: success, false status, HTTP error,
     * exception and failure. entity is read once here and changed in place inside the callback,
     * and its getResult() is dereferenced at once, so a stored credential must exist when continue
     * is pressed.
     */
    private void serviceCall() {

            prograssbar.setVisibility(View.VISIBLE);
            LoginResponse entity = SmartSchoolApp.getInstance().getCredential();
            call = SmartSchoolApp.getInstance().getApi().updatetoken(entity.getResult().getUserId(), entity.getAuthToken(), entity.getAuthTokenExpires());
            call.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                    try {
                        if (response.isSuccessful()) {
                            CommonResponse Response = response.body();
                            // A successful HTTP status is not enough; the body's status flag must
                            // also be true before the token is replaced. If it is false, the
                            // body's message is shown as a toast.
                            if (Response.isStatus()) {
                                prograssbar.setVisibility(View.GONE);

                                // The credential is saved before the service is stopped and
                                // started again, so it is already stored when the new service
                                // starts.
                                entity.setAuthToken(Response.getAuthToken());
                                entity.setAuthTokenExpires(Response.getAuthTokenExpires());
                                SmartSchoolApp.getInstance().saveCredential(entity);

                                // restart the renew service with the new token
                                stopService(new Intent(AuthTokenRenewActivity.this, RenewTokenService.class));

                                Log.i("SERVICE", "stopped service");
                                startService(new Intent(AuthTokenRenewActivity.this, RenewTokenService.class));
                                Log.i("SERVICE", "Started service");
                                finish();

                            } else {
                                prograssbar.setVisibility(View.GONE);
                                Utility.showToast(AuthTokenRenewActivity.this, Response.getMessage());
                            }

                        } else {
                            prograssbar.setVisibility(View.GONE);
                            Utility.showToast(AuthTokenRenewActivity.this, response.message());
                        }


                    } catch (Exception e) {
                        prograssbar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }


                }

                // A network or conversion failure only hides the progress bar, with no message.
                // Continue stays available while the countdown runs.
                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    prograssbar.setVisibility(View.GONE);
                }
            });

    }


    /**
     * Returns the api name in an OK result and then calls onBackPressed, which is overridden
     * below.
     */
    private void setCallbacks() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("api", apiName);
        setResult(RESULT_OK, returnIntent);
        onBackPressed();
    }

    /**
     * The empty body means the back key, and the onBackPressed call in setCallbacks, both leave
     * this screen open.
     */
    @Override
    public void onBackPressed() {

        //MUST NOT GO BACK
    }
}

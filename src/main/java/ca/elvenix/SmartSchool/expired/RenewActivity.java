/*
 * Shows a session-renewal screen. On creation it compares the stored auth token expiry with the
 * current time, and if the token has already lapsed it hides the continue option. It also runs a
 * two-minute countdown that hides the continue button when it ends. Pressing continue sends the
 * stored user id, token and expiry to the token-update API; a successful reply stores the new
 * pair, restarts RenewTokenService and closes the screen. Pressing logout clears the session,
 * opens LoginActivity and stops RenewTokenService. The credential object comes from
 * SmartSchoolApp, and the renewed token is written back there.
 */
package ca.elvenix.SmartSchool.expired;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class RenewActivity extends AppCompatActivity {

    private static final String TAG = "BroadcastService";
    /**
     * Holds the latest token-update request and is reassigned on each continue press.
     */
    Call<CommonResponse> call;
    @BindView(R.id.btn_continue)
    Button btn_continue;
    @BindView(R.id.prograssbar)
    ProgressBar prograssbar;
    @BindView(R.id.textTimer)
    TextView textTimer;
    @BindView(R.id.txt_session)
    TextView txt_session;
    /**
     * Value of the "api" extra, set only when the launching intent carried extras; only
     * setCallbacks reads it.
     */
    String apiName;
    /**
     * Kept so onDestroy can cancel the countdown; otherwise its callbacks could keep touching
     * views after the activity is destroyed.
     */
    CountDownTimer cdt = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        final LoginResponse entity = SmartSchoolApp.getInstance().getCredential();
        // Views must be bound before the expiry check below, which changes their visibility and
        // text.
        ButterKnife.bind(this);
        // A touch outside the window does not finish the activity.
        setFinishOnTouchOutside(false);
        if (getIntent().getExtras() != null) {
            apiName = getIntent().getStringExtra("api");
        }
        if (entity != null) {
            if (entity.getAuthTokenExpires() != null) {
                try {
                    String tokenExpireTime = entity.getAuthTokenExpires();
                    // The expiry text carries no zone, so it is read as UTC. Date values are
                    // absolute instants, so the comparison with the device's current time holds in
                    // any device time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date dtAuthToken = sdf.parse(tokenExpireTime);
                    Date currentTime = Calendar.getInstance().getTime();
                    // With a lapsed token the continue button and the countdown text are hidden,
                    // so only logout stays usable.
                    if (dtAuthToken.before(currentTime)) {
                        Log.e(TAG, "AuthToken Session  has expired, logging out user from renewtoken screen...");
                        Log.e(TAG, "Auttoken Time " + dtAuthToken.toString());
                        Log.e(TAG, "Current Time in UTC " + currentTime.toString());
                        btn_continue.setVisibility(View.GONE);
                        txt_session.setText("Your Session Expired");
                        textTimer.setVisibility(View.GONE);
                    } else {
                        Log.e(TAG, "AuthToken Session expires at " + entity.getAuthTokenExpires());
                        Log.e(TAG, "Auttoken Time " + dtAuthToken.toString());
                        Log.e(TAG, "Current Time in UTC " + currentTime.toString());

                    }

                } catch (ParseException e) {
                    // An unparseable expiry leaves the screen as if the token were still valid.
                    e.printStackTrace();
                }

            }
        }


        // Runs for 120000 ms with a tick every 1000 ms; it starts even when the token has already
        // expired.
        cdt = new CountDownTimer(120000, 1000) {

            public void onTick(long millisUntilFinished) {
                long timeInSeconds = millisUntilFinished / 1000;
                Log.i(TAG, "15 Seconds Countdown remaining: " + timeInSeconds);
                // Shows whole seconds left. For example, 119500 ms remaining gives 119, and 119 %
                // 120 is still 119, so every value below 120 shows unchanged.
                textTimer.setText((timeInSeconds % 120) + " Seconds");
            }

            public void onFinish() {
                Log.i(TAG, "Timer finished");
                // Once time runs out, only logout remains on screen.
                btn_continue.setVisibility(View.GONE);
            }
        };
        cdt.start();


    }



    @Override
    protected void onDestroy() {
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clears the shared static APIError status flag whenever this screen stops.
        APIError.status = false;
    }

    @OnClick({R.id.btn_continue, R.id.btn_logout})
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_continue:
                serviceCall();
                break;
            case R.id.btn_logout:
                SmartSchoolApp.getInstance().logout();
                Intent intent = new Intent(RenewActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Stops RenewTokenService as part of logging out.
                stopService(new Intent(RenewActivity.this, RenewTokenService.class));
                Log.i("SERVICE", "stopped service");
                SmartSchoolApp.getInstance().logout();
                finish();
                break;
        }
    }

    private void serviceCall() {
        // No request is sent without a stored credential and result, and in that case the progress
        // bar stays visible.
        prograssbar.setVisibility(View.VISIBLE);
        final LoginResponse entity = SmartSchoolApp.getInstance().getCredential();
        if (entity != null) {
            if (entity.getResult() != null) {
                // Sends the current token and its expiry with the user id; the reply supplies the
                // replacement token and expiry.
                call = SmartSchoolApp.getInstance().getApi().updatetoken(entity.getResult().getUserId(), entity.getAuthToken(), entity.getAuthTokenExpires());
                call.enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                // A successful HTTP reply can still carry status false; its
                                // message is then shown as a toast and the screen stays open.
                                if (response.body().isStatus()) {
                                    prograssbar.setVisibility(View.GONE);
                                    entity.setAuthToken(response.body().getAuthToken());
                                    entity.setAuthTokenExpires(response.body().getAuthTokenExpires());
                                    // Saves the updated credential through SmartSchoolApp before
                                    // the service restart and finish.
                                    SmartSchoolApp.getInstance().saveCredential(entity);
                                    // Restart the renewal service so it picks up the new token expiry
                                    stopService(new Intent(RenewActivity.this, RenewTokenService.class));
                                    Log.i("SERVICE", "stopped service");
                                    startService(new Intent(RenewActivity.this, RenewTokenService.class));
                                    Log.i("SERVICE", "Started service");

                                    finish();
                                } else {
                                    prograssbar.setVisibility(View.GONE);
                                    Utility.showToast(RenewActivity.this, response.body().getMessage());
                                }
                            } else {
                                prograssbar.setVisibility(View.GONE);
                                Utility.showToast(RenewActivity.this, response.message());
                            }
                        } catch (Exception e) {
                            // Any exception while reading the reply only hides the progress bar
                            // and prints the stack trace.
                            prograssbar.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                        // A network failure only hides the progress bar; no message is shown and
                        // the screen stays open.
                        prograssbar.setVisibility(View.GONE);
                    }
                });
            }


        }

    }

    /**
     * Puts the saved api name into a RESULT_OK result for the activity that launched this one.
     */
    private void setCallbacks() {
        Intent intent = new Intent();
        intent.putExtra("api", apiName);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }


}

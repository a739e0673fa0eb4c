/*
 * Runs the launch screen that decides where the app starts. It first reads notification extras
 * from the launching intent and requests a push token. It then makes sure the phone-state
 * permission is granted on API 23 and later, and queries a region service and then a config
 * service. Control passes in a fixed chain: Init, then getRegion, then getConfig, then
 * LoadNextScreen. LoadNextScreen opens LoginActivity or HomeActivity, or first calls performLogIn
 * with stored credentials. A connectivity receiver and a retry button switch the ViewAnimator
 * between a loading page and an offline page, while onStop cancels a running config call and
 * onRestart sends it again.
 */
package ca.elvenix.SmartSchool.launcher;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.login.LoginActivity;
import ca.elvenix.SmartSchool.login.LoginParams;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ConfigParams;
import ca.elvenix.SmartSchool.server.ConfigResponse;
import ca.elvenix.SmartSchool.server.ErrorCodeResponseBean;
import ca.elvenix.SmartSchool.server.ErrorCodesModel;
import ca.elvenix.SmartSchool.server.GetRegionResponse;
import ca.elvenix.SmartSchool.server.LoginResponse;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the per-launch state that the asynchronous callbacks read later: the notification fields,
 * the push token, the region and the config call in flight. The callbacks are anonymous inner
 * classes, so they touch this activity's views and fields directly.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions in Init and matched again in
     * onRequestPermissionsResult; the two must stay equal or a grant never reaches getRegion.
     */
    private static final int REQUEST_PERMISSION_CODE = 101;
    @BindView(R.id.prograssbar)
    ProgressBar prograssbar;
    @BindView(R.id.txt_internet)
    TextView txt_internet;
    @BindView(R.id.txt_retry)
    Button txt_retry;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private NetworkChangeReceiver receiver;
    @BindView(R.id.viewAnimator_splash)
    ViewAnimator viewAnimator_splash;
    /**
     * Notification fields, filled only when the launching intent carries a channel or event key;
     * otherwise they stay null, and null fields are never forwarded.
     */
    String channelType;
    String messageType;
    private String gradId;
    private String classId;
    private String studentId;
    private String profileId;
    private String schoolId;
    private String messageId;
    private String appointmentId;
    private String notificationId;
    private String groupId;
    /**
     * Push token written by the Firebase success listener. getConfig sends it as the device id and
     * performLogIn as the device token, so either call sends null if it runs before the listener
     * fires.
     */
    String token;
    private static final String TAG = "Splash Screen";
    /**
     * Login call started by performLogIn; unlike the config call it is not cancelled in onStop.
     */
    Call<LoginResponse> logincall;

    /**
     * Version code as text and version name, set in getConfig; if the package lookup fails they
     * keep their earlier values, null on first use.
     */
    private String version;
    private String versionName;
    /**
     * Country code from the region service; it stays null until a reply with status success
     * arrives, and getConfig sends whatever value it holds at that moment.
     */
    private String region;
    /**
     * The most recent config call, cancelled in onStop and checked in onRestart.
     */
    private Call<ConfigResponse> call;
    /**
     * True from enqueue until the call gets a response or a failure that is not a cancel. A
     * cancelled call leaves it true, which is the signal onRestart uses to resend.
     */
    private boolean configPending;
    private List<ErrorCodesModel> errorCodesModels;
    private Call<ErrorCodeResponseBean> errorcodeApiCall;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        // Child 0 is the loading page; child 1 is the offline page, shown by networkStatus and by
        // a config failure.
        viewAnimator_splash.setDisplayedChild(0);

        receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);

        Typeface type = Typeface.createFromAsset(getAssets(), "AVENIRLTSTD-BLACK.OTF");
        txt_internet.setTypeface(type);

        Bundle bundle = getIntent().getExtras();

        // With no extras at all, every notification field stays null and the routes below forward
        // nothing.
        if (bundle != null) {
            if (bundle.containsKey("channel") || bundle.containsKey("event")) {
                channelType = bundle.getString("channel");
                messageType = bundle.getString("event");
                gradId = bundle.getString("gradeId");
                classId = bundle.getString("sectionId");
                studentId = bundle.getString("studentId");
                profileId = bundle.getString("profileId");
                schoolId = bundle.getString("schoolId");
                // The single id extra feeds messageId, appointmentId and notificationId alike, and
                // the routing code later forwards it under all three names.
                messageId = bundle.getString("id");
                appointmentId = bundle.getString("id");
                notificationId = bundle.getString("id");
                groupId = bundle.getString("groupId");
                Log.e("message", "found in splash");

                Log.e("channelType", "" + bundle.getString("channel"));
                Log.e("messageType", "" + bundle.getString("event"));
                Log.e("gradId", "" + bundle.getString("gradeId"));
                Log.e("classId", "" + bundle.getString("sectionId"));
                Log.e("studentId", "" + bundle.getString("studentId"));
                Log.e("profileId", "" + bundle.getString("profileId"));
                Log.e("schoolId", "" + bundle.getString("schoolId"));
                Log.e("messageId", "" + bundle.getString("id"));
                Log.e("notificationId", "" + bundle.getString("id"));
                Log.e("groupId", "" + bundle.getString("id"));


            } else {

                Log.e("message", "not found");

            }
        }

        // The token arrives asynchronously and only on success, so a failure leaves token null.
        // Because the listener is scoped to this activity, it is removed when the activity stops
        // and a late result is then not stored.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String newToken = instanceIdResult.getToken();
                        token = newToken;
                        Log.e("newToken", "token received");

                    }
                });

        txt_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before the delay, so it cannot be tapped again and queue a
                // second check while one is pending.
                txt_retry.setVisibility(View.GONE);
                prograssbar.setVisibility(View.VISIBLE);
                // The one-second delay gives a reconnecting network time before the check. A
                // Handler built with no looper posts to the current thread's looper, which is the
                // main thread inside a click listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Init runs only when networkStatus reports Wi-Fi or mobile. With no
                        // network, networkStatus shows the offline page and the retry button
                        // again; for any other active network type it has already called Init
                        // itself.
                        if (networkStatus(SplashActivity.this, viewAnimator_splash, prograssbar, txt_retry) != null) {
                            Init();
                        }
                    }
                }, 1000);

            }
        });
        // The chain starts at once, without waiting for the token or a network check.
        Init();
    }

    /**
     * Entry point of the chain, reached from onCreate, the retry button, networkStatus and the
     * return from app settings. Each call re-checks the permission, so a user who grants it in
     * settings gets getRegion on return.
     */
    private void Init() {
        /**
         * To Fetch Region Info of user
         * **/

        Log.e("Add_configuration", "INIT_GET_REGION_TEST");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                    // The chain pauses here and resumes only in onRequestPermissionsResult, which
                    // calls getRegion on a grant.
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION_CODE);

            }else {
                getRegion();
            }
        }else {
            getRegion();
        }
    }
    /**
     * Checks the active network and updates the splash to match, using the views passed in.
     * Example: on Wi-Fi it shows child 0 and returns connected; with no active network it shows
     * child 1, hides the spinner, shows retry and a snackbar, and returns null.
     */
    private String networkStatus(Context mContext, ViewAnimator viewAnimator_splash, ProgressBar prograssbar, Button txt_retry) {
        String status = null;
        ConnectivityManager cm = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                viewAnimator_splash.setDisplayedChild(0);
                status = "connected";
                return status;
            }
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                viewAnimator_splash.setDisplayedChild(0);
                status = "connected";
                return status;
            }
            // A network that is active but neither Wi-Fi nor mobile restarts the chain here and
            // then returns null. Because the connectivity receiver also calls this method, each
            // such broadcast starts another Init.
            Init();
        }
        else {
            viewAnimator_splash.setDisplayedChild(1);
            prograssbar.setVisibility(View.GONE);
            txt_retry.setVisibility(View.VISIBLE);

            Utility.showSnackBar(txt_retry,"Not Connected! Please check your internet connection.");
        }
        // The returned status is non-null only for Wi-Fi and mobile connections.
        return status;
    }

    private void getRegion() {
        // Both callbacks end in getConfig, so the chain continues whether or not a region is
        // found.
        SmartSchoolApp.getInstance().getRegionApi().getRegion().enqueue(new Callback<GetRegionResponse>() {
            @Override
            public void onResponse(Call<GetRegionResponse> call, Response<GetRegionResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        Utility.hideProgress();
                        // A null body or status throws and lands in the catch block; only the
                        // exact text success stores the country code.
                        if (response.body().getStatus().equals("success")) {
                            region = response.body().getCountryCode();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                }
                // getConfig runs after any response, including a non-success status or an
                // exception while reading the body. In those cases region keeps its previous
                // value, which is null on the first run. A transport failure goes to onFailure,
                // which also calls getConfig.
                getConfig();
            }

            @Override
            public void onFailure(Call<GetRegionResponse> call, Throwable t) {
                Utility.hideProgress();
                getConfig();
            }
        });
    }

    /**
     * Builds the config request and stores the call so onStop can cancel it. It is reached from
     * getRegion and from onRestart, and each run rebuilds the params from the current fields. A
     * token or region that arrived after the first attempt is therefore sent on the resend.
     */
    private void getConfig() {

        try {
            // Flag 0 asks only for basic package info; versionCode is the integer build number,
            // turned into text here.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = String.valueOf(pInfo.versionCode);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String deviceVendor = Build.BRAND;
        // Sends the language's display name in the default locale rather than a language code; for
        // example, an English-language device sends English.
        String locale = Locale.getDefault().getDisplayLanguage();
        // Build.VERSION.SDK is the API level as a string.
        String osVersion = String.valueOf(Build.VERSION.SDK);
        SmartSchoolApp.getInstance().getAdmin();

        // The env set here is the value LoadNextScreen later compares against the saved config.
        ConfigParams params = new ConfigParams();
        params.setApiurl("dev.api.vendor.example");
        params.setApiVersion("1.2.0");
        params.setAppVersion(version);
        params.setAppBuildNumber(versionName);
        params.setAppType("SCHOOL");
        params.setDeviceId(token);
        params.setDeviceVendor(deviceVendor);
        params.setEnv("DEV");
        params.setLanguage(locale);
        params.setOsType("ANDROID");
        params.setOsVersion(osVersion);
        params.setRegion(region);
        Log.e("Add_configuration", "TEST");
        call = SmartSchoolApp.getInstance().getConfigApi().getConfig(params);
        // Set before enqueue so the flag is already true if onStop cancels the call before any
        // callback runs.
        configPending = true;
        call.enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, final Response<ConfigResponse> response) {
                // Any response, even a non-2xx one, clears the flag, so onRestart will not resend
                // after it.
                configPending = false;
                try {
                    if (response.isSuccessful()) {

                        // A false status reaches LoadNextScreen with a config built from the
                        // request params, after the progress bar is hidden. A non-2xx reply does nothing, so the splash
                        // stays on screen.
                        if (response.body().isStatus()) {
                            LoadNextScreen(response.body());
                        } else {
                            prograssbar.setVisibility(View.GONE);
                            ConfigResponse responce = new ConfigResponse();
                            responce.setResult(params);
                            LoadNextScreen(responce);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {

                // A cancel from onStop is skipped here, so configPending stays true and the
                // offline page is not shown for a deliberate stop.
                if (!call.isCanceled()) {
                    configPending = false;
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    // Views are updated only while the activity is not finishing.
                    if (!SplashActivity.this.isFinishing())
                    {
                        viewAnimator_splash.setDisplayedChild(1);
                        prograssbar.setVisibility(View.GONE);
                        txt_retry.setVisibility(View.VISIBLE);

                        Utility.showSnackBar(txt_retry,"Not Connected! Please check your internet connection.");
                    }

                }
            }
        });
    }

    /**
     * Chooses the next screen from two facts: whether a saved config env exists and matches the
     * new one, and whether credentials are stored. Example: saved env A and new env A with
     * credentials leads to performLogIn. Saved A and new B leads to logout and then the login
     * screen. Any null in either chain saves the body and opens home if credentials exist, else
     * login.
     */
    private void LoadNextScreen(ConfigResponse body) {

        prograssbar.setVisibility(View.GONE);
        // Every link is null-checked, because the else branch below must cover a first launch with
        // nothing saved and a response with no result or env.
        if (SmartSchoolApp.getInstance() != null &&
                SmartSchoolApp.getInstance().getConfigs() != null
                && SmartSchoolApp.getInstance().getConfigs().getResult() != null
                && SmartSchoolApp.getInstance().getConfigs().getResult().getEnv() != null
                && body != null
                && body.getResult() != null
                && body.getResult().getEnv()!=null
        ) {

            // Env strings are compared exactly. The new config is saved only after this
            // comparison, because saving first would overwrite the value being compared.
            if (SmartSchoolApp.getInstance().getConfigs().getResult().getEnv().equals(body.getResult().getEnv())) {
                SmartSchoolApp.getInstance().saveConfigs(body);

                // With a matching env, stored credentials are first checked against the server
                // before home is shown.
                if (SmartSchoolApp.getInstance().getCredential() != null) {

                    performLogIn(SmartSchoolApp.getInstance().getCredential());

                } else {
                    // The same block of eleven extras repeats on each route below. A new field
                    // must be added to all five copies, including those in performLogIn and
                    // bypassSplashValidation.
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);

                    if (channelType != null) {
                        intent.putExtra("channel", channelType);
                    }

                    if (messageType != null) {
                        intent.putExtra("event", messageType);
                    }

                    if (gradId != null) {
                        intent.putExtra("gradeId", gradId);
                    }

                    if (classId != null) {
                        intent.putExtra("sectionId", classId);
                    }

                    if (studentId != null) {
                        intent.putExtra("studentId", studentId);
                    }

                    if (profileId != null) {
                        intent.putExtra("profileId", profileId);
                    }

                    if (schoolId != null) {
                        intent.putExtra("schoolId", schoolId);
                    }

                    if (messageId != null) {
                        intent.putExtra("messageId", messageId);
                    }

                    if (appointmentId != null) {
                        intent.putExtra("appointmentId", appointmentId);
                    }

                    if (notificationId != null) {
                        intent.putExtra("notificationId", notificationId);
                    }

                    if (groupId != null) {
                        intent.putExtra("groupId", groupId);
                    }

                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.leave);
                    // finish removes the splash, so pressing back on the next screen does not
                    // return here.
                    finish();
                }
            } else {

                // An env change calls logout before saving the new config and always ends on the
                // login screen, whatever credentials were stored.
                SmartSchoolApp.getInstance().logout();
                SmartSchoolApp.getInstance().saveConfigs(body);

                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);

                if (channelType != null) {
                    intent.putExtra("channel", channelType);
                }

                if (messageType != null) {
                    intent.putExtra("event", messageType);
                }

                if (gradId != null) {
                    intent.putExtra("gradeId", gradId);
                }

                if (classId != null) {
                    intent.putExtra("sectionId", classId);
                }

                if (studentId != null) {
                    intent.putExtra("studentId", studentId);
                }

                if (profileId != null) {
                    intent.putExtra("profileId", profileId);
                }

                if (schoolId != null) {
                    intent.putExtra("schoolId", schoolId);
                }

                if (messageId != null) {
                    intent.putExtra("messageId", messageId);
                }

                if (appointmentId != null) {
                    intent.putExtra("appointmentId", appointmentId);
                }

                if (notificationId != null) {
                    intent.putExtra("notificationId", notificationId);
                }

                if (groupId != null) {
                    intent.putExtra("groupId", groupId);
                }

                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.leave);
                finish();
            }

        } else {
            // Reached when either side lacks a config, result or env, for example on a first
            // launch; the body is saved as it is.
            SmartSchoolApp.getInstance().saveConfigs(body);
            if (SmartSchoolApp.getInstance().getCredential() != null) {
                // Unlike the matching-env branch, stored credentials here open home directly,
                // without performLogIn.
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);

                if (channelType != null) {
                    intent.putExtra("channel", channelType);
                }

                if (messageType != null) {
                    intent.putExtra("event", messageType);
                }

                if (gradId != null) {
                    intent.putExtra("gradeId", gradId);
                }

                if (classId != null) {
                    intent.putExtra("sectionId", classId);
                }

                if (studentId != null) {
                    intent.putExtra("studentId", studentId);
                }

                if (profileId != null) {
                    intent.putExtra("profileId", profileId);
                }

                if (schoolId != null) {
                    intent.putExtra("schoolId", schoolId);
                }

                if (messageId != null) {
                    intent.putExtra("messageId", messageId);
                }

                if (appointmentId != null) {
                    intent.putExtra("appointmentId", appointmentId);
                }

                if (notificationId != null) {
                    intent.putExtra("notificationId", notificationId);
                }

                if (groupId != null) {
                    intent.putExtra("groupId", groupId);
                }

                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.leave);
                finish();

            } else {

                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);

                if (channelType != null) {
                    intent.putExtra("channel", channelType);
                }

                if (messageType != null) {
                    intent.putExtra("event", messageType);
                }

                if (gradId != null) {
                    intent.putExtra("gradeId", gradId);
                }

                if (classId != null) {
                    intent.putExtra("sectionId", classId);
                }

                if (studentId != null) {
                    intent.putExtra("studentId", studentId);
                }

                if (profileId != null) {
                    intent.putExtra("profileId", profileId);
                }

                if (schoolId != null) {
                    intent.putExtra("schoolId", schoolId);
                }

                if (messageId != null) {
                    intent.putExtra("messageId", messageId);
                }

                if (appointmentId != null) {
                    intent.putExtra("appointmentId", appointmentId);
                }

                if (notificationId != null) {
                    intent.putExtra("notificationId", notificationId);
                }

                if (groupId != null) {
                    intent.putExtra("groupId", groupId);
                }

                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.leave);
                finish();
            }
        }
    }

    /**
     * Opens the login screen with the notification extras, skipping the region, config and
     * credential steps entirely.
     */
    public void bypassSplashValidation() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);

        if (channelType != null) {
            intent.putExtra("channel", channelType);
        }

        if (messageType != null) {
            intent.putExtra("event", messageType);
        }

        if (gradId != null) {
            intent.putExtra("gradeId", gradId);
        }

        if (classId != null) {
            intent.putExtra("sectionId", classId);
        }

        if (studentId != null) {
            intent.putExtra("studentId", studentId);
        }

        if (profileId != null) {
            intent.putExtra("profileId", profileId);
        }

        if (schoolId != null) {
            intent.putExtra("schoolId", schoolId);
        }

        if (messageId != null) {
            intent.putExtra("messageId", messageId);
        }

        if (appointmentId != null) {
            intent.putExtra("appointmentId", appointmentId);
        }

        if (notificationId != null) {
            intent.putExtra("notificationId", notificationId);
        }

        if (groupId != null) {
            intent.putExtra("groupId", groupId);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.leave);
        finish();
    }
    /**
     * Only the phone-state request code is handled; on a grant the chain resumes at getRegion.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSION_CODE: {
                // Android gives an empty result when the request is interrupted; that case is
                // treated like a denial and shows the dialog.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    {
                        getRegion();
                    }


                } else {
                    // After a denial the dialog is the only way forward. Cancel just closes it and
                    // leaves the splash idle, while Go Settings opens this app's details page.
                    AlertDialog ad = new AlertDialog.Builder(SplashActivity.this).create();
                    ad.setTitle(getString(R.string.alert));
                    ad.setMessage(getString(R.string.please_grant_read_phone_permission));
                    ad.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.go_settings), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            //open app info activity
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            // Request code 1022 is matched in onActivityResult, which runs Init
                            // again and so re-checks the permission when the user comes back.
                            startActivityForResult(intent, 1022);
                        }
                    });
                    ad.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    ad.show();
                }
            }
        }
    }

    /**
     * Inner class so it can reach the splash views; it receives the connectivity broadcasts
     * registered in onCreate.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            Utility.getConnectivityStatusString(context);

            // networkStatus is used here only for its view changes. The returned status is
            // ignored, so regaining Wi-Fi or mobile shows the loading page without restarting the
            // chain.
            networkStatus(context, viewAnimator_splash, prograssbar, txt_retry);
        }
    }

    /**
     * Logs in again with the credentials saved by an earlier login. Home opens only when the reply
     * has status true, a result, both permission sets and both admin module lists. Every other
     * outcome, including an exception or a transport failure, opens the login screen.
     */
    private void performLogIn(LoginResponse appSettings) {

        final LoginParams params = new LoginParams();
        params.setUserId(appSettings.getResult().getUserId());
        params.setPassword(appSettings.getResult().getPassword());
        params.setDeviceTokenId(token);
        logincall = SmartSchoolApp.getInstance().getLoginApi().login(params);
        logincall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().getUserPermissions() != null && response.body().getResult().getSchoolPermissions() != null) {
                                    if (response.body().getResult().getUserPermissions().getAdminModules() != null && response.body().getResult().getSchoolPermissions().getAdminModules() != null) {

                                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);

                                        if (channelType != null) {
                                            intent.putExtra("channel", channelType);
                                        }

                                        if (messageType != null) {
                                            intent.putExtra("event", messageType);
                                        }

                                        if (gradId != null) {
                                            intent.putExtra("gradeId", gradId);
                                        }

                                        if (classId != null) {
                                            intent.putExtra("sectionId", classId);
                                        }

                                        if (studentId != null) {
                                            intent.putExtra("studentId", studentId);
                                        }

                                        if (profileId != null) {
                                            intent.putExtra("profileId", profileId);
                                        }

                                        if (schoolId != null) {
                                            intent.putExtra("schoolId", schoolId);
                                        }

                                        if (messageId != null) {
                                            intent.putExtra("messageId", messageId);
                                        }

                                        if (appointmentId != null) {
                                            intent.putExtra("appointmentId", appointmentId);
                                        }

                                        if (notificationId != null) {
                                            intent.putExtra("notificationId", notificationId);
                                        }

                                        if (groupId != null) {
                                            intent.putExtra("groupId", groupId);
                                        }

                                        startActivity(intent);
                                        overridePendingTransition(R.anim.enter, R.anim.leave);
                                        finish();

                                    } else {
                                        // These fallback branches open the login screen without
                                        // the notification extras and without calling finish, so
                                        // the splash stays beneath it.
                                        Log.i(TAG, getString(R.string.not_authorized));
                                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                                        startActivity(i);
                                    }

                                } else {
                                    Log.i(TAG, getString(R.string.not_authorized));
                                    Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                                    startActivity(i);
                                }

                            } else {
                                Log.i(TAG, getString(R.string.no_data));
                                Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                                startActivity(i);
                            }

                        } else {
                            Log.i(TAG, getString(R.string.no_data));
                            Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(i);
                        }
                    } else {
                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(i);
                        // The error body is handed to APIError under the login tag after the login
                        // screen has been started.
                        APIError.parseError(response, SplashActivity.this, "login");
                        Log.i(TAG, getString(R.string.no_internet));
                    }
                } catch (Exception e) {
                    Log.i(TAG, getString(R.string.somethingwrong));
                    Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(i);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A cancelled login call opens nothing.
                if (!call.isCanceled()) {
                    Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(i);
                    System.out.println(t.getMessage());
                }
            }
        });

    }

    /**
     * Only request 1022, the return from app settings, is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {

            case 1022:
                Init();
        }
    }
    /**
     * Cancelling makes Retrofit report onFailure with isCanceled true; that callback skips it,
     * which leaves configPending set for onRestart.
     */
    @Override
    protected void onStop() {
        if(null !=call){
            call.cancel();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A config call cancelled by onStop before it completed is sent again. One started while
        // the screen was stopped was not cancelled and still reports on its own.
        if (configPending && call.isCanceled()) {
            getConfig();
        }
    }

    /**
     * The receiver stays registered while the activity is stopped, so connectivity changes keep
     * updating the views until it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}

/*
 * Drives the login screen: onCreate binds the views, asks for seven runtime permissions if any are
 * missing, restores the remembered email and checkbox, shows build info from the app configs,
 * starts fetching the Firebase instance token into the static fcmToken, and blocks whitespace in
 * both input fields. Sign-in clicks go through checkAllValidations, which saves or clears the
 * remember-me preferences and then calls performLogIn. The Retrofit callback of performLogIn opens
 * HomeActivity only when the response carries admin modules for both the user and the school. The
 * forgot-password link opens a dialog whose submit button sends the entered id through
 * perform_forgot_password. Results are reported with toasts and with snackbars anchored to the
 * sign-in button.
 */
package ca.elvenix.SmartSchool.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ForgotPassResponse;
import ca.elvenix.SmartSchool.server.LoginResponse;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    /**
     * The view fields below are filled by LoginActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and unbind sets them back to null.
     */
    @BindView(R.id.et_Email)
    EditText etEmail;
    @BindView(R.id.et_Password)
    ShowHidePasswordEditText etPassword;
    @BindView(R.id.cb_Remember)
    CheckBox cbRemember;
    @BindView(R.id.txt_ForgotPass)
    TextView txtForgotPass;
    @BindView(R.id.txt_SignIn)
    Button txtSignIn;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.app_info)
    TextView app_info;
    @BindView(R.id.txt_env)
    TextView txtEnv;
    @BindView(R.id.txt_region)
    TextView txtRegion;
    @BindView(R.id.showckeck)
    CheckBox showckeck;
    @BindView(R.id.loading_lottie)
    LottieAnimationView loading_lottie;
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult, so only the result
     * of this request is handled.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Holds the most recent login call and is replaced on each sign-in.
     */
    Call<LoginResponse> call;
    Call<ForgotPassResponse> forgotpasCall;
    /**
     * Static, so every LoginActivity instance shares it. The instance-id listener in onCreate
     * writes it and performLogIn reads it, so it is null until that listener first succeeds.
     */
    public static String fcmToken;
    /**
     * Name of the private preferences file that holds the email, password and isChecked keys.
     */
    private static final String REMEMBER_ME = "remember_me";
    SharedPreferences preferences;
    int width, height;
    InputFilter filter;
    private int currentYear;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        // Must run right after setContentView, because every bound field stays null until then and
        // setupControls uses them.
        ButterKnife.bind(this);
        if (!checkPermission()) {
            requestPermission();
        }
        // Loaded before setupControls, which reads the remembered values from it.
        preferences = getSharedPreferences(REMEMBER_ME, Context.MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setupControls();
        // The token arrives asynchronously and may come after the user has already signed in.
        // Because the activity-scoped overload is used, the listener is dropped when the activity
        // stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                fcmToken = instanceIdResult.getToken();
                Log.e("newToken", fcmToken);
            }
        });
        // Rejects any input that contains whitespace
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range start..end is scanned. One whitespace character makes
                // the filter return an empty string, which discards the whole insertion, so
                // pasting "ab c" adds nothing; returning null keeps the text as typed.
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces any filters the field already had with this single one.
        etPassword.setFilters(new InputFilter[]{filter});
        etEmail.setFilters(new InputFilter[]{filter});
    }

    private void setupControls() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // An empty string is the default when the key is absent. checkAllValidations never stores
        // a password and only removes it.
        etEmail.setText(preferences.getString("email", ""));
        etPassword.setText(preferences.getString("password", ""));
        cbRemember.setChecked(preferences.getBoolean("isChecked", false));
        // The version, region and env labels are filled only when both the configs and their
        // result are present; otherwise they keep the state set in the layout.
        if (SmartSchoolApp.getInstance().getConfigs() == null || SmartSchoolApp.getInstance().getConfigs().getResult() == null) {
        } else {
            txtVersion.setVisibility(View.VISIBLE);
            // The format is label : version(build), so version 2.4 with build 31 gives "<app> :
            // 2.4(31)".
            txtVersion.setText(getString(R.string.app) + " : " + SmartSchoolApp.getInstance().getConfigs().getResult().getAppVersion() + "(" + SmartSchoolApp.getInstance().getConfigs().getResult().getAppBuildNumber() + ")");
            txtRegion.setVisibility(View.VISIBLE);
            txtRegion.setText(getString(R.string.region) + " : " + SmartSchoolApp.getInstance().getConfigs().getResult().getRegion());
            // The comparison ignores case, so "PROD" or "Prod" also keeps the env label hidden,
            // while any other value such as "qa" shows it.
            if (!SmartSchoolApp.getInstance().getConfigs().getResult().getEnv().equalsIgnoreCase("prod")) {
                txtEnv.setVisibility(View.VISIBLE);
                txtEnv.setText(getString(R.string.env) + " : " + SmartSchoolApp.getInstance().getConfigs().getResult().getEnv());
            }
        }

    }

    /**
     * cb_Remember is bound here but has no case in the switch below, so clicking it does nothing.
     * Its checked state is read only at sign-in.
     */
    @OnClick({R.id.cb_Remember, R.id.txt_ForgotPass, R.id.txt_SignIn, R.id.app_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_info:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                // A fresh dialog layout is filled with the same config text as setupControls. When
                // the configs are absent, the dialog shows whatever the layout defines.
                View dialogView = inflater.inflate(R.layout.app_info_layout, null);
                final TextView txt_version = dialogView.findViewById(R.id.txt_version);
                TextView txt_env = dialogView.findViewById(R.id.txt_env);
                TextView txt_region = dialogView.findViewById(R.id.txt_region);
                if (SmartSchoolApp.getInstance().getConfigs() != null && SmartSchoolApp.getInstance().getConfigs().getResult() != null) {
                    txt_version.setText(getString(R.string.app) + " : " + SmartSchoolApp.getInstance().getConfigs().getResult().getAppVersion() + "(" + SmartSchoolApp.getInstance().getConfigs().getResult().getAppBuildNumber() + ")");
                    txt_region.setText(getString(R.string.region) + " : " + SmartSchoolApp.getInstance().getConfigs().getResult().getRegion());
                    if (!SmartSchoolApp.getInstance().getConfigs().getResult().getEnv().equalsIgnoreCase("prod")) {
                        txt_env.setText(getString(R.string.env) + " : " + SmartSchoolApp.getInstance().getConfigs().getResult().getEnv());
                    }
                }
                dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                dialogBuilder.setView(dialogView);
                dialogBuilder.show();
                break;
            case R.id.txt_ForgotPass:
                showPopup_for_Forgot_Password(LoginActivity.this);
                break;
            case R.id.txt_SignIn:
                checkAllValidations();
                break;
        }
    }

    /**
     * Validates the identifier first and stops at its first failure, then checks the password. On
     * success it updates the remember-me preferences, shows the loading animation and starts the
     * request.
     */
    private void checkAllValidations() {
        boolean validation = true;
        try {
            if (etEmail.getText().toString().isEmpty()) {
                etEmail.setError("Enter the Email or Mobile Number");
                validation = false;
            } else if ((etEmail.getText().toString().contains("@")) && !etEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)*\\.+[a-zA-Z]+")) {
                etEmail.setError("Enter the Valid Email");
                validation = false;
            } else {
                // An entry without @ passes only at exactly ten characters, so 9876543210 passes
                // and 12345 gets the phone-number error. Length is the only thing checked on this
                // path.
                if (!(etEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.+[a-zA-Z0-9-]+)*\\.+[a-zA-Z]+") || etEmail.getText().toString().length() == 10)) {
                    etEmail.setError("Enter the Valid Phone number");
                    validation = false;
                }
            }
        } catch (NumberFormatException | ClassCastException ex) {
            etEmail.setError("Enter the valid Email");
            validation = false;
        }
        if (!validation) {
            return;
        }
        // Reached only when the identifier has passed. An empty password shows a toast and skips
        // the request.
        if (etPassword.getText().toString().isEmpty()) {
            Toast.makeText(LoginActivity.this, "Enter the Password", Toast.LENGTH_LONG).show();
            validation = false;
        }
        if (validation) {
            // When checked, it remembers the email and the checkbox but deletes any stored
            // password. When unchecked, clear() wipes every key in the file, including the email.
            if (cbRemember.isChecked()) {
                preferences.edit().putString("email", etEmail.getText().toString()).apply();
                preferences.edit().remove("password").apply();
                preferences.edit().putBoolean("isChecked", true).apply();
            } else {
                preferences.edit().clear().apply();
            }
            // The login callbacks in performLogIn hide the animation again.
            loading_lottie.setVisibility(View.VISIBLE);
            performLogIn();
        }
    }

    private void performLogIn() {
        LoginParams params = new LoginParams();
        // Both values are trimmed before sending. The device token is whatever the instance-id
        // listener has stored so far, which may be null.
        params.setUserId(etEmail.getText().toString().trim());
        params.setPassword(etPassword.getText().toString().trim());
        params.setDeviceTokenId(fcmToken);
        // The call is kept in the field. enqueue runs the request in the background and Retrofit
        // delivers the callbacks on the main thread.
        call = SmartSchoolApp.getInstance().getLoginApi().login(params);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                loading_lottie.setVisibility(View.INVISIBLE);
                Utility.hideProgress();
                try {
                    // Non-2xx replies are parsed through APIError. 2xx replies are checked in turn
                    // for body status, a non-null result, both permission sets and then admin
                    // modules.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                if (response.body().getResult().getUserPermissions() != null && response.body().getResult().getSchoolPermissions() != null) {
                                    // Crashlytics collection is turned on as soon as both
                                    // permission objects exist, even if the admin-module check
                                    // below then refuses entry.
                                    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
                                    // Entry requires admin modules in both the user and the school
                                    // permissions; if either is null, the user sees
                                    // not_authorized.
                                    if (response.body().getResult().getUserPermissions().getAdminModules() != null && response.body().getResult().getSchoolPermissions().getAdminModules() != null) {
                                        startNextActivity(response.body());
                                    } else {
                                        Toast.makeText(LoginActivity.this, getString(R.string.not_authorized), Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(LoginActivity.this, getString(R.string.not_authorized), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(LoginActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Utility.showSnackBar(txtSignIn, response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, LoginActivity.this, "login");
                        Utility.showSnackBar(txtSignIn, error.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(txtSignIn, LoginActivity.this.getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A cancelled call shows nothing; any other failure is reported as a connectivity
                // problem.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    loading_lottie.setVisibility(View.INVISIBLE);
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(txtSignIn, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    private void startNextActivity(LoginResponse response) {
        // Saves the login response before launching HomeActivity. finish then removes the login
        // screen from the back stack.
        SmartSchoolApp.getInstance().saveCredential(response);
        Utility.launchEntryIntent(this, HomeActivity.class);
        finish();
    }

    private void showPopup_for_Forgot_Password(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.forgot_password, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.forgot_password);
        builder.setView(view);
        builder.setCancelable(true);
        // This local etEmail is the dialog's input field and shadows the login form's field of the
        // same name.
        final EditText etEmail = (EditText) view.findViewById(R.id.et_Email);
        // A null listener keeps the button from dismissing the dialog on its own; the real handler
        // is attached in onShow below.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        // The positive button is wired here so the dialog is dismissed before the request starts
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface alertDialog) {
                // The button is fetched inside onShow because the dialog's buttons exist only once
                // the dialog is shown.
                Button button = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utility.hideKeyboard(LoginActivity.this);
                        dialog.dismiss();
                        // The trimmed id is sent as entered, and the reply's status chooses the
                        // snackbar text.
                        perform_forgot_password(etEmail.getText().toString().trim());
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Shows a progress indicator, sends only a userId and a device token, and reports the outcome
     * in a snackbar.
     */
    private void perform_forgot_password(String email_id) {
        Utility.showProgress(LoginActivity.this, "Processing...");
        LoginParams params = new LoginParams();
        params.setUserId(email_id);
        // Unlike performLogIn, this reads the token synchronously here rather than using fcmToken.
        params.setDeviceTokenId(FirebaseInstanceId.getInstance().getToken());
        forgotpasCall = SmartSchoolApp.getInstance().getLoginApi().forgotPassword(params);
        forgotpasCall.enqueue(new Callback<ForgotPassResponse>() {
            @Override
            public void onResponse(Call<ForgotPassResponse> call, Response<ForgotPassResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.showSnackBar(txtSignIn, response.body().getMessage());
                        } else {
                            // A false status shows this fixed text instead of the server's
                            // message.
                            Utility.showSnackBar(txtSignIn, "Please Enter Valid User Id");
                        }
                    } else {
                        APIError error = APIError.parseError(response, LoginActivity.this, "login");
                        Utility.showSnackBar(txtSignIn, error.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(txtSignIn, LoginActivity.this.getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Placed after the try/catch, so the progress is hidden on the success, error and
                // exception paths alike.
                Utility.hideProgress();
            }

            @Override
            public void onFailure(Call<ForgotPassResponse> call, Throwable t) {
                // Cancelled calls are ignored; any other failure is reported as a connectivity
                // problem.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(txtSignIn, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Returns true only when all seven permissions are granted, so a single denial makes onCreate
     * request them again.
     */
    private boolean checkPermission() {
        int internalWifi = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_WIFI_STATE);
        int network_state = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_NETWORK_STATE);
        int read_external = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int write_external = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int read_calendar = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR);
        int write_calendar = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR);

        return internalWifi == PackageManager.PERMISSION_GRANTED &&
                network_state == PackageManager.PERMISSION_GRANTED &&
                read_external == PackageManager.PERMISSION_GRANTED &&
                write_external == PackageManager.PERMISSION_GRANTED &&
                camera == PackageManager.PERMISSION_GRANTED &&
                read_calendar == PackageManager.PERMISSION_GRANTED &&
                write_calendar == PackageManager.PERMISSION_GRANTED;

    }

    // Requests the permissions, or asks the user to allow them in the app settings.
    private void requestPermission() {

        // If the system advises showing a rationale for any of the seven permissions, only a toast
        // pointing to the app settings appears and no request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_WIFI_STATE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_NETWORK_STATE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR)) {
            Toast.makeText(this, R.string.allow_app_setting, Toast.LENGTH_LONG).show();

        } else {
            // This order fixes the order of grantResults in onRequestPermissionsResult: wifi,
            // network, read storage, write storage, camera, read calendar, write calendar.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                    Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores other request codes and an empty result array, which the system delivers when
        // the request is interrupted.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {
            // The toast appears only when all seven permissions are granted; any denial shows
            // nothing.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED
                    && grantResults[4] == PackageManager.PERMISSION_GRANTED && grantResults[5] == PackageManager.PERMISSION_GRANTED
                    && grantResults[6] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_LONG).show();
            }
        }
    }

}

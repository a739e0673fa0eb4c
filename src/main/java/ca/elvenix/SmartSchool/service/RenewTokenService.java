/*
 * Starts a countdown when the service is created and, shortly before the staff session should
 * expire, opens RenewActivity in a new task. The length comes from the signed-in admin's session
 * timeout. Destroying the service cancels the countdown.
 */
package ca.elvenix.SmartSchool.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.expired.RenewActivity;
import ca.elvenix.SmartSchool.server.CredentialBean;

public class RenewTokenService extends Service {
    public static boolean status=false;

    private static final String TAG = "BroadcastService";

    public static final String COUNTDOWN_BR = "your_package_name.countdown_br";
    Intent bi = new Intent(COUNTDOWN_BR);

    CountDownTimer cdt = null;
    /**
     * Session length in minutes. It is used when the admin's permissions give no timeout above 3.
     */
    int renewTokenExpireTime=70;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "Starting timer...");

        CredentialBean i = SmartSchoolApp.getInstance().getAdmin();
        if(i!=null && i.getSchoolPermissions()!=null && i.getSchoolPermissions().getAdminModules()!=null) {
            if(i.getSchoolPermissions().getAdminModules().getStaffSessionTimeout()>3)
                renewTokenExpireTime=i.getSchoolPermissions().getAdminModules().getStaffSessionTimeout();
        }

        // Fires three minutes before expiry. A timeout of 30 gives 27 minutes, or 1,620,000 ms,
        // and the default 70 gives 67 minutes. The ticks each second do nothing.
        cdt = new CountDownTimer((renewTokenExpireTime-3)*60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
                Intent intent = new Intent(RenewTokenService.this, RenewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Log.i(TAG, "Timer finished");
            }
        };

        cdt.start();
    }

    @Override
    public void onDestroy() {
        cdt.cancel();
        Log.i(TAG, "Timer cancelled");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it, so the timer ends with the
        // process.
        return START_NOT_STICKY;
    }
}

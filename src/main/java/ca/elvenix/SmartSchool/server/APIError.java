package ca.elvenix.SmartSchool.server;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.expired.RenewActivity;
import ca.elvenix.SmartSchool.login.LoginActivity;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class APIError  {
    private int statusCode;
    private String message;


    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }

    /**
     * Converts the error body with the app's Retrofit converter, then sends the user to login when
     * no credential is stored, or otherwise shows the server message in a dialog on c. Any
     * exception is logged; if the body could not be converted, an empty APIError with status 0
     * and a null message is returned, otherwise the converted error is returned.
     */
    public static APIError parseError(Response<?> response,Activity c,String api) {

        APIError error = null;
        try {
            Converter<ResponseBody, APIError> converter = SmartSchoolApp.getInstance().getRetrofit().
                    responseBodyConverter(APIError.class, new Annotation[0]);
            error = converter.convert(response.errorBody());


            Log.e("error","zero");
            Context cc = SmartSchoolApp.getInstance().getApplicationContext();

            if (cc != null) {
                Log.e("error","one");
                // Without stored credentials the user has to log in again
                if (SmartSchoolApp.getInstance().getCredential() == null) {
                    Log.e("error","two");
                    intent(cc);
                } else {
                    Log.e("error","three");
                    alerDialog(c,error);
                }
            }

        } catch (Exception e) {
            Log.e("error", "parseError failed", e);
            return error != null ? error : new APIError();
        }

        return error;
    }


    private static void intent(Context cc) {
        Intent intent = new Intent(cc, LoginActivity.class);
        // The context is the application context, not an activity, so Android needs a new task to
        // start the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cc.startActivity(intent);
    }
    /**
     * Request code that RenewActivity's result comes back with.
     */
    public static final int UPDATE_TOKEN = 285;
   public static boolean status;
    private static void reNewScreen(Activity c,String api) {
        // The static flag lets only the first call open the renew screen, and it stays set until
        // other code clears it.
        if(!status){
            status = true;
        Intent intent = new Intent(c, RenewActivity.class);
        intent.putExtra("api", api);
        c.startActivityForResult(intent, UPDATE_TOKEN);
        }
    }
    private static void alerDialog(Context cc, APIError errorModel) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(cc);
        // The message may be null if the error body had no message field.
        alertDialogBuilder.setMessage(errorModel.message());
        alertDialogBuilder.setPositiveButton(cc.getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialogBuilder.create().show();
    }



}

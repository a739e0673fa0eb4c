package ca.elvenix.SmartSchool.appointment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.appointment.models.AppointmentModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirm, decline and cancel of one appointment for the signed-in staff member, shared by the
 * appointment lists and the details screen. The organizer cancels; an invitee confirms or declines.
 * For an appointment of a series the user picks this one or the whole series.
 */
public final class AppointmentActions {

    /**
     * Told whether the server accepted the change.
     */
    public interface OnDoneListener {
        void onDone(boolean success);
    }

    private AppointmentActions() {
    }

    /**
     * True when the signed-in staff member organized the appointment.
     */
    public static boolean isOrganizer(AppointmentModel bean) {
        return bean.getFromId() != null && bean.getFromId().getProfileId() != null
                && bean.getFromId().getProfileId().equalsIgnoreCase(SmartSchoolApp.getInstance().getAdmin().getStaffId());
    }

    public static void confirm(Activity activity, View anchor, AppointmentModel bean, OnDoneListener listener) {
        Utility.showProgress(activity, activity.getString(R.string.processing));
        SmartSchoolApp.getInstance().getApi().confirmAppointment(App_Constants.STAFF_PARTICIPENT, bean.getId(),
                SmartSchoolApp.getInstance().getAdmin().getStaffId())
                .enqueue(new DoneCallback(activity, anchor, App_Constants.API_CONFIRM_APPOINMENT, listener));
    }

    public static void decline(final Activity activity, final View anchor, final AppointmentModel bean, final OnDoneListener listener) {
        askSeries(activity, bean, R.string.decline_appointment, new OnSeriesChosen() {
            @Override
            public void onChosen(boolean all) {
                Utility.showProgress(activity, activity.getString(R.string.processing));
                SmartSchoolApp.getInstance().getApi().declineAppointment(bean.getId(),
                        SmartSchoolApp.getInstance().getAdmin().getStaffId(), App_Constants.STAFF_PARTICIPENT, bean.getRepeatId(), all)
                        .enqueue(new DoneCallback(activity, anchor, App_Constants.API_DECLINE_APPOINTMENT, listener));
            }
        });
    }

    public static void cancel(final Activity activity, final View anchor, final AppointmentModel bean, final OnDoneListener listener) {
        askSeries(activity, bean, R.string.cancel_appointment, new OnSeriesChosen() {
            @Override
            public void onChosen(boolean all) {
                Utility.showProgress(activity, activity.getString(R.string.processing));
                SmartSchoolApp.getInstance().getApi().deleteAppointment(bean.getId(),
                        SmartSchoolApp.getInstance().getAdmin().getStaffId(), App_Constants.STAFF_PARTICIPENT, bean.getRepeatId(), all)
                        .enqueue(new DoneCallback(activity, anchor, App_Constants.API_CANCEL_APPOINTMENT, listener));
            }
        });
    }

    private interface OnSeriesChosen {
        void onChosen(boolean all);
    }

    /**
     * A single appointment asks for a yes; one of a series offers this one or all of the series.
     */
    private static void askSeries(Activity activity, AppointmentModel bean, int titleRes, final OnSeriesChosen chosen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(titleRes);
        if (bean.getRepeatId() != null && !bean.getRepeatId().isEmpty()) {
            builder.setItems(new String[]{activity.getString(R.string.this_appointment_only), activity.getString(R.string.all_appointments_of_series)},
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            chosen.onChosen(which == 1);
                        }
                    });
        } else {
            builder.setMessage(bean.getAppointmentTitle())
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            chosen.onChosen(false);
                        }
                    });
        }
        builder.setNegativeButton(R.string.no, null).show();
    }

    private static class DoneCallback implements Callback<CommonResponse> {
        private final Activity activity;
        private final View anchor;
        private final String api;
        private final OnDoneListener listener;

        DoneCallback(Activity activity, View anchor, String api, OnDoneListener listener) {
            this.activity = activity;
            this.anchor = anchor;
            this.api = api;
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            Utility.hideProgress();
            boolean success = false;
            try {
                if (response.isSuccessful()) {
                    success = response.body().isStatus();
                    Utility.showSnackBar(anchor, response.body().getMessage());
                } else {
                    APIError error = APIError.parseError(response, activity, api);
                    Utility.showSnackBar(anchor, error.message());
                }
            } catch (Exception e) {
                Utility.showSnackBar(anchor, activity.getString(R.string.somethingwrong));
            }
            if (listener != null) {
                listener.onDone(success);
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            Utility.hideProgress();
            if (!call.isCanceled()) {
                Utility.showSnackBar(anchor, "Not Connected! Please check your internet connection.");
            }
        }
    }
}

/*
 * Shows a RecyclerView list of students with their pickup and drop-off route and stop, and offers
 * assign or unassign actions for each trip. Students arrive through addItem into two lists: beans
 * is what is displayed, and beansCopy is the set that filterList and filterLists rebuild beans
 * from. Each bound row loads a profile image with an auth header and marks missing route or stop
 * data with the not-assigned text in orange. Tapping a row's pickup or drop card reads that
 * displayed text back to choose which popup item to offer. The chosen item either starts
 * PassengersManageActivity with the student's data or asks the fragment to unassign.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.transportation.PassengersManageActivity;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class StudentsByTransportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for inflation, resources, Glide loads and starting activities. It also supplies the
     * not-assigned string that the click handlers compare the row text against.
     */
    private Context context;
    /**
     * Receives the unassign requests chosen from a row's popup menu.
     */
    private TransportationFragment fragment;
    /**
     * Rows currently on screen; getItemCount and onBindViewHolder index into this list, so each
     * change to it is followed by notifyDataSetChanged.
     */
    private List<StudentAcademicBean> beans;
    /**
     * Source set that both filter methods read from when they refill beans.
     */
    private List<StudentAcademicBean> beansCopy;


    public StudentsByTransportAdapter(Context context, TransportationFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.beans = new ArrayList<>();
        this.beansCopy = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's root gets LayoutParams of the parent's type.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_passengerstransportation_studentinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Every holder is created by onCreateViewHolder as an ItemViewHolder, so this check passes
        // for each row.
        if (holder instanceof ItemViewHolder) {

            // Both click listeners below capture this bean, so a popup acts on the student bound
            // at this time, not on whatever sits at the position when tapped.
            StudentAcademicBean bean = beans.get(position);

            // If the whole drop-off object is null, the else branch marks both route name and stop
            // as not assigned and clears the route id.
            if (bean.getDropoffDetails() != null) {

                // An empty route name is treated like a null one and shown as the orange
                // not-assigned text.
                if (bean.getDropoffDetails().getRouteName() != null && !bean.getDropoffDetails().getRouteName().isEmpty()) {

                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(bean.getDropoffDetails().getRouteName());

                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));

                } else {

                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));

                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }


                // The route id is shown when non-null and cleared otherwise. An empty id text is
                // read later as "no route".
                if (bean.getDropoffDetails().getRouteId() != null) {

                    ((ItemViewHolder) holder).txt_drop_route_id.setText(bean.getDropoffDetails().getRouteId());
                } else {

                    ((ItemViewHolder) holder).txt_drop_route_id.setText("");
                }

                // Only this displayed text decides hasStop in the drop click handler, so the
                // not-assigned text here is what makes a missing stop count.
                if (bean.getDropoffDetails().getStopId() != null && !bean.getDropoffDetails().getStopId().isEmpty()) {

                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(bean.getDropoffDetails().getStopId());

                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.black));

                } else {

                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(context.getString(R.string.not_assigned));

                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }
            } else {

                ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));

                ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));

                ((ItemViewHolder) holder).txt_drop_route_id.setText("");

                ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(context.getString(R.string.not_assigned));

                ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
            }

            // Pickup details are shown by the same rules as drop-off, using the pickup views.
            if (bean.getPickupDetails() != null) {

                if (bean.getPickupDetails().getRouteName() != null && !bean.getPickupDetails().getRouteName().isEmpty()) {

                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(bean.getPickupDetails().getRouteName());

                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));

                } else {

                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));

                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }


                if (bean.getPickupDetails().getRouteId() != null) {

                    ((ItemViewHolder) holder).txt_pick_route_id.setText(bean.getPickupDetails().getRouteId());
                } else {

                    ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                }

                if (bean.getPickupDetails().getStopId() != null && !bean.getPickupDetails().getStopId().isEmpty()) {

                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(bean.getPickupDetails().getStopId());

                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.black));

                } else {

                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(context.getString(R.string.not_assigned));

                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }
            } else {

                ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));

                ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));

                ((ItemViewHolder) holder).txt_pick_route_id.setText("");

                ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(context.getString(R.string.not_assigned));

                ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
            }

            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {

                // The stored picture path is appended to AppApi.BASE_URL without a separator, so
                // it must fit directly after the base string.
                String imageUrl = AppApi.BASE_URL + bean.getProfilePic();

                // The current AuthToken from SmartSchoolApp is sent as a request header. It is
                // read each time the row is bound.
                GlideUrl glideUrl = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(context)
                        .load(glideUrl)
                        .into(((ItemViewHolder) holder).iv_student_image_trans);
            } else {

                // The placeholder also goes through Glide so that this load replaces any earlier
                // request on a recycled view, and a previous student's photo is not left showing.
                Glide.with(context)
                        .load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).iv_student_image_trans);
            }

            // Both names are shown when both are present, the first name alone when only it is
            // present. Otherwise the text is cleared, as are the grade and id below.
            if (bean.getFirstName() != null && bean.getLastName() != null && !bean.getLastName().isEmpty() && !bean.getFirstName().isEmpty()) {

                ((ItemViewHolder) holder).txt_student_name_trans.setText(bean.getFirstName() + " " + bean.getLastName());

            } else if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {

                ((ItemViewHolder) holder).txt_student_name_trans.setText(bean.getFirstName());
            } else {

                ((ItemViewHolder) holder).txt_student_name_trans.setText("");
            }

            // The text appears only when both parts are present; gradeId "5" with classId "A"
            // gives "GRADE :5 - A".
            if (bean.getGradeId() != null && !bean.getGradeId().isEmpty() && bean.getClassId() != null && !bean.getClassId().isEmpty()) {

                ((ItemViewHolder) holder).txt_grad_trans.setText("GRADE :" + bean.getGradeId() + " - " + bean.getClassId());
            } else {

                ((ItemViewHolder) holder).txt_grad_trans.setText("");
            }

            // studentId "42" is shown as "ID :42".
            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {

                ((ItemViewHolder) holder).txt_student_id_trans.setText("ID :" + bean.getStudentId());
            } else {

                ((ItemViewHolder) holder).txt_student_id_trans.setText("");
            }

            ((ItemViewHolder) holder).iv_pickup_image_trans.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A route counts only if the name text is not the not-assigned string
                    // (compared ignoring case) and the id text is non-empty. A route name with a
                    // null id therefore counts as no route.
                    boolean hasRoute = !((ItemViewHolder) holder).txt_pick_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))
                            && !((ItemViewHolder) holder).txt_pick_route_id.getText().toString().equalsIgnoreCase("");

                    // Checks only the stop text; a stop can count as assigned even when the route
                    // does not.
                    boolean hasStop = !((ItemViewHolder) holder).txt_pick_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned));

                    // getAdapterPosition gives the row's position at the time of the tap, not at
                    // bind time. The final true marks this as the pickup trip.
                    showPopUp(((ItemViewHolder) holder).iv_pickup_image_trans, holder.getAdapterPosition(), bean, hasRoute, hasStop, true);

                }
            });

            ((ItemViewHolder) holder).iv_drop_image_trans.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    boolean hasRoute = !((ItemViewHolder) holder).txt_drop_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))
                            && !((ItemViewHolder) holder).txt_drop_route_id.getText().toString().equalsIgnoreCase("");

                    boolean hasStop = !((ItemViewHolder) holder).txt_drop_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned));

                    // Same checks as the pickup card, applied to the drop views; false selects the
                    // drop-off trip.
                    showPopUp(((ItemViewHolder) holder).iv_drop_image_trans, holder.getAdapterPosition(), bean, hasRoute, hasStop, false);
                }
            });
        }
    }


    /**
     * Clears beansCopy and refills it with the new list, while the new students are appended to
     * beans without clearing it first.
     */
    public void addItem(List<StudentAcademicBean> list) {

        beansCopy.clear();

        // Sorts the caller's list in place by first name, ignoring case, so the caller sees the
        // new order. Each bean must have a non-null first name or compare throws.
        Collections.sort(list, new Comparator<StudentAcademicBean>() {
            public int compare(StudentAcademicBean bean1, StudentAcademicBean bean2) {

                return bean1.getFirstName().compareToIgnoreCase(bean2.getFirstName());
            }
        });

        // Both lists get the same sorted students, so an unfiltered view matches beansCopy right
        // after this call.
        beans.addAll(list);
        beansCopy.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; the constructor always sets beans, so this case does
        // not arise through the shown code.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. The fields are filled by
     * ButterKnife in the constructor.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_student_name_trans)
        TextView txt_student_name_trans;
        @BindView(R.id.txt_pick_stopId_trans)
        TextView txt_pick_stopId_trans;
        @BindView(R.id.txt_student_id_trans)
        TextView txt_student_id_trans;
        @BindView(R.id.txt_pick_route_name_trans)
        TextView txt_pick_route_name_trans;
        @BindView(R.id.iv_student_image_trans)
        CircularImageView iv_student_image_trans;
        @BindView(R.id.txt_drop_stopId_trans)
        TextView txt_drop_stopId_trans;
        @BindView(R.id.txt_grade_trans)
        TextView txt_grad_trans;
        @BindView(R.id.txt_drop_route_name_trans)
        TextView txt_drop_route_name_trans;
        @BindView(R.id.txt_drop_route_id)
        TextView txt_drop_route_id;
        @BindView(R.id.txt_pick_route_id)
        TextView txt_pick_route_id;
        @BindView(R.id.iv_pickup_image_trans)
        CardView iv_pickup_image_trans;
        @BindView(R.id.iv_drop_image_trans)
        CardView iv_drop_image_trans;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields through the generated ItemViewHolder binding. A layout
            // missing any of these ids makes this call fail.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Filters on a combined class and grade key and/or a text query. If both arguments are empty,
     * every student is shown again.
     */
    public void filterList(String Grade, String searchQuery) {

        // Puts back into beansCopy any shown student it lacks, using contains, so students
        // displayed before filtering stay available to later filters.
        for (StudentAcademicBean shownBean : beans) {
            if (!beansCopy.contains(shownBean)) {
                beansCopy.add(shownBean);
            }
        }
        // beans is emptied here and each branch below refills it from beansCopy.
        beans.clear();

        // Grade only: the key is classId followed by gradeId, compared ignoring case. classId "A"
        // with gradeId "5" matches Grade "a5", not "5A".
        if (!Grade.isEmpty() && searchQuery.isEmpty()) {

            beans.clear();

            for (int i = 0; i < beansCopy.size(); i++) {

                StudentAcademicBean bean = beansCopy.get(i);

                if (bean.getClassId() != null && bean.getGradeId() != null && (bean.getClassId() + bean.getGradeId()).equalsIgnoreCase(Grade)) {

                    beans.add(bean);
                }
            }

        } else if (Grade.isEmpty() && !searchQuery.isEmpty()) {

            beans.clear();

            for (int i = 0; i < beansCopy.size(); i++) {

                StudentAcademicBean bean = beansCopy.get(i);

                // Text only: first name, last name and studentId are joined with no spaces and
                // upper-cased. "Ann", "Lee" and "42" give "ANNLEE42", which contains the query
                // "nlee4".
                if (bean.getFirstName() != null && bean.getLastName() != null && bean.getStudentId() != null && (bean.getFirstName() + bean.getLastName() + bean.getStudentId()).toUpperCase().contains(searchQuery.toUpperCase())) {

                    beans.add(bean);
                }
            }

        } else if (!Grade.isEmpty() && !searchQuery.isEmpty()) {

            beans.clear();

            for (int i = 0; i < beansCopy.size(); i++) {

                StudentAcademicBean bean = beansCopy.get(i);

                // Both given: a student must pass both the text match and the class and grade key
                // match. Students with any of the five fields null are skipped.
                if (bean.getFirstName() != null && bean.getLastName() != null && bean.getStudentId() != null && (bean.getFirstName() + bean.getLastName() + bean.getStudentId()).toUpperCase().contains(searchQuery.toUpperCase()) && bean.getClassId() != null && bean.getGradeId() != null && (bean.getClassId() + bean.getGradeId()).equalsIgnoreCase(Grade)) {

                    beans.add(bean);
                }
            }
        } else {

            // With both arguments empty, every student in beansCopy is shown again.
            beans.addAll(beansCopy);
        }

        notifyDataSetChanged();
    }


    /**
     * Unlike filterList, it takes grade and class separately, matches each exactly ignoring case,
     * and does not merge beans back into beansCopy first.
     */
    public void filterLists(String gradeId, String classId, String searchQuery) {

        // beans is emptied before the version check, so devices below API level N (24), where
        // java.util.stream is unavailable, end with an empty list.
        beans.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            try {

                // Grade, class and text are all given: all three must match.
                if (!gradeId.isEmpty() && !classId.isEmpty() && !searchQuery.isEmpty()) {

                    beans.clear();

                    for (int i = 0; i < beansCopy.size(); i++) {

                        StudentAcademicBean bean = beansCopy.get(i);

                        if (bean.getFirstName() != null && bean.getLastName() != null && bean.getStudentId() != null &&
                                (bean.getFirstName() + bean.getLastName() + bean.getStudentId()).toUpperCase()
                                        .contains(searchQuery.toUpperCase()) && bean.getClassId() != null
                                && bean.getGradeId() != null && bean.getClassId().equalsIgnoreCase(classId)
                                && bean.getGradeId().equalsIgnoreCase(gradeId)) {

                            beans.add(bean);
                        }
                    }

                } else if (!gradeId.isEmpty() && classId.isEmpty() && !searchQuery.isEmpty()) {

                    // Grade and text are given but the class is empty, so only the grade is
                    // compared and any class passes.
                    beans.clear();

                    for (int i = 0; i < beansCopy.size(); i++) {

                        StudentAcademicBean bean = beansCopy.get(i);

                        if (bean.getFirstName() != null && bean.getLastName() != null && bean.getStudentId() != null &&
                                (bean.getFirstName() + bean.getLastName() + bean.getStudentId()).toUpperCase()
                                        .contains(searchQuery.toUpperCase()) && bean.getGradeId() != null
                                && bean.getGradeId().equalsIgnoreCase(gradeId)) {

                            beans.add(bean);
                        }
                    }

                } else if (!gradeId.isEmpty() && !classId.isEmpty() && searchQuery.isEmpty()) {

                    beans.clear();
                    // Like the loop branches, these stream filters skip students whose compared
                    // fields are null.
                    beans.addAll(beansCopy.stream().filter(bean -> bean.getGradeId() != null && bean.getClassId() != null && gradeId.toUpperCase().equalsIgnoreCase(bean.getGradeId().toUpperCase())
                            && classId.toUpperCase().equalsIgnoreCase(bean.getClassId().toUpperCase())).collect(Collectors.toList()));

                } else if (gradeId.isEmpty() && classId.isEmpty() && !searchQuery.isEmpty()) {

                    beans.clear();
                    // Each part is upper-cased before joining, which gives the same string as the
                    // loop branches; "Ann", "Lee", "42" become "ANNLEE42".
                    beans.addAll(beansCopy.stream().filter(bean -> bean.getFirstName() != null && bean.getLastName() != null && bean.getStudentId() != null && (bean.getFirstName().toUpperCase() + bean.getLastName().toUpperCase() +
                                    bean.getStudentId().toUpperCase()).contains(searchQuery.toUpperCase())).collect(Collectors.toList()));

                } else if (!gradeId.isEmpty() && classId.isEmpty() && searchQuery.isEmpty()) {

                    beans.clear();
                    // Grade only: gradeId must equal the student's grade ignoring case, and the
                    // class is not checked.
                    beans.addAll(beansCopy.stream().filter(bean -> bean.getGradeId() != null && gradeId.toUpperCase()
                            .equalsIgnoreCase(bean.getGradeId().toUpperCase()))
                            .collect(Collectors.toList()));

                } else {

                    // Any other combination lands here and shows every student. That includes all
                    // three empty, and a class given without a grade, with or without text.
                    beans.clear();
                    beans.addAll(beansCopy);
                }

            } catch (Exception e) {

            }
        }

        // Runs on every path, including the version and exception cases, so the view always
        // reflects the current beans.
        notifyDataSetChanged();
    }


    /**
     * Offers exactly one of the two menu items. Unassign appears only when both route and stop are
     * assigned; otherwise assign appears.
     */
    public void showPopUp(final CardView view, final int Position, final StudentAcademicBean bean, boolean assignedToRouteOrNot, boolean assignedToStopOrNot, boolean pickup) {

        PopupMenu menu = new PopupMenu(view.getContext(), view);

        menu.getMenuInflater().inflate(R.menu.assign_passenger_menu_trans, menu.getMenu());

        MenuItem item_settings = menu.getMenu().findItem(R.id.item_assign_to_route);
        MenuItem item_exit = menu.getMenu().findItem(R.id.item_unassign_from_route);

        // A route without a stop, or a stop without a route, still counts as unassigned and offers
        // the assign item.
        if (assignedToRouteOrNot && assignedToStopOrNot) {

            item_settings.setVisible(false);
            item_exit.setVisible(true);

        } else {

            item_settings.setVisible(true);
            item_exit.setVisible(false);
        }

        // A new listener per popup holds the position, the student and the trip direction captured
        // for this tap.
        menu.setOnMenuItemClickListener(new CardMenuItemClickListener(Position, bean, pickup));

        menu.show();
    }

    /**
     * Turns the chosen popup item into either a screen to assign the student or an unassign
     * request. Trip direction comes from the pickup flag.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {


        private int Position;
        private StudentAcademicBean bean;
        private boolean pickup;

        CardMenuItemClickListener(int position, StudentAcademicBean bean, boolean pickup) {

            this.Position = position;
            this.bean = bean;
            this.pickup = pickup;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {

            switch (item.getItemId()) {

                case R.id.item_assign_to_route:

                    if (pickup) {

                        // The model carries the student's identity fields plus the pickup route,
                        // route name and stop when present. studentId fills both the ID and the
                        // profile ID.
                        StundentInfoIntentModel model = new StundentInfoIntentModel();

                        Intent intent = new Intent(context, PassengersManageActivity.class);

                        model.setStudentGrade(bean.getGradeId());
                        model.setStudentID(bean.getStudentId());
                        model.setStudentName(bean.getFirstName() + " " + bean.getLastName());
                        model.setStudentProfilepic(bean.getProfilePic());
                        model.setStundetnClass(bean.getClassId());
                        model.setStudentprofileID(bean.getStudentId());

                        // If pickup details are null, the pickup fields of the model are left
                        // unset.
                        if (bean.getPickupDetails() != null) {

                            model.setPickupRouteId(bean.getPickupDetails().getRouteId());
                            model.setPickupRouteName(bean.getPickupDetails().getRouteName());
                            model.setPickupStopId(bean.getPickupDetails().getStopId());
                        }

                        // The trip type string tells the started screen which trip the model
                        // describes; the drop branch sends "DROPOFF" instead.
                        model.setTripType("PICKUP");

                        // The screen receives the model under "model" and "student" under "type".
                        intent.putExtra("model", model);
                        intent.putExtra("type", "student");
                        context.startActivity(intent);

                    } else {

                        StundentInfoIntentModel model = new StundentInfoIntentModel();

                        Intent intent = new Intent(context, PassengersManageActivity.class);

                        model.setStudentGrade(bean.getGradeId());
                        model.setStudentID(bean.getStudentId());
                        model.setStudentName(bean.getFirstName() + " " + bean.getLastName());
                        model.setStudentProfilepic(bean.getProfilePic());
                        model.setStundetnClass(bean.getClassId());
                        model.setStudentprofileID(bean.getStudentId());

                        // Only drop-off details are copied here; the pickup fields stay unset in
                        // this branch.
                        if (bean.getDropoffDetails() != null) {

                            model.setDropoffRouteId(bean.getDropoffDetails().getRouteId());
                            model.setDropoffRouteName(bean.getDropoffDetails().getRouteName());
                            model.setDropoffStopId(bean.getDropoffDetails().getStopId());
                        }

                        model.setTripType("DROPOFF");

                        intent.putExtra("model", model);
                        intent.putExtra("type", "student");
                        context.startActivity(intent);
                    }
                    break;

                // The fragment receives the student id, the trip type and "student" as the
                // passenger kind.
                case R.id.item_unassign_from_route:

                    try {

                        if (pickup) {

                            fragment.unassingPassengerDialog(bean.getStudentId(), "PICKUP", "student");

                        } else {

                            fragment.unassingPassengerDialog(bean.getStudentId(), "DROPOFF", "student");
                        }
                    } catch (Exception e) {

                        // Any exception from the fragment call is shown as a short toast of its
                        // message instead of propagating out of the menu callback.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
            // Returns false for both items, reporting the click as not consumed to PopupMenu.
            return false;
        }
    }
}

/*
 * Shows a list of students for one trip type, with each student's pickup or dropoff route and
 * stop, and lets the user filter the list and assign or unassign each student. addItem appends to
 * beans, the displayed list, and replaces beansCopy, the source that filterList and filterLists
 * rebuild beans from. Each holder shows only the pickup or the dropoff section, based on tripType.
 * onBindViewHolder writes the texts, and a click on the card reads those texts back to decide
 * which items showPopUp offers. CardMenuItemClickListener then either starts
 * PassengersManageActivity with a StundentInfoIntentModel or asks the fragment to unassign the
 * student.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.transportation.PassengersManageActivity;
import ca.elvenix.SmartSchool.transportation.TransportationFragment;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PassengersByRouteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, read strings and colors, drive Glide and start
     * PassengersManageActivity.
     */
    private Context context;
    /**
     * beans is what the list shows. beansCopy is the unfiltered list that the filters read from
     * and never change.
     */
    private List<StudentAcademicBean> beans, beansCopy;
    /**
     * Receives unassign requests from the popup menu.
     */
    private TransportationFragment fragment;
    /**
     * Only assigned in the constructor. Binding compares it ignoring case with "DROPOFF", and the
     * holder compares it with "PICKUP".
     */
    private String tripType;

    /**
     * Both lists start empty, so the list shows nothing until addItem is called.
     */
    public PassengersByRouteAdapter(Context context, TransportationFragment fragment, String tripType) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();
        this.tripType = tripType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        // There is a single row layout and the view type is ignored. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new PassengersByRouteAdapter.ItemViewHolder(LayoutInflater.from(context).
                inflate(R.layout.raw_transportation_studentinfo, viewGroup, false));


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Always true, since onCreateViewHolder only creates ItemViewHolder.
        if (holder instanceof ItemViewHolder) {
            // The click listeners below capture this bean at bind time, so the popup acts on this
            // student even if the row's position changes later.
            final StudentAcademicBean bean = beans.get(position);

            // Any tripType other than "DROPOFF", ignoring case, fills the pickup texts instead.
            if (tripType.equalsIgnoreCase("DROPOFF")) {

                // With no dropoff details, the dropoff texts are reset to not_assigned and an
                // empty route id.
                if (bean.getDropoffDetails() != null) {
                    // Both colors are set explicitly on every bind because rows are recycled.
                    // Without this, a reused row could keep another student's orange or black
                    // color.
                    if (bean.getDropoffDetails().getRouteName() != null &&
                            !bean.getDropoffDetails().getRouteName().isEmpty()) {

                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(bean.getDropoffDetails().getRouteName());
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));
                    } else {

                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));

                    }

                    // An empty route id is still written and a null one writes empty text; the
                    // click handler treats empty id text as no route.
                    if (bean.getDropoffDetails().getRouteId() != null) {
                        ((ItemViewHolder) holder).txt_drop_route_id.setText(bean.getDropoffDetails().getRouteId());

                    } else {
                        ((ItemViewHolder) holder).txt_drop_route_id.setText("");
                    }

                    // A null or empty stop id shows not_assigned in orange.
                    if (bean.getDropoffDetails().getStopId() != null &&
                            !bean.getDropoffDetails().getStopId().isEmpty()) {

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

                ((ItemViewHolder) holder).iv_drop_image_trans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Assigned state is worked out from the texts shown in the row, not from
                        // the bean.
                        boolean assigenedRoute = false;
                        boolean assigenedStop = false;

                        // A route counts as unassigned if its name text is not_assigned or its id
                        // text is empty. For example, a name of "Route 3" with id text "" gives
                        // false.
                        if ((((ItemViewHolder) holder).txt_drop_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)) ||
                                ((ItemViewHolder) holder).txt_drop_route_id.getText().toString().equalsIgnoreCase(""))) {

                            assigenedRoute = false;
                        } else {
                            assigenedRoute = true;
                        }

                        // The stop counts as assigned whenever its text is anything other than the
                        // not_assigned string.
                        if (!((ItemViewHolder) holder).txt_drop_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))) {

                            assigenedStop = true;
                        } else {
                            assigenedStop = false;
                        }

                        // The position is read when the click happens, not when the row is bound.
                        // false selects dropoff.
                        showPopUp(((ItemViewHolder) holder).iv_drop_image_trans, holder.getAdapterPosition(), bean, assigenedRoute, assigenedStop, false);
                    }
                });
            } else {

                // Mirrors the dropoff branch for pickup details: null details reset the texts to
                // not_assigned.
                if (bean.getPickupDetails() != null) {
                    if (bean.getPickupDetails().getRouteName() != null &&
                            !bean.getPickupDetails().getRouteName().isEmpty()) {

                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(bean.getPickupDetails().getRouteName());
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));
                    } else {

                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));

                    }


                    // As with dropoff, a null id writes empty text, which the click handler reads
                    // as no route.
                    if (bean.getPickupDetails().getRouteId() != null) {

                        ((ItemViewHolder) holder).txt_pick_route_id.setText(bean.getPickupDetails().getRouteId());


                    } else {
                        ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                    }


                    // A null or empty stop id shows not_assigned in orange, and a present one
                    // shows in black.
                    if (bean.getPickupDetails().getStopId() != null &&
                            !bean.getPickupDetails().getStopId().isEmpty()) {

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

                ((ItemViewHolder) holder).iv_pickup_image_trans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        boolean assigenedRoute = false;
                        boolean assigenedStop = false;

                        // This is the same route check as the dropoff handler, applied to the
                        // pickup texts.
                        if ((((ItemViewHolder) holder).txt_pick_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)) ||
                                ((ItemViewHolder) holder).txt_pick_route_id.getText().toString().equalsIgnoreCase(""))) {

                            assigenedRoute = false;
                        } else {
                            assigenedRoute = true;
                        }

                        if (!((ItemViewHolder) holder).txt_pick_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))) {

                            assigenedStop = true;
                        } else {
                            assigenedStop = false;
                        }

                        // true marks this as a pickup request for the popup listener.
                        showPopUp(((ItemViewHolder) holder).iv_pickup_image_trans, holder.getAdapterPosition(), bean, assigenedRoute, assigenedStop, true);
                    }
                });


            }

            // The profile picture path is relative and is prefixed with AppApi.BASE_URL. Without
            // one, the image view is cleared.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The path is appended directly after BASE_URL with no separator added.
                Glide.with(context).load(
                        AppApi.BASE_URL + bean.getProfilePic())
                        .into(((ItemViewHolder) holder).iv_student_image_trans);

            } else {
                // Clearing stops a recycled row from keeping the previous student's picture or
                // finishing that student's pending load.
                Glide.with(context).clear(((ItemViewHolder) holder).iv_student_image_trans);
            }

            // Shows "First Last" when both are present, otherwise the first name alone. If the
            // first name is missing, the text is emptied.
            if (bean.getFirstName() != null && bean.getLastName() != null && !bean.getLastName().isEmpty() && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_name_trans.setText(bean.getFirstName() + " " + bean.getLastName());
            } else if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_name_trans.setText(bean.getFirstName());
            } else {
                ((ItemViewHolder) holder).txt_student_name_trans.setText("");
            }

            // Written only when both ids are present, otherwise emptied. For example, grade "5"
            // and class "B" give "Grade: 5 B".
            if (bean.getGradeId() != null && !bean.getGradeId().isEmpty() && bean.getClassId() != null && !bean.getClassId().isEmpty()) {
                ((ItemViewHolder) holder).txt_grad_trans.setText("Grade: " + bean.getGradeId() + " " + bean.getClassId());
            } else {
                ((ItemViewHolder) holder).txt_grad_trans.setText("");
            }

            // For example, id "42" shows as "Student ID: 42". A null or empty id empties the text.
            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_id_trans.setText("Student ID: " + bean.getStudentId());
            } else {
                ((ItemViewHolder) holder).txt_student_id_trans.setText("");
            }
        }
    }


    /**
     * Inner, non-static class so that its constructor can read the adapter's tripType.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_student_image_trans)
        CircularImageView iv_student_image_trans;
        @BindView(R.id.txt_student_name_trans)
        TextView txt_student_name_trans;
        @BindView(R.id.txt_grade_trans)
        TextView txt_grad_trans;
        @BindView(R.id.txt_student_id_trans)
        TextView txt_student_id_trans;

        @BindView(R.id.txt_pick_route_name_trans)
        TextView txt_pick_route_name_trans;

        @BindView(R.id.txt_pick_stopId_trans)
        TextView txt_pick_stopId_trans;
        @BindView(R.id.txt_drop_route_name_trans)
        TextView txt_drop_route_name_trans;
        @BindView(R.id.txt_drop_stopId_trans)
        TextView txt_drop_stopId_trans;
        @BindView(R.id.txt_drop_route_id)
        TextView txt_drop_route_id;
        @BindView(R.id.txt_pick_route_id)
        TextView txt_pick_route_id;
        @BindView(R.id.iv_pickup_image_trans)
        CardView iv_pickup_image_trans;
        @BindView(R.id.iv_drop_image_trans)
        CardView iv_drop_image_trans;

        @BindView(R.id.ll_pickup)
        LinearLayout ll_pickup;
        @BindView(R.id.ll_dropoff)
        LinearLayout ll_dropoff;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before the visibility calls below, or ll_pickup and ll_dropoff are still
            // null.
            ButterKnife.bind(this, itemView);
            // Visibility is fixed once when the holder is created. "PICKUP", ignoring case, shows
            // the pickup section, and any other value shows the dropoff section.
            if (tripType.equalsIgnoreCase("PICKUP")) {

                ll_pickup.setVisibility(View.VISIBLE);
                ll_dropoff.setVisibility(View.GONE);

            } else {

                ll_pickup.setVisibility(View.GONE);
                ll_dropoff.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * beans grows by the new list, while beansCopy is replaced by it. After two calls, beans holds
     * both lists but later filters work from the second list only.
     */
    public void addItem(List<StudentAcademicBean> list) {
        beans.addAll(list);
        beansCopy.clear();
        beansCopy.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // beans is set in the constructor and never reassigned, so the null guard just returns 0
        // if it were null.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Empty strings mean no filter, and null arguments throw. grade is compared with classId
     * followed by gradeId, so class "B" and grade "5" match "b5". The search text is looked for in
     * first name, last name and student id joined without separators and uppercased. For example,
     * "Ann", "Lee", "42" gives "ANNLEE42", which matches "nle". When both are empty, the full
     * beansCopy is shown.
     */
    public void filterList(String grade, String searchText) {
        // Must come before beans.clear(). This rebuilds the source from the shown list when
        // beansCopy is empty, as after addItem with an empty list.
        if (beansCopy.isEmpty()) beansCopy.addAll(beans);
        beans.clear();
        if (!grade.isEmpty() && searchText.isEmpty()) {

            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {

                // A student with a null classId or gradeId never matches.
                if (beansCopy.get(i).getClassId() != null && beansCopy.get(i).getGradeId() != null && (beansCopy.get(i).getClassId() + beansCopy.get(i).getGradeId()).equalsIgnoreCase(grade)) {
                    beans.add(beansCopy.get(i));

                }
            }

        } else if (grade.isEmpty() && !searchText.isEmpty()) {

            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {

                // If any of first name, last name or student id is null, the student is left out.
                if (beansCopy.get(i).getFirstName() != null && beansCopy.get(i).getLastName() != null && beansCopy.get(i).getStudentId() != null && (beansCopy.get(i).getFirstName() + beansCopy.get(i).getLastName() + beansCopy.get(i).getStudentId()).toUpperCase().contains(searchText.toUpperCase())) {
                    beans.add(beansCopy.get(i));

                }
            }
        } else if (!grade.isEmpty() && !searchText.isEmpty()) {

            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {

                // Both the search test and the grade test must pass, with the same null exclusions
                // as the single-filter branches.
                if (beansCopy.get(i).getFirstName() != null && beansCopy.get(i).getLastName() != null &&
                        beansCopy.get(i).getStudentId() != null && (beansCopy.get(i).getFirstName() + beansCopy.get(i).getLastName() + beansCopy.get(i).getStudentId()).toUpperCase()
                        .contains(searchText.toUpperCase()) && beansCopy.get(i).getClassId() != null && beansCopy.get(i).getGradeId() != null && (beansCopy.get(i).getClassId() + beansCopy.get(i).getGradeId()).equalsIgnoreCase(grade)) {
                    beans.add(beansCopy.get(i));

                }
            }
        } else {
            // Both filters are empty, so the full source list is shown again.
            beans.addAll(beansCopy);
        }


        notifyDataSetChanged();
    }

    /**
     * className is matched against gradeId and className2 against classId, separately and ignoring
     * case, and searchText works as in filterList. Five combinations are handled: grade, class and
     * search; grade and search; grade and class; search alone; grade alone. Any other combination,
     * including a class with no grade or all three empty, shows all of beansCopy. Unlike
     * filterList, this method does not refill an empty beansCopy from beans.
     */
    public void filterLists(String className,String className2, String searchText) {

        beans.clear();

        // List.stream needs API level 24 (N). On older devices this whole block is skipped, and
        // beans stays empty after the clear above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Any exception in here, such as one from a null argument, is caught and ignored.
            // beans keeps whatever was added before it, and the refresh below still runs.
            try {

                if (!className.isEmpty() && !className2.isEmpty() && !searchText.isEmpty()) {

                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {

                        // For example, className "5" and className2 "b" match a student with
                        // gradeId "5" and classId "B" whose name and id contain the search text.
                        if (beansCopy.get(i).getFirstName() != null && beansCopy.get(i).getLastName() != null &&
                                beansCopy.get(i).getStudentId() != null && (beansCopy.get(i).getFirstName() + beansCopy.get(i).getLastName() + beansCopy.get(i).getStudentId()).toUpperCase()
                                .contains(searchText.toUpperCase()) && beansCopy.get(i).getClassId()
                                != null
                                && beansCopy.get(i).getGradeId() != null
                                && beansCopy.get(i).getClassId()
                                .equalsIgnoreCase(className2)
                                && beansCopy.get(i).getGradeId()
                                .equalsIgnoreCase(className)
                        ) {
                            beans.add(beansCopy.get(i));

                        }


                    }
                } else if (!className.isEmpty() && className2
                        .isEmpty() && !searchText.isEmpty()) {

                    beans.clear();
                    for (int i = 0; i < beansCopy.size(); i++) {

                        // className2 is empty here, so classId is not checked.
                        if (beansCopy.get(i).getFirstName() != null && beansCopy.get(i).getLastName() != null &&
                                beansCopy.get(i).getStudentId() != null && (beansCopy.get(i).getFirstName() +
                                beansCopy.get(i).getLastName() + beansCopy.get(i).getStudentId()).toUpperCase()
                                .contains(searchText.toUpperCase()) && beansCopy.get(i).getGradeId() != null
                                && beansCopy.get(i).getGradeId().equalsIgnoreCase(className)) {
                            beans.add(beansCopy.get(i));

                        }
                    }
                } else if (!className.isEmpty() && !className2.isEmpty() && searchText.isEmpty()) {

                    beans.clear();
                    // Calling equalsIgnoreCase on the argument makes a null gradeId or classId
                    // simply fail the match instead of throwing.
                    beans.addAll(beansCopy.stream().filter(p ->
                            className.equalsIgnoreCase(p.getGradeId())
                                    && className2.equalsIgnoreCase(p.getClassId())

                            ).collect(Collectors.toList()));


                } else if (className.isEmpty() && className2.isEmpty() && (!searchText.isEmpty())) {

                    beans.clear();
                    // Each part is uppercased separately before joining, which gives the same text
                    // as uppercasing the joined string in filterList.
                    beans.addAll(beansCopy.stream().filter(p -> p.getFirstName() != null && p.getLastName() != null && p.getStudentId() != null && (p.getFirstName().toUpperCase() + p.getLastName().toUpperCase() +
                                    p.getStudentId().toUpperCase()).contains(searchText.toUpperCase())).collect(Collectors.toList()));


                }else if (!className.isEmpty() && className2.isEmpty() && searchText.isEmpty()) {

                    beans.clear();
                    // Grade alone is given, so only gradeId is compared, again null-safe.
                    beans.addAll(beansCopy.stream().filter(p ->
                            className.equalsIgnoreCase(p.getGradeId())

                            ).collect(Collectors.toList()));


                }

                else {
                    // This is the fallback case, which includes a class given without a grade.
                    beans.clear();
                   beans.addAll(beansCopy);
                }

            } catch (Exception e) {

            }

        }
        // Runs on every path, including below API 24, so the list always redraws.
        notifyDataSetChanged();


    }

    /**
     * Shows the assign/unassign popup menu for a passenger
     */
    public void showPopUp(CardView view, int position, StudentAcademicBean bean, boolean assigenedRoute, boolean assigenedStop, boolean isPickup) {

        // The popup is anchored to the tapped card.
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.getMenuInflater().inflate(R.menu.assign_passenger_menu_trans, popup.getMenu());
        MenuItem item = popup.getMenu().findItem(R.id.item_assign_to_route);
        MenuItem unassign = popup.getMenu().findItem(R.id.item_unassign_from_route);

        // Unassign is offered only when both route and stop count as assigned. For example, an
        // assigned route without a stop shows the assign item instead.
        if (assigenedRoute && assigenedStop) {
            item.setVisible(false);
            unassign.setVisible(true);

        } else {
            item.setVisible(true);
            unassign.setVisible(false);
        }

        // The listener is given the bean and the trip direction. The choice of menu items has
        // already been made above.
        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean, isPickup));

        popup.show();
    }


    /**
     * Click listener for popup menu items
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        /**
         * Stored from the click-time adapter position. onMenuItemClick does not read it.
         */
        private int position;
        private StudentAcademicBean bean;
        private boolean isPickup;

        CardMenuItemClickListener(int position, StudentAcademicBean bean, boolean isPickup) {
            this.position = position;
            this.bean = bean;
            this.isPickup = isPickup;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                // Assign opens PassengersManageActivity with the student's data and current route
                // for the chosen direction. putExtra requires StundentInfoIntentModel to be
                // Serializable or Parcelable.
                case R.id.item_assign_to_route:
                    if (isPickup) {

                        Intent intent = new Intent(context, PassengersManageActivity.class);
                        StundentInfoIntentModel model = new StundentInfoIntentModel();

                        model.setStudentGrade(bean.getGradeId());
                        model.setStudentID(bean.getStudentId());
                        // Java string joining turns a null part into "null". For example, first
                        // name "Ann" with a null last name gives "Ann null".
                        model.setStudentName(bean.getFirstName() + " " + bean.getLastName());
                        model.setStudentProfilepic(bean.getProfilePic());
                        model.setStundetnClass(bean.getClassId());
                        // The profile id field is filled with the same student id.
                        model.setStudentprofileID(bean.getStudentId());
                        // With no pickup details, the pickup route fields of the model stay unset.
                        if (bean.getPickupDetails() != null) {

                            model.setPickupRouteId(bean.getPickupDetails().getRouteId());

                            model.setPickupRouteName(bean.getPickupDetails().getRouteName());
                            model.setPickupStopId(bean.getPickupDetails().getStopId());
                        }
                        model.setTripType("PICKUP");
                        intent.putExtra("model", model);
                        intent.putExtra("type", "student");
                        context.startActivity(intent);

                    } else {
                        Intent intent = new Intent(context, PassengersManageActivity.class);
                        StundentInfoIntentModel model = new StundentInfoIntentModel();

                        model.setStudentGrade(bean.getGradeId());
                        model.setStudentID(bean.getStudentId());
                        model.setStudentName(bean.getFirstName() + " " + bean.getLastName());
                        model.setStudentProfilepic(bean.getProfilePic());
                        model.setStundetnClass(bean.getClassId());
                        model.setStudentprofileID(bean.getStudentId());
                        // With no dropoff details, the dropoff route fields of the model stay
                        // unset.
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
                // Unassign hands the student id and trip direction to the fragment's dialog.
                case R.id.item_unassign_from_route:


                try {

                    if(isPickup) {

                        fragment.unassingPassengerDialog(bean.getStudentId(),"PICKUP","student");

                    }else{

                        fragment.unassingPassengerDialog(bean.getStudentId(),"DROPOFF","student");
                    }

                }catch (Exception e){
                    // Any failure is shown as a short toast with the exception's message.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                    break;

            }

            // Returns false for every item, which reports the click to PopupMenu as not handled.
            return false;
        }


    }
}

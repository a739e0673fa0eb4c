/*
 * Shows students in a RecyclerView for one trip, pickup or dropoff, chosen by the trip type string
 * passed to the constructor. addItem adds rows to beans, the list on screen, and resets beansCopy
 * to the given batch. filterList and filterLists rebuild beans from beansCopy by grade, class and
 * a name-or-ID search. Each row shows the route name, route id and stop id for that trip, with the
 * not_assigned text in orange when a value is missing. Tapping the trip card opens a popup whose
 * visible item depends on that text. Assign starts PassengersManageActivity with a
 * StundentInfoIntentModel, and unassign goes to the fragment's unassingPassengerDialog.
 */
package ca.elvenix.SmartSchool.transportation.adapter;

import android.annotation.SuppressLint;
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
     * beans is the list on screen: getItemCount and onBindViewHolder index into it. beansCopy is
     * the source list that both filter methods read from.
     */
    private List<StudentAcademicBean> beans;
    private List<StudentAcademicBean> beansCopy;
    private Context context;
    private TransportationFragment fragment;
    /**
     * Compared case-insensitively, against DROPOFF in onBindViewHolder and against PICKUP in
     * ItemViewHolder, so it must not be null and should be one of those two words.
     */
    private String tripType;

    /**
     * context is used for inflating rows, reading resources, Glide loads and starting the
     * activity; fragment receives unassign requests from the popup.
     */
    public PassengersByRouteAdapter(Context context, TransportationFragment fragment, String trip_type) {
        this.context = context;
        this.fragment = fragment;
        beans = new ArrayList<>();
         beansCopy = new ArrayList<>();
        this.tripType = trip_type;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only one row type exists, so the view type argument is ignored. attachToRoot is false
        // because RecyclerView adds the row to the parent itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_passengerstransportation_studentinfo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Always true here, because onCreateViewHolder only ever returns ItemViewHolder.
        if (holder instanceof ItemViewHolder) {
            // The bean is captured at bind time. The click listener below sends this bean, not
            // whatever sits at the row's current position.
            final StudentAcademicBean bean = beans.get(position);

            // Rows are recycled. Each branch therefore sets every text and colour of its section,
            // in both the present and the missing case, so a reused row never keeps the previous
            // student's route.
            if (tripType.equalsIgnoreCase("DROPOFF")){
                if (bean.getDropoffDetails() != null){

                    // A null or empty route name shows not_assigned in orange. An assigned name
                    // sets the colour back to black, because a recycled view may still be orange.
                    if (bean.getDropoffDetails().getRouteName() != null && ! bean.getDropoffDetails().getRouteName().isEmpty() ) {
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(bean.getDropoffDetails().getRouteName());
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));
                    }else{
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));

                    }

                    // When the route id is null, the view is cleared.
                    if (bean.getDropoffDetails().getRouteId() != null ){
                        ((ItemViewHolder) holder).txt_drop_route_id.setText(bean.getDropoffDetails().getRouteId());
                    }else{
                        ((ItemViewHolder) holder).txt_drop_route_id.setText("");
                    }

                    // A null or empty stop id is treated the same way as the route name:
                    // not_assigned in orange, otherwise the id in black.
                    if (bean.getDropoffDetails().getStopId() != null && ! bean.getDropoffDetails().getStopId().isEmpty()) {
                        ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(bean.getDropoffDetails().getStopId());
                        ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.black));

                    }else{
                        ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    }

                }else{
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    ((ItemViewHolder) holder).txt_drop_route_id.setText("");
                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_drop_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }

                ((ItemViewHolder) holder).iv_drop_image_trans.setOnClickListener(new View.OnClickListener() {
                    // The listener is replaced on every bind, so only the latest binding of this
                    // holder reacts to taps.
                    @Override
                    public void onClick(View v) {


                        // Assignment is read back from the displayed text, not from the bean. The
                        // route counts as assigned only when the name text is not not_assigned and
                        // the route id text is not empty. For example, the name Route A with a
                        // null route id gives an id text of "", so isDropAssigned is false.
                        boolean isDropAssigned = (!(((((ItemViewHolder) holder).txt_drop_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))) || ((ItemViewHolder) holder).txt_drop_route_id.getText().toString().equalsIgnoreCase(""))));
                        // The stop counts as assigned whenever its text differs from not_assigned,
                        // compared without regard to case.
                        boolean isDropStopAssigned = (!(((ItemViewHolder) holder).txt_drop_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))));

                        // The position is taken when the card is clicked, not when the row was
                        // bound; RecyclerView reports NO_POSITION (-1) if the row has been removed
                        // since.
                        showPopUp(((ItemViewHolder) holder).iv_drop_image_trans, holder.getAdapterPosition(), bean, isDropAssigned, isDropStopAssigned, false);
                    }
                });

            }else {
                // Mirrors the dropoff branch for the pickup views: not_assigned in orange for
                // missing values, black text otherwise.
                if (bean.getPickupDetails() != null){

                    if (bean.getPickupDetails().getRouteName() != null && ! bean.getPickupDetails().getRouteName().isEmpty()) {
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(bean.getPickupDetails().getRouteName());
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));

                    }else{
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));

                    }

                    // A null route id empties the view. The click listener depends on that empty
                    // text to treat the route as unassigned.
                    if (bean.getPickupDetails().getRouteId() != null ){
                        ((ItemViewHolder) holder).txt_pick_route_id.setText(bean.getPickupDetails().getRouteId());
                    }else{
                        ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                    }

                    // Same rule as the pickup route name: a null or empty stop id shows
                    // not_assigned in orange.
                    if (bean.getPickupDetails().getStopId() != null && ! bean.getPickupDetails().getStopId().isEmpty()) {
                        ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(bean.getPickupDetails().getStopId());
                        ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.black));

                    }else{
                        ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(context.getString(R.string.not_assigned));
                        ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    }

                }else{
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                    ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_pick_stopId_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }

                ((ItemViewHolder) holder).iv_pickup_image_trans.setOnClickListener(new View.OnClickListener() {
                    // Replaced on every bind, like the dropoff listener.
                    @Override
                    public void onClick(View v) {


                        // Same rule as for dropoff: the pickup route counts as assigned only when
                        // its name is not not_assigned and its id text is not empty.
                        boolean isPickupAssigned = !((((((ItemViewHolder) holder).txt_pick_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))) || ((ItemViewHolder) holder).txt_pick_route_id.getText().toString().equalsIgnoreCase(""))));
                        // The pickup stop counts as assigned when its text is anything but
                        // not_assigned.
                        boolean isPickUpStopAssigned = !(((ItemViewHolder) holder).txt_pick_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)));

                        // true marks this as a pickup request; the menu listener uses it to choose
                        // the PICKUP or DROPOFF path.
                        showPopUp(((ItemViewHolder) holder).iv_pickup_image_trans, holder.getAdapterPosition(), bean, isPickupAssigned, isPickUpStopAssigned, true);
                    }
                });

            }


            //Display profile image
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                // The profile picture path is relative and is prefixed with AppApi.BASE_URL.
                // Without a path the image view is cleared.
                Glide.with(context)
                        .load(AppApi.BASE_URL + bean.getProfilePic())
                        .into(((ItemViewHolder) holder).iv_student_image_trans);
            } else {
                // Cancels any pending load and empties the image view, so a recycled row does not
                // show the previous student's photo.
                Glide.with(context).clear(((ItemViewHolder) holder).iv_student_image_trans);
            }

            //Show student name
            if (bean.getFirstName() != null && bean.getLastName() != null && !bean.getLastName().isEmpty() && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_name_trans.setText(bean.getFirstName() + " " + bean.getLastName());
            } else if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_name_trans.setText(bean.getFirstName());
            } else {
                ((ItemViewHolder) holder).txt_student_name_trans.setText("");
            }

            //Show Student grade
            if (bean.getGradeId() != null && !bean.getGradeId().isEmpty() && bean.getClassId() != null && !bean.getClassId().isEmpty()) {
                ((ItemViewHolder) holder).txt_grad_trans.setText("Grade: " + bean.getGradeId() + "-" + bean.getClassId());
            } else {
                ((ItemViewHolder) holder).txt_grad_trans.setText("");
            }


            //Show student ID
            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_id_trans.setText("Student ID: " + bean.getStudentId());
            } else {
                ((ItemViewHolder) holder).txt_student_id_trans.setText("");
            }

        }
    }

    /**
     * Appends to beans but replaces beansCopy with this batch alone. Example: addItem with 3
     * students and then with 2 leaves beans at 5 and beansCopy at 2. filterList later merges the
     * shown rows back in; filterLists does not. The whole list is redrawn.
     */
    public void addItem(List<StudentAcademicBean> beanList) {
        this.beans.addAll(beanList);
        this.beansCopy.clear();
        this.beansCopy.addAll(beanList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // beans is created in the constructor, so this normally returns its size; a null list
        // counts as 0.
        return (beans == null) ? 0 : beans.size();
    }

    /**
     * Matches classGrade against classId followed by gradeId, ignoring case. For example, class A
     * with grade 5 matches a5. The search text is matched in upper case inside
     * firstName+lastName+studentId, so Ann, Lee, 42 gives ANNLEE42, which contains nle. Neither
     * argument may be null, since isEmpty is called on both.
     */
    public void filterList(String classGrade, String searchText) {

        // From here the filters read beansCopy, which now also contains the rows that were showing
        // when this was called, each once.
        for (StudentAcademicBean shownBean : beans) {
            // contains relies on StudentAcademicBean.equals to skip rows already in beansCopy.
            if (!beansCopy.contains(shownBean)) {
                beansCopy.add(shownBean);
            }
        }
        // beans is emptied before the branches refill it from beansCopy, so rows filtered out
        // before this call can come back.
        beans.clear();

        // When both arguments are empty, the last branch restores every row from beansCopy.
        if (!classGrade.isEmpty() && searchText.isEmpty()) {
            beans.clear();
            for (int i = 0; i < beansCopy.size(); i++) {
                final StudentAcademicBean adminStudentProfileBean = beansCopy.get(i);
                // Rows with a null class or grade never match a class-grade filter.
                if (adminStudentProfileBean.getClassId() != null && adminStudentProfileBean.getGradeId() != null) {
                    if ((adminStudentProfileBean.getClassId() + adminStudentProfileBean.getGradeId()).equalsIgnoreCase(classGrade)) {
                        beans.add(adminStudentProfileBean);
                    }

                }
            }
        } else if (classGrade.isEmpty() && !searchText.isEmpty()) {
            beans.clear();

            for (int i = 0; i < beansCopy.size(); i++) {
                final StudentAcademicBean adminStudentProfileBean = beansCopy.get(i);
                // Rows missing a first name, last name or student id never match a search.
                if (adminStudentProfileBean.getFirstName() != null && adminStudentProfileBean.getLastName() != null && adminStudentProfileBean.getStudentId() != null) {
                    if ((adminStudentProfileBean.getFirstName() + adminStudentProfileBean.getLastName() + adminStudentProfileBean.getStudentId()).toUpperCase().contains(searchText.toUpperCase())) {
                        beans.add(adminStudentProfileBean);
                    }

                }
            }

        } else if (!classGrade.isEmpty() && !searchText.isEmpty()) {
            beans.clear();

            for (int i = 0; i < beansCopy.size(); i++) {
                final StudentAcademicBean adminStudentProfileBean = beansCopy.get(i);
                // With both filters set, a row must match the search and the class-grade string.
                if (adminStudentProfileBean.getFirstName() != null && adminStudentProfileBean.getLastName() != null && adminStudentProfileBean.getStudentId() != null) {
                    if ((adminStudentProfileBean.getFirstName() + adminStudentProfileBean.getLastName() + adminStudentProfileBean.getStudentId()).toUpperCase().contains(searchText.toUpperCase())) {
                        if (adminStudentProfileBean.getClassId() != null && adminStudentProfileBean.getGradeId() != null) {
                            if ((adminStudentProfileBean.getClassId() + adminStudentProfileBean.getGradeId()).equalsIgnoreCase(classGrade)) {
                                beans.add(adminStudentProfileBean);
                            }
                        }
                    }
                }

            }
        } else {
            // Both arguments are empty, so every row in beansCopy is shown again.
            beans.addAll(beansCopy);
        }


        // Called after every branch, including one that leaves the list empty.
        notifyDataSetChanged();
    }

    /**
     * Compares grade and class as separate fields, ignoring case. Unlike filterList, it does not
     * merge the shown rows into beansCopy first, so it reads beansCopy as addItem or filterList
     * left it. When grade is empty, class is ignored: an empty grade with search text runs the
     * search-only branch, and with no search text the last branch shows every row.
     */
    public void filterLists(String studentGrade, String studentClass, String searchText) {
        beans.clear();

        // Some branches use Collection.stream, which Android provides from API level 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // for android version N or above
            try {
                if (!studentGrade.isEmpty() && !studentClass.isEmpty() && !searchText.isEmpty()) {

                        beans.clear();
                        for (int i = 0; i < beansCopy.size(); i++) {
                            final StudentAcademicBean adminStudentProfileBean = beansCopy.get(i);
                            if (adminStudentProfileBean.getFirstName() != null && adminStudentProfileBean.getLastName() != null && adminStudentProfileBean.getStudentId() != null) {
                                if ((adminStudentProfileBean.getFirstName() + adminStudentProfileBean.getLastName() + adminStudentProfileBean.getStudentId()).toUpperCase().contains(searchText.toUpperCase())) {
                                    if (adminStudentProfileBean.getClassId() != null && adminStudentProfileBean.getGradeId() != null) {
                                        // Class and grade must each match on their own field; the
                                        // search must match too.
                                        if ((adminStudentProfileBean.getClassId().equalsIgnoreCase(studentClass)) && (adminStudentProfileBean.getGradeId().equalsIgnoreCase(studentGrade))) {
                                            beans.add(adminStudentProfileBean);
                                        }
                                    }
                                }
                            }

                        }
                } else if (!studentGrade.isEmpty() && studentClass.isEmpty() && !searchText.isEmpty()) {

                        beans.clear();
                        for (int i = 0; i < beansCopy.size(); i++) {
                            final StudentAcademicBean adminStudentProfileBean = beansCopy.get(i);
                            if (adminStudentProfileBean.getFirstName() != null && adminStudentProfileBean.getLastName() != null && adminStudentProfileBean.getStudentId() != null) {
                                if ((adminStudentProfileBean.getFirstName() + adminStudentProfileBean.getLastName() + adminStudentProfileBean.getStudentId()).toUpperCase().contains(searchText.toUpperCase())) {
                                    // Grade plus search: the class is not checked in this branch.
                                    if (adminStudentProfileBean.getGradeId() != null && adminStudentProfileBean.getGradeId().equalsIgnoreCase(studentGrade)) {
                                        beans.add(adminStudentProfileBean);
                                    }
                                }
                            }

                        }
                } else if (!studentGrade.isEmpty() && !studentClass.isEmpty() && searchText.isEmpty()) {
                        beans.clear();
                        // The stream branches skip rows whose compared fields are null. The lambda
                        // parameter named beans hides the field inside the filter.
                        beans.addAll(beansCopy.stream().filter(beans -> beans.getGradeId() != null && beans.getClassId() != null &&
                                ((studentGrade.toUpperCase().equalsIgnoreCase(beans.getGradeId().toUpperCase())) &&
                                        (studentClass.toUpperCase().equalsIgnoreCase(beans.getClassId().toUpperCase()))))
                                .collect(Collectors.toList()));
                } else if (studentGrade.isEmpty() && studentClass.isEmpty() && !searchText.isEmpty()) {
                        beans.clear();
                        // Upper-cases each field before joining them, which gives the same match
                        // as upper-casing the joined string elsewhere.
                        beans.addAll(beansCopy.stream().filter(beans -> beans.getFirstName() != null && beans.getLastName() != null && beans.getStudentId() != null &&
                                (beans.getFirstName().toUpperCase() + beans.getLastName().toUpperCase()
                                        + beans.getStudentId().toUpperCase()).contains(searchText.toUpperCase()))
                                .collect(Collectors.toList()));

                } else if (!studentGrade.isEmpty() && studentClass.isEmpty() && searchText.isEmpty()) {
                        beans.clear();
                        // Grade alone: rows with a null grade are skipped.
                        beans.addAll(beansCopy.stream().filter(beans -> beans.getGradeId() != null && (studentGrade.toUpperCase().equalsIgnoreCase(beans.getGradeId().toUpperCase())))
                                .collect(Collectors.toList()));
                } else {

                        beans.clear();
                        // All three arguments are empty, so every row in beansCopy is shown again.
                        beans.addAll(beansCopy);


                }
            } catch (Exception e) {

            }

        }

        // Runs whether or not a branch ran or threw, so the list always redraws from the current
        // beans.
        notifyDataSetChanged();
    }





    /**
     * Anchors a popup to the tapped card. Unassign is shown only when both the route and the stop
     * are assigned; otherwise only assign is shown. For example, a route that is assigned with no
     * stop shows assign.
     */
    public void showPopUp(CardView view, final int position, StudentAcademicBean bean, boolean RouteAssigned, boolean stopAssigned, boolean isPickUp) {

        final PopupMenu popup = new PopupMenu(view.getContext(), view);
        // The menu must contain both item ids below; otherwise findItem returns null and
        // setVisible throws.
        popup.getMenuInflater().inflate(R.menu.assign_passenger_menu_trans, popup.getMenu());


        MenuItem item1 = popup.getMenu().findItem(R.id.item_assign_to_route);
        MenuItem item2 = popup.getMenu().findItem(R.id.item_unassign_from_route);

        if (RouteAssigned && stopAssigned){
            item1.setVisible(false);
            item2.setVisible(true);
        }else{
            item1.setVisible(true);
            item2.setVisible(false);
        }

        // Each popup gets its own listener holding the bean and trip direction it was opened for.
        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean, isPickUp));
        popup.show();
    }


    /**
     * An inner class, so it can read the adapter's tripType. Its fields are filled by
     * ButterKnife.bind, so the row layout must contain every id listed here.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_student_image_trans)
        CircularImageView iv_student_image_trans;
        @BindView(R.id.txt_student_name_trans)
        TextView txt_student_name_trans;
        /**
         * Bound to the id txt_grade_trans, which differs from the field name.
         */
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
            ButterKnife.bind(this, itemView);

            // Visibility is set once when the holder is created, not on each bind. Because
            // tripType is fixed for the adapter, every row shows the same section.
            if (tripType.equalsIgnoreCase("PICKUP")){
                ll_pickup.setVisibility(View.VISIBLE);
                ll_dropoff.setVisibility(View.GONE);
            }else{
                ll_pickup.setVisibility(View.GONE);
                ll_dropoff.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Handles a menu choice for one student and trip direction, both fixed when the popup was
     * opened.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private int position;
        private StudentAcademicBean bean;
        private boolean isPickup;

        CardMenuItemClickListener(int position, StudentAcademicBean bean, boolean isPickup) {
            this.position = position;
            this.bean = bean;
            this.isPickup = isPickup;

        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int itemId = item.getItemId();
            // Assign opens PassengersManageActivity with a model built from the bean; the student
            // id fills both the ID and the profile ID.
            if (itemId == R.id.item_assign_to_route) {
                    if (isPickup){
                        Intent intent = new Intent(context, PassengersManageActivity.class);
                        StundentInfoIntentModel stundentInfoIntentModel = new StundentInfoIntentModel();
                        stundentInfoIntentModel.setStudentGrade(bean.getGradeId());
                        stundentInfoIntentModel.setStudentID(bean.getStudentId());
                        stundentInfoIntentModel.setStudentName(bean.getFirstName()+" "+bean.getLastName());
                        stundentInfoIntentModel.setStudentProfilepic(bean.getProfilePic());
                        stundentInfoIntentModel.setStundetnClass(bean.getClassId());
                        stundentInfoIntentModel.setStudentprofileID(bean.getStudentId());
                        // Route details are copied only when they exist; the other trip's route
                        // fields are left unset.
                        if (bean.getPickupDetails() != null){
                            stundentInfoIntentModel.setPickupRouteId(bean.getPickupDetails().getRouteId());
                            stundentInfoIntentModel.setPickupRouteName(bean.getPickupDetails().getRouteName());
                            stundentInfoIntentModel.setPickupStopId(bean.getPickupDetails().getStopId());
                        }

                        stundentInfoIntentModel.setTripType("PICKUP");
                        intent.putExtra("model", stundentInfoIntentModel);
                        // Extras are passed under the keys model and type, with type always set to
                        // student from this adapter.
                        intent.putExtra("type", "student");
                        context.startActivity(intent);

                    }else{
                        Intent intent = new Intent(context, PassengersManageActivity.class);
                        StundentInfoIntentModel stundentInfoIntentModel = new StundentInfoIntentModel();
                        stundentInfoIntentModel.setStudentGrade(bean.getGradeId());
                        stundentInfoIntentModel.setStudentID(bean.getStudentId());
                        stundentInfoIntentModel.setStudentName(bean.getFirstName()+" "+bean.getLastName());
                        stundentInfoIntentModel.setStudentProfilepic(bean.getProfilePic());
                        stundentInfoIntentModel.setStundetnClass(bean.getClassId());
                        stundentInfoIntentModel.setStudentprofileID(bean.getStudentId());
                        // The dropoff branch copies the dropoff details and sets the trip type to
                        // DROPOFF.
                        if (bean.getDropoffDetails() != null){
                            stundentInfoIntentModel.setDropoffRouteId(bean.getDropoffDetails().getRouteId());
                            stundentInfoIntentModel.setDropoffRouteName(bean.getDropoffDetails().getRouteName());
                            stundentInfoIntentModel.setDropoffStopId(bean.getDropoffDetails().getStopId());
                        }

                        stundentInfoIntentModel.setTripType("DROPOFF");

                        intent.putExtra("model", stundentInfoIntentModel);
                        intent.putExtra("type", "student");
                        context.startActivity(intent);
                    }



            } else if (itemId == R.id.item_unassign_from_route) {
                    // Unassign passes the student id and trip direction to the fragment. Any
                    // exception is shown as a short toast with its message.
                    try {
                        if (isPickup){
                            fragment.unassingPassengerDialog(bean.getStudentId(), "PICKUP", "student");

                        }else{
                            fragment.unassingPassengerDialog(bean.getStudentId(), "DROPOFF", "student");
                        }

                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }
            }
            // Returns false for every item, so the click is always reported as not handled.
            return false;
        }
    }


}

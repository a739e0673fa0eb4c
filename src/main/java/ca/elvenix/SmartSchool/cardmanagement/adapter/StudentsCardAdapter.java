/*
 * Shows students in a RecyclerView, one row each with photo, name, grade-class, student id and
 * pickup and drop-off route and stop. A tap on the row opens card details, and a tap on the pickup
 * or drop-off card opens a popup to assign or unassign a route. addItem sorts a batch by first
 * name, appends it to the shown list beans and makes it the whole of the pool beansCopy.
 * filterList and filterLists rebuild beans from beansCopy, so the pool must be filled before
 * filtering. onBindViewHolder fills each row and wires listeners that call showPopUp, whose menu
 * listener either starts PassengersManageActivity or hands the unassignment to the fragment.
 */
package ca.elvenix.SmartSchool.cardmanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.cardmanagement.AddCardDetailsActivity;
import ca.elvenix.SmartSchool.cardmanagement.CardManagementFragment;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.transportation.PassengersManageActivity;
import ca.elvenix.SmartSchool.transportation.adapter.StundentInfoIntentModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class StudentsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read strings and colours, load images with Glide and start activities.
     */
    private Context context;
    /**
     * Receives unassignment requests from the popup menu.
     */
    private CardManagementFragment fragment;
    /**
     * Rows currently shown; getItemCount and onBindViewHolder read only this list, and the filters
     * rebuild it.
     */
    private List<StudentAcademicBean> beans;
    /**
     * Pool the filters read from; each addItem call replaces its contents with the new batch.
     */
    private List<StudentAcademicBean> beansCopy;

    /**
     * Both lists start empty, so the list shows no rows until addItem is called.
     */
    public StudentsCardAdapter(Context context, CardManagementFragment fragment) {
        this.context = context;
        this.fragment= fragment;
        this.beans = new ArrayList<>();
        this.beansCopy = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.raw_transportation_studentinfo, parent, false);

        // Every view type gets the same holder, so viewType is not consulted.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only ItemViewHolder rows are filled; any other holder is left untouched.
        if (holder instanceof ItemViewHolder) {

            // The listeners set below capture this bean, so each click acts on the student bound
            // at bind time until the row is bound again.
            StudentAcademicBean bean = beans.get(position);

            // When drop-off details are null, the drop-off views show 'not assigned' and an empty
            // route id, so a recycled holder keeps nothing of the student bound before.
            if(      bean.getDropoffDetails() !=null) {
                // A null or empty route name shows not_assigned in orange; a real name is shown in
                // black, and the colour is reset each time because the view may be recycled.
                if (   bean.getDropoffDetails().getRouteName() != null && !   bean.getDropoffDetails().getRouteName().isEmpty()) {
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(   bean.getDropoffDetails().getRouteName());
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_drop_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }

                // The route id view is read back by the click listeners: an empty id makes the
                // route count as unassigned there.
                if (   bean.getDropoffDetails().getRouteId() != null) {
                    ((ItemViewHolder) holder).txt_drop_route_id.setText(   bean.getDropoffDetails().getRouteId());
                } else {
                    ((ItemViewHolder) holder).txt_drop_route_id.setText("");
                }

                // A null or empty stop id shows not_assigned in orange, which the click listeners
                // later read as no stop.
                if (   bean.getDropoffDetails().getStopId() != null && !bean.getDropoffDetails().getStopId().isEmpty()) {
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

            // Same rules as drop-off, for the pickup views.
            if(bean.getPickupDetails() !=null) {
                // A null or empty pickup route name shows not_assigned in orange; otherwise the
                // name is shown in black.
                if (bean.getPickupDetails().getRouteName() != null && !bean.getPickupDetails().getRouteName().isEmpty()) {
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(bean.getPickupDetails().getRouteName());
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setText(context.getString(R.string.not_assigned));
                    ((ItemViewHolder) holder).txt_pick_route_name_trans.setTextColor(context.getResources().getColor(R.color.orange));
                }

                // An empty pickup route id makes the pickup route count as unassigned in the click
                // listener.
                if (bean.getPickupDetails().getRouteId() != null) {
                    ((ItemViewHolder) holder).txt_pick_route_id.setText(bean.getPickupDetails().getRouteId());
                } else {
                    ((ItemViewHolder) holder).txt_pick_route_id.setText("");
                }

                // A null or empty pickup stop id shows not_assigned, which the listener reads as
                // no stop.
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

            // The profile picture path is appended to AppApi.BASE_URL, and the request carries the
            // app's AuthToken as an AuthToken header.
            if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + bean.getProfilePic();
                GlideUrl glideUrl = new GlideUrl(url,
                        new LazyHeaders.Builder()
                                .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());

                // With no picture, the no_image drawable is loaded instead, so a recycled row
                // never keeps the previous student's photo.
                Glide.with(context).load(glideUrl)
                        .into(((ItemViewHolder) holder).iv_student_image_trans);
            }else
                Glide.with(context).load(R.drawable.no_image)
                        .into(((ItemViewHolder) holder).iv_student_image_trans);


            // Full name needs both parts non-empty. With only a first name that alone is shown.
            // With no first name the view is emptied.
            if (bean.getFirstName() != null && bean.getLastName() != null
                    && !bean.getLastName().isEmpty() &&
                    !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_name_trans.setText(bean.getFirstName() + " " + bean.getLastName());
            } else if (bean.getFirstName() != null && !bean.getFirstName().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_name_trans.setText(bean.getFirstName());
            } else {
                ((ItemViewHolder) holder).txt_student_name_trans.setText("");
            }

            // Shown as grade then class, e.g. grade "5" and class "B" give "5-B". If either part
            // is missing, the view is emptied.
            if (bean.getGradeId() != null && !bean.getGradeId().isEmpty() && bean.getClassId() != null && !bean.getClassId().isEmpty())
                ((ItemViewHolder) holder).txt_grad_trans.setText(bean.getGradeId() + "-" + bean.getClassId());
            else
                ((ItemViewHolder) holder).txt_grad_trans.setText("");

            // Cleared when missing so a recycled row does not show the previous student's id.
            if (bean.getStudentId() != null && !bean.getStudentId().isEmpty()) {
                ((ItemViewHolder) holder).txt_student_id_trans.setText(bean.getStudentId());
            } else {
                ((ItemViewHolder) holder).txt_student_id_trans.setText("");
            }



            ((ItemViewHolder) holder).iv_pickup_image_trans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The route counts as assigned only when the route name view does not read
                    // not_assigned (ignoring case) and the route id view is non-empty. For
                    // example, name "Route A" with id "" gives false. State is read from the
                    // views, so it matches what the row shows.
                    boolean isAssignedToRout = false;
                    if (!((ItemViewHolder) holder).txt_pick_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)) &&!((ItemViewHolder) holder).txt_pick_route_id.getText().toString().equalsIgnoreCase(""))
                        isAssignedToRout = true;

                    boolean isAssignedToStop = false;
                    // The stop counts as assigned whenever its view shows anything other than
                    // not_assigned.
                    if (!((ItemViewHolder) holder).txt_pick_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))) {
                        isAssignedToStop = true;
                    }

                    // getAdapterPosition is read at click time, so it reflects any moves since
                    // binding; true marks this as the pickup trip.
                    showPopUp(((ItemViewHolder) holder).iv_pickup_image_trans, holder.getAdapterPosition(), bean, isAssignedToRout, isAssignedToStop, true);

                }
            });

            ((ItemViewHolder) holder).iv_drop_image_trans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same test as for pickup, applied to the drop-off route name and route id
                    // views.
                    boolean isAssignedToRout = false;
                    if (!((ItemViewHolder) holder).txt_drop_route_name_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned)) && !((ItemViewHolder) holder).txt_drop_route_id.getText().toString().equalsIgnoreCase(""))
                        isAssignedToRout = true;

                    boolean isAssignedToStop = false;
                    // Same test as for pickup, applied to the drop-off stop view.
                    if (!((ItemViewHolder) holder).txt_drop_stopId_trans.getText().toString().equalsIgnoreCase(context.getString(R.string.not_assigned))) {
                        isAssignedToStop = true;
                    }

                    // false marks this as the drop-off trip.
                    showPopUp(((ItemViewHolder) holder).iv_drop_image_trans, holder.getAdapterPosition(), bean, isAssignedToRout, isAssignedToStop, false);

                }
            });

            // A row tap opens AddCardDetailsActivity, passing the bean under "StudentCardData" and
            // "student" under "student"; the bean must be Serializable or Parcelable for putExtra
            // to accept it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, AddCardDetailsActivity.class);
                    intent.putExtra("student","student");
                    intent.putExtra("StudentCardData",bean);
                    context.startActivity(intent);

                }
            });


        }
    }


    /**
     * Sorts the caller's list in place by first name, ignoring case (for example "adam" comes
     * before "Ben"). A null first name makes the comparator throw NullPointerException.
     */
    public void addItem(List<StudentAcademicBean> list) {

        // The pool is emptied so it ends up holding only this batch, while beans keeps its earlier
        // rows and has the batch appended.
        this.beansCopy.clear();

        Collections.sort(list, new Comparator<StudentAcademicBean>() {

            @Override
            public int compare(StudentAcademicBean lhs, StudentAcademicBean rhs) {
                return lhs.getFirstName().compareToIgnoreCase(rhs.getFirstName());
            }
        });

        this.beans.addAll(list);
        this.beansCopy.addAll(list);

        // Rebinds every row, since rows can be added anywhere after sorting.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The null check only matters if beans were ever set to null; the constructor always
        // creates it.
        return beans == null ? 0 : beans.size();
    }


    /**
     * classGrade is compared, ignoring case, with class id followed by grade id, so class "B" and
     * grade "5" match "b5". searchText must be a case-insensitive substring of first name + last
     * name + student id, so "ann" matches Ann Lee S12 through "ANNLEES12". Both arguments must be
     * non-null.
     */
    public void filterList(String classGrade, String searchText){

        // If the pool is empty, it is first filled from the shown rows, so clearing beans does not
        // lose them.
        if (beansCopy.isEmpty()) beansCopy.addAll(beans);
        beans.clear();

            // When both arguments are empty, every student in the pool is shown.
            if(!classGrade.isEmpty() && searchText.isEmpty()) {
                beans.clear();

                for (int i = 0; i < beansCopy.size(); i++) {
                    StudentAcademicBean bean = beansCopy.get(i);

                    // Beans with a null class or grade id never match.
                    if (bean.getClassId() != null && bean.getGradeId() != null) {
                        if ((bean.getClassId() + bean.getGradeId())
                                .equalsIgnoreCase(classGrade))
                            beans.add(bean);
                    }
                }

            }else if(classGrade.isEmpty() && !searchText.isEmpty()){

                beans.clear();

                for (int i = 0; i < beansCopy.size(); i++) {
                    StudentAcademicBean bean = beansCopy.get(i);

                    // Beans missing any of the three searched parts never match.
                    if (bean.getFirstName() != null && bean.getLastName() != null
                            && bean.getStudentId() != null) {

                        if ((bean.getFirstName()+bean.getLastName()+bean.getStudentId()).toUpperCase()
                                .contains(searchText.toUpperCase()))
                            beans.add(bean);
                    }
                }
            }else if(!classGrade.isEmpty() && !searchText.isEmpty()){

                beans.clear();

                // With both set, a bean must pass the text match and then the class-grade match.
                for (int i = 0; i < beansCopy.size(); i++) {
                    StudentAcademicBean bean = beansCopy.get(i);

                    if (bean.getFirstName() != null && bean.getLastName() != null
                            && bean.getStudentId()!= null) {

                        if ((bean.getFirstName()+bean.getLastName()+bean.getStudentId()).toUpperCase()
                                .contains(searchText.toUpperCase())){

                            if (bean.getClassId() != null && bean.getGradeId() != null) {
                                if ((bean.getClassId() + bean.getGradeId())
                                        .equalsIgnoreCase(classGrade))
                                    beans.add(bean);
                            }
                        }
                    }
                }
            }else{
                // Both empty: the whole pool is shown again.
                beans.addAll(beansCopy);
            }

        notifyDataSetChanged();

    }


    /**
     * Unlike filterList, grade and class are compared separately (each ignoring case), not as a
     * joined string. The pool is not refilled from beans here, so addItem must have filled it. Any
     * exception is swallowed, leaving whatever beans held at that point, and the list is still
     * refreshed.
     */
    public void filterLists(String grade, String className, String searchText) {
        try {
            this.beans.clear();

            // Below API 24 (N) no branch runs, so beans stays cleared and the list shows nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                // All three set: the text match first, then both class and grade must equal their
                // arguments.
                if (!grade.isEmpty() && !className.isEmpty() && !searchText.isEmpty()) {

                    this.beans.clear();

                    for (int i = 0; i < beansCopy.size(); i++) {
                        StudentAcademicBean student = beansCopy.get(i);


                        if (student.getFirstName() != null && student.getLastName() != null &&
                                student.getStudentId() != null) {

                            if ((student.getFirstName() + student.getLastName() + student.getStudentId())
                                    .toUpperCase()
                                    .contains(searchText.toUpperCase())) {

                                if (student.getClassId() != null && student.getGradeId() != null) {
                                    if ((student.getClassId())
                                            .equalsIgnoreCase(className) && (student.getGradeId())
                                            .equalsIgnoreCase(grade)) {
                                        beans.add(student);
                                    }
                                }
                            }

                        }

                    }

                } else if (!grade.isEmpty() && className.isEmpty() && !searchText.isEmpty()) {

                    // Grade and text set without a class: the class id is ignored.
                    this.beans.clear();

                    for (int i = 0; i < beansCopy.size(); i++) {
                        StudentAcademicBean student = beansCopy.get(i);

                        if (student.getFirstName() != null && student.getLastName() != null &&
                                student.getStudentId() != null) {

                            if ((student.getFirstName() + student.getLastName() + student.getStudentId())
                                    .toUpperCase()
                                    .contains(searchText.toUpperCase())) {

                                if (student.getGradeId() != null) {
                                    if (student.getGradeId().equalsIgnoreCase(grade))
                                        beans.add(student);
                                }
                            }

                        }

                    }

                } else if (!grade.isEmpty() && !className.isEmpty() && searchText.isEmpty()) {

                    // Grade and class set without text: a stream filter keeps beans whose grade
                    // and class both match.
                    this.beans.clear();
                    // A null grade or class id never matches.
                    List<StudentAcademicBean> studentslist = beansCopy.stream()
                            .filter(x -> grade.equalsIgnoreCase(x.getGradeId())
                                    && className.equalsIgnoreCase(x.getClassId()))
                            .collect(Collectors.toList());
                    beans.addAll(studentslist);

                } else if (grade.isEmpty() && className.isEmpty() && !searchText.isEmpty()) {

                    // Text only: each part is upper-cased separately, which gives the same match
                    // as upper-casing the joined string.
                    this.beans.clear();
                    // Beans missing a first name, last name or student id never match.
                    List<StudentAcademicBean> studentslist = beansCopy.stream()
                            .filter(x -> x.getFirstName() != null && x.getLastName() != null && x.getStudentId() != null && ((x.getFirstName()
                                            .toUpperCase()
                                            + x.getLastName().toUpperCase()
                                            + x.getStudentId().toUpperCase())
                                    .contains(searchText.toUpperCase())))
                            .collect(Collectors.toList());

                    beans.addAll(studentslist);

                }else if (!grade.isEmpty() && className.isEmpty() && searchText.isEmpty()) {

                    // Grade only: a null grade id never matches, since equalsIgnoreCase(null) is
                    // false.
                    this.beans.clear();
                    List<StudentAcademicBean> studentslist = beansCopy.stream()
                            .filter(x -> grade.equalsIgnoreCase(x.getGradeId())
                            ).collect(Collectors.toList());
                    beans.addAll(studentslist);

                }else{
                    // Reached when grade is empty and no earlier branch applied: everything empty,
                    // or a class given without a grade. In those cases the whole pool is shown and
                    // className and searchText are ignored.
                    this.beans.clear();
                    beans.addAll(beansCopy);
                }
            }

        } catch (Exception e) {}

        notifyDataSetChanged();

    }



    /**
     * Inflates the passenger menu and offers unassign only when both route and stop count as
     * assigned; otherwise only assign is offered. For example, an assigned route with stop
     * not_assigned shows assign.
     */
    public void showPopUp(CardView v, int position, StudentAcademicBean bean, boolean isAssignedToRout, boolean isAssignedToStop, boolean isPickuoPoint) {


        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.assign_passenger_menu_trans, popupMenu.getMenu());

        MenuItem item = popupMenu.getMenu().findItem(R.id.item_assign_to_route);
        MenuItem item1 = popupMenu.getMenu().findItem(R.id.item_unassign_from_route);


        if (isAssignedToRout && isAssignedToStop) {
            item.setVisible(false);
            item1.setVisible(true);
        } else {
            item.setVisible(true);
            item1.setVisible(false);
        }

        // The listener carries the bean and the trip direction so that the selected item acts on
        // the right student and trip.
        popupMenu.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean, isPickuoPoint));

        popupMenu.show();
    }


    /**
     * Holds one row's views, all looked up by ButterKnife.bind in the constructor from a
     * raw_transportation_studentinfo row.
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding here, once per holder, fills every annotated field before onBindViewHolder
            // uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    // Listener for individual menu item
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {


        /**
         * Adapter position captured when the popup was opened.
         */
        private int position;
        private StudentAcademicBean bean;
        private boolean isPickup;

        CardMenuItemClickListener(int position, StudentAcademicBean bean,boolean isPickup) {
            this.position = position;
            this.bean = bean;
            this.isPickup = isPickup;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Assign fills StundentInfoIntentModel with the student's fields and only the trip's
            // route data, then opens PassengersManageActivity with it under "model" and "student"
            // under "type".
            switch (item.getItemId()) {
                case R.id.item_assign_to_route:

                    if(isPickup) {
                        Intent intent = new Intent(context, PassengersManageActivity.class);
                        StundentInfoIntentModel model = new StundentInfoIntentModel();

                        model.setStudentGrade(bean.getGradeId());
                        model.setStudentID(bean.getStudentId());
                        // The name is first name, a space, then last name.
                        model.setStudentName(bean.getFirstName() + " " + bean.getLastName());
                        model.setStudentProfilepic(bean.getProfilePic());
                        model.setStundetnClass(bean.getClassId());
                        // The student id is passed both as the student ID and as the profile ID.
                        model.setStudentprofileID(bean.getStudentId());

                        // Route fields stay unset when the student has no pickup details.
                        if(bean.getPickupDetails() !=null) {
                            model.setPickupRouteId(bean.getPickupDetails().getRouteId());
                            model.setPickupRouteName(bean.getPickupDetails().getRouteName());
                            model.setPickupStopId(bean.getPickupDetails().getStopId());
                        }

                        // The trip type string tells the next screen which trip this model
                        // describes.
                        model.setTripType("PICKUP");

                        intent.putExtra("model", model);
                        intent.putExtra("type","student");

                        context.startActivity(intent);

                    }else {

                        Intent intent = new Intent(context, PassengersManageActivity.class);
                        StundentInfoIntentModel model = new StundentInfoIntentModel();

                        model.setStudentGrade(bean.getGradeId());
                        model.setStudentID(bean.getStudentId());
                        model.setStudentName(bean.getFirstName() + " " + bean.getLastName());
                        model.setStudentProfilepic(bean.getProfilePic());
                        model.setStundetnClass(bean.getClassId());
                        model.setStudentprofileID(bean.getStudentId());

                        // Route fields stay unset when the student has no drop-off details.
                        if(bean.getDropoffDetails() !=null) {
                            model.setDropoffRouteId(bean.getDropoffDetails().getRouteId());
                            model.setDropoffRouteName(bean.getDropoffDetails().getRouteName());
                            model.setDropoffStopId(bean.getDropoffDetails().getStopId());
                        }
                        model.setTripType("DROPOFF");

                        intent.putExtra("model", model);
                        intent.putExtra("type","student");

                        context.startActivity(intent);

                    }

                    break;

                // Unassign passes the student id, trip type and "student" to the fragment, which
                // shows the confirmation; any exception is shown as a short toast of its message.
                case R.id.item_unassign_from_route:

                    // show confirmation message and perform action
                    try {

                        if (isPickup) {
                            fragment.unassingPassengerDialog(bean.getStudentId(), "PICKUP","student");
                        } else {
                            fragment.unassingPassengerDialog(bean.getStudentId(), "DROPOFF","student");
                        }

                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    break;

            }
            // false is returned for every item, including handled ones, so no click is reported as
            // consumed.
            return false;
        }
    }
}

/*
 * Builds a fresh map from five menu group titles to their entries, each entry an icon resource
 * paired with a label. The admission and user groups hold the same four labels and icons in
 * separate lists, and several entries share one icon. Because the result is a HashMap, iterating
 * its keys need not follow the order in which the groups are put.
 */
package ca.elvenix.SmartSchool.dashboard.adapter;

import ca.elvenix.SmartSchool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListData {

    public static HashMap<String, List<ListModel>> getData() {
        HashMap<String, List<ListModel>> expandableListDetail = new HashMap<>();

        List<ListModel> transportation = new ArrayList<>();
        transportation.add(new ListModel(R.drawable.ic_route,"Route"));

        List<ListModel> classSchedules = new ArrayList<>();
        classSchedules.add(new ListModel(R.drawable.ic_grade,"Grade"));
        classSchedules.add(new ListModel(R.drawable.ic_events,"Class Events"));
        classSchedules.add(new ListModel(R.drawable.ic_events,"School Events"));

        List<ListModel> admission =new ArrayList<>();
        admission.add(new ListModel(R.drawable.ic_student,"Student"));
        admission.add(new ListModel(R.drawable.ic_teacher,"Teacher"));
        admission.add(new ListModel(R.drawable.ic_teacher,"Staff"));
        admission.add(new ListModel(R.drawable.ic_driver,"Driver"));

        // A separate list rather than a reuse of admission, so changing one group's list does not
        // change the other.
        List<ListModel> users=new ArrayList<>();
        users.add(new ListModel(R.drawable.ic_student,"Student"));
        users.add(new ListModel(R.drawable.ic_teacher,"Teacher"));
        users.add(new ListModel(R.drawable.ic_teacher,"Staff"));
        users.add(new ListModel(R.drawable.ic_driver,"Driver"));

        List<ListModel> communication =new ArrayList<>();
        communication.add(new ListModel(R.drawable.ic_view_respond ,"View & Respond"));
        communication.add(new ListModel(R.drawable.ic_school ,"School Channel"));
        communication.add(new ListModel(R.drawable.ic_class_channel ,"Class Channel"));
        communication.add(new ListModel(R.drawable.ic_appoinment ,"Appoinment"));

        // Group titles are the keys; putting the same title twice would replace its list.
        expandableListDetail.put("Transportation", transportation);
        expandableListDetail.put("Class Schedules info", classSchedules);
        expandableListDetail.put("Admission/ On Board", admission);
        expandableListDetail.put("Users info", users);
        expandableListDetail.put("Communication",communication);

        return expandableListDetail;
    }
}

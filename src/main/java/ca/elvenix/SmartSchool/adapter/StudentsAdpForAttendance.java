/*
 * A RecyclerView adapter shows students as tiles for taking attendance. Each tile shows the
 * student's name, a profile picture loaded with Glide, and a marked/unmarked icon that reflects
 * the isChecked map, which is keyed by student id and shared with the caller. The rows are bound
 * from filterList, a copy of studentLists. filter() rebuilds that copy on a background thread and
 * swaps it in on the UI thread, and a generation counter discards stale results. Tapping the icon
 * flips the student's entry in isChecked, then enables or dims the submit TextView depending on
 * whether any student is still checked. Only the seven-argument constructor sets the list, map,
 * submit view and density that binding and clicks rely on.
 */
package ca.elvenix.SmartSchool.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.attendance.model.StudentList;
import ca.elvenix.SmartSchool.server.AppApi;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentsAdpForAttendance extends RecyclerView.Adapter<StudentsAdpForAttendance.MyViewHolder> {

    /**
     * Rows shown on screen; a separate list so filtering can shrink it while studentLists keeps
     * every student.
     */
    ArrayList<StudentList> filterList=new ArrayList<>();

    /**
     * Full source list; filter() always searches this, never filterList.
     */
    ArrayList<StudentList> studentLists;
    Activity ctx;
    /**
     * Tile width and height in pixels, applied as fixed layout params in each view holder.
     */
    int w, h;
    /**
     * Height-to-width ratio of a tile, e.g. w 200 and h 300 give 1.5.
     */
    double multiplier;
    float scale;
    /**
     * Both flags are read only when a view holder is constructed, so changing isClick through
     * setClick affects only holders created afterwards.
     */
    boolean isClick = true, isVisible;
    TextView txt_SubmitAttendance;
    /**
     * Same map object the caller passed in. Every shown student needs an entry, because the
     * Boolean it returns is unboxed directly in if tests.
     */
    HashMap<String, Boolean> isChecked;
    /**
     * Incremented by each filter() call; only the newest call's result is applied.
     */
    int filterGeneration;

    public StudentsAdpForAttendance(Activity ctx) {

        this.ctx = ctx;

    }

    public StudentsAdpForAttendance(Activity ctx, int w, int h, boolean isVisible) {

        this.ctx = ctx;
        this.w = w;
        this.h = h;
        this.isVisible = isVisible;
    }

    public StudentsAdpForAttendance(Activity ctx,TextView txt_SubmitAttendance, ArrayList<StudentList> studentLists, int w, int h, boolean isVisible, HashMap<String, Boolean> isChecked) {

        this.ctx = ctx;
        this.studentLists = studentLists;
        this.w = w;
        this.h = h;
        this.txt_SubmitAttendance = txt_SubmitAttendance;
        this.isVisible = isVisible;
        this.isChecked = isChecked;

        // Both values are cast to double so the ratio is not truncated by integer division.
        multiplier = (double) h / (double) w;
        scale = ctx.getResources().getDisplayMetrics().density;
        addAllDataToFilterList();

    }

    // Returns 1 as soon as any student is checked, otherwise 0.
    public int getCount() {

        // Walks studentLists rather than filterList, so a checked student hidden by the current
        // filter still counts.
        for (StudentList studentList : studentLists) {

            if (isChecked.get(studentList.getStudentId())){

                return 1;
            }

        }

        return 0;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Half opacity and not clickable while no student is checked; full opacity and clickable
     * otherwise.
     */
    private void setSubmitEnable() {
        if (getCount() == 0) {
            txt_SubmitAttendance.setClickable(false);
            txt_SubmitAttendance.setAlpha((float) 0.5);
        } else {
            txt_SubmitAttendance.setClickable(true);
            txt_SubmitAttendance.setAlpha((float) 1.0);
        }
    }

    public void addAllDataToFilterList() {

        // Replaces the contents in place rather than assigning a new list, then redraws every row.
        filterList.clear();
        filterList.addAll(studentLists);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_students_for_attendance, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int i) {

        // A recycled holder may still have its spinner hidden from an earlier load, so it is shown
        // again before each load.
        myViewHolder.pb_Student_Image.setVisibility(View.VISIBLE);
        StudentList student = filterList.get(i);
        myViewHolder.txt_StudentName.setText(student.getFirstName() + " " + student.getLastName());
        // The spinner shows until the picture, or the placeholder when there is none, is loaded
        // or has failed.
        RequestListener<Drawable> hideProgress = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                myViewHolder.pb_Student_Image.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                myViewHolder.pb_Student_Image.setVisibility(View.GONE);
                return false;
            }
        };
        // A null or empty picture path falls back to the no_image drawable.
        if (student.getProfilePic() != null && !student.getProfilePic().isEmpty()) {
            // The image URL is BASE_URL followed by the student's relative path, and the app's
            // auth token is sent as an AuthToken request header.
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + student.getProfilePic(), new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
            Glide.with(ctx).load(glideUrl).listener(hideProgress).into(myViewHolder.iv_StudentImg);
        } else {
            Glide.with(ctx).load(R.drawable.no_image).listener(hideProgress).into(myViewHolder.iv_StudentImg);
        }

        // The icon is set in both branches because holders are recycled and may carry the previous
        // row's icon.
        if (isChecked.get(filterList.get(i).getStudentId())){
            myViewHolder.iv_Selection.setImageResource(R.drawable.student_marked);
        }else {
            myViewHolder.iv_Selection.setImageResource(R.drawable.student_unmarked);
        }

    }


    @Override
    public int getItemCount() {
        return filterList!=null?filterList.size():0;
    }



    public void filter( final String text) {
        // The generation is taken before the thread starts. For example, filter("a") gets 1 and
        // filter("ab") gets 2; if the "a" search finishes last, 1 != 2 and its result is dropped.
        final int generation = ++filterGeneration;
        Thread filterThread = new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<StudentList> result = new ArrayList<>();
                // A null or empty query shows every student.
                if (TextUtils.isEmpty(text)) {
                    result.addAll(studentLists);
                } else {
                    for (StudentList s : studentLists) {
                        // Matching is case-insensitive, on the first name, the last name, or first
                        // and last joined without a space using the trimmed query. So "annsmith"
                        // matches Ann Smith, but "ann smith" matches none of the three.
                        if (s.firstName.toLowerCase().contains(text.toLowerCase()) ||
                                s.lastName.toLowerCase().contains(text.toLowerCase()) ||
                                (s.firstName.toLowerCase()+s.lastName.toLowerCase()).contains(text.toLowerCase().trim())) {
                            result.add(s);
                        }
                    }
                }
                // The list must be updated and the adapter notified on the UI thread, so the
                // refresh is posted back from the filter thread.
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != filterGeneration) {
                            return;
                        }
                        // Runs only for the latest query, so filterList always reflects the newest
                        // search text.
                        filterList.clear();
                        filterList.addAll(result);
                        notifyDataSetChanged();
                    }
                });

            }
        });
        filterThread.start();

    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        CoordinatorLayout main_Coordinate;
        LinearLayout main_Linear;
        TextView txt_StudentName;
        ImageView iv_StudentImg, iv_Selection;
        ProgressBar pb_Student_Image;

        public MyViewHolder(View view) {

            super(view);

            // A 10dp margin converted to pixels using the screen density stored in scale.
            int pixels = Utility.dpAsPixels(scale, 10);
            main_Coordinate = view.findViewById(R.id.main_Coordinate);
            main_Linear = view.findViewById(R.id.main_Linear);
            iv_Selection = view.findViewById(R.id.iv_Selection);
            iv_StudentImg = view.findViewById(R.id.iv_StudentImg);
            txt_StudentName = view.findViewById(R.id.txt_StudentName);
            pb_Student_Image = view.findViewById(R.id.pb_Student_Image);

            // Every tile gets the same w by h size with equal margins on all four sides.
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(w, h);
            params.setMargins(pixels, pixels, pixels, pixels);
            main_Coordinate.setLayoutParams(params);
            if (isVisible) {
                iv_Selection.setVisibility(View.VISIBLE);
            } else {
                iv_Selection.setVisibility(View.GONE);
            }


            iv_Selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION is returned while the holder is not tied to an adapter position,
                    // for example during removal; the click is then ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The map is updated before setSubmitEnable so the submit state counts this
                    // change.
                    if (isChecked.get(filterList.get(pos).getStudentId())) {
                        isChecked.put(filterList.get(pos).getStudentId(),false);
                        setSubmitEnable();
                    } else {
                        isChecked.put(filterList.get(pos).getStudentId(),true);
                        setSubmitEnable();
                    }

                    // A full refresh redraws the tapped tile's icon from the updated map.
                    notifyDataSetChanged();

                }
            });
            if (isClick) {
                iv_Selection.setClickable(true);
            } else {
                iv_Selection.setClickable(false);
            }

            // Tints the loading spinner with the app's primary colour.
            pb_Student_Image.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(ctx, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }


}

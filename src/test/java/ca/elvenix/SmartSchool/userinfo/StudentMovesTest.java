package ca.elvenix.SmartSchool.userinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.dashboard.DashBoardFragment;
import ca.elvenix.SmartSchool.userinfo.promote_student.IPromoteStudentFragment;
import ca.elvenix.SmartSchool.userinfo.shuffle_student.ShuffleStudentFragment;
import ca.elvenix.SmartSchool.userinfo.transfer_student.ITransferStudentFragment;
import ca.elvenix.SmartSchool.userinfo.transfer_student.viewtran_student.ViewTranStudentActivity;

/** Students moving: to another class, to the next year, out of the school. */
public class StudentMovesTest extends UsersScreens {

    private JsonObject student(String id) {
        return server.find("students", "studentId", id);
    }

    /** The students of Grade 1 A are moved to Grade 1 B. */
    @Test
    public void shuffleStudents() throws Exception {
        ShuffleStudentFragment f = openTile(R.string.shuffle_student);
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans"));
        click(f.getView().findViewById(R.id.linear_Grade));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("A");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 2);
        click(f.getView().findViewById(R.id.chk_selectAll));
        click(f.getView().findViewById(R.id.linear_class_promote));
        tap("B");
        click(f.getView().findViewById(R.id.cardv_shuffle_students_raw));
        waitForValue(() -> student("s1").get("classId").getAsString() + student("s2").get("classId").getAsString(), "c1bc1b");
    }

    /** On a phone's window: after one shuffle, "To class" reads Select Class again, and a shuffle with none picked is refused. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shuffleAfterAShuffleNeedsAClass() throws Exception {
        ShuffleStudentFragment f = openTile(R.string.shuffle_student);
        View screen = f.getView();
        SuperRecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans"));
        showGradeOneA(screen, list);
        touch(home, screen.findViewById(R.id.chk_selectAll));
        touch(home, screen.findViewById(R.id.linear_class_promote));
        tap("B");
        touch(home, reach(screen.findViewById(R.id.cardv_shuffle_students_raw)));
        waitForValue(() -> student("s2").get("classId").getAsString(), "c1b");

        shuffleGradeTwoIsRefused(screen, list);
    }

    /** On a phone's window: a new grade sets "To class" back to Select Class, and a shuffle with none picked under it is refused. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shuffleAfterAGradeChangeNeedsAClass() throws Exception {
        ShuffleStudentFragment f = openTile(R.string.shuffle_student);
        View screen = f.getView();
        SuperRecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans"));
        touch(home, screen.findViewById(R.id.linear_Grade));
        tap("Grade 1");
        touch(home, screen.findViewById(R.id.linear_class_promote));
        tap("B");
        shuffleGradeTwoIsRefused(screen, list);
    }

    /** Grade 1 and class A picked by touch: their two students listed. */
    private void showGradeOneA(View screen, SuperRecyclerView list) throws Exception {
        touch(home, screen.findViewById(R.id.linear_Grade));
        tap("Grade 1");
        touch(home, screen.findViewById(R.id.linear_Class));
        tap("A");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 2);
    }

    /** A name search typed once the grades are in, and the user going back before its answer: the dashboard shows. */
    private void leaveDuringANameSearch(Fragment f) throws Exception {
        waitFor(() -> loaded(f, "teacherBeans"));
        type(f.getView(), R.id.et_search, "Nobody");
        home.onBackPressed();
        waitFor(() -> current() instanceof DashBoardFragment);
    }

    /** Grade 2 A by touch, "To class" reading Select Class: shuffling Hana is refused and she stays in Grade 2 A. */
    private void shuffleGradeTwoIsRefused(View screen, SuperRecyclerView list) throws Exception {
        touch(home, screen.findViewById(R.id.linear_Grade));
        tap("Grade 2");
        touch(home, screen.findViewById(R.id.linear_Class));
        tap("A");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 1);
        assertEquals("Select Class", text(screen, R.id.txt_class_promote));
        touch(home, reach(list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView));
        touch(home, reach(screen.findViewById(R.id.cardv_shuffle_students_raw)));
        waitFor(() -> "Choose the class to move to".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("c2a", student("s3").get("classId").getAsString());
    }

    /** Grade 1 A is promoted into Grade 2 A of the next school year. */
    @Test
    public void promoteClass() throws Exception {
        IPromoteStudentFragment f = openTile(R.string.promote_student);
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans") && loaded(f, "yearBeans"));
        click(f.getView().findViewById(R.id.linear_year_promote));
        tap("2027-2028");
        waitFor(() -> !((java.util.List<?>) get(f, "teacherBeans_promote")).isEmpty());
        click(f.getView().findViewById(R.id.linear_Grade_promote));
        tap("Grade 2");
        click(f.getView().findViewById(R.id.linear_class_promote));
        tap("A");
        click(f.getView().findViewById(R.id.linear_Grade));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("A");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 2);
        click(f.getView().findViewById(R.id.chk_selectAll));
        click(f.getView().findViewById(R.id.cardv_transfer_students_raw));
        waitForValue(() -> student("s1").get("schoolYear").getAsString(), "2027-2028");
        assertEquals("g21", student("s2").get("gradeId").getAsString());
        assertEquals("c21a", student("s2").get("classId").getAsString());
    }

    /** On a phone's window: after a promote, a new target year clears the target, and a promote with none picked is refused. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void promoteAfterANewYearNeedsATarget() throws Exception {
        IPromoteStudentFragment f = openTile(R.string.promote_student);
        View screen = f.getView();
        SuperRecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans") && loaded(f, "yearBeans"));
        touch(home, screen.findViewById(R.id.linear_year_promote));
        tap("2027-2028");
        waitFor(() -> !((java.util.List<?>) get(f, "teacherBeans_promote")).isEmpty());
        touch(home, screen.findViewById(R.id.linear_Grade_promote));
        tap("Grade 2");
        touch(home, screen.findViewById(R.id.linear_class_promote));
        tap("A");
        showGradeOneA(screen, list);
        touch(home, reach(list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView));
        touch(home, reach(screen.findViewById(R.id.cardv_transfer_students_raw)));
        waitForValue(() -> student("s1").get("gradeId").getAsString(), "g21");

        touch(home, reach(screen.findViewById(R.id.linear_year_promote)));
        tap("2027-2028");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 1);
        touch(home, reach(list.getRecyclerView().findViewHolderForAdapterPosition(0).itemView));
        touch(home, reach(screen.findViewById(R.id.cardv_transfer_students_raw)));
        waitFor(() -> "Choose the grade and class to promote to".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("g1", student("s2").get("gradeId").getAsString());
    }

    /** On a phone's window: a name that matches no one, searched with Grade 1 A shown, leaves no student to pick. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void promoteSearchForNoOneShowsNoStudents() throws Exception {
        IPromoteStudentFragment f = openTile(R.string.promote_student);
        View screen = f.getView();
        SuperRecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans"));
        showGradeOneA(screen, list);
        type(screen, R.id.et_search, "Nobody");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 0);
    }

    /** On a phone's window: leaving the screen while a name search loads takes the user back to the dashboard. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void promoteSearchCutOffByLeaving() throws Exception {
        leaveDuringANameSearch(openTile(R.string.promote_student));
    }

    /** A student is transferred out, then found among the transferred students with the reason. */
    @Test
    public void transferStudent() throws Exception {
        ITransferStudentFragment f = openTile(R.string.transfer_student);
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans") && loaded(f, "yearBeans"));
        click(f.getView().findViewById(R.id.linear_Grade));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("A");
        waitForValue(() -> column(list.getRecyclerView(), R.id.txt_student_name), "Fatima Khan;George Smith;");
        click(row(list.getRecyclerView(), 1));
        click(f.getView().findViewById(R.id.txt_reason_trans));
        tap("MOVING");
        type(f.getView(), R.id.et_comments_trans, "Family moved to Ottawa");
        click(f.getView().findViewById(R.id.cardv_transfer_students_raw));
        waitForValue(() -> student("s2").get("profileStatus").getAsString(), "TRANSFERRED");

        ((RadioButton) f.getView().findViewById(R.id.rb_transfer_hist)).setChecked(true);
        click(f.getView().findViewById(R.id.linear_year_promote));
        tap("2026-2027");
        click(f.getView().findViewById(R.id.linear_grade_promote));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_class_promote));
        tap("A");
        SuperRecyclerView history = f.getView().findViewById(R.id.recyclerView_trans_hist);
        waitForValue(() -> column(history.getRecyclerView(), R.id.txt_student_name), "George Smith;");
        click(row(history.getRecyclerView(), 0));
        ViewTranStudentActivity view = Robolectric.buildActivity(ViewTranStudentActivity.class, nextStarted(home)).setup().get();
        waitForValue(() -> text(view.getWindow().getDecorView(), R.id.txt_reason_trans), "MOVING");
        assertEquals("Family moved to Ottawa", text(view.getWindow().getDecorView(), R.id.et_comments_trans));
    }

    /** On a phone's window: the search icon looks up the name typed, however short. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shuffleSearchIconFindsTheName() throws Exception {
        ShuffleStudentFragment f = openTile(R.string.shuffle_student);
        View screen = f.getView();
        SuperRecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans"));
        type(screen, R.id.et_search, "Sat");
        touch(home, reach(screen.findViewById(R.id.search_img)));
        waitForValue(() -> column(list.getRecyclerView(), R.id.txt_student_name), "Hana Sato;");
    }

    /** On a phone's window: going back while a name search is on its way lands on the dashboard. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void leavingShuffleDuringASearch() throws Exception {
        leaveDuringANameSearch(openTile(R.string.shuffle_student));
    }

    /** On a phone's window: a name search that finds nobody empties the list an earlier search filled. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void transferSearchFindingNobodyEmptiesTheList() throws Exception {
        ITransferStudentFragment f = openTile(R.string.transfer_student);
        SuperRecyclerView list = f.getView().findViewById(R.id.recyclerView);
        waitFor(() -> loaded(f, "teacherBeans") && loaded(f, "yearBeans"));
        type(f.getView(), R.id.et_search, "Fatima");
        waitForValue(() -> column(list.getRecyclerView(), R.id.txt_student_name), "Fatima Khan;");
        type(f.getView(), R.id.et_search, "Nobody");
        waitForValue(() -> rows(list.getRecyclerView().getAdapter()), 0);
    }
}

/*
 * Exercises the student allergies fragment from its dashboard tile. A grade and a class are picked
 * from drop-downs, the class's student list loads, and picking a student fills the
 * medical-conditions list and the physician fields. Both tests first wait for the fragment's
 * teacherBeans to load. The second test changes the server's student records before the screen
 * opens, so the class holds one student with a physician and a copy of that student without one.
 */
package ca.elvenix.SmartSchool.StudentAllergyListNew;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;

public class AllergiesTest extends UsersScreens {

    /** A class's students with medical conditions, and one student's allergies and conditions. */
    @Test
    public void studentsWithMedicalConditions() throws Exception {
        StudentAllergyNewFragment f = openTile(R.string.student_allergies);
        waitFor(() -> loaded(f, "teacherBeans"));
        click(f.getView().findViewById(R.id.linear_Grade_student_allergies));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("B");
        SuperRecyclerView list = f.getView().findViewById(R.id.student_allergy_list_recyclerView);
        // column joins each row's name text with a trailing ";", so a one-row list reads "Julia
        // Chen;".
        waitForValue(() -> column(list.getRecyclerView(), R.id.txt_student_name), "Julia Chen;");
        click(row(list.getRecyclerView(), 0));
        RecyclerView conditions = f.getView().findViewById(R.id.recyclerView_medicalCondition);
        // The wait is for two rows, and then Julia's two conditions are checked in this order.
        waitForValue(() -> rows(conditions.getAdapter()), 2);
        assertEquals("Asthma;Peanut allergy;", column(conditions, R.id.tv_symptom_item));
    }

    /** A student with no physician on record, opened after one with a physician, shows none. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void secondStudentShowsOnlyItsOwnPhysician() throws Exception {
        // Kevin is a deep copy of Julia, taken before she gets her physician, so he doesn't carry
        // Amir. He gets his own id and studentId and loses otherMedicalConditions, which leaves
        // him in Julia's class under the same surname.
        JsonObject julia = server.find("students", "studentId", "s5"), kevin = julia.deepCopy();
        JsonObject physician = new JsonObject();
        physician.addProperty("firstName", "Amir");
        julia.add("physicianDetails", physician);
        kevin.addProperty("id", "s5k");
        kevin.addProperty("studentId", "s5k");
        kevin.addProperty("firstName", "Kevin");
        kevin.remove("otherMedicalConditions");
        server.list("students").add(kevin);
        StudentAllergyNewFragment f = openTile(R.string.student_allergies);
        waitFor(() -> loaded(f, "teacherBeans"));
        touch(home, reach(f.getView().findViewById(R.id.txt_student_allergies_Grade)));
        tap("Grade 1");
        touch(home, reach(f.getView().findViewById(R.id.txt_Class)));
        tap("B");
        RecyclerView list = ((SuperRecyclerView) f.getView().findViewById(R.id.student_allergy_list_recyclerView)).getRecyclerView();
        RecyclerView conditions = f.getView().findViewById(R.id.recyclerView_medicalCondition);
        TextView physicianName = f.getView().findViewById(R.id.et_pci_first_name);
        waitForValue(() -> column(list, R.id.txt_student_name), "Julia Chen;Kevin Chen;");
        touch(home, reach(list.getChildAt(0)));
        // Opening Julia first fills the physician field with Amir. Opening Kevin next must clear
        // it, and the one-row wait on conditions confirms Kevin's data arrived before the empty
        // name is checked.
        waitForValue(() -> physicianName.getText(), "Amir");
        touch(home, reach(list.getChildAt(1)));
        waitForValue(() -> rows(conditions.getAdapter()), 1);
        assertEquals("", physicianName.getText().toString());
    }
}

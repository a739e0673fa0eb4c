package ca.elvenix.SmartSchool.StudentAllergyListNew;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;

public class AllergiesTest extends UsersScreens {

    /** U21: a class's students with medical conditions, and one student's allergies and conditions. */
    @Test
    public void studentsWithMedicalConditions() throws Exception {
        StudentAllergyNewFragment f = openTile(R.string.student_allergies);
        waitFor(() -> loaded(f, "teacherBeans"));
        click(f.getView().findViewById(R.id.linear_Grade_student_allergies));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("B");
        SuperRecyclerView list = f.getView().findViewById(R.id.student_allergy_list_recyclerView);
        waitForValue(() -> column(list.getRecyclerView(), R.id.txt_student_name), "Julia Chen;");
        click(row(list.getRecyclerView(), 0));
        RecyclerView conditions = f.getView().findViewById(R.id.recyclerView_medicalCondition);
        waitForValue(() -> rows(conditions.getAdapter()), 2);
        assertEquals("Asthma;Peanut allergy;", column(conditions, R.id.tv_symptom_item));
    }
}

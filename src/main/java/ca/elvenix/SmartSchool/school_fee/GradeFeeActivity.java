/*
 * Screen for choosing a grade and then a class, based on the grade list fetched for the signed-in
 * admin's school and year. onCreate starts the request, and its callback stores the result in
 * teacherBeans. Until that result arrives, or if the fetch fails, each dropdown only shows a
 * no-data toast. Picking a grade resets the class label. The class dropdown opens only after a
 * grade is chosen, and it lists the sorted, deduplicated section names of that grade.
 */
package ca.elvenix.SmartSchool.school_fee;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GradeFeeActivity extends AppCompatActivity {

    @BindView(R.id.et_search_trans)
    EditText etSearch;
    @BindView(R.id.txt_clear_all_trans)
    TextView txtClearAll;
    @BindView(R.id.llheader_trans)
    LinearLayout llheader;
    @BindView(R.id.search_img_trans)
    ImageView searchImg;
    @BindView(R.id.txt_Grade_fee)
    TextView txtGrade;
    @BindView(R.id.linear_Grade_fee)
    RelativeLayout linearGrade;
    @BindView(R.id.grade_img_trans)
    ImageView gradeImg;
    @BindView(R.id.txt_Class_trans)
    TextView txtClass;
    @BindView(R.id.linear_Class_trans)
    RelativeLayout linearClass;
    @BindView(R.id.class_img_trans)
    ImageView classImg;
    /**
     * Kept so the callback can tell a cancelled call apart from a failed one.
     */
    private Call<GradeListResponse> gradeListCall;
    private List<GradeBean> teacherBeans;
    private ListPopupWindow listPopupWindow;
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();

    /**
     * Hold the selected grade and class names as display text, not numeric ids; empty means
     * nothing selected.
     */
    private String gradeId = "", classId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_fee);
        ButterKnife.bind(this);
        ApiCall();
    }

    /**
     * The switch acts only on the grade and class rows, so clicks on the other bound views do
     * nothing.
     */
    @OnClick({2131298490, 2131297828, 2131297825, 2131298918, 2131297742})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade_fee:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;

            case R.id.linear_Class_trans:
                show_drop_down_to_select_option(linearClass, "class");
                break;
        }
    }

    private void show_drop_down_to_select_option(RelativeLayout anchor, String which) {

        if (teacherBeans == null || teacherBeans.size() <= 0) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        // A fresh popup is built on every open, and the field is reassigned so that the item
        // listener dismisses the newest one.
        listPopupWindow = new ListPopupWindow(this);
        if (which.equals("grade")) {
            gradeList.clear();
            // Keeps first-seen order and drops repeats. For example, beans with grade names "1",
            // "1", "2" give ["1", "2"].
            for (GradeBean bean : teacherBeans)
                if (!gradeList.contains(bean.getGradeName()))
                    gradeList.add(bean.getGradeName());
            listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, gradeList));
        } else if (which.equals("class")) {
            // The grade label still showing its placeholder text is the only signal that no grade
            // has been chosen yet.
            if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                Toast.makeText(this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }
            classList.clear();
            // Merges the section names of every bean whose grade name equals the shown grade,
            // adding each name only once.
            for (GradeBean bean : teacherBeans) {
                if (txtGrade.getText().toString().equals(bean.getGradeName())) {
                    if (!classList.contains(bean.getClassList())) {
                        for (int i = 0; i < bean.getClassList().size(); i++)
                            if (!classList.contains(bean.getClassList().get(i).getSectionName()))
                                classList.add(bean.getClassList().get(i).getSectionName());
                    }
                }
            }
            if (classList != null && classList.size() > 0)
                Collections.sort(classList, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        return s1.compareToIgnoreCase(s2);
                    }
                });
            listPopupWindow.setAdapter(new ArrayAdapter(this, R.layout.list_dropdown_item, classList));
        }

        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (which.equals("grade")) {
                    // Choosing a grade resets the class label and classId, so a class picked under
                    // the previous grade is not kept.
                    txtGrade.setText(gradeList.get(position));
                    txtClass.setText(getString(R.string.select_class_label));
                    gradeId = txtGrade.getText().toString();
                    classId = "";

                } else if (which.equals("class")) {
                    txtClass.setText(classList.get(position));
                    classId = txtClass.getText().toString();
                    // classId was just set from the tapped entry, so the class toast can appear
                    // only when that section name is empty.
                    if (gradeId.isEmpty()) {
                        Toast.makeText(GradeFeeActivity.this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    } else if (classId.isEmpty()) {
                        Toast.makeText(GradeFeeActivity.this, getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                    }
                }
                listPopupWindow.dismiss();

            }
        });
        listPopupWindow.show();
    }


    private void ApiCall() {
        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        // With no admin stored, no request is made and teacherBeans stays null, so both dropdowns
        // show the no-data toast.
        if (adminBean == null) {
            return;
        }
        gradeListCall = SmartSchoolApp.getInstance().getApi().getGradeList(adminBean.getSchoolId(), adminBean.getSchoolYear());
        gradeListCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // The result is stored only when the body's status is true; otherwise
                        // teacherBeans keeps its previous value. A null body throws here and is
                        // caught below.
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        }
                    } else {
                        // The fixed tag string is passed to the parser as given, and the parsed
                        // message is shown to the user.
                        APIError apiError = APIError.parseError(response, GradeFeeActivity.this, "teacher_class_schedule");
                        Utility.error(GradeFeeActivity.this, apiError.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancelled call stays silent; any other failure only prints its message.
                if (!call.isCanceled())
                    System.out.println(t.getMessage());
            }
        });

    }
}

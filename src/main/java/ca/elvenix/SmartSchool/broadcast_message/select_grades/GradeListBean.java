/*
 * Gson-mapped grade list for one school and year, where each grade holds its classes and every
 * grade and class carries a selection flag. Classes start selected and grades start unselected.
 */
package ca.elvenix.SmartSchool.broadcast_message.select_grades;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GradeListBean {

    private String schoolId;
    private String schoolYear;
    private String id;
    private List<GradeBean> grade;

    @Data
    public static class GradeBean {

        private String gradeName;
        private String gradeId;
        /**
         * The JSON key "class" is a Java keyword, so it is mapped onto classX.
         */
        @SerializedName("class")
        private List<ClassBean> classX;

        private boolean isChecked=false;

        @Data
        public static class ClassBean {

            private String classId;
            private String className;
            private boolean isChecked=true;
        }
    }
}

/*
 * Carries section, grade and school-year identifiers with delete flags; Lombok's @Data generates
 * the accessors.
 */
package ca.elvenix.SmartSchool.server;

import lombok.Data;

@Data
public class DeleteGrade {
	private String sectionId;
	private String gradeId;
	private  boolean isSectionDelete;
	private boolean isGradeDelete;
	private String schoolId;
	private String schoolYear;
}

/*
 * Serializable grade record with audit strings, an int ordering number, lock and delete flags, and
 * a nested list of section entries. The transient flags are skipped by Java serialization.
 */
package ca.elvenix.SmartSchool.grade.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GradeBean implements Serializable {


	private String createdBy;
	private String createdOn;
	private String gradeId;
	private String gradeName;
	private String id;
	/**
	 * For boolean fields named isX, Lombok generates isX() and setX().
	 */
	private boolean isDeleted;
	private String schoolId;
	private String schoolYear;
	private String updatedBy;
	private String updatedOn;
	private int sequence;
	private boolean isLocked;

	private List<ClassBean> classList;

	// local UI state, not serialized

	transient private boolean isExpanded=false;
	transient private boolean isChecked=false;


	@Data
	public static class ClassBean implements Serializable {

		private String sectionId;
		private String sectionName;
		/**
		 * A string here, unlike the grade's int sequence.
		 */
		private String sectionSequence;
		private boolean isDeleted;

		transient private boolean isAddMore=false;
		transient private boolean isChecked=false;


	}

}

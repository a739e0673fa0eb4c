/*
 * Callback asking to show a student list dialog for an adapter position, passing the student list
 * and the item itself.
 */
package ca.elvenix.SmartSchool.Listeners;

import ca.elvenix.SmartSchool.server.PreviousHomeWorkModel;

import java.util.List;

public interface OnShowStudentListListener {
    void showStudentListDialog(int adapterPosition,List<PreviousHomeWorkModel.ResultBean> studentsList,PreviousHomeWorkModel.ResultBean data);
}

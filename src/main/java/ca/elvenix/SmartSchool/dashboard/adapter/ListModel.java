package ca.elvenix.SmartSchool.dashboard.adapter;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One menu entry of ExpandableListData: a drawable resource id and its label.
 */
@Data
@AllArgsConstructor
public class ListModel {

    private int icon;
    private String name;

}

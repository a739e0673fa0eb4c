/*
 * One dashboard tile's icon, label, target fragment, badge flag and count, and enabled state;
 * Lombok supplies accessors, equals/hashCode and both constructors.
 */
package ca.elvenix.SmartSchool.dashboard.adapter;

import androidx.fragment.app.Fragment;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class DashBoard {

    private int image;
    private String name;
    private Fragment fragment;
    private boolean isNeedBadge = false;
    private int notificationCount = 0;
    private boolean isEnabled;

}

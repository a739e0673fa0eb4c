package ca.elvenix.SmartSchool.server;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One group of the navigation drawer. A group without sub items is the logout entry.
 */
@Data
@NoArgsConstructor
public class DrawerModel {

    private String groupTitle;
    private List<SubItem> subList = new ArrayList<>();
    private boolean expanded;

    public DrawerModel(String groupTitle, List<SubItem> subList) {
        this.groupTitle = groupTitle;
        this.subList = subList;
    }

    public boolean hasMoreItems() {
        return subList != null && !subList.isEmpty();
    }

    /**
     * One entry of a group: its title, its icon (a drawable resource id), the fragment it opens,
     * and whether it can be tapped.
     */
    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class SubItem {

        private String subItemTitle;
        private int subItemIcon;
        private Fragment fragment;
        private boolean enabled = true;

    }
}

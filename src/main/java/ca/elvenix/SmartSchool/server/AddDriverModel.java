package ca.elvenix.SmartSchool.server;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One section of the add-driver form. type 0 is the profile section and any other value the
 * emergency-contact section; expanded tells whether the section's body is shown.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class AddDriverModel {

    private int type;
    private boolean expanded;

}

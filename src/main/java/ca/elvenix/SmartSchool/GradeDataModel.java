/*
 * Serializable grade-and-section pair; Lombok generates accessors, equals, hashCode, toString and
 * a no-argument constructor.
 */
package ca.elvenix.SmartSchool;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class GradeDataModel implements Serializable {
    String grade;
    String section;
}

package ca.elvenix.SmartSchool.active_route.selected_route.videorecords;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A trip video as listed from storage: its key (the name shown and played), an optional display
 * name, its duration and its size as text.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class VideoRecord implements Serializable {

    private String mvideoName;
    private String realVideoName;
    private String mvideoDuration;
    private String mvideoSize;
}

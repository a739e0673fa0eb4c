/*
 * Wraps a message, status flag, auth token fields and result list; Lombok @Data generates the
 * accessors.
 */
package ca.elvenix.SmartSchool.server;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class DeleteSubjectResponse implements Serializable {

	private String message;
	private boolean status;

	private String authtoken;

	private String authtokenexpires;

	private List<DeleteSubjectResponseBean> result;
}

/*
 * Holds one user's login and profile data together with the school, transport-stop and permission
 * details tied to that user. Lombok's @Data generates the accessors, equals, hashCode and
 * toString, and Serializable lets instances pass through Java serialization.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.AddressBean;
import ca.elvenix.SmartSchool.server.sharedmodels.SchoolPermissionsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StopDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.UserPermissionsBean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CredentialBean implements Serializable {
	private String	                  id;
	private String	                  schoolId;
	private String	                  staffId;
	private String	                  userId;
	private String	                  emailId;
	private String	                  phoneNo;
	private String	                  firstName;
	private String	                  lastName;
	private String	                  profilePic;
	private String	                  role;
	private String	                  password;
	private String	                  groupType;
	private String	                  userType;
	private String	                  deviceTokenId;
	private String	                  countryPhoneCode;
	/**
	 * Lombok drops the is prefix for a boolean field named this way, so the accessors are
	 * isDeleted() and setDeleted().
	 */
	private boolean                   isDeleted;
	private String	                  qrcode;
	/**
	 * The pickup and dropoff details below are separate fields, and nothing here ties them to this
	 * flag's value.
	 */
	private boolean                   requiresTransportation;
	private StopDetailsBean		  pickupDetails;
	private StopDetailsBean		  dropoffDetails;
	private String			         schoolYear;
	private String			         schoolName;
	private String			         schoolProfilePic;
	private UserPermissionsBean  	  userPermissions;
	private SchoolPermissionsBean    schoolPermissions;
	private AddressBean 		         schoolAddress;
	private String			         gender;
}

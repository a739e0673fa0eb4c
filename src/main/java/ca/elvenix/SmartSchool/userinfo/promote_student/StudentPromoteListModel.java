/*
 * Holds one server response for the student promotion list: a message, a status flag, an auth
 * token with its expiry string, and the list of StudentAcademicBean results. equals and hashCode
 * both cover all five fields, so two responses with the same content compare equal.
 */
package ca.elvenix.SmartSchool.userinfo.promote_student;

import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import java.util.List;

public class StudentPromoteListModel {

	private String         message;
	private boolean        status;
	private String         authToken;
	private String         authTokenExpires;
	/**
	 * May be null; equals, hashCode and toString all treat null as a value rather than failing.
	 */
	private List<StudentAcademicBean> result;

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof StudentPromoteListModel)) return false;
		StudentPromoteListModel other = (StudentPromoteListModel) o;
		// Asking the other object's canEqual keeps equality symmetric. A subclass that overrides
		// canEqual can refuse to equal a plain instance.
		if (!other.canEqual(this)) return false;
		Object this$message = this.getMessage();
		Object other$message = other.getMessage();
		if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
		if (this.isStatus() != other.isStatus()) return false;
		Object this$authToken = this.getAuthToken();
		Object other$authToken = other.getAuthToken();
		if (this$authToken == null ? other$authToken != null : !this$authToken.equals(other$authToken)) return false;
		Object this$authTokenExpires = this.getAuthTokenExpires();
		Object other$authTokenExpires = other.getAuthTokenExpires();
		if (this$authTokenExpires == null ? other$authTokenExpires != null : !((Object) this$authTokenExpires).equals(other$authTokenExpires))
			return false;
		Object this$result = this.getResult();
		Object other$result = other.getResult();
		// Uses List.equals, which compares elements in order. The same students in a different
		// order make the responses unequal.
		if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof StudentPromoteListModel;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result*59 + h, with 43 for a null field and 79 or 97 for a true
		// or false status. With every field null and status false:
		// 1→102→6115→360828→21288895→1256044848. Larger values wrap on int overflow.
		int PRIME = 59;
		int result = 1;
		Object $message = this.getMessage();
		result = result * PRIME + ($message == null ? 43 : $message.hashCode());
		result = result * PRIME + (this.isStatus() ? 79 : 97);
		Object $authToken = this.getAuthToken();
		result = result * PRIME + ($authToken == null ? 43 : $authToken.hashCode());
		Object $authTokenExpires = this.getAuthTokenExpires();
		result = result * PRIME + ($authTokenExpires == null ? 43 : ((Object) $authTokenExpires).hashCode());
		Object $result = this.getResult();
		result = result * PRIME + ($result == null ? 43 : $result.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Reads all five fields through their getters, so the token and the whole result list
		// appear in the text.
		return "StudentPromoteListModel(message=" + this.getMessage() + ", status=" + this.isStatus() + ", authToken=" + this.getAuthToken() + ", authTokenExpires=" + this.getAuthTokenExpires() + ", result=" + this.getResult() + ")";
	}

	public String getMessage() {
		return this.message;
	}

	public boolean isStatus() {
		return this.status;
	}

	public String getAuthToken() {
		return this.authToken;
	}

	public String getAuthTokenExpires() {
		return this.authTokenExpires;
	}

	public List<StudentAcademicBean> getResult() {
		return this.result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public void setAuthTokenExpires(String authTokenExpires) {
		this.authTokenExpires = authTokenExpires;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getResult,
	 * equals and hashCode.
	 */
	public void setResult(List<StudentAcademicBean> result) {
		this.result = result;
	}
}

/*
 * Holds one invitation of parents into a group, along with the latest message shown for that
 * group, as a serializable bean whose only behaviour is field access, comparison and printing.
 * Callers fill it through the setters, or through the two public fields directly, and read it back
 * through the getters. equals and hashCode walk the same twenty fields in the same order, so equal
 * beans get equal hashes as long as the field types keep that contract too. The transient counter
 * is left out of both, but toString prints it.
 */
package ca.elvenix.SmartSchool.server;

import ca.elvenix.SmartSchool.server.sharedmodels.ParticipantBean;

import java.io.Serializable;
import java.util.List;

/**
 * Invitation of parents to a group.
 */
public class InviteParentParams implements Serializable  {


	private String commType;
	/**
	 * Dates are kept as plain strings, so equals and hashCode compare them as text, and two
	 * spellings of the same moment count as different.
	 */
	private String creationDate;
	private String gradeId;
	private String groupId;
	private String groupImage;
	private String groupName;
	private String groupTypes;
	private String id;

	/**
	 * Appears as the bean property deleted through isDeleted and setDeleted, and defaults to false
	 * on a new bean.
	 */
	private boolean isDeleted;
	private String schoolId;
	private String schoolYear;
	private String sectionId;
	private String inviteMessage;
	private String lastMessageUpdatedDate ;
	private String status;
	/**
	 * Public, like fromConsumerId, so callers can assign it without the setter; the setter stores
	 * the caller's list reference rather than a copy, so later changes to that list show up here
	 * and in equals.
	 */
	public List<ParticipantBean>  invitedConsumerIds;
	public ParticipantBean  fromConsumerId ;
	/**
	 * Marked transient, so Java serialization skips it and a deserialized bean reads 0; it is also
	 * left out of equals and hashCode, so two beans that differ only in counter are equal.
	 */
	private transient int counter = 0;

	private String lastMessage ;
	/**
	 * Package-private and capitalised, unlike the other fields; its setter and getter still use
	 * the lastMessageConsumerId spelling.
	 */
	ParticipantBean LastMessageConsumerId;
	private String messageLastUpdatedDate;

	
	public InviteParentParams() {
		super();
	} 
	
	/**
	 * A subclass can override this to refuse equality with plain InviteParentParams objects;
	 * equals calls it on the other object, so the check runs from both sides and equality stays
	 * symmetric.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof InviteParentParams;
	}
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof InviteParentParams)) return false;
		InviteParentParams other = (InviteParentParams) o;
		if (!other.canEqual(this)) return false;
		Object this$commType = this.getCommType();
		Object other$commType = other.getCommType();
		// Each field follows this null-safe pattern: two nulls count as equal, a null never equals
		// a value, and otherwise the field's own equals decides; the first mismatch returns false
		// at once.
		if (this$commType == null ? other$commType != null : !this$commType.equals(other$commType)) return false;
		Object this$creationDate = this.getCreationDate();
		Object other$creationDate = other.getCreationDate();
		if (this$creationDate == null ? other$creationDate != null : !this$creationDate.equals(other$creationDate))
			return false;
		Object this$gradeId = this.getGradeId();
		Object other$gradeId = other.getGradeId();
		if (this$gradeId == null ? other$gradeId != null : !this$gradeId.equals(other$gradeId)) return false;
		Object this$groupId = this.getGroupId();
		Object other$groupId = other.getGroupId();
		if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) return false;
		Object this$groupImage = this.getGroupImage();
		Object other$groupImage = other.getGroupImage();
		if (this$groupImage == null ? other$groupImage != null : !this$groupImage.equals(other$groupImage))
			return false;
		Object this$groupName = this.getGroupName();
		Object other$groupName = other.getGroupName();
		if (this$groupName == null ? other$groupName != null : !this$groupName.equals(other$groupName)) return false;
		Object this$groupTypes = this.getGroupTypes();
		Object other$groupTypes = other.getGroupTypes();
		if (this$groupTypes == null ? other$groupTypes != null : !this$groupTypes.equals(other$groupTypes))
			return false;
		Object this$id = this.getId();
		Object other$id = other.getId();
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		// The one primitive field, so it is compared with != instead of the null-safe pattern.
		if (this.isDeleted() != other.isDeleted()) return false;
		Object this$schoolId = this.getSchoolId();
		Object other$schoolId = other.getSchoolId();
		if (this$schoolId == null ? other$schoolId != null : !this$schoolId.equals(other$schoolId)) return false;
		Object this$schoolYear = this.getSchoolYear();
		Object other$schoolYear = other.getSchoolYear();
		if (this$schoolYear == null ? other$schoolYear != null : !this$schoolYear.equals(other$schoolYear))
			return false;
		Object this$sectionId = this.getSectionId();
		Object other$sectionId = other.getSectionId();
		if (this$sectionId == null ? other$sectionId != null : !this$sectionId.equals(other$sectionId)) return false;
		Object this$inviteMessage = this.getInviteMessage();
		Object other$inviteMessage = other.getInviteMessage();
		if (this$inviteMessage == null ? other$inviteMessage != null : !this$inviteMessage.equals(other$inviteMessage))
			return false;
		Object this$lastMessageUpdatedDate = this.getLastMessageUpdatedDate();
		Object other$lastMessageUpdatedDate = other.getLastMessageUpdatedDate();
		if (this$lastMessageUpdatedDate == null ? other$lastMessageUpdatedDate != null : !this$lastMessageUpdatedDate
				.equals(other$lastMessageUpdatedDate)) return false;
		Object this$status = this.getStatus();
		Object other$status = other.getStatus();
		if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
		Object this$invitedConsumerIds = this.getInvitedConsumerIds();
		Object other$invitedConsumerIds = other.getInvitedConsumerIds();
		// List equality compares element by element in order, so the same participants in a
		// different order make the beans unequal.
		if (this$invitedConsumerIds == null ? other$invitedConsumerIds != null : !this$invitedConsumerIds
				.equals(other$invitedConsumerIds)) return false;
		Object this$fromConsumerId = this.getFromConsumerId();
		Object other$fromConsumerId = other.getFromConsumerId();
		if (this$fromConsumerId == null ? other$fromConsumerId != null : !this$fromConsumerId
				.equals(other$fromConsumerId)) return false;
		Object this$lastMessage = this.getLastMessage();
		Object other$lastMessage = other.getLastMessage();
		if (this$lastMessage == null ? other$lastMessage != null : !this$lastMessage.equals(other$lastMessage))
			return false;

		Object this$LastMessageConsumerId = this.getLastMessageConsumerId();
		Object other$LastMessageConsumerId = other.getLastMessageConsumerId();
		if (this$LastMessageConsumerId == null ? other$LastMessageConsumerId != null : !this$LastMessageConsumerId
				.equals(other$LastMessageConsumerId)) return false;
		Object this$messageLastUpdatedDate = this.getMessageLastUpdatedDate();
		Object other$messageLastUpdatedDate = other.getMessageLastUpdatedDate();
		if (this$messageLastUpdatedDate == null ? other$messageLastUpdatedDate != null : !this$messageLastUpdatedDate
				.equals(other$messageLastUpdatedDate)) return false;
		// Reached only when all twenty compared fields match; counter plays no part.
		return true;
	}
	@Override
	public int hashCode() {
		// Each field is mixed in by multiplying the running result by 59 and adding the field's
		// hash, with 43 standing for null; a bean whose commType and creationDate are both null
		// goes 1*59+43 = 102, then 102*59+43 = 6061 after those two steps. The int may overflow
		// and wrap silently, which only changes the hash value.
		final int PRIME = 59;
		int result = 1;
		Object $commType = this.getCommType();
		result = result * PRIME + ($commType == null ? 43 : $commType.hashCode());
		Object $creationDate = this.getCreationDate();
		result = result * PRIME + ($creationDate == null ? 43 : $creationDate.hashCode());
		Object $gradeId = this.getGradeId();
		result = result * PRIME + ($gradeId == null ? 43 : $gradeId.hashCode());
		Object $groupId = this.getGroupId();
		result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
		Object $groupImage = this.getGroupImage();
		result = result * PRIME + ($groupImage == null ? 43 : $groupImage.hashCode());
		Object $groupName = this.getGroupName();
		result = result * PRIME + ($groupName == null ? 43 : $groupName.hashCode());
		Object $groupTypes = this.getGroupTypes();
		result = result * PRIME + ($groupTypes == null ? 43 : $groupTypes.hashCode());
		Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		// isDeleted adds 79 when true and 97 when false, so it still moves the hash even though it
		// has no hashCode of its own.
		result = result * PRIME + (this.isDeleted() ? 79 : 97);
		Object $schoolId = this.getSchoolId();
		result = result * PRIME + ($schoolId == null ? 43 : $schoolId.hashCode());
		Object $schoolYear = this.getSchoolYear();
		result = result * PRIME + ($schoolYear == null ? 43 : $schoolYear.hashCode());
		Object $sectionId = this.getSectionId();
		result = result * PRIME + ($sectionId == null ? 43 : $sectionId.hashCode());
		Object $inviteMessage = this.getInviteMessage();
		result = result * PRIME + ($inviteMessage == null ? 43 : $inviteMessage.hashCode());
		Object $lastMessageUpdatedDate = this.getLastMessageUpdatedDate();
		result = result * PRIME + ($lastMessageUpdatedDate == null ? 43 : $lastMessageUpdatedDate.hashCode());
		Object $status = this.getStatus();
		result = result * PRIME + ($status == null ? 43 : $status.hashCode());
		Object $invitedConsumerIds = this.getInvitedConsumerIds();
		result = result * PRIME + ($invitedConsumerIds == null ? 43 : $invitedConsumerIds.hashCode());
		Object $fromConsumerId = this.getFromConsumerId();
		result = result * PRIME + ($fromConsumerId == null ? 43 : $fromConsumerId.hashCode());
		Object $lastMessage = this.getLastMessage();
		result = result * PRIME + ($lastMessage == null ? 43 : $lastMessage.hashCode());
		Object $LastMessageConsumerId = this.getLastMessageConsumerId();
		result = result * PRIME + ($LastMessageConsumerId == null ? 43 : $LastMessageConsumerId.hashCode());
		Object $messageLastUpdatedDate = this.getMessageLastUpdatedDate();
		result = result * PRIME + ($messageLastUpdatedDate == null ? 43 : $messageLastUpdatedDate.hashCode());
		return result;
	}
	public void setCommType(String commType) {
		this.commType = commType;
	}
	/**
	 * The only setter whose value equals and hashCode ignore, so changing counter leaves a bean's
	 * place in a hash set or map unchanged, unlike the other setters here.
	 */
	public void setCounter(int counter) {
		this.counter = counter;
	}
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
	public void setFromConsumerId(ParticipantBean fromConsumerId) {
		this.fromConsumerId = fromConsumerId;
	}
	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setGroupImage(String groupImage) {
		this.groupImage = groupImage;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setGroupTypes(String groupTypes) {
		this.groupTypes = groupTypes;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInviteMessage(String inviteMessage) {
		this.inviteMessage = inviteMessage;

	}
	/**
	 * Stores the caller's list itself; a null list is accepted, and equals treats it like any
	 * other null field.
	 */
	public void setInvitedConsumerIds(List<ParticipantBean> invitedConsumerIds ) {
		this.invitedConsumerIds = invitedConsumerIds;
	}
	public void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
	}
	/**
	 * Assigns the capitalised field without this., which works because the parameter name differs
	 * in case.
	 */
	public void setLastMessageConsumerId(ParticipantBean lastMessageConsumerId) {
		LastMessageConsumerId = lastMessageConsumerId;
	}
	public void setLastMessageUpdatedDate(String lastMessageUpdatedDate) {
		this.lastMessageUpdatedDate = lastMessageUpdatedDate;
	}
	public void setMessageLastUpdatedDate(String messageLastUpdatedDate) {
		this.messageLastUpdatedDate = messageLastUpdatedDate;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
	public void setSchoolYear(String schoolYear) {
		this.schoolYear = schoolYear;
	}
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public String toString() {
		// Prints every field, including counter, so two equal beans can print differently; the
		// list and participant beans print through their own toString, and unset fields appear as
		// the text null.
		return "InviteParentParams(commType=" + this.getCommType() + ", creationDate=" + this.getCreationDate() + ", gradeId=" + this.getGradeId() + ", groupId=" + this.getGroupId() + ", groupImage=" + this.getGroupImage() + ", groupName=" + this.getGroupName() + ", groupTypes=" + this.getGroupTypes() + ", id=" + this.getId() + ", isDeleted=" + this.isDeleted() + ", schoolId=" + this.getSchoolId() + ", schoolYear=" + this.getSchoolYear() + ", sectionId=" + this.getSectionId() + ", inviteMessage=" + this.getInviteMessage() + ", lastMessageUpdatedDate=" + this.getLastMessageUpdatedDate() + ", status=" + this.getStatus() + ", invitedConsumerIds=" + this.getInvitedConsumerIds() + ", fromConsumerId=" + this.getFromConsumerId() + ", counter=" + this.getCounter() + ", lastMessage=" + this.getLastMessage() + ", LastMessageConsumerId=" + this.getLastMessageConsumerId() + ", messageLastUpdatedDate=" + this.getMessageLastUpdatedDate() + ")";
	}

	/**
	 * Each getter returns the stored value with no default, so any field never set reads as null.
	 */
	public String getCommType(){ return commType;}

	public String getCreationDate(){ return creationDate;}

	public String getGradeId(){ return gradeId;}

	public String getGroupId(){ return groupId;}

	public String getGroupImage(){ return groupImage;}

	public String getGroupName(){ return groupName;}

	public String getGroupTypes(){ return groupTypes;}

	public String getId(){ return id;}

	public boolean isDeleted(){ return isDeleted;}

	public String getSchoolId(){ return schoolId;}

	public String getSchoolYear(){ return schoolYear;}

	public String getSectionId(){ return sectionId;}

	public String getInviteMessage(){ return inviteMessage;}

	public String getLastMessageUpdatedDate(){ return lastMessageUpdatedDate;}

	public String getStatus(){ return status;}

	/**
	 * Returns the stored list itself, so changes made through it alter this bean's equality and
	 * hash.
	 */
	public List<ParticipantBean> getInvitedConsumerIds(){ return invitedConsumerIds;}

	public ParticipantBean getFromConsumerId(){ return fromConsumerId;}

	public int getCounter(){ return counter;}

	public String getLastMessage(){ return lastMessage;}

	public ParticipantBean getLastMessageConsumerId(){ return LastMessageConsumerId;}

	public String getMessageLastUpdatedDate(){ return messageLastUpdatedDate;}
}

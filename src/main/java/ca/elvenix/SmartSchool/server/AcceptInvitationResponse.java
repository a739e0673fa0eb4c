/*
 * Holds a response made of a message, a status flag, an auth token with its expiry text, and one
 * nested result record. Lombok's @Data generates the accessors for all three classes. The nested
 * result and its consumer record are Parcelable, so Android can flatten them into a Parcel and
 * rebuild them through each class's CREATOR. Each reading constructor must take fields in exactly
 * the order its writeToParcel writes them.
 */
package ca.elvenix.SmartSchool.server;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

@Data
public class AcceptInvitationResponse {

    private String message;
    private boolean status;
    private String authToken;
    private String authTokenExpires;
    private AcceptInvitationResult result;

    @Data
    public static class AcceptInvitationResult  implements Parcelable {

        private String commType;
        private String creationDate;
        private String gradeId;
        private String groupId;
        private String groupImage;
        private String groupName;
        private String groupTypes;
        private String id;
        private boolean isDeleted;
        private String schoolId;
        private String schoolYear;
        private String sectionId;
        private String inviteMessage;
        private String lastUpdatedDate;
        private String status;
        private List<FromConsumerId> invitedConsumerIds;
        private FromConsumerId fromConsumerId;
        /**
         * Being transient keeps this out of Java serialization; it is also never written to the
         * Parcel, so a rebuilt instance starts again at 0.
         */
        private transient int counter = 0;

        public AcceptInvitationResult() {
        }

        /**
         * Reads values in the same sequence writeToParcel writes them; reordering one side without
         * the other would shift every later field into the wrong slot.
         */
        protected AcceptInvitationResult(Parcel in) {
            id = in.readString();
            schoolId = in.readString();
            schoolYear = in.readString();
            // The boolean travels as a single byte written as 1 or 0, and any non-zero byte reads
            // back as true.
            isDeleted = in.readByte() != 0;
            gradeId = in.readString();
            sectionId = in.readString();
            groupId = in.readString();
            groupName = in.readString();
            commType = in.readString();
            status = in.readString();
            groupTypes = in.readString();
            creationDate = in.readString();
            lastUpdatedDate = in.readString();
            groupImage = in.readString();
            // Rebuilds the list with the nested CREATOR to match writeTypedList; a list written as
            // null comes back as null.
            invitedConsumerIds = in.createTypedArrayList(FromConsumerId.CREATOR);
            // The class loader lets the Parcel find FromConsumerId's CREATOR when rebuilding the
            // single nested record.
            fromConsumerId = in.readParcelable(FromConsumerId.class.getClassLoader());
        }



        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(schoolId);
            dest.writeString(schoolYear);
            dest.writeByte((byte) (isDeleted ? 1 : 0));
            dest.writeString(gradeId);
            dest.writeString(sectionId);
            dest.writeString(groupId);
            dest.writeString(groupName);
            dest.writeString(commType);
            dest.writeString(status);
            dest.writeString(groupTypes);
            dest.writeString(creationDate);
            dest.writeString(lastUpdatedDate);
            dest.writeString(groupImage);
            dest.writeTypedList(invitedConsumerIds);
            dest.writeParcelable(fromConsumerId, flags);
        }

        /**
         * Returns 0 because no file descriptors are written into the Parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this factory to rebuild instances from a Parcel and to allocate typed
         * arrays, for example for createTypedArrayList or Intent extras.
         */
        public static final Creator<AcceptInvitationResult> CREATOR = new Creator<AcceptInvitationResult>() {
            @Override
            public AcceptInvitationResult createFromParcel(Parcel in) {
                return new AcceptInvitationResult(in);
            }

            @Override
            public AcceptInvitationResult[] newArray(int size) {
                return new AcceptInvitationResult[size];
            }
        };

        /**
         * Person record with names, profile id, picture, email and communication type, all
         * strings, reused for both the sender and each invited consumer.
         */
        @Data
        public static class FromConsumerId implements Parcelable {

            private String firstName;
            private String lastName;
            private String profileId;
            private String profilePic;
            private String emailId;
            private String communicationType;

            public FromConsumerId() {
            }

            /**
             * Reads the six strings in exactly the order writeToParcel writes them: first name,
             * last name, profile id, picture, email, communication type.
             */
            protected FromConsumerId(Parcel in) {
                firstName = in.readString();
                lastName = in.readString();
                profileId = in.readString();
                profilePic = in.readString();
                emailId = in.readString();
                communicationType = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(firstName);
                dest.writeString(lastName);
                dest.writeString(profileId);
                dest.writeString(profilePic);
                dest.writeString(emailId);
                dest.writeString(communicationType);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<FromConsumerId> CREATOR = new Creator<FromConsumerId>() {
                @Override
                public FromConsumerId createFromParcel(Parcel in) {
                    return new FromConsumerId(in);
                }

                @Override
                public FromConsumerId[] newArray(int size) {
                    return new FromConsumerId[size];
                }
            };
        }
    }
}

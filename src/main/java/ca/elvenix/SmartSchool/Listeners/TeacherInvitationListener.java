/*
 * Callbacks for accepting or declining an InviteParentParams invitation, each with its list
 * position.
 */
package ca.elvenix.SmartSchool.Listeners;

import ca.elvenix.SmartSchool.server.InviteParentParams;

public interface TeacherInvitationListener {

    void OnAccept(InviteParentParams invite,int position);
    void OnDecline(InviteParentParams invite,int position);
}

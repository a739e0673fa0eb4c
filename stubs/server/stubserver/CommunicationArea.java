/*
 * Replacement server, communication: parent-school threads, teacher chats and groups, school and class channels, broadcasts, SMS and e-mail, notifications.
 */
package stubserver;

public class CommunicationArea {

    static void register(StubServer s) {
    }
}

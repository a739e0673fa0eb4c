/*
 * Replacement server, users, admission and ID cards: students, teachers, staff, administrators, drivers, transfers, password resets, QR codes, access cards, allergies.
 */
package stubserver;

public class UsersArea {

    static void register(StubServer s) {
    }
}

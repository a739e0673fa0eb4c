/*
 * Replacement server, events, appointments, online classes, leave requests, pickups, incidents, photo albums, help.
 */
package stubserver;

public class EventsArea {

    static void register(StubServer s) {
    }
}

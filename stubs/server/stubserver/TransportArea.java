/*
 * Replacement server, transport: routes, stops, trips, passengers, active routes, videos, analytics, speed alerts, transport communications.
 */
package stubserver;

public class TransportArea {

    static void register(StubServer s) {
    }
}

/*
 * Replacement server, configuration: school information, timings, app and user permissions, exams and report cards.
 */
package stubserver;

public class ConfigurationArea {

    static void register(StubServer s) {
    }
}

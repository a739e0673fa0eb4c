/*
 * Replacement server, school structure, attendance, homework and diary: grades and sections, subjects, timetables, academic years, student and staff attendance, today's summary, homework, notes.
 */
package stubserver;

public class StructureArea {

    static void register(StubServer s) {
    }
}

/*
 * Replacement server, school structure, attendance, homework and diary: grades and sections, subjects, timetables, academic years, student and staff attendance, today's summary, homework, notes.
 *
 * Data: "grades" (sections kept as "classes" [{classId, className}]), "subjects", "years",
 * "classSchedules" (a class's periods: PeriodParams, each in a batch of "schoolSchedules").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

public class StructureArea {

    static void register(StubServer s) {
        grades(s);
        subjects(s);
        classStudents(s);
        years(s);
        schedules(s);
    }

    // ---- grades and sections (G1, G2) ----
    // A grade is stored with its sections as "classes" [{classId, className}]; the app reads and
    // sends them as "classList" [{sectionId, sectionName}].

    private static void grades(StubServer s) {
        s.on("GET", "/schoolservices/rest/grade/list/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("grades", "schoolId", req.param("schoolId"))) {
                JsonObject g = e.getAsJsonObject();
                if ((req.param("schoolYear") == null || same(g, "schoolYear", req.param("schoolYear"))) && !flag(g, "isDeleted")) {
                    out.add(gradeOut(g));
                }
            }
            return StubServer.ok("Grades", out);
        });

        s.on("POST", "/schoolservices/rest/grade/savedetails/", req -> {
            JsonObject b = req.body;
            if (grade(s, b.get("schoolId"), b.get("schoolYear"), str(b, "gradeId")) != null) {
                return StubServer.refused("A grade with id " + str(b, "gradeId") + " already exists");
            }
            JsonObject g = new JsonObject();
            g.addProperty("id", StubServer.newId());
            copy(b, g, "gradeId", "gradeName", "schoolId", "schoolYear", "sequence", "createdBy", "createdOn");
            g.add("classes", classesIn(b.get("classList")));
            s.list("grades").add(g);
            return StubServer.ok("Grade added", gradeOut(g));
        });

        s.on("POST", "/schoolservices/rest/grade/addsectiondetails/", req -> {
            JsonObject g = requireGrade(s, req.body);
            for (JsonElement c : g.getAsJsonArray("classes")) {
                if (same(c.getAsJsonObject(), "classId", str(req.body, "sectionId"))) {
                    return StubServer.refused("A class with id " + str(req.body, "sectionId") + " already exists");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("classId", str(req.body, "sectionId"));
            c.addProperty("className", str(req.body, "sectionName"));
            g.getAsJsonArray("classes").add(c);
            return StubServer.ok("Class added", gradeOut(g));
        });

        s.on("PUT", "/schoolservices/rest/grade/updatedetails/", req -> {
            JsonObject g = requireGrade(s, req.body);
            copy(req.body, g, "gradeName", "updatedBy", "updatedOn");
            if (req.body.has("classList")) g.add("classes", classesIn(req.body.get("classList")));
            return StubServer.ok("Grade updated", gradeOut(g));
        });

        s.on("PUT", "/schoolservices//rest/grade/individualdelete/", req -> {
            JsonObject g = requireGrade(s, req.body);
            boolean taken = false;
            for (JsonElement e : s.where("students", "gradeId", str(g, "gradeId"))) {
                taken |= same(e.getAsJsonObject(), "schoolYear", str(g, "schoolYear")) && !flag(e.getAsJsonObject(), "isDeleted");
            }
            if (taken) return StubServer.refused("Students are assigned to " + str(g, "gradeName") + ": it can't be deleted");
            g.addProperty("isDeleted", true);
            return StubServer.ok("Grade deleted", gradeOut(g));
        });

        s.on("GET", "/schoolservices/rest/grade/promote/", req -> {
            String schoolId = req.param("schoolId");
            String current = req.param("currentSchoolYear");
            JsonObject next = nextYear(s, schoolId, current);
            if (next == null) return StubServer.refused("Add the academic year after " + current + " first");
            String nextName = str(next, "schoolYear");
            // Each grade of the year goes into the next one unless a grade of that name is there already.
            Set<String> there = new HashSet<>();
            for (JsonElement e : s.where("grades", "schoolYear", nextName)) {
                if (same(e.getAsJsonObject(), "schoolId", schoolId) && !flag(e.getAsJsonObject(), "isDeleted")) {
                    there.add(String.valueOf(str(e.getAsJsonObject(), "gradeName")).toLowerCase());
                }
            }
            JsonArray toCopy = new JsonArray();
            for (JsonElement e : s.where("grades", "schoolYear", current)) {
                JsonObject g = e.getAsJsonObject();
                if (same(g, "schoolId", schoolId) && !flag(g, "isDeleted")
                        && !there.contains(String.valueOf(str(g, "gradeName")).toLowerCase())) toCopy.add(g);
            }
            if (toCopy.size() == 0) return StubServer.refused("The grades are already in " + nextName);
            for (JsonElement e : toCopy) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("id", StubServer.newId());
                g.addProperty("schoolYear", nextName);
                s.list("grades").add(g);
            }
            return StubServer.ok(toCopy.size() + " grades added to " + nextName, null);
        });
    }

    static JsonObject grade(StubServer s, JsonElement schoolId, JsonElement schoolYear, String gradeId) {
        for (JsonElement e : s.where("grades", "gradeId", gradeId)) {
            JsonObject g = e.getAsJsonObject();
            if ((schoolId == null || schoolId.isJsonNull() || same(g, "schoolId", schoolId.getAsString()))
                    && (schoolYear == null || schoolYear.isJsonNull() || same(g, "schoolYear", schoolYear.getAsString()))
                    && !flag(g, "isDeleted")) return g;
        }
        return null;
    }

    private static JsonObject requireGrade(StubServer s, JsonObject b) throws StubServer.Failure {
        JsonObject g = grade(s, b.get("schoolId"), b.get("schoolYear"), str(b, "gradeId"));
        if (g == null) throw new StubServer.Failure(404, "Grade not found");
        return g;
    }

    private static JsonObject gradeOut(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("classes");
        JsonArray list = new JsonArray();
        JsonArray classes = g.getAsJsonArray("classes");
        if (classes != null) {
            for (JsonElement e : classes) {
                JsonObject c = new JsonObject();
                c.addProperty("sectionId", str(e.getAsJsonObject(), "classId"));
                c.addProperty("sectionName", str(e.getAsJsonObject(), "className"));
                list.add(c);
            }
        }
        o.add("classList", list);
        return o;
    }

    /** The app's classList as stored sections; an entry without an id is no section. */
    private static JsonArray classesIn(JsonElement classList) {
        JsonArray out = new JsonArray();
        if (classList == null || !classList.isJsonArray()) return out;
        for (JsonElement e : classList.getAsJsonArray()) {
            String id = str(e.getAsJsonObject(), "sectionId");
            if (id == null) continue;
            JsonObject c = new JsonObject();
            c.addProperty("classId", id);
            c.addProperty("className", str(e.getAsJsonObject(), "sectionName"));
            out.add(c);
        }
        return out;
    }

    // ---- subjects (G3) ----

    private static void subjects(StubServer s) {
        s.on("GET", "/classservices/rest/subjectlist/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("subjects", "gradeId", req.param("gradeId"))) {
                JsonObject o = e.getAsJsonObject();
                if (same(o, "schoolId", req.param("schoolId")) && same(o, "schoolYear", req.param("schoolYear"))) out.add(o);
            }
            return StubServer.ok("Subjects", out);
        });

        s.on("POST", "/classservices/rest/addsubject/", req -> {
            JsonObject b = req.body;
            for (JsonElement e : s.where("subjects", "gradeId", str(b, "gradeId"))) {
                if (same(e.getAsJsonObject(), "courseCode", str(b, "courseCode"))) {
                    return StubServer.refused("The grade already has a subject with code " + str(b, "courseCode"));
                }
            }
            JsonObject o = subjectIn(b);
            o.addProperty("id", StubServer.newId());
            s.list("subjects").add(o);
            return StubServer.ok("Subject added", o);
        });

        s.on("POST", "/classservices/rest/updatesubject/", req -> {
            JsonObject old = s.require("subjects", "id", str(req.body, "id"), "Subject");
            JsonObject o = subjectIn(req.body);
            for (String k : o.keySet()) old.add(k, o.get(k));
            return StubServer.ok("Subject updated", old);
        });

        s.on("POST", "/classservices/rest/deletesubject/", req -> {
            JsonObject o = s.require("subjects", "id", str(req.body, "id"), "Subject");
            s.list("subjects").remove(o);
            return StubServer.ok("Subject deleted", null);
        });
    }

    /** A subject as sent; the prerequisite flag is kept as hasPrerequisite, as the list gives it. */
    private static JsonObject subjectIn(JsonObject b) {
        JsonObject o = b.deepCopy();
        if (b.has("prerequisite")) o.add("hasPrerequisite", b.get("prerequisite"));
        return o;
    }

    // ---- pending students into a class (G4) ----

    private static void classStudents(StubServer s) {
        s.on("POST", "/studentservice/rest/registerstudentlist/", req -> {
            JsonArray list = req.rawBody == null || !req.rawBody.isJsonArray() ? new JsonArray() : req.rawBody.getAsJsonArray();
            if (list.size() == 0) return StubServer.refused("No students chosen");
            JsonArray done = new JsonArray();
            for (JsonElement e : list) {
                JsonObject b = e.getAsJsonObject();
                JsonObject st = s.require("students", "studentId", str(b, "studentId"), "Student");
                JsonObject g = grade(s, b.get("schoolId"), b.get("schoolYear"), str(b, "gradeId"));
                boolean hasClass = false;
                if (g != null) {
                    for (JsonElement c : g.getAsJsonArray("classes")) hasClass |= same(c.getAsJsonObject(), "classId", str(b, "classId"));
                }
                if (!hasClass) return StubServer.refused("No class " + str(b, "classId") + " in grade " + str(b, "gradeId"));
                copy(b, st, "gradeId", "classId", "schoolYear");
                st.addProperty("profileStatus", "CONFIRMED");
                done.add(st);
            }
            return StubServer.ok(done.size() + " students assigned", done);
        });
    }

    // ---- academic years (G9) ----

    private static void years(StubServer s) {
        s.on("GET", "/schoolservices/rest/getyearlist/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("years", "schoolId", req.param("schoolId"))) {
                if (!flag(e.getAsJsonObject(), "isDeleted")) out.add(e);
            }
            return StubServer.ok("Years", out);
        });

        s.on("POST", "/schoolservices/rest/addschoolyear/", req -> {
            JsonObject b = req.body;
            if (year(s, str(b, "schoolId"), str(b, "schoolYear")) != null) {
                return StubServer.refused("The academic year " + str(b, "schoolYear") + " already exists");
            }
            JsonObject y = b.deepCopy();
            y.addProperty("id", StubServer.newId());
            y.addProperty("status", "UPCOMING");
            y.addProperty("isActive", false);
            s.list("years").add(y);
            return StubServer.ok("Academic year added", y);
        });

        s.on("POST", "/schoolservices/rest/updateschoolyear/", req -> {
            JsonObject y = s.require("years", "id", str(req.body, "id"), "Academic year");
            JsonObject other = year(s, str(y, "schoolId"), str(req.body, "schoolYear"));
            if (other != null && other != y) {
                return StubServer.refused("The academic year " + str(req.body, "schoolYear") + " already exists");
            }
            copy(req.body, y, "schoolYear", "yearStartDate", "yearEndDate");
            return StubServer.ok("Academic year updated", y);
        });

        s.on("POST", "/schoolservices/rest/setyearactive/", req -> {
            JsonObject y = s.require("years", "id", str(req.body, "id"), "Academic year");
            for (JsonElement e : s.where("years", "schoolId", str(y, "schoolId"))) {
                JsonObject o = e.getAsJsonObject();
                if (same(o, "status", "ACTIVE")) {
                    o.addProperty("status", "INACTIVE");
                    o.addProperty("isActive", false);
                }
            }
            y.addProperty("status", "ACTIVE");
            y.addProperty("isActive", true);
            return StubServer.ok(str(y, "schoolYear") + " is now the active year", y);
        });

        s.on("POST", "/schoolservices/rest/endschoolyear/", req -> {
            JsonObject y = year(s, str(req.body, "schoolId"), str(req.body, "schoolYear"));
            if (y == null) throw new StubServer.Failure(404, "Academic year not found");
            if (!same(y, "status", "ACTIVE")) return StubServer.refused("Only the active year can be ended");
            y.addProperty("status", "ENDED");
            y.addProperty("isActive", false);
            if (str(req.body, "yearEndDate") != null) y.addProperty("yearEndDate", str(req.body, "yearEndDate"));
            return StubServer.ok(str(y, "schoolYear") + " has ended", y);
        });
    }

    static JsonObject year(StubServer s, String schoolId, String schoolYear) {
        for (JsonElement e : s.where("years", "schoolYear", schoolYear)) {
            JsonObject y = e.getAsJsonObject();
            if (same(y, "schoolId", schoolId) && !flag(y, "isDeleted")) return y;
        }
        return null;
    }

    /** The school's year that starts first after the given one, or null. */
    private static JsonObject nextYear(StubServer s, String schoolId, String current) {
        JsonObject cur = year(s, schoolId, current);
        if (cur == null) return null;
        LocalDate after = LocalDate.parse(str(cur, "yearStartDate"));
        JsonObject best = null;
        for (JsonElement e : s.where("years", "schoolId", schoolId)) {
            JsonObject y = e.getAsJsonObject();
            LocalDate start = LocalDate.parse(str(y, "yearStartDate"));
            if (start.isAfter(after) && !flag(y, "isDeleted")
                    && (best == null || start.isBefore(LocalDate.parse(str(best, "yearStartDate"))))) best = y;
        }
        return best;
    }

    // ---- class timetables: periods and who holds them (G5, G6, G7, G8) ----

    private static void schedules(StubServer s) {
        // A class's week (also the periods attendance is taken for).
        s.on("GET", "/classservices/rest/classschedule/studentweeklyschedule/", req ->
                StubServer.ok("Class schedule", periods(s, req, p -> same(p, "gradeId", req.param("gradeId"))
                        && same(p, "sectionId", req.param("sectionId")))));

        s.on("GET", "/classservices/rest/classschedule/schedulebyid/", req ->
                StubServer.ok("Class schedule", periods(s, req, p -> same(p, "gradeId", req.param("gradeId"))
                        && same(p, "sectionId", req.param("classId")) && same(p, "scheduleId", req.param("scheduleId")))));

        // A teacher's week: the periods held as primary or as support teacher.
        s.on("GET", "/classservices/rest/classchedule/staffweeklyschedule/", req ->
                StubServer.ok("Staff schedule", periods(s, req, p -> holds(p, req.param("staffId")))));

        // The classes and subjects a teacher teaches, each once.
        s.on("GET", "/classservices/rest/classchedule/uniquestaffweeklyschedule/", req -> {
            JsonArray out = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : periods(s, req, p -> holds(p, req.param("staffId")))) {
                JsonObject p = e.getAsJsonObject();
                if (seen.add(str(p, "gradeId") + "/" + str(p, "sectionId") + "/" + str(p, "courseName"))) out.add(p);
            }
            return StubServer.ok("Staff classes", out);
        });

        s.on("POST", "/classservices/rest/postclassschedule/", req -> {
            JsonObject b = req.body;
            if (str(b, "weekDay") == null || str(b, "weekDay").isEmpty() || start(b) == null) {
                return StubServer.refused("A period needs a week day and a time");
            }
            for (JsonElement e : s.list("classSchedules")) {
                JsonObject p = e.getAsJsonObject();
                if (same(p, "gradeId", str(b, "gradeId")) && same(p, "sectionId", str(b, "sectionId"))
                        && same(p, "weekDay", str(b, "weekDay")) && start(b).equalsIgnoreCase(start(p)) && !flag(p, "isDeleted")) {
                    return StubServer.refused("The class already has a period on " + str(b, "weekDay") + " at " + start(b));
                }
            }
            String clash = clash(s, b, null);
            if (clash != null) return StubServer.refused(clash);
            JsonObject p = b.deepCopy();
            p.addProperty("id", StubServer.newId());
            s.list("classSchedules").add(p);
            return StubServer.ok("Period added", p);
        });

        s.on("PUT", "/classservices/rest/updateclassschedule/", req -> {
            JsonObject p = s.require("classSchedules", "id", str(req.body, "id"), "Period");
            JsonObject merged = p.deepCopy();
            for (String k : req.body.keySet()) {
                if (!req.body.get(k).isJsonNull() && !"id".equals(k)) merged.add(k, req.body.get(k));
            }
            String clash = clash(s, merged, p);
            if (clash != null) return StubServer.refused(clash);
            for (String k : merged.keySet()) p.add(k, merged.get(k));
            return StubServer.ok("Period updated", p);
        });

        s.on("PUT", "/classservices//rest/deleteclassschedule/", req -> {
            JsonObject p = s.require("classSchedules", "id", str(req.body, "id"), "Period");
            s.list("classSchedules").remove(p);
            return StubServer.ok("Period removed", null);
        });

        // The teachers to choose from (GetAllTeacherBean: id is the teacher's staff id).
        s.on("GET", "/staffservices/rest/getstaffinfobyother/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("teachers", "schoolId", req.param("schoolId"))) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (flag(t, "isDeleted")) continue;
                String id = str(t, "staffId") != null ? str(t, "staffId") : str(t, "teacherId");
                t.addProperty("id", id);
                t.addProperty("staffId", id);
                if (!t.has("groupType")) t.addProperty("groupType", req.param("groupType"));
                out.add(t);
            }
            return StubServer.ok("Teachers", out);
        });
    }

    private interface Match {
        boolean test(JsonObject period);
    }

    private static JsonArray periods(StubServer s, StubServer.Req req, Match match) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("classSchedules", "schoolId", req.param("schoolId"))) {
            JsonObject p = e.getAsJsonObject();
            if (same(p, "schoolYear", req.param("schoolYear")) && !flag(p, "isDeleted") && match.test(p)) out.add(p);
        }
        return out;
    }

    private static boolean holds(JsonObject p, String staffId) {
        if (staffId == null) return false;
        if (same(p, "staffId", staffId)) return true;
        JsonArray support = p.getAsJsonArray("secondaryStaffDetailsList");
        if (support != null) {
            for (JsonElement e : support) {
                if (same(e.getAsJsonObject(), "staffId", staffId)) return true;
            }
        }
        return false;
    }

    private static String start(JsonObject p) {
        return p.has("period") && p.get("period").isJsonObject() ? str(p.getAsJsonObject("period"), "periodStartTime") : null;
    }

    /** Why the period's teacher can't take it: already teaching another class then; or null. */
    private static String clash(StubServer s, JsonObject period, JsonObject self) {
        String staffId = str(period, "staffId");
        if (staffId == null || staffId.isEmpty() || start(period) == null) return null;
        for (JsonElement e : s.list("classSchedules")) {
            JsonObject p = e.getAsJsonObject();
            if (p == self || flag(p, "isDeleted") || !same(p, "schoolYear", str(period, "schoolYear"))) continue;
            if (same(p, "staffId", staffId) && same(p, "weekDay", str(period, "weekDay"))
                    && start(period).equalsIgnoreCase(start(p))) {
                return str(period, "staffFirstName") + " " + str(period, "staffLastName") + " already teaches "
                        + str(p, "courseName") + " on " + str(p, "weekDay") + " at " + start(p);
            }
        }
        return null;
    }

    // ---- helpers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean flag(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean same(JsonObject o, String k, String value) {
        String v = str(o, k);
        return v != null && v.equalsIgnoreCase(value);
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k));
        }
    }
}

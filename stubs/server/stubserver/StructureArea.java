/*
 * Replacement server, school structure, attendance, homework and diary: grades and sections, subjects, timetables, academic years, student and staff attendance, today's summary, homework, notes.
 *
 * Data: "grades" (sections kept as "classes" [{classId, className}]), "subjects", "years",
 * "classSchedules" (a class's periods: PeriodParams, each in a batch of "schoolSchedules"),
 * "attendance" (one record per student and period: attendanceStatus PRESENT, ABSENT or LATE),
 * "staffAttendance" (one record per staff member and day: status PRESENT, ABSENT, LATE or ONLEAVE),
 * "homework" (with its class period as classSchedule), "homeworkSubmissions" (one per homework and
 * student: hwSubmitStatus INITIATED until handed in, then SUBMITTED, APPROVED or REJECTED),
 * "feedback" (diary notes: feedbackType STAFF for a teacher's own notes, STUDENT for notes about a
 * student).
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
        studentAttendance(s);
        staffAttendance(s);
        todaysSummary(s);
        homework(s);
        diary(s);
    }

    // ---- grades and sections ----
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

    // ---- subjects ----

    private static void subjects(StubServer s) {
        s.on("GET", "/classservices/rest/subjectlist/", req -> {
            JsonArray out = new JsonArray();
            // With no grade, the school's subjects of the year (the class schedule's edit dialog asks so).
            String gradeId = req.param("gradeId");
            for (JsonElement e : gradeId == null ? s.where("subjects", "schoolId", req.param("schoolId")) : s.where("subjects", "gradeId", gradeId)) {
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

    // ---- pending students into a class ----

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

    // ---- academic years ----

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

    // ---- class timetables: periods and who holds them ----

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

    // ---- a class's attendance: taken once per period and day, then corrected ----

    private static void studentAttendance(StubServer s) {
        s.on("POST", "/classservices/rest/postattendancedetailslist/", req -> {
            JsonObject b = req.body;
            JsonArray students = b.has("studentIds") && b.get("studentIds").isJsonArray() ? b.getAsJsonArray("studentIds") : new JsonArray();
            if (students.size() == 0) return StubServer.refused("No students to take attendance for");
            if (periodAttendance(s, b.get("schoolId"), str(b, "gradeId"), str(b, "classId"), str(b, "attendanceDate"),
                    str(b, "subjectStartTime")).size() > 0) {
                return StubServer.refused("Attendance of this period on " + str(b, "attendanceDate") + " is already taken: correct it from Previous");
            }
            String repeatId = StubServer.newId();
            JsonArray out = new JsonArray();
            for (JsonElement e : students) {
                JsonObject st = e.getAsJsonObject();
                JsonObject a = new JsonObject();
                a.addProperty("id", StubServer.newId());
                a.addProperty("repeatId", repeatId);
                copy(b, a, "schoolId", "schoolYear", "gradeId", "classId", "attendanceDate", "subjectName", "subjectStartTime",
                        "subjectEndTime", "subjectAttendance", "teacherId", "teacherFirstName", "teacherLastName");
                copy(st, a, "studentId", "firstName", "lastName", "profilePic", "rollNo", "attendanceStatus", "lateTime");
                if (st.has("rollNo")) a.add("rollNumber", st.get("rollNo"));
                s.list("attendance").add(a);
                out.add(a);
            }
            return StubServer.ok("Attendance submitted", out);
        });

        s.on("POST", "/classservices/rest/udpatesubjectattendancelist/", req -> {
            JsonObject b = req.body;
            JsonArray taken = periodAttendance(s, b.get("schoolId"), str(b, "gradeId"), str(b, "classId"), str(b, "attendanceDate"),
                    str(b, "subjectStartTime"));
            if (taken.size() == 0) return StubServer.refused("No attendance was taken for this period on " + str(b, "attendanceDate"));
            JsonArray students = b.has("studentIds") && b.get("studentIds").isJsonArray() ? b.getAsJsonArray("studentIds") : new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonElement e : students) {
                JsonObject st = e.getAsJsonObject();
                for (JsonElement t : taken) {
                    JsonObject a = t.getAsJsonObject();
                    if (same(a, "studentId", str(st, "studentId"))) {
                        copy(st, a, "attendanceStatus", "lateTime");
                        a.addProperty("updatedBy", str(b, "teacherId"));
                        out.add(a);
                    }
                }
            }
            return StubServer.ok("Attendance updated", out);
        });

        s.on("GET", "/classservices/rest/getattendancedetailswithsubjectstarttimeandpaticulardate/", req ->
                StubServer.ok("Attendance", classAttendance(s, req, req.param("startDate"), req.param("startDate"))));

        s.on("GET", "/classservices/rest/getattendancesummaryandpaticulardate/", req ->
                StubServer.ok("Attendance summary", counts(classAttendance(s, req, req.param("startDate"), req.param("startDate")),
                        "attendanceStatus", false)));

        s.on("GET", "/classservices/rest/getgrpattendancebtwdates/", req ->
                StubServer.ok("Attendance history", classAttendance(s, req, req.param("startDate"), req.param("endDate"))));

        // One student's days between two dates, for the calendar.
        s.on("GET", "/classservices/rest/studentAttendancebyschoolIdanddates/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("attendance", "studentId", req.param("studentId"))) {
                JsonObject a = e.getAsJsonObject();
                if (!inRange(str(a, "attendanceDate"), req.param("attendanceStartDate"), req.param("attendanceEndDate"))
                        || !same(a, "schoolYear", req.param("schoolYear"))) continue;
                String status = String.valueOf(str(a, "attendanceStatus")).toUpperCase();
                JsonObject day = new JsonObject();
                day.addProperty("id", str(a, "id"));
                day.addProperty("analyticsDate", str(a, "attendanceDate"));
                day.addProperty("present", status.equals("ABSENT") ? "" : "PRESENT");
                day.addProperty("late", status.equals("LATE") ? "LATE" : "");
                day.addProperty("absent", status.equals("ABSENT") ? "ABSENT" : "");
                day.addProperty("firstname", str(a, "firstName"));
                day.addProperty("lastname", str(a, "lastName"));
                day.addProperty("rollNo", str(a, "rollNo"));
                out.add(day);
            }
            return StubServer.ok("Student attendance", out);
        });
    }

    /** The records taken for one class, day and period (any period when no start time is given). */
    private static JsonArray periodAttendance(StubServer s, JsonElement schoolId, String gradeId, String classId, String date, String start) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("attendance", "classId", classId)) {
            JsonObject a = e.getAsJsonObject();
            if ((schoolId == null || same(a, "schoolId", schoolId.getAsString())) && same(a, "gradeId", gradeId)
                    && same(a, "attendanceDate", date) && (start == null || sameTime(str(a, "subjectStartTime"), start))) out.add(a);
        }
        return out;
    }

    /** A class's records between two dates, of the period asked for when the request names one. */
    private static JsonArray classAttendance(StubServer s, StubServer.Req req, String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("attendance", "classId", req.param("classId"))) {
            JsonObject a = e.getAsJsonObject();
            if (same(a, "schoolId", req.param("schoolId")) && same(a, "gradeId", req.param("gradeId"))
                    && same(a, "schoolYear", req.param("schoolYear")) && inRange(str(a, "attendanceDate"), from, to)
                    && (blank(req.param("subjectName")) || same(a, "subjectName", req.param("subjectName")))
                    && (blank(req.param("subjectStartTime")) || sameTime(str(a, "subjectStartTime"), req.param("subjectStartTime")))) {
                JsonObject o = a.deepCopy();
                if (!o.has("rollNumber") && o.has("rollNo")) o.add("rollNumber", o.get("rollNo"));
                out.add(o);
            }
        }
        return out;
    }

    /** {present, absent, late (, onleave)} of records by their status field. */
    private static JsonObject counts(JsonArray records, String field, boolean leave) {
        int present = 0, absent = 0, late = 0, onleave = 0;
        for (JsonElement e : records) {
            String status = String.valueOf(str(e.getAsJsonObject(), field)).toUpperCase();
            if (status.equals("PRESENT")) present++;
            else if (status.equals("ABSENT")) absent++;
            else if (status.equals("LATE")) late++;
            else if (status.equals("ONLEAVE")) onleave++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("present", present);
        o.addProperty("absent", absent);
        o.addProperty("late", late);
        if (leave) o.addProperty("onleave", onleave);
        return o;
    }

    // ---- staff attendance: taken once a day, then corrected; history by dates ----

    private static void staffAttendance(StubServer s) {
        s.on("POST", "/staffservices/rest/recordstaffattendance/", req -> {
            JsonArray list = req.rawBody != null && req.rawBody.isJsonArray() ? req.rawBody.getAsJsonArray() : new JsonArray();
            if (list.size() == 0) return StubServer.refused("No staff to take attendance for");
            for (JsonElement e : list) {
                JsonObject b = e.getAsJsonObject();
                if (staffDay(s, str(b, "staffId"), day(str(b, "attendanceDate"))) != null) {
                    return StubServer.refused("Attendance of " + str(b, "staffFirstName") + " " + str(b, "staffLastName") + " on "
                            + day(str(b, "attendanceDate")) + " is already taken: correct it from Previous");
                }
            }
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("id", StubServer.newId());
                a.addProperty("attendanceDate", day(str(a, "attendanceDate")));
                s.list("staffAttendance").add(a);
            }
            return StubServer.ok("Staff attendance submitted", null);
        });

        s.on("POST", "/staffservices/rest/updatestaffattendance/", req -> {
            JsonArray list = req.rawBody != null && req.rawBody.isJsonArray() ? req.rawBody.getAsJsonArray() : new JsonArray();
            for (JsonElement e : list) {
                JsonObject b = e.getAsJsonObject();
                JsonObject a = s.find("staffAttendance", "id", str(b, "id"));
                if (a == null) a = staffDay(s, str(b, "staffId"), day(str(b, "attendanceDate")));
                if (a == null) return StubServer.refused("No attendance was taken for " + str(b, "staffFirstName") + " on " + day(str(b, "attendanceDate")));
                copy(b, a, "status", "attendanceTime", "lateTimeInMinutes", "comments", "updatedBy", "updatedOn");
            }
            return StubServer.ok("Staff attendance updated", null);
        });

        s.on("GET", "/staffservices/rest/staffattendancebydate/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("staffAttendance", "attendanceDate", day(req.param("dateOfAttendance")))) {
                if (same(e.getAsJsonObject(), "schoolId", req.param("schoolId"))) out.add(e);
            }
            return StubServer.ok("Staff attendance", out);
        });

        // Each staff member's days between two dates, counted by status.
        s.on("GET", "/staffservices/rest/staffAttendancebyschoolIdanddateRange/", req -> {
            String from = day(req.param("attendanceStartDate")), to = day(req.param("attendanceEndDate"));
            if (from == null || to == null || from.compareTo(to) > 0) return StubServer.refused("The start date must not fall after the end date");
            java.util.Map<String, JsonArray> byStaff = new java.util.LinkedHashMap<>();
            java.util.Map<String, JsonObject> first = new java.util.HashMap<>();
            for (JsonElement e : s.where("staffAttendance", "schoolId", req.param("schoolId"))) {
                JsonObject a = e.getAsJsonObject();
                if (!inRange(str(a, "attendanceDate"), from, to)) continue;
                byStaff.computeIfAbsent(str(a, "staffId"), k -> new JsonArray()).add(a);
                first.putIfAbsent(str(a, "staffId"), a);
            }
            JsonArray out = new JsonArray();
            for (String staffId : byStaff.keySet()) {
                JsonObject a = first.get(staffId);
                JsonObject o = counts(byStaff.get(staffId), "status", true);
                o.addProperty("id", staffId);
                o.addProperty("firstname", str(a, "staffFirstName"));
                o.addProperty("lastname", str(a, "staffLastName"));
                o.addProperty("staffEmailId", str(a, "staffEmailId"));
                o.addProperty("profilepic", str(a, "profilePic"));
                o.addProperty("analyticsDate", from);
                out.add(o);
            }
            return StubServer.ok("Staff attendance history", out);
        });
    }

    private static JsonObject staffDay(StubServer s, String staffId, String date) {
        for (JsonElement e : s.where("staffAttendance", "staffId", staffId)) {
            if (same(e.getAsJsonObject(), "attendanceDate", date)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- today's summary: one day's counts ----

    private static void todaysSummary(StubServer s) {
        s.on("GET", "/staffservices/rest/staffAttendancebyschoolIdandparticulardate/", req -> {
            JsonArray day = new JsonArray();
            for (JsonElement e : s.where("staffAttendance", "attendanceDate", day(req.param("attendanceStartDate")))) {
                if (same(e.getAsJsonObject(), "schoolId", req.param("schoolId"))) day.add(e);
            }
            return StubServer.ok("Staff attendance", counts(day, "status", true));
        });

        s.on("GET", "/classservices//rest/getattendancesummaryandpaticulardate/", req -> {
            JsonArray day = new JsonArray();
            for (JsonElement e : s.where("attendance", "attendanceDate", day(req.param("startDate")))) {
                JsonObject a = e.getAsJsonObject();
                if (same(a, "schoolId", req.param("schoolId")) && same(a, "schoolYear", req.param("schoolYear"))) day.add(a);
            }
            return StubServer.ok("Student attendance", counts(day, "attendanceStatus", true));
        });

        s.on("GET", "/publishnotification//getbroadcastcountforagivenday", req -> {
            int push = 0, sms = 0, email = 0;
            for (JsonElement e : s.where("broadcasts", "schoolId", req.param("schoolId"))) {
                JsonObject b = e.getAsJsonObject();
                if (!same(b, "schoolYear", req.param("schoolYear")) || !String.valueOf(day(str(b, "broadcastDate"))).equals(day(req.param("date")))) continue;
                if (flag(b, "pushNotificationSelected")) push++;
                if (flag(b, "smsNotificationSelected")) sms++;
                if (flag(b, "emailNotificationSelected")) email++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("pushMessagesCount", push);
            o.addProperty("smsMessagesCount", sms);
            o.addProperty("emailMessagesCount", email);
            return StubServer.ok("Notifications of the day", o);
        });

        s.on("GET", "/schoolservices/rest/counttransactionsforagivendate/", req -> {
            int count = 0;
            double amount = 0;
            for (JsonElement e : s.where("feeTransactions", "schoolId", req.param("schoolId"))) {
                JsonObject t = e.getAsJsonObject();
                if (same(t, "schoolYear", req.param("schoolYear")) && !flag(t, "isDeleted")
                        && String.valueOf(day(str(t, "paymentDate"))).equals(day(req.param("date")))) {
                    count++;
                    amount += t.has("amount") ? t.get("amount").getAsDouble() : 0;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            o.addProperty("amount", amount);
            return StubServer.ok("Transactions of the day", o);
        });

        s.on("GET", "/classservices/rest/gethomeworkcountbtwdates/", req -> {
            int count = 0;
            for (JsonElement e : s.where("homework", "schoolId", req.param("schoolId"))) {
                JsonObject h = e.getAsJsonObject();
                if (same(h, "schoolYear", req.param("schoolYear")) && !flag(h, "isDeleted")
                        && inRange(day(str(h, "hwAssignedDate")), req.param("startDate"), req.param("endDate"))) count++;
            }
            JsonObject reply = StubServer.ok("Homework of the days", null);
            reply.addProperty("result", count);
            return reply;
        });
    }

    // ---- homework: browsed, edited, and each student's submission graded ----

    private static void homework(StubServer s) {
        s.on("GET", "/classservices/rest/gethomeworkdetailsbtwdates/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("homework", "schoolId", req.param("schoolId"))) {
                JsonObject h = e.getAsJsonObject();
                JsonObject c = h.getAsJsonObject("classSchedule");
                if (same(h, "schoolYear", req.param("schoolYear")) && !flag(h, "isDeleted") && c != null
                        && same(c, "gradeId", req.param("gradeId")) && same(c, "sectionId", req.param("classId"))
                        && inRange(str(h, "hwAssignedDate"), req.param("startDate"), req.param("endDate"))) out.add(h);
            }
            return StubServer.ok("Homework", out);
        });

        s.on("PUT", "/classservices/rest/updatehomeworkdetails/", req -> {
            JsonObject h = s.require("homework", "id", str(req.body, "id"), "Homework");
            if (blank(str(req.body, "title"))) return StubServer.refused("A homework needs a title");
            copy(req.body, h, "title", "hwAssignment", "hwAssignedDate", "hwSubmitDate", "hwScore", "homeWorkType", "studentList",
                    "files", "classSchedule", "updatedBy", "updatedOn");
            // The students it is given to: a new one gets a submission to hand in, one taken off loses a pending one.
            JsonArray students = h.has("studentList") && h.get("studentList").isJsonArray() ? h.getAsJsonArray("studentList") : new JsonArray();
            Set<String> listed = new HashSet<>();
            for (JsonElement e : students) listed.add(e.getAsString());
            JsonArray subs = s.where("homeworkSubmissions", "homeWorkId", str(h, "id"));
            Set<String> have = new HashSet<>();
            for (JsonElement e : subs) {
                JsonObject sub = e.getAsJsonObject();
                String sid = str(sub.getAsJsonObject("studentDetails"), "profileId");
                have.add(sid);
                if (!listed.contains(sid) && same(sub, "hwSubmitStatus", "INITIATED")) s.list("homeworkSubmissions").remove(sub);
            }
            for (String sid : listed) {
                JsonObject st = s.find("students", "studentId", sid);
                if (have.contains(sid) || st == null) continue;
                s.list("homeworkSubmissions").add(submission(h, st));
            }
            for (JsonElement e : s.where("homeworkSubmissions", "homeWorkId", str(h, "id"))) {
                copy(h, e.getAsJsonObject(), "title", "hwAssignment", "hwAssignedDate");
                if (h.has("hwSubmitDate")) e.getAsJsonObject().add("hwDueDate", h.get("hwSubmitDate"));
            }
            return StubServer.ok("Homework updated", h);
        });

        s.on("GET", "/classservices/rest/submittedhomeworkdetailsbyteacher/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("homeworkSubmissions", "homeWorkId", req.param("homeworkId"))) {
                if (same(e.getAsJsonObject(), "schoolId", req.param("schoolId"))) out.add(e);
            }
            return StubServer.ok("Submissions", out);
        });

        // A teacher grades a handed-in submission: approve or reject, with a score and a rating.
        s.on("PUT", "/classservices/rest/submitfeedback/", req -> {
            JsonObject sub = s.require("homeworkSubmissions", "id", str(req.body, "id"), "Submission");
            if (same(sub, "hwSubmitStatus", "INITIATED")) {
                JsonObject st = sub.getAsJsonObject("studentDetails");
                return StubServer.refused(str(st, "firstName") + " " + str(st, "lastName") + " has not handed it in yet");
            }
            copy(req.body, sub, "hwSubmitStatus", "hwScore", "hwRating", "conversationId");
            return StubServer.ok("Feedback saved", sub);
        });

        // The conversation about one student's submission, started on first use and kept in
        // "commGroups" (commType HOMEWORK, in no group list), where its messages are sent and read.
        s.on("GET", "/classservices/rest/getfeedbackforhomework/", req -> {
            JsonObject sub = null;
            for (JsonElement e : s.where("homeworkSubmissions", "homeWorkId", req.param("homeworkId"))) {
                if (same(e.getAsJsonObject().getAsJsonObject("studentDetails"), "profileId", req.param("studentId"))) sub = e.getAsJsonObject();
            }
            if (sub == null) throw new StubServer.Failure(404, "Submission not found");
            if (blank(str(sub, "conversationId"))) sub.addProperty("conversationId", StubServer.newId());
            JsonObject kept = s.find("commGroups", "groupId", str(sub, "conversationId"));
            if (kept != null) return StubServer.ok("Feedback conversation", kept);
            JsonObject g = new JsonObject();
            g.addProperty("id", str(sub, "conversationId"));
            g.addProperty("groupId", str(sub, "conversationId"));
            g.addProperty("groupName", str(sub, "title") + " - " + str(sub.getAsJsonObject("studentDetails"), "firstName"));
            g.addProperty("commType", "HOMEWORK");
            g.addProperty("schoolId", str(sub, "schoolId"));
            g.addProperty("schoolYear", str(sub, "schoolYear"));
            g.addProperty("gradeId", str(sub, "gradeId"));
            g.addProperty("sectionId", str(sub, "classId"));
            g.addProperty("status", "ACTIVE");
            s.list("commGroups").add(g);
            return StubServer.ok("Feedback conversation", g);
        });
    }

    private static JsonObject submission(JsonObject h, JsonObject st) {
        JsonObject c = h.getAsJsonObject("classSchedule");
        JsonObject sub = new JsonObject();
        sub.addProperty("id", StubServer.newId());
        sub.addProperty("homeWorkId", str(h, "id"));
        copy(h, sub, "schoolId", "schoolYear", "title", "hwAssignment", "hwAssignedDate");
        sub.addProperty("hwDueDate", str(h, "hwSubmitDate"));
        sub.addProperty("staffId", str(c, "staffId"));
        sub.addProperty("gradeId", str(c, "gradeId"));
        sub.addProperty("classId", str(c, "sectionId"));
        sub.addProperty("subjectName", str(c, "courseName"));
        sub.addProperty("hwSubmitStatus", "INITIATED");
        JsonObject who = new JsonObject();
        who.addProperty("profileId", str(st, "studentId"));
        copy(st, who, "firstName", "lastName", "emailId", "profilePic", "gradeId", "classId");
        sub.add("studentDetails", who);
        sub.add("sharedFiles", h.has("files") ? h.get("files") : new JsonArray());
        sub.add("submittedFiles", new JsonArray());
        return sub;
    }

    // ---- the teacher diary: personal notes and notes about students ----

    private static void diary(StubServer s) {
        // A staff member's own notes.
        s.on("GET", "/schoolcommunicationservices/rest/getteachersfeedback/", req ->
                StubServer.ok("Notes", notes(s, req, n -> same(n, "feedbackType", "STAFF") && same(n, "staffId", req.param("staffId")))));

        // Notes about students: those a staff member wrote, or every note about one student.
        s.on("GET", "/schoolcommunicationservices/rest/getstudentfeedback/", req ->
                StubServer.ok("Student notes", notes(s, req, n -> same(n, "feedbackType", "STUDENT")
                        && (blank(req.param("studentId")) ? same(n, "staffId", req.param("staffId")) : same(n, "studentId", req.param("studentId"))))));

        s.on("POST", "/schoolcommunicationservices/rest/addfeedback/", req -> {
            JsonObject n = req.body.deepCopy();
            if (blank(str(n, "message"))) return StubServer.refused("A note needs a message");
            if (same(n, "feedbackType", "STUDENT") && s.find("students", "studentId", str(n, "studentId")) == null) {
                return StubServer.refused("A note about a student needs the student");
            }
            n.addProperty("id", StubServer.newId());
            s.list("feedback").add(n);
            return StubServer.ok("Note saved", n);
        });

        s.on("POST", "/schoolcommunicationservices/rest/updatefeedback/", req -> {
            JsonObject n = s.require("feedback", "id", str(req.body, "id"), "Note");
            if (blank(str(req.body, "message"))) return StubServer.refused("A note needs a message");
            copy(req.body, n, "message", "remindMeOn", "updatedBy", "updatedOn");
            if (req.body.has("remindMeOn") && req.body.get("remindMeOn").isJsonNull()) n.remove("remindMeOn");
            return StubServer.ok("Note updated", n);
        });
    }

    private static JsonArray notes(StubServer s, StubServer.Req req, Match match) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("feedback", "schoolId", req.param("schoolId"))) {
            JsonObject n = e.getAsJsonObject();
            if (same(n, "schoolYear", req.param("schoolYear")) && !flag(n, "isDeleted") && match.test(n)) out.add(n);
        }
        return out;
    }

    // ---- helpers ----

    /** The yyyy-MM-dd day of a date or date-time. */
    static String day(String date) {
        return date == null || date.length() < 10 ? date : date.substring(0, 10);
    }

    static boolean inRange(String date, String from, String to) {
        String d = day(date);
        return d != null && (blank(from) || d.compareTo(day(from)) >= 0) && (blank(to) || d.compareTo(day(to)) <= 0);
    }

    /** Whether two times of day are the same, written "08:30", "8:30" or "08:30 AM". */
    static boolean sameTime(String a, String b) {
        return a != null && b != null && minutes(a) == minutes(b);
    }

    private static int minutes(String t) {
        String v = t.trim().toUpperCase();
        boolean pm = v.endsWith("PM"), am = v.endsWith("AM");
        if (pm || am) v = v.substring(0, v.length() - 2).trim();
        String[] hm = v.split(":");
        try {
            int h = Integer.parseInt(hm[0].trim()) % (pm || am ? 12 : 24) + (pm ? 12 : 0);
            return h * 60 + (hm.length > 1 ? Integer.parseInt(hm[1].trim().substring(0, 2)) : 0);
        } catch (RuntimeException e) {
            return -1 - Math.abs(t.hashCode() % 1000);
        }
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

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

/*
 * Replacement server, configuration: school information, timings, app and user permissions, exams and report cards.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;

public class ConfigurationArea {

    static void register(StubServer s) {
        // ---- school information; the school itself is read at getschoolbyid (StartArea) ----
        s.on("PUT", "/schoolservices/rest/updateschoolinfo/", req -> {
            JsonObject school = s.require("schools", "schoolId", req.param("schoolId"), "School");
            merge(school, req.body, "id", "schoolId");
            return StubServer.ok("School information updated", school);
        });
        s.on("POST", "/schoolservices/rest/createschoolboard/", req -> {
            JsonObject school = s.require("schools", "schoolId", schoolOf(s, req), "School");
            JsonObject board = req.body.deepCopy();
            board.addProperty("id", StubServer.newId());
            school.add("schoolBoard", board);
            return StubServer.ok("School board created", board);
        });
        s.on("PUT", "/schoolservices/rest/updateschoolboard/", req -> {
            for (JsonElement e : s.list("schools")) {
                JsonObject board = e.getAsJsonObject().getAsJsonObject("schoolBoard");
                if (board != null && board.has("id") && board.get("id").getAsString().equals(req.param("id"))) {
                    merge(board, req.body, "id");
                    return StubServer.ok("School board updated", board);
                }
            }
            throw new StubServer.Failure(404, "School board not found");
        });

        // ---- timing batches ----
        s.on("GET", "/schoolservices/rest/getschoolschedulelist/", req ->
                StubServer.ok("School schedules", ofSchoolYear(s, "schoolSchedules", req)));
        s.on("POST", "/schoolservices/rest/addschoolschedule/", req -> {
            if (named(ofSchoolYear(s, "schoolSchedules", req), "scheduleName", req.param("scheduleName")) != null) {
                return StubServer.refused("A batch named " + req.param("scheduleName") + " already exists");
            }
            add(s, "schoolSchedules", req);
            return StubServer.ok("Batch " + req.param("scheduleName") + " added", null);
        });
        s.on("POST", "/schoolservices/rest/updateschoolschedule/", req -> {
            merge(s.require("schoolSchedules", "id", req.param("id"), "Batch"), req.body, "id");
            return StubServer.ok("Batch " + req.param("scheduleName") + " updated", null);
        });

        // ---- the school's app and module permissions, logging everyone out ----
        s.on("POST", "/schoolservices/rest/updateschoolpermissions/", req -> {
            JsonObject permissions = s.require("schoolPermissions", "schoolId", req.param("schoolId"), "School permissions");
            merge(permissions, req.body, "id", "schoolId");
            return StubServer.ok("School permissions updated", null);
        });
        s.on("GET", "/studentservice/rest/logoutallactiveusers/", req -> {
            s.require("schools", "schoolId", req.param("schoolId"), "School");
            s.expireSessions();
            JsonObject reply = StubServer.ok("All users of the school have been logged out", null);
            reply.addProperty("result", "LOGGED_OUT");
            return reply;
        });

        // ---- one staff member's permissions ----
        s.on("PUT", "/staffservices/rest/updatestaffpermissions/", req -> {
            JsonObject member = s.find("staff", "staffId", req.param("staffId"));
            if (member == null) member = s.require("teachers", "teacherId", req.param("staffId"), "Staff member");
            member.add("userPermissions", req.body.deepCopy());
            return StubServer.ok("Permissions of " + member.get("firstName").getAsString() + " updated", null);
        });

        // ---- course skill sets and gradings ----
        s.on("GET", "/classservices/rest/courseskillsetbyschoolidandschoolyear", req ->
                StubServer.ok("Course skill sets", ofSchoolYear(s, "courseSkillSets", req)));
        s.on("POST", "/classservices/rest/savecourseskillset", req -> {
            if (named(ofSchoolYear(s, "courseSkillSets", req), "courseSkillName", req.param("courseSkillName")) != null) {
                return StubServer.refused("A skill set named " + req.param("courseSkillName") + " already exists");
            }
            add(s, "courseSkillSets", req);
            return StubServer.ok("Skill set saved", null);
        });
        s.on("POST", "/classservices/rest/updatecourseskillset", req -> {
            merge(s.require("courseSkillSets", "id", req.param("id"), "Skill set"), req.body, "id");
            return StubServer.ok("Skill set updated", null);
        });
        s.on("POST", "/classservices/rest/deletecourseskillset", req -> {
            s.list("courseSkillSets").remove(s.require("courseSkillSets", "id", req.param("id"), "Skill set"));
            return StubServer.ok("Skill set deleted", null);
        });
        s.on("GET", "/classservices/rest/schoolgradingbyschoolidandschoolyear", req ->
                StubServer.ok("Gradings", ofSchoolYear(s, "schoolGradings", req)));
        s.on("POST", "/classservices/rest/saveschoolgrading", req -> {
            String wrong = rangeProblem(req.body.getAsJsonArray("gradingLineItems"));
            if (wrong != null) return StubServer.refused(wrong);
            if (named(ofSchoolYear(s, "schoolGradings", req), "gradingName", req.param("gradingName")) != null) {
                return StubServer.refused("A grading named " + req.param("gradingName") + " already exists");
            }
            add(s, "schoolGradings", req);
            return StubServer.ok("Grading saved", null);
        });
        s.on("POST", "/classservices/rest/updateschoolgrading", req -> {
            JsonObject grading = s.require("schoolGradings", "id", req.param("id"), "Grading");
            String wrong = rangeProblem(req.body.getAsJsonArray("gradingLineItems"));
            if (wrong != null) return StubServer.refused(wrong);
            merge(grading, req.body, "id");
            return StubServer.ok("Grading updated", null);
        });
        s.on("POST", "/classservices/rest/deleteschoolgrading", req -> {
            s.list("schoolGradings").remove(s.require("schoolGradings", "id", req.param("id"), "Grading"));
            return StubServer.ok("Grading deleted", null);
        });

        // ---- assessment names and report-card names: lists saved whole ----
        names(s, "assessmentNames", "assessmentName", "/classservices/rest/assessmentnamebyschoolidandschoolyear/",
                "/classservices/rest/saveassessmentnames/", "/classservices/rest/updateassessmentname/",
                "/classservices/rest/deleteassessmentname/", "Assessment name");
        names(s, "reportCardNames", "reportcardName", "/classservices/rest/reportcardcardnamebyschoolidandschoolyear/",
                "/classservices/rest/savereportcardnames/", "/classservices/rest/updatesinglereportcardname",
                "/classservices/rest/deletereportcardname", "Report card name");

        // ---- final report cards of a grade; the screen names the grade and section ----
        s.on("GET", "/classservices/rest/reportcardbyschoolidandschoolyearandgrade", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : ofSchoolYear(s, "reportCards", req)) {
                if (e.getAsJsonObject().get("gradeId").getAsString().equalsIgnoreCase(req.param("gradeId"))) out.add(e);
            }
            return StubServer.ok("Report cards", out);
        });
        s.on("POST", "/classservices/rest/generatemultiplestudentreportcards", req -> {
            JsonArray courses = reportCardsOf(s, req);
            if (courses.size() == 0) return StubServer.refused("No course report cards for " + req.param("reportCardName"));
            StringBuilder missing = new StringBuilder();
            for (JsonElement e : courses) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("locked") || !c.get("locked").getAsBoolean()) {
                    missing.append(missing.length() > 0 ? ", " : "").append(c.getAsJsonObject("course").get("courseName").getAsString());
                }
            }
            if (missing.length() > 0) return StubServer.refused("Marks are missing for " + missing);
            JsonArray students = studentsOf(s, req.param("schoolId"), req.param("gradeId"), req.param("sectionId"));
            for (JsonElement e : students) {
                JsonObject card = new JsonObject();
                card.addProperty("id", StubServer.newId());
                card.addProperty("studentId", e.getAsJsonObject().get("studentId").getAsString());
                for (String key : new String[]{"schoolId", "schoolYear", "gradeId", "sectionId", "reportCardName"}) {
                    card.addProperty(key, req.param(key));
                }
                card.addProperty("published", false);
                s.list("studentReportCards").remove(studentCard(s, card));
                s.list("studentReportCards").add(card);
            }
            return StubServer.ok("Report cards generated for " + students.size() + " students", null);
        });
        s.on("POST", "/classservices/rest/publishstudentreportcards", req -> {
            int count = 0;
            for (JsonElement e : s.list("studentReportCards")) {
                JsonObject card = e.getAsJsonObject();
                if (same(card, req, "schoolId", "schoolYear", "gradeId", "sectionId", "reportCardName")) {
                    card.addProperty("published", true);
                    count++;
                }
            }
            if (count == 0) return StubServer.refused("Generate the report cards first");
            return StubServer.ok("Report cards published for " + count + " students", null);
        });
        s.on("POST", "/schoolservices/rest/createalert/", req -> {
            JsonObject alert = req.body.deepCopy();
            alert.addProperty("id", StubServer.newId());
            s.list("alerts").add(alert);
            return StubServer.ok("Teachers have been alerted", alert);
        });
    }

    /** Read, save (the whole list: a new name is added once), update and delete of a list of names. */
    private static void names(StubServer s, String list, String field, String get, String save, String update,
                              String delete, String what) {
        s.on("GET", get, req -> StubServer.ok(what + "s", ofSchoolYear(s, list, req)));
        s.on("POST", save, req -> {
            int added = 0;
            for (JsonElement e : req.rawBody.getAsJsonArray()) {
                JsonObject bean = e.getAsJsonObject();
                if (bean.has("id") || !bean.has(field)) continue;
                JsonArray existing = s.where(list, "schoolId", bean.get("schoolId").getAsString());
                if (named(existing, field, bean.get(field).getAsString()) != null) continue;
                bean.addProperty("id", StubServer.newId());
                s.list(list).add(bean);
                added++;
            }
            return StubServer.ok(added == 0 ? "Nothing new to save" : what + "s saved", null);
        });
        s.on("POST", update, req -> {
            merge(s.require(list, "id", req.param("id"), what), req.body, "id");
            return StubServer.ok(what + " updated", null);
        });
        s.on("POST", delete, req -> {
            s.list(list).remove(s.require(list, "id", req.param("id"), what));
            return StubServer.ok(what + " deleted", null);
        });
    }

    /** The school of the user whose session made the request. */
    private static String schoolOf(StubServer s, StubServer.Req req) throws StubServer.Failure {
        return StartArea.findUser(s, s.user(req)).get("schoolId").getAsString();
    }

    /** The records of a list for the request's school (and school year, when it gives one). */
    private static JsonArray ofSchoolYear(StubServer s, String list, StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where(list, "schoolId", req.param("schoolId"))) {
            JsonElement year = e.getAsJsonObject().get("schoolYear");
            if (req.param("schoolYear") == null || year == null || year.getAsString().equals(req.param("schoolYear"))) out.add(e);
        }
        return out;
    }

    private static JsonObject named(JsonArray records, String field, String name) {
        for (JsonElement e : records) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && name != null && v.getAsString().trim().equalsIgnoreCase(name.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private static void add(StubServer s, String list, StubServer.Req req) {
        JsonObject record = req.body.deepCopy();
        record.addProperty("id", StubServer.newId());
        record.addProperty("createdOn", LocalDate.now().toString());
        s.list(list).add(record);
    }

    private static void merge(JsonObject into, JsonObject from, String... keep) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!Arrays.asList(keep).contains(e.getKey())) into.add(e.getKey(), e.getValue());
        }
    }

    /** Why the grade bands can't stand: a band whose minimum is above its maximum, or two that overlap. */
    private static String rangeProblem(JsonArray items) {
        if (items == null) return null;
        for (int i = 0; i < items.size(); i++) {
            JsonObject a = items.get(i).getAsJsonObject();
            double aMin = a.get("scoreMin").getAsDouble(), aMax = a.get("scoreMax").getAsDouble();
            if (aMin > aMax) return "Grade " + grade(a) + ": the minimum is above the maximum";
            for (int j = 0; j < i; j++) {
                JsonObject b = items.get(j).getAsJsonObject();
                if (aMin <= b.get("scoreMax").getAsDouble() && b.get("scoreMin").getAsDouble() <= aMax) {
                    return "Grade " + grade(a) + " overlaps grade " + grade(b);
                }
            }
        }
        return null;
    }

    private static String grade(JsonObject item) {
        return item.has("scoreGrade") ? item.get("scoreGrade").getAsString() : "?";
    }

    /** The course report cards of the request's grade, section and report-card name. */
    private static JsonArray reportCardsOf(StubServer s, StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("reportCards")) {
            if (same(e.getAsJsonObject(), req, "schoolId", "schoolYear", "gradeId", "sectionId", "reportCardName")) out.add(e);
        }
        return out;
    }

    private static boolean same(JsonObject record, StubServer.Req req, String... keys) {
        for (String key : keys) {
            JsonElement v = record.get(key);
            if (v == null || !v.getAsString().equalsIgnoreCase(String.valueOf(req.param(key)))) return false;
        }
        return true;
    }

    /** The students of a grade and section, both given by name as the report-card screen sends them. */
    private static JsonArray studentsOf(StubServer s, String schoolId, String gradeName, String sectionName) {
        JsonArray out = new JsonArray();
        for (JsonElement g : s.where("grades", "schoolId", schoolId)) {
            JsonObject grade = g.getAsJsonObject();
            if (!grade.get("gradeName").getAsString().equalsIgnoreCase(gradeName)) continue;
            for (JsonElement c : grade.getAsJsonArray("classes")) {
                if (!c.getAsJsonObject().get("className").getAsString().equalsIgnoreCase(sectionName)) continue;
                String classId = c.getAsJsonObject().get("classId").getAsString();
                for (JsonElement st : s.where("students", "classId", classId)) out.add(st);
            }
        }
        return out;
    }

    private static JsonObject studentCard(StubServer s, JsonObject card) {
        for (JsonElement e : s.list("studentReportCards")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("studentId").equals(card.get("studentId")) && o.get("reportCardName").equals(card.get("reportCardName"))
                    && o.get("schoolYear").equals(card.get("schoolYear"))) return o;
        }
        return null;
    }
}

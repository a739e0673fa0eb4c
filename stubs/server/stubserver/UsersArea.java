/*
 * Replacement server, users, admission and ID cards: students, teachers, staff, administrators,
 * drivers, transfers, password resets, QR codes, access cards, allergies; and the geocoder that
 * places a driver's (or any staff member's) address.
 *
 * Data: "students" (a pending admission has profileStatus PENDING, a transferred student
 * TRANSFERRED), "staff" (administrators and staff), "teachers", "drivers", "parents", "alerts"
 * (address-change requests), "attendance", "boardings", "transfers", "cards", "cardScans",
 * "places" (geocoder), "years", "grades".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UsersArea {

    static void register(StubServer s) {
        students(s);
        addressRequests(s);
        staff(s);
        drivers(s);
        passwords(s);
        qrCodes(s);
        cards(s);
        geocoder(s);
    }

    // ---------------------------------------------------------------- students

    private static void students(StubServer s) {
        // Grades with their classes (GradeBean: classList of sectionId/sectionName).
        s.on("GET", "/studentservice/rest/getpendingstudentprofile/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : students(s, req.param("schoolId"), null)) {
                if ("PENDING".equals(str(st, "profileStatus"))) out.add(student(st));
            }
            return StubServer.ok("Pending students", out);
        });

        s.on("GET", "/studentservice/rest/studentlistbygradeandclass/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : enrolled(s, req.param("schoolId"), req.param("schoolYear"))) {
                if (same(st, "gradeId", req.param("gradeId")) && same(st, "classId", req.param("classId"))) out.add(student(st));
            }
            return StubServer.ok("Students", out);
        });

        s.on("GET", "/studentservice/rest/searchstudentbyname/", req -> {
            String name = String.valueOf(req.param("name")).trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject st : enrolled(s, req.param("schoolId"), req.param("schoolYear"))) {
                if (fullName(st).toLowerCase().contains(name)) out.add(student(st));
            }
            return StubServer.ok("Students", out);
        });

        s.on("GET", "/studentservice/rest/searchstudent/", req -> {
            for (JsonObject st : enrolled(s, req.param("schoolId"), req.param("schoolYear"))) {
                if (same(st, "studentId", req.param("studentId"))) return StubServer.ok("Student", student(st));
            }
            return StubServer.refused("No student with id " + req.param("studentId"));
        });

        // The complete profile, read (GET by the allergy list, POST by the student form).
        StubServer.Handler profile = req -> {
            JsonObject st = s.find("students", "studentId", req.param("studentId"));
            if (st == null || !same(st, "schoolId", req.param("schoolId"))) {
                throw new StubServer.Failure(404, "Student not found");
            }
            return StubServer.ok("Student profile", st);
        };
        s.on("GET", "/studentservice/rest/getstudentprofile/", profile);
        s.on("POST", "/studentservice/rest/getstudentprofile/", profile);

        s.on("GET", "/studentservice/rest/getstudentswithmedicalcondition/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : enrolled(s, req.param("schoolId"), req.param("schoolYear"))) {
                if (bool(st, "studentWithMedicalCondition")) out.add(student(st));
            }
            return StubServer.ok("Students with medical conditions", out);
        });

        // A new admission (with the school's own student id, or a new one) waits for the admin
        // process (year, grade, class) as a pending student.
        s.on("POST", "/studentservice/rest/addstudentprofile/", req -> {
            JsonObject st = req.body.deepCopy();
            if (blank(str(st, "firstName")) || blank(str(st, "schoolId"))) return StubServer.refused("First name and school are required");
            String id = blank(str(st, "studentId")) ? "s" + StubServer.newId().substring(0, 6) : str(st, "studentId");
            if (s.find("students", "studentId", id) != null) return StubServer.refused("A student with id " + id + " already exists");
            st.addProperty("id", id);
            st.addProperty("studentId", id);
            st.addProperty("profileStatus", "PENDING");
            s.list("students").add(st);
            return StubServer.ok("Student added", student(st));
        });

        s.on("PUT", "/studentservice/rest/updatestudentprofile/", req -> {
            JsonObject st = s.require("students", "studentId", req.param("studentId"), "Student");
            for (String k : req.body.keySet()) {
                if (!k.equals("profileStatus") && !req.body.get(k).isJsonNull()) st.add(k, req.body.get(k).deepCopy());
            }
            return StubServer.ok("Student updated", student(st));
        });

        // The admin process: year, grade, class and primary contact; the admission is complete.
        s.on("PUT", "/studentservice/rest/updatestudent/", req -> {
            JsonObject st = s.require("students", "studentId", req.param("studentId"), "Student");
            if (s.find("grades", "gradeId", req.param("gradeId")) == null) return StubServer.refused("Unknown grade");
            for (String k : new String[]{"schoolYear", "gradeId", "classId", "emailId", "phoneNo", "countryPhoneCode"}) {
                if (req.param(k) != null) st.addProperty(k, req.param(k));
            }
            st.addProperty("profileStatus", "CONFIRMED");
            return StubServer.ok("Admission of " + fullName(st) + " completed", null);
        });

        // Moves students to another class of their grade.
        s.on("PUT", "/studentservice/rest/transferstudentsbetweensections/", req -> {
            JsonObject last = null;
            for (JsonElement e : req.rawBody.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject st = s.require("students", "studentId", str(in, "studentId"), "Student");
                if (blank(str(in, "classId"))) return StubServer.refused("Choose the class to move to");
                st.addProperty("classId", str(in, "classId"));
                if (!blank(str(in, "gradeId"))) st.addProperty("gradeId", str(in, "gradeId"));
                last = st;
            }
            return StubServer.ok("Students moved", last == null ? null : student(last));
        });

        // Promotion: each student goes into the grade and class given with it, and so into that
        // grade's school year.
        s.on("POST", "/studentservice/rest/promotestudentlist/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.rawBody.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject st = s.require("students", "studentId", str(in, "studentId"), "Student");
                JsonObject grade = s.find("grades", "gradeId", str(in, "gradeId"));
                if (grade == null || blank(str(in, "classId"))) return StubServer.refused("Choose the grade and class to promote to");
                st.addProperty("gradeId", str(in, "gradeId"));
                st.addProperty("classId", str(in, "classId"));
                st.addProperty("schoolYear", str(grade, "schoolYear"));
                out.add(student(st));
            }
            return StubServer.ok(out.size() + " students promoted", out);
        });

        s.on("PUT", "/studentservice/rest/transferstudent/", req -> {
            JsonObject academic = req.body.getAsJsonObject("studentAcademicInfo");
            String studentId = academic == null ? null : str(academic, "studentId");
            JsonObject st = s.require("students", "studentId", studentId, "Student");
            if (blank(str(req.body, "transferReason"))) return StubServer.refused("A transfer reason is required");
            st.addProperty("profileStatus", "TRANSFERRED");
            JsonObject t = req.body.deepCopy();
            t.addProperty("id", StubServer.newId());
            t.add("studentAcademicInfo", student(st));
            t.add("studentProfile", st.deepCopy());
            s.list("transfers").add(t);
            return StubServer.ok(fullName(st) + " transferred", null);
        });

        s.on("GET", "/studentservice/rest/gettransferstudentsbyschoolgrade/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : students(s, req.param("schoolId"), req.param("schoolYear"))) {
                if ("TRANSFERRED".equals(str(st, "profileStatus")) && same(st, "gradeId", req.param("gradeId"))
                        && (blank(req.param("sectionId")) || same(st, "classId", req.param("sectionId")))) {
                    out.add(student(st));
                }
            }
            return StubServer.ok("Transferred students", out);
        });

        s.on("GET", "/studentservice/rest/gettransferstudentsbystudentid/", req -> {
            for (JsonElement e : s.list("transfers")) {
                JsonObject t = e.getAsJsonObject();
                if (same(t.getAsJsonObject("studentAcademicInfo"), "studentId", req.param("studentId"))) {
                    return StubServer.ok("Transfer", t);
                }
            }
            return StubServer.refused("No transfer for student " + req.param("studentId"));
        });

        s.on("PUT", "/studentservice/rest/updatetransferinfo/", req -> {
            JsonObject t = s.require("transfers", "id", req.param("id"), "Transfer");
            for (String k : new String[]{"transferReason", "feedback"}) {
                if (req.param(k) != null) t.addProperty(k, req.param(k));
            }
            return StubServer.ok("Transfer updated", null);
        });

        // One student's attendance on a day.
        s.on("GET", "/classservices/rest/getattendancedetailswithstudentidwithpaticulardate/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("attendance", "studentId", req.param("studentId"))) {
                if (same(e.getAsJsonObject(), "attendanceDate", req.param("attendanceDate"))) out.add(e);
            }
            return StubServer.ok("Attendance", out);
        });

        // Bus boardings of a student or a staff member between two dates (yyyy-MM-dd).
        s.on("GET", "/routeservice//rest/getstudentboardinghistory/", req ->
                StubServer.ok("Boardings", boardings(s, req.param("studentId"), req.param("fromDate"), req.param("toDate"))));
        // The staff screen names the staff member by e-mail.
        s.on("GET", "/routeservice//rest/getstaffboardinghistory/", req -> {
            String staffId = req.param("staffId");
            for (JsonObject p : people(s, req.param("schoolId"))) {
                if (same(p, "emailId", staffId)) staffId = str(p, "staffId");
            }
            return StubServer.ok("Boardings", boardings(s, staffId, req.param("fromDate"), req.param("toDate")));
        });
    }

    private static JsonArray boardings(StubServer s, String passengerId, String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("boardings", "passengerId", passengerId)) {
            String day = str(e.getAsJsonObject(), "boardingDate");
            if (day != null && (blank(from) || day.compareTo(day(from)) >= 0) && (blank(to) || day.compareTo(day(to)) <= 0)) {
                out.add(e);
            }
        }
        return out;
    }

    /** A date as yyyy-MM-dd, from "2026-9-1" or "2026-09-01T08:00" alike. */
    private static String day(String date) {
        String[] p = date.trim().split("[-T ]");
        if (p.length < 3) return date;
        return p[0] + "-" + (p[1].length() < 2 ? "0" : "") + p[1] + "-" + (p[2].length() < 2 ? "0" : "") + p[2];
    }

    // ---------------------------------------------------------------- address-change requests

    private static void addressRequests(StubServer s) {
        // Requests not yet decided.
        s.on("GET", "/schoolservices/rest/listinitiatedalertsbyschoolandyearandeventtype/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : alerts(s, req)) {
                if (attribute(a, "approvalStatus") == null) out.add(a);
            }
            return StubServer.ok("Requests", out);
        });

        // Every request of the type between two dates.
        s.on("GET", "/schoolservices/rest/listalertsbyschoolandyearandeventtype/", req -> {
            JsonArray out = new JsonArray();
            String from = req.param("startDate"), to = req.param("endDate");
            for (JsonObject a : alerts(s, req)) {
                String day = str(a, "alertDate");
                if (day != null && (blank(from) || day.compareTo(from) >= 0) && (blank(to) || day.compareTo(to) <= 0)) out.add(a);
            }
            return StubServer.ok("Requests", out);
        });

        s.on("PUT", "/schoolservices/rest/approverequest/", req -> decide(s, req, "approved"));
        s.on("PUT", "/schoolservices/rest/rejectrequest/", req -> decide(s, req, "rejected"));
    }

    private static List<JsonObject> alerts(StubServer s, StubServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("alerts", "schoolId", req.param("schoolId"))) {
            JsonObject a = e.getAsJsonObject();
            if (same(a, "event", req.param("eventType")) && (blank(req.param("schoolYear")) || same(a, "schoolYear", req.param("schoolYear")))) {
                out.add(a);
            }
        }
        return out;
    }

    /** Records the decision sent in the request's attributes; an approved address change moves the student. */
    private static Object decide(StubServer s, StubServer.Req req, String word) throws StubServer.Failure {
        JsonObject a = s.require("alerts", "id", req.param("id"), "Request");
        if (attribute(a, "approvalStatus") != null) return StubServer.refused("This request was already decided");
        JsonArray attrs = req.body.getAsJsonArray("alertAttributes");
        if (attrs == null) return StubServer.refused("No decision given");
        a.add("alertAttributes", attrs.deepCopy());
        a.addProperty("updatedOn", java.time.LocalDate.now().toString());
        if ("APPROVED".equals(attribute(a, "approvalStatus")) && attribute(a, "newAddress") != null) {
            JsonObject st = s.find("students", "studentId", attribute(a, "studentId"));
            if (st != null) st.add("address", JsonParser.parseString(attribute(a, "newAddress")));
        }
        return StubServer.ok("Request " + word, null);
    }

    private static String attribute(JsonObject alert, String name) {
        JsonArray attrs = alert.getAsJsonArray("alertAttributes");
        String value = null;
        if (attrs != null) {
            for (JsonElement e : attrs) {
                if (name.equals(str(e.getAsJsonObject(), "attributeName"))) value = str(e.getAsJsonObject(), "attributeValue");
            }
        }
        return value;
    }

    // ---------------------------------------------------------------- staff (teachers, staff, administrators)

    private static void staff(StubServer s) {
        s.on("GET", "/staffservices/rest/getstaffbyschool/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : people(s, req.param("schoolId"))) out.add(p);
            return StubServer.ok("Staff", out);
        });

        s.on("GET", "/staffservices/rest/staffdetailbyfirstnameorlastnameandyear/", req -> {
            String name = String.valueOf(req.param("name")).trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonObject p : people(s, req.param("schoolId"))) {
                if (fullName(p).toLowerCase().contains(name)) out.add(p);
            }
            return StubServer.ok("Staff", out);
        });

        s.on("GET", "/staffservices/rest/getstaffprofilebystaffid/", req -> {
            JsonObject p = record(s, req.param("staffId"));
            if (p == null || !same(p, "schoolId", req.param("schoolId"))) throw new StubServer.Failure(404, "Staff member not found");
            return StubServer.ok("Staff profile", person(p, listOf(s, p)));
        });

        s.on("POST", "/staffservices/rest/registerstaff/", req -> register(s, req, isTeacher(req.body) ? "teachers" : "staff"));
        s.on("PUT", "/staffservices/rest/updatestaff/", req -> update(s, req));

        // Moving staff: the chosen staff members belong to the new school year.
        s.on("GET", "/staffservices/rest/movestafftonextyear/", req -> {
            String newYear = req.param("newSchoolYear");
            if (blank(newYear) || newYear.equals(req.param("currentSchoolYear"))) return StubServer.refused("Choose another school year");
            List<String> ids = new ArrayList<>();
            String raw = req.exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                if (pair.startsWith("staffIds=")) ids.add(URLDecoder.decode(pair.substring(9), StandardCharsets.UTF_8));
            }
            if (ids.isEmpty()) return StubServer.refused("No staff chosen");
            for (String id : ids) {
                JsonObject p = record(s, id);
                if (p == null) throw new StubServer.Failure(404, "Staff member " + id + " not found");
                p.addProperty("schoolYear", newYear);
            }
            JsonObject reply = StubServer.ok(ids.size() + " staff moved to " + newYear, null);
            reply.addProperty("result", ids.size() + " staff moved to " + newYear);
            return reply;
        });
    }

    private static boolean isTeacher(JsonObject body) {
        return "teacher".equalsIgnoreCase(str(body, "role"));
    }

    /** A new staff member; an e-mail or phone number already in use is refused. */
    private static Object register(StubServer s, StubServer.Req req, String list) {
        JsonObject p = req.body.deepCopy();
        if (blank(str(p, "firstName")) || blank(str(p, "emailId"))) return StubServer.refused("First name and e-mail are required");
        for (JsonObject other : people(s, str(p, "schoolId"))) {
            if (same(other, "emailId", str(p, "emailId")) || (!blank(str(p, "phoneNo")) && same(other, "phoneNo", str(p, "phoneNo")))) {
                return StubServer.refused("A staff member with this e-mail or phone number already exists");
            }
        }
        String id = list.substring(0, 1) + StubServer.newId().substring(0, 6);
        p.addProperty("id", id);
        p.addProperty("staffId", id);
        if (blank(str(p, "userId"))) p.addProperty("userId", str(p, "emailId"));
        s.list(list).add(p);
        return StubServer.ok("Registered " + fullName(p), person(p, list));
    }

    private static Object update(StubServer s, StubServer.Req req) throws StubServer.Failure {
        JsonObject p = record(s, req.param("staffId"));
        if (p == null) throw new StubServer.Failure(404, "Staff member not found");
        for (String k : req.body.keySet()) {
            if (!k.equals("id") && !k.equals("staffId") && !req.body.get(k).isJsonNull()) p.add(k, req.body.get(k).deepCopy());
        }
        return StubServer.ok("Updated " + fullName(p), person(p, listOf(s, p)));
    }

    // ---------------------------------------------------------------- drivers

    private static void drivers(StubServer s) {
        s.on("GET", "/staffservices/rest/getalldriver/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("drivers", "schoolId", req.param("schoolId"))) out.add(person(e.getAsJsonObject(), "drivers"));
            return StubServer.ok("Drivers", out);
        });

        s.on("GET", "/staffservices/rest/driverbyfirstnameorlastname/", req -> {
            String name = String.valueOf(req.param("name")).trim().toLowerCase();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("drivers", "schoolId", req.param("schoolId"))) {
                if (fullName(e.getAsJsonObject()).toLowerCase().contains(name)) out.add(person(e.getAsJsonObject(), "drivers"));
            }
            return StubServer.ok("Drivers", out);
        });

        s.on("GET", "/staffservices/rest/getdriver/", req -> {
            JsonObject d = record(s, req.param("staffId"));
            if (d == null || !"drivers".equals(listOf(s, d))) throw new StubServer.Failure(404, "Driver not found");
            return StubServer.ok("Driver", person(d, "drivers"));
        });

        s.on("POST", "/staffservices/rest/registerdriver/", req -> register(s, req, "drivers"));
        s.on("PUT", "/staffservices/rest/updatedriver/", req -> update(s, req));
    }

    // ---------------------------------------------------------------- passwords

    private static void passwords(StubServer s) {
        s.on("GET", "/studentservice/rest/shortparentslistforschool/", req ->
                StubServer.ok("Parents", s.where("parents", "schoolId", req.param("schoolId"))));

        s.on("GET", "/studentservice/rest/shortparentslistbygrade/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("parents", "schoolId", req.param("schoolId"))) {
                JsonArray kids = e.getAsJsonObject().getAsJsonArray("kidsDetailsList");
                for (JsonElement k : kids == null ? new JsonArray() : kids) {
                    if (same(k.getAsJsonObject(), "gradeId", req.param("gradeId")) && same(k.getAsJsonObject(), "classId", req.param("section"))) {
                        out.add(e);
                        break;
                    }
                }
            }
            return StubServer.ok("Parents", out);
        });

        // A parent's new password.
        s.on("POST", "/studentservice/rest/changepassword/", req -> {
            JsonObject parent = s.find("parents", "userId", req.param("userId"));
            if (parent == null) parent = s.find("parents", "emailId", req.param("userId"));
            if (parent == null) return StubServer.refused("No parent with user id " + req.param("userId"));
            if (blank(req.param("newPassword"))) return StubServer.refused("A new password is required");
            parent.addProperty("password", req.param("newPassword"));
            return StubServer.ok("Password changed", null);
        });

        // A staff member's new password: the login takes it from now on.
        s.on("POST", "/staffservices//rest/changepassword/", req -> {
            JsonObject p = null;
            for (JsonObject o : people(s, null)) {
                if (same(o, "userId", req.param("userId")) || same(o, "emailId", req.param("userId")) || same(o, "phoneNo", req.param("userId"))) {
                    p = o;
                }
            }
            if (p == null) return StubServer.refused("No staff member with user id " + req.param("userId"));
            if (blank(req.param("newPassword"))) return StubServer.refused("A new password is required");
            record(s, str(p, "staffId")).addProperty("password", req.param("newPassword"));
            return StubServer.ok("Password changed", null);
        });
    }

    // ---------------------------------------------------------------- QR codes

    private static void qrCodes(StubServer s) {
        s.on("POST", "/CommonServices/1.2.0/rest/downloadstudentqrcodes/", req -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject st : enrolled(s, req.param("schoolId"), req.param("schoolYear"))) {
                if ((blank(req.param("gradeId")) || same(st, "gradeId", req.param("gradeId")))
                        && (blank(req.param("classId")) || same(st, "classId", req.param("classId")))
                        && (blank(req.param("studentId")) || same(st, "studentId", req.param("studentId")))) {
                    chosen.add(st);
                }
            }
            return qrFile(s, "students", chosen);
        });
        s.on("POST", "/CommonServices/1.2.0/rest/downloadteacherqrcodes/", req -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement e : s.where("teachers", "schoolId", req.param("schoolId"))) chosen.add(person(e.getAsJsonObject(), "teachers"));
            return qrFile(s, "teachers", chosen);
        });
        s.on("POST", "/CommonServices/1.2.0/rest/downloaddriverqrcodes/", req -> {
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement e : s.where("drivers", "schoolId", req.param("schoolId"))) chosen.add(person(e.getAsJsonObject(), "drivers"));
            return qrFile(s, "drivers", chosen);
        });

        // The files made above, the latest of each kind: one line per person, its QR code and name.
        for (String kind : new String[]{"students", "teachers", "drivers"}) {
            s.on("GET", "/CommonServices/qrcodes/" + kind + ".txt", req -> {
                JsonArray made = s.where("qrFiles", "kind", kind);
                if (made.size() == 0) throw new StubServer.Failure(404, "No QR file made yet");
                return str(made.get(made.size() - 1).getAsJsonObject(), "content").getBytes(StandardCharsets.UTF_8);
            });
        }
    }

    /** Makes a QR file for the people chosen and answers with the path it downloads from. */
    private static Object qrFile(StubServer s, String kind, List<JsonObject> people) {
        if (people.isEmpty()) return StubServer.refused("No " + kind + " to print");
        StringBuilder content = new StringBuilder();
        for (JsonObject p : people) {
            String id = str(p, "studentId") != null ? str(p, "studentId") : str(p, "staffId");
            String qr = str(p, "qrCode") != null ? str(p, "qrCode") : str(p, "qrcode") != null ? str(p, "qrcode") : "QR-" + id;
            content.append(qr).append('\t').append(id).append('\t').append(fullName(p)).append('\n');
        }
        JsonObject f = new JsonObject();
        f.addProperty("kind", kind);
        f.addProperty("content", content.toString());
        s.list("qrFiles").add(f);
        JsonObject reply = StubServer.ok(people.size() + " QR codes", null);
        reply.addProperty("result", "CommonServices/qrcodes/" + kind + ".txt");
        return reply;
    }

    // ---------------------------------------------------------------- access cards

    private static void cards(StubServer s) {
        s.on("GET", "/schoolservices/rest/getprofilebytype/", req -> {
            for (JsonElement e : s.where("cards", "profileId", req.param("profileId"))) {
                if (same(e.getAsJsonObject(), "profileType", req.param("profileType"))) return StubServer.ok("Card", e);
            }
            return StubServer.refused("No card issued yet");
        });

        s.on("POST", "/schoolservices/rest/savecardinfo/", req -> {
            if (blank(req.param("cardId"))) return StubServer.refused("A card id is required");
            JsonObject holder = cardHolder(s, req.param("profileId"));
            if (holder == null) throw new StubServer.Failure(404, "Card holder not found");
            for (JsonElement e : s.list("cards")) {
                JsonObject c = e.getAsJsonObject();
                if (same(c, "cardId", req.param("cardId")) && !same(c, "profileId", req.param("profileId"))) {
                    return StubServer.refused("Card " + req.param("cardId") + " belongs to someone else");
                }
            }
            JsonObject card = req.body.deepCopy();
            card.addProperty("id", StubServer.newId());
            s.list("cards").add(card);
            holder.addProperty("cardId", req.param("cardId"));
            return StubServer.ok("Card saved", null);
        });

        s.on("POST", "/schoolservices/rest/updatecardinfo/", req -> {
            JsonObject card = s.require("cards", "id", req.param("id"), "Card");
            for (String k : req.body.keySet()) {
                if (!k.equals("id") && !req.body.get(k).isJsonNull()) card.add(k, req.body.get(k).deepCopy());
            }
            JsonObject holder = cardHolder(s, str(card, "profileId"));
            if (holder != null) holder.addProperty("cardId", str(card, "cardId"));
            return StubServer.ok("Card updated", null);
        });

        // Scans of a card between two dates; the card is named by its id or by its holder's id.
        s.on("GET", "/iotintegration/rest/listcardscanhistorybyprofileidanddates/", req -> {
            JsonArray out = new JsonArray();
            String cardId = req.param("profileId");
            for (JsonElement e : s.where("cards", "profileId", req.param("profileId"))) cardId = str(e.getAsJsonObject(), "cardId");
            for (JsonElement e : s.where("cardScans", "cardId", cardId)) {
                String day = str(e.getAsJsonObject(), "scanDate");
                if (day != null && (blank(req.param("startDate")) || day.compareTo(day(req.param("startDate"))) >= 0)
                        && (blank(req.param("endDate")) || day.compareTo(day(req.param("endDate"))) <= 0)) {
                    out.add(e);
                }
            }
            return StubServer.ok("Card scans", out);
        });

        // Assigning or (with an empty route) unassigning passengers.
        s.on("POST", "/routeservice/rest/addpassengerstoroute/", req -> {
            for (JsonElement e : req.rawBody.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject p = cardHolder(s, str(in, "passengerId"));
                if (p == null) throw new StubServer.Failure(404, "Passenger not found");
                String key = "DROPOFF".equalsIgnoreCase(str(in, "routeType")) ? "dropoffDetails" : "pickupDetails";
                if (blank(str(in, "routeId"))) {
                    p.remove(key);
                } else {
                    JsonObject stop = new JsonObject();
                    for (String k : new String[]{"routeId", "routeName", "stopId", "stopName"}) stop.addProperty(k, str(in, k));
                    p.add(key, stop);
                    p.addProperty("requiresTransportation", true);
                }
            }
            return StubServer.ok("Passengers updated", null);
        });
    }

    private static JsonObject cardHolder(StubServer s, String id) {
        JsonObject st = s.find("students", "studentId", id);
        return st != null ? st : record(s, id);
    }

    // ---------------------------------------------------------------- geocoder

    /** Places an address at a known place whose name it contains ("places": address, lat, lng). */
    private static void geocoder(StubServer s) {
        // The key parameter is never read, so a request without a valid key still gets results,
        // while the public geocoding web service this path imitates answers REQUEST_DENIED. A
        // missing address is not refused either: it is matched as the text "null", where that
        // service answers INVALID_REQUEST.
        s.onOpen("GET", "/maps/api/geocode/json", req -> {
            String address = String.valueOf(req.param("address")).toLowerCase();
            JsonObject reply = new JsonObject();
            JsonArray results = new JsonArray();
            for (JsonElement e : s.list("places")) {
                JsonObject place = e.getAsJsonObject();
                // A place matches only when its stored address, lower-cased, is a substring of the
                // lower-cased query. The address is not parsed into parts as the real service
                // does. Every stored place contained in the query comes back, in stored order.
                if (!address.contains(str(place, "address").toLowerCase())) continue;
                JsonObject location = new JsonObject();
                location.add("lat", place.get("lat"));
                location.add("lng", place.get("lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                // The precision is always ROOFTOP here. The real service reports ROOFTOP,
                // RANGE_INTERPOLATED, GEOMETRIC_CENTER or APPROXIMATE, depending on how exact the
                // match is.
                geometry.addProperty("location_type", "ROOFTOP");
                // Each result carries only formatted_address, place_id and geometry, while results
                // from the real service also include address_components and types.
                JsonObject r = new JsonObject();
                r.addProperty("formatted_address", str(place, "address"));
                r.addProperty("place_id", str(place, "id"));
                r.add("geometry", geometry);
                results.add(r);
            }
            // The status is only ever OK or ZERO_RESULTS, unlike the real service, which can also
            // report errors such as OVER_QUERY_LIMIT or UNKNOWN_ERROR.
            reply.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
            reply.add("results", results);
            return reply;
        });
    }

    // ---------------------------------------------------------------- helpers

    /** A school's students of a year (all years when none is given). */
    private static List<JsonObject> students(StubServer s, String schoolId, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("students", "schoolId", schoolId)) {
            JsonObject st = e.getAsJsonObject();
            if (!bool(st, "isDeleted") && (blank(year) || same(st, "schoolYear", year))) out.add(st);
        }
        return out;
    }

    /** Students whose admission is complete and who were not transferred out. */
    private static List<JsonObject> enrolled(StubServer s, String schoolId, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : students(s, schoolId, year)) {
            String status = str(st, "profileStatus");
            if (!"PENDING".equals(status) && !"TRANSFERRED".equals(status)) out.add(st);
        }
        return out;
    }

    /** A student as the lists show it (StudentAcademicBean). */
    private static JsonObject student(JsonObject st) {
        JsonObject o = st.deepCopy();
        if (!o.has("rollNumber") && o.has("rollNo")) o.add("rollNumber", o.get("rollNo"));
        return o;
    }

    /** Administrators, staff, teachers and drivers of a school, each with its role and staffId. */
    private static List<JsonObject> people(StubServer s, String schoolId) {
        List<JsonObject> out = new ArrayList<>();
        for (String list : new String[]{"staff", "teachers", "drivers"}) {
            for (JsonElement e : s.list(list)) {
                JsonObject p = e.getAsJsonObject();
                if ((schoolId == null || same(p, "schoolId", schoolId)) && !bool(p, "isDeleted")) out.add(person(p, list));
            }
        }
        return out;
    }

    /** A staff record as the app reads it: staffId, role and groupType filled from the list it is in. */
    private static JsonObject person(JsonObject p, String list) {
        JsonObject o = p.deepCopy();
        if (!o.has("staffId")) o.addProperty("staffId", id(p));
        String role = str(o, "role");
        if ("teachers".equals(list) && role == null) o.addProperty("role", "TEACHER");
        if ("drivers".equals(list)) {
            if (role == null) o.addProperty("role", "DRIVER");
            if (!o.has("groupType")) o.addProperty("groupType", "TRANSPORTATION");
        }
        if ("ADMIN".equalsIgnoreCase(str(o, "role")) && !o.has("groupType")) o.addProperty("groupType", "Admin");
        return o;
    }

    private static String id(JsonObject p) {
        for (String k : new String[]{"staffId", "teacherId", "driverId", "id"}) {
            if (str(p, k) != null) return str(p, k);
        }
        return null;
    }

    /** The stored record of a staff member, teacher or driver by its staffId. */
    private static JsonObject record(StubServer s, String staffId) {
        if (staffId == null) return null;
        for (String list : new String[]{"staff", "teachers", "drivers"}) {
            for (JsonElement e : s.list(list)) {
                if (staffId.equals(id(e.getAsJsonObject()))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String listOf(StubServer s, JsonObject p) {
        for (String list : new String[]{"staff", "teachers", "drivers"}) {
            for (JsonElement e : s.list(list)) {
                if (e == p) return list;
            }
        }
        return "staff";
    }

    private static String fullName(JsonObject o) {
        String first = str(o, "firstName"), last = str(o, "lastName");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    private static boolean same(JsonObject o, String k, String value) {
        String v = str(o, k);
        return v != null && value != null && v.equalsIgnoreCase(value);
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }
}

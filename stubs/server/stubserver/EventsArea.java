/*
 * Replacement server, events, appointments, online classes, leave requests, pickups, incidents, photo albums, help.
 *
 * School events, class events, channel notices and online classes are one list, "events", told
 * apart by channelType, eventNotificationType and eventSubType. A repeating event or appointment is
 * stored as one record per day it falls on, sharing a repeatEventId (repeatId), so one occurrence
 * or the whole series can be changed or deleted.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class EventsArea {

    static void register(StubServer s) {
        events(s);
        appointments(s);
        requests(s);
        incidents(s);
        albums(s);
        s.on("GET", "/commonservices//rest/questionlistbyapptype/", req ->
                StubServer.ok("Questions", s.where("helpQuestions", "appType", req.param("appType"))));
    }

    // ---- events, class events, online classes ----

    private static void events(StubServer s) {
        // The channels' notices share these three paths: a request for them goes to their handler.
        share(s, "GET", "/schoolcommunicationservices/rest/getschoolevents/", req -> isEvent(req.param("notificationType")), req ->
                StubServer.ok("Events", select(s, req, e -> "SCHOOL".equalsIgnoreCase(str(e, "channelType")))));

        share(s, "GET", "/schoolcommunicationservices/rest/getclassevents/", req -> isEvent(req.param("notificationType")), req ->
                StubServer.ok("Events", select(s, req, e -> !"SCHOOL".equalsIgnoreCase(str(e, "channelType"))
                        && !isMeeting(e) && inClass(e, req))));

        s.on("GET", "/schoolcommunicationservices/rest/getonlineclassevents/", req ->
                StubServer.ok("Online classes", select(s, req, e -> isMeeting(e) && inClass(e, req))));

        share(s, "POST", "/schoolcommunicationservices/rest/postevent/", req -> isEvent(req.param("eventNotificationType")), req -> {
            if (blank(str(req.body, "eventNotificationType"))) req.body.addProperty("eventNotificationType", "EVENT");
            String wrong = wrongDates(req.body, "eventNotificationStartDate", "eventNotificationEndDate",
                    "eventNotificationStartTime", "eventNotificationEndTime");
            if (wrong != null) return StubServer.refused(wrong);
            JsonArray made = series(req.body, "eventNotificationStartDate", "eventNotificationEndDate", "repeatEventId");
            for (JsonElement e : made) {
                JsonObject o = e.getAsJsonObject();
                if (isMeeting(o) && blank(str(o, "webUri"))) o.addProperty("webUri", s.url() + "/meet/");
                s.list("events").add(o);
            }
            return StubServer.ok("Event created", made);
        });

        s.on("POST", "/schoolcommunicationservices/rest/updateallevent/", req -> {
            JsonObject old = s.require("events", "id", req.param("id"), "Event");
            String wrong = wrongDates(req.body, "eventNotificationStartDate", "eventNotificationEndDate",
                    "eventNotificationStartTime", "eventNotificationEndTime");
            if (wrong != null) return StubServer.refused(wrong);
            JsonArray changed = new JsonArray();
            for (JsonObject o : seriesOf(s.list("events"), old, "repeatEventId", true)) {
                for (String k : req.body.keySet()) {
                    if (k.equals("id") || k.equals("repeatEventId") || req.body.get(k).isJsonNull()) continue;
                    // Only the edited occurrence moves to the new day; the others keep theirs.
                    if (o != old && k.equals("eventNotificationStartDate")) continue;
                    o.add(k, req.body.get(k).deepCopy());
                }
                changed.add(o);
            }
            return StubServer.ok("Event updated", changed);
        });

        s.on("POST", "/schoolcommunicationservices/rest/deletesingleevent//", req -> {
            JsonObject e = s.require("events", "id", req.param("id"), "Event");
            s.list("events").remove(e);
            return StubServer.ok("Event deleted", null);
        });

        s.on("POST", "/schoolcommunicationservices/rest/deletealleventsseries//", req -> {
            JsonObject e = s.require("events", "id", req.param("id"), "Event");
            int n = removeSeries(s.list("events"), e, "repeatEventId");
            return StubServer.ok(n + " events deleted", null);
        });

        s.on("GET", "/SchoolNotificationsServices/1.2.0/rest/deleteeventsseries/", req -> {
            JsonObject e = s.require("events", "id", req.param("notificationId"), "Event");
            if ("true".equals(req.param("deleteSeries"))) {
                int n = removeSeries(s.list("events"), e, "repeatEventId");
                return StubServer.ok(n + " events deleted", null);
            }
            s.list("events").remove(e);
            return StubServer.ok("Event deleted", null);
        });

        s.on("GET", "/schoolcommunicationservices/rest/sendeventremindernotification//", req -> {
            JsonObject e = s.require("events", "id", req.param("id"), "Event");
            JsonObject sent = new JsonObject();
            sent.addProperty("eventId", str(e, "id"));
            sent.addProperty("sentOn", LocalDate.now().toString());
            s.list("eventReminders").add(sent);
            JsonObject reply = StubServer.ok("Reminder sent", null);
            reply.add("singleEventObject", e);
            return reply;
        });

        s.on("PUT", "/schoolcommunicationservices/rest/startmeeting/", req -> meetingStatus(s, req, "IN_PROGRESS"));
        s.on("PUT", "/schoolcommunicationservices/rest/endmeeting/", req -> meetingStatus(s, req, "COMPLETED"));

        s.on("GET", "/schoolcommunicationservices/rest/lsitonlineclassattendeesbyevent/", req -> {
            JsonObject e = s.require("events", "id", req.param("eventId"), "Online class");
            JsonObject result = new JsonObject();
            JsonArray students = new JsonArray();
            JsonElement joined = e.get("attendees");
            if (joined != null && joined.isJsonArray()) {
                for (JsonElement id : joined.getAsJsonArray()) {
                    JsonObject st = s.find("students", "studentId", id.getAsString());
                    if (st != null) students.add(st);
                }
            }
            result.add("students", students);
            result.add("staff", new JsonArray());
            result.add("parents", new JsonArray());
            return StubServer.ok("Attendees", result);
        });
    }

    private static boolean isEvent(String type) {
        return blank(type) || type.equalsIgnoreCase("EVENT");
    }

    /** A path another area serves too: requests that are ours come here, the rest go to it. */
    private static void share(StubServer s, String method, String path, Predicate<StubServer.Req> ours, StubServer.Handler h) {
        StubServer.Handler other = s.route(method, path);
        s.on(method, path, req -> other == null || ours.test(req) ? h.handle(req) : other.handle(req));
    }

    private static Object meetingStatus(StubServer s, StubServer.Req req, String status) throws StubServer.Failure {
        JsonObject e = s.require("events", "id", req.param("id"), "Online class");
        if (!isMeeting(e)) return StubServer.refused("Not an online class");
        if ("COMPLETED".equals(status) && !"IN_PROGRESS".equalsIgnoreCase(str(e, "eventStatus"))) {
            return StubServer.refused("The class has not started");
        }
        e.addProperty("eventStatus", status);
        return StubServer.ok("IN_PROGRESS".equals(status) ? "Class started" : "Class ended", e);
    }

    private static boolean isMeeting(JsonObject e) {
        return "VIDEO_CONFERENCE_EVENT".equalsIgnoreCase(str(e, "eventSubType"));
    }

    /** A class event of the asked grade and section; an empty or missing one matches every class. */
    private static boolean inClass(JsonObject e, StubServer.Req req) {
        String grade = req.param("gradeId"), section = req.param("classId");
        return (blank(grade) || grade.equalsIgnoreCase(str(e, "gradeId")))
                && (blank(section) || section.equalsIgnoreCase(str(e, "sectionId")));
    }

    /** Events of the school and year, of the notification type, starting within the dates. */
    private static JsonArray select(StubServer s, StubServer.Req req, Predicate<JsonObject> kind) {
        String type = req.param("notificationType");
        JsonArray out = new JsonArray();
        for (JsonElement el : s.where("events", "schoolId", req.param("schoolId"))) {
            JsonObject e = el.getAsJsonObject();
            if ("true".equals(str(e, "isDeleted"))) continue;
            if (!blank(req.param("schoolYear")) && !req.param("schoolYear").equals(str(e, "schoolYear"))) continue;
            if (!blank(type) && !type.equalsIgnoreCase(str(e, "eventNotificationType"))) continue;
            if (!within(str(e, "eventNotificationStartDate"), req.param("notificationDate"), req.param("notificationEndDate"))) continue;
            if (kind.test(e)) out.add(e);
        }
        return out;
    }

    // ---- appointments ----

    private static void appointments(StubServer s) {
        s.on("GET", "/schoolcommunicationservices/rest/getstaffappointment/", req ->
                StubServer.ok("Appointments", appointmentsOf(s, req, null, null)));

        s.on("GET", "/schoolcommunicationservices/rest/getappointmentbetweendatesbyprofiletype/", req ->
                StubServer.ok("Appointments", appointmentsOf(s, req, req.param("fromDate"), req.param("toDate"))));

        s.on("GET", "/schoolcommunicationservices//rest/getappointmentbyid", req ->
                StubServer.ok("Appointment", s.require("appointments", "id", req.param("documentId"), "Appointment")));

        s.on("POST", "/schoolcommunicationservices/rest/createstaffappointment/", req -> {
            String wrong = wrongDates(req.body, "appointmentStartDate", "appointmentEndDate",
                    "appointmentStartTime", "appointmentEndTime");
            if (wrong != null) return StubServer.refused(wrong);
            JsonArray made = series(req.body, "appointmentStartDate", "appointmentEndDate", "repeatId");
            for (JsonElement e : made) s.list("appointments").add(e);
            return StubServer.ok("Appointment booked", made);
        });

        s.on("PUT", "/schoolcommunicationservices//rest/updatestaffappointment/", req -> updateAppointment(s, req, true));
        s.on("PUT", "/schoolcommunicationservices//rest/updatesinglestaffappointment/", req -> updateAppointment(s, req, false));

        s.on("GET", "/schoolcommunicationservices/rest/confirmstaffappointment/", req -> {
            JsonObject a = s.require("appointments", "id", req.param("id"), "Appointment");
            JsonObject me = invitee(a, req.param("profileId"));
            if (me == null) return StubServer.refused("You are not invited to this appointment");
            me.addProperty("status", "CONFIRMED");
            return StubServer.ok("Appointment confirmed", null);
        });

        s.on("GET", "/schoolcommunicationservices//rest/declinestaffappointment/", req -> {
            JsonObject a = s.require("appointments", "id", req.param("id"), "Appointment");
            if (invitee(a, req.param("profileId")) == null) return StubServer.refused("You are not invited to this appointment");
            for (JsonObject o : seriesOf(s.list("appointments"), a, "repeatId", "true".equals(req.param("deleteAll")))) {
                JsonObject me = invitee(o, req.param("profileId"));
                if (me != null) me.addProperty("status", "DECLINED");
            }
            return StubServer.ok("Appointment declined", null);
        });

        s.on("PUT", "/schoolcommunicationservices/rest/deletestaffappointment/", req -> {
            JsonObject a = s.require("appointments", "id", req.param("id"), "Appointment");
            JsonObject from = a.getAsJsonObject("fromId");
            if (from == null || !String.valueOf(req.param("profileId")).equalsIgnoreCase(str(from, "profileId"))) {
                return StubServer.refused("Only the organizer can cancel an appointment");
            }
            JsonArray all = s.list("appointments");
            List<JsonObject> gone = seriesOf(all, a, "repeatId", "true".equals(req.param("deleteAll")));
            for (JsonObject o : gone) all.remove(o);
            return StubServer.ok(gone.size() == 1 ? "Appointment cancelled" : gone.size() + " appointments cancelled", null);
        });
    }

    private static Object updateAppointment(StubServer s, StubServer.Req req, boolean wholeSeries) throws StubServer.Failure {
        JsonObject old = s.require("appointments", "id", req.param("id"), "Appointment");
        String wrong = wrongDates(req.body, "appointmentStartDate", "appointmentEndDate",
                "appointmentStartTime", "appointmentEndTime");
        if (wrong != null) return StubServer.refused(wrong);
        for (JsonObject o : seriesOf(s.list("appointments"), old, "repeatId", wholeSeries)) {
            for (String k : req.body.keySet()) {
                if (k.equals("id") || k.equals("repeatId") || req.body.get(k).isJsonNull()) continue;
                if (o != old && k.equals("appointmentStartDate")) continue;
                o.add(k, req.body.get(k).deepCopy());
            }
        }
        return StubServer.ok("Appointment updated", null);
    }

    /** The profile's appointments, as organizer or invitee, starting within the dates. */
    private static JsonArray appointmentsOf(StubServer s, StubServer.Req req, String from, String to) {
        String profile = req.param("profileId");
        JsonArray out = new JsonArray();
        for (JsonElement el : s.where("appointments", "schoolId", req.param("schoolId"))) {
            JsonObject a = el.getAsJsonObject();
            JsonObject organizer = a.getAsJsonObject("fromId");
            boolean mine = organizer != null && String.valueOf(profile).equalsIgnoreCase(str(organizer, "profileId"));
            if (!mine && invitee(a, profile) == null) continue;
            if (!within(str(a, "appointmentStartDate"), from, to)) continue;
            out.add(a);
        }
        return out;
    }

    private static JsonObject invitee(JsonObject appointment, String profileId) {
        JsonElement list = appointment.get("invitedIds");
        if (list == null || !list.isJsonArray()) return null;
        for (JsonElement p : list.getAsJsonArray()) {
            if (String.valueOf(profileId).equalsIgnoreCase(str(p.getAsJsonObject(), "profileId"))) return p.getAsJsonObject();
        }
        return null;
    }

    // ---- leave, early-release and pickup requests (alerts) ----

    private static final java.util.Set<String> REQUESTS = java.util.Set.of(
            "LEAVE_REQUEST_EVENT", "EARLY_RELEASE_EVENT", "SUBSTITUTE_PICKUP_EVENT", "PARENT_PICKUP_EVENT");

    /** The alert list, approval and rejection paths are shared with the address-change requests. */
    private static void requests(StubServer s) {
        share(s, "GET", "/schoolservices/rest/listinitiatedalertsbyschoolandyearandeventtype/",
                req -> REQUESTS.contains(String.valueOf(req.param("eventType"))), req -> {
                    JsonArray out = new JsonArray();
                    for (JsonObject a : requestsOf(s, req, List.of(req.param("eventType")))) {
                        if (undecided(a)) out.add(a);
                    }
                    return StubServer.ok("Requests", out);
                });

        s.on("GET", "/schoolservices/rest/listmultipleeventsbyschoolidandyearandeventtypes/", req -> {
            List<String> types = new ArrayList<>();
            for (String pair : String.valueOf(req.exchange.getRequestURI().getQuery()).split("&")) {
                if (pair.startsWith("eventType=")) types.add(pair.substring("eventType=".length()));
            }
            JsonArray out = new JsonArray();
            for (JsonObject a : requestsOf(s, req, types)) {
                if (within(str(a, "alertDate"), req.param("startDate"), req.param("endDate"))) out.add(a);
            }
            return StubServer.ok("Requests", out);
        });

        // A class's pickups (by a parent or a substitute) between two days.
        s.on("GET", "/schoolservices/rest/listalertsbyschoolandyearandeventtypeandgrade/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : requestsOf(s, req, List.of(String.valueOf(req.param("eventType"))))) {
                if (String.valueOf(req.param("gradeId")).equalsIgnoreCase(str(a, "gradeId"))
                        && String.valueOf(req.param("section")).equalsIgnoreCase(str(a, "section"))
                        && within(str(a, "alertDate"), req.param("startDate"), req.param("endDate"))) out.add(a);
            }
            return StubServer.ok("Pickups", out);
        });

        share(s, "PUT", "/schoolservices/rest/updatealert/", req -> isRequest(s, req), req -> review(s, req));
        share(s, "PUT", "/schoolservices/rest/approverequest/", req -> isRequest(s, req), req -> decide(s, req, "APPROVED"));
        share(s, "PUT", "/schoolservices/rest/rejectrequest/", req -> isRequest(s, req), req -> decide(s, req, "REJECTED"));
    }

    /** A substitute pickup put in review: its attributes (new photo, comments, status) as sent. */
    private static Object review(StubServer s, StubServer.Req req) throws StubServer.Failure {
        JsonObject a = s.require("alerts", "id", req.param("id"), "Request");
        if (!undecided(a)) return StubServer.refused("This request was already " + attribute(a, "approvalStatus").toLowerCase());
        JsonArray sent = req.body.getAsJsonArray("alertAttributes");
        if (sent == null) return StubServer.refused("Nothing to update");
        a.add("alertAttributes", sent.deepCopy());
        a.addProperty("updatedOn", LocalDate.now().toString());
        return StubServer.ok("Request updated", null);
    }

    private static boolean isRequest(StubServer s, StubServer.Req req) {
        JsonObject a = s.find("alerts", "id", req.param("id"));
        return a != null && REQUESTS.contains(String.valueOf(str(a, "event")));
    }

    private static List<JsonObject> requestsOf(StubServer s, StubServer.Req req, List<String> types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("alerts", "schoolId", req.param("schoolId"))) {
            JsonObject a = e.getAsJsonObject();
            if (types.contains(str(a, "event")) && (blank(req.param("schoolYear")) || req.param("schoolYear").equals(str(a, "schoolYear")))) {
                out.add(a);
            }
        }
        return out;
    }

    private static boolean undecided(JsonObject alert) {
        String status = attribute(alert, "approvalStatus");
        return blank(status) || status.equalsIgnoreCase("INITIATED") || status.equalsIgnoreCase("INREVIEW");
    }

    /** Records the decision with what came with it (a reject reason, a handover note); a decided request stays so. */
    private static Object decide(StubServer s, StubServer.Req req, String status) throws StubServer.Failure {
        JsonObject a = s.require("alerts", "id", req.param("id"), "Request");
        if (!undecided(a)) return StubServer.refused("This request was already " + attribute(a, "approvalStatus").toLowerCase());
        JsonArray sent = req.body.getAsJsonArray("alertAttributes");
        JsonArray attrs = sent != null ? sent.deepCopy() : a.getAsJsonArray("alertAttributes");
        JsonObject decision = new JsonObject();
        decision.addProperty("attributeName", "approvalStatus");
        decision.addProperty("attributeValue", status);
        attrs.add(decision);
        a.add("alertAttributes", attrs);
        a.addProperty("updatedOn", LocalDate.now().toString());
        a.addProperty("updatedBy", s.user(req));
        return StubServer.ok("Request " + status.toLowerCase(), null);
    }

    /** The last value of a named attribute of an alert. */
    public static String attribute(JsonObject alert, String name) {
        JsonArray attrs = alert.getAsJsonArray("alertAttributes");
        String value = null;
        if (attrs != null) {
            for (JsonElement e : attrs) {
                if (name.equals(str(e.getAsJsonObject(), "attributeName"))) value = str(e.getAsJsonObject(), "attributeValue");
            }
        }
        return value;
    }

    // ---- incidents ----

    private static void incidents(StubServer s) {
        s.on("GET", "/schoolservices//rest/incidentsbyschoolandyear", req ->
                StubServer.ok("Incidents", incidentsOf(s, req, null)));

        s.on("GET", "/schoolservices/rest/studentincidentshistory/", req -> {
            if (s.find("students", "studentId", req.param("studentId")) == null) throw new StubServer.Failure(404, "Student not found");
            return StubServer.ok("Incidents", incidentsOf(s, req, req.param("studentId")));
        });

        s.on("POST", "/schoolservices/rest/recorincident/", req -> {
            String wrong = incidentWrong(s, req.body);
            if (wrong != null) return StubServer.refused(wrong);
            JsonObject made = req.body.deepCopy();
            made.addProperty("id", StubServer.newId());
            s.list("incidents").add(made);
            return StubServer.ok("Incident recorded", made);
        });

        s.on("PUT", "/schoolservices/rest/updateincident/", req -> {
            JsonObject old = s.require("incidents", "id", req.param("id"), "Incident");
            String wrong = incidentWrong(s, req.body);
            if (wrong != null) return StubServer.refused(wrong);
            for (String k : req.body.keySet()) {
                if (!k.equals("id") && !req.body.get(k).isJsonNull()) old.add(k, req.body.get(k).deepCopy());
            }
            return StubServer.ok("Incident updated", null);
        });
    }

    /** Why an incident is refused, or null: it needs a title, a day and a known student. */
    private static String incidentWrong(StubServer s, JsonObject o) {
        if (blank(str(o, "title"))) return "The incident needs a title";
        if (blank(str(o, "dateOfIncident"))) return "The date is missing";
        JsonArray students = o.getAsJsonArray("students");
        if (students == null || students.size() == 0) return "Select a student";
        for (JsonElement st : students) {
            if (s.find("students", "studentId", str(st.getAsJsonObject(), "studentId")) == null) return "Student not found";
        }
        return null;
    }

    /** The school year's incidents, latest first; of one student when asked. */
    private static JsonArray incidentsOf(StubServer s, StubServer.Req req, String studentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.where("incidents", "schoolId", req.param("schoolId"))) {
            JsonObject i = e.getAsJsonObject();
            if (!blank(req.param("schoolYear")) && !req.param("schoolYear").equals(str(i, "schoolYear"))) continue;
            if (studentId != null && !i.toString().contains("\"studentId\":\"" + studentId + "\"")) continue;
            found.add(i);
        }
        found.sort((a, b) -> String.valueOf(str(b, "dateOfIncident")).compareTo(String.valueOf(str(a, "dateOfIncident"))));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    // ---- photo albums ----

    private static void albums(StubServer s) {
        s.on("GET", "/commonservices/rest/albumlist/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("albums", "schoolId", req.param("schoolId"))) {
                JsonObject a = e.getAsJsonObject();
                if (!"true".equals(str(a, "isDeleted")) && (blank(req.param("schoolYear")) || req.param("schoolYear").equals(str(a, "schoolYear")))) {
                    out.add(a);
                }
            }
            return StubServer.ok("Albums", out);
        });

        s.on("GET", "/commonservices/rest/albumdetailsbyid/", req -> {
            JsonObject a = album(s, req.param("albumId"));
            JsonObject details = a.deepCopy();
            details.addProperty("albumId", str(a, "id"));
            return StubServer.ok("Album", details);
        });

        // A new album (no id), or photos added to one: the uploaded files as sent.
        s.on("POST", "/commonservices/rest/addphotoinalbum/", req -> {
            JsonArray files = req.body.getAsJsonArray("files");
            if (files == null || files.size() == 0) return StubServer.refused("Select photos or videos");
            if (blank(str(req.body, "id"))) {
                if (blank(str(req.body, "title"))) return StubServer.refused("The album needs a title");
                JsonObject made = req.body.deepCopy();
                made.addProperty("id", StubServer.newId());
                made.addProperty("isDeleted", false);
                s.list("albums").add(made);
                return StubServer.ok("Album created", made);
            }
            JsonObject a = album(s, str(req.body, "id"));
            a.add("files", files.deepCopy());
            return StubServer.ok("Photos added", a);
        });

        // The album's files as sent, those marked deleted left out.
        s.on("POST", "/commonservices/rest/deletephotofromalbum/", req -> {
            JsonObject a = album(s, str(req.body, "id"));
            JsonArray kept = new JsonArray();
            JsonArray sent = req.body.getAsJsonArray("files");
            if (sent != null) {
                for (JsonElement f : sent) {
                    if (!"true".equals(str(f.getAsJsonObject(), "isDeleted"))) kept.add(f);
                }
            }
            int gone = (a.has("files") ? a.getAsJsonArray("files").size() : 0) - kept.size();
            a.add("files", kept);
            return StubServer.ok(gone + " photos deleted", a);
        });

        s.on("POST", "/commonservices/rest/deletealbum/", req -> {
            JsonObject a = album(s, str(req.body, "id"));
            a.addProperty("isDeleted", true);
            return StubServer.ok("Album deleted", null);
        });
    }

    private static JsonObject album(StubServer s, String id) throws StubServer.Failure {
        JsonObject a = s.require("albums", "id", id, "Album");
        if ("true".equals(str(a, "isDeleted"))) throw new StubServer.Failure(404, "Album not found");
        return a;
    }

    // ---- shared rules ----

    /** Why the dates of a new or changed event are refused, or null: an end before its start. */
    static String wrongDates(JsonObject o, String startDate, String endDate, String startTime, String endTime) {
        String d1 = str(o, startDate), d2 = str(o, endDate), t1 = str(o, startTime), t2 = str(o, endTime);
        if (blank(d1)) return "The date is missing";
        if (!blank(d2) && d2.compareTo(d1) < 0) return "The end date is before the start date";
        LocalTime from = clock(t1), to = clock(t2);
        if (from != null && to != null && to.isBefore(from)) return "The end time is before the start time";
        return null;
    }

    /** A time as the app sends it, "09:00:00" or the pickers' "09:00 AM"; null when there is none. */
    static LocalTime clock(String t) {
        if (blank(t)) return null;
        try {
            return t.endsWith("M") ? LocalTime.parse(t, DateTimeFormatter.ofPattern("hh:mm a", Locale.US)) : LocalTime.parse(t);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * One record per day a new event falls on: from its start date, by its repeat period, up to
     * its end date. A repeating one's records share a new series id; a single one has none.
     */
    static JsonArray series(JsonObject body, String startKey, String endKey, String seriesKey) {
        String period = String.valueOf(str(body, "timePeriod")).toUpperCase();
        LocalDate start = LocalDate.parse(str(body, startKey));
        String end = str(body, endKey);
        LocalDate last = blank(end) ? start : LocalDate.parse(end);
        boolean repeats = !last.equals(start) && (period.equals("DAILY") || period.equals("WEEKLY")
                || period.equals("MONTHLY") || period.equals("YEARLY"));
        String seriesId = repeats ? StubServer.newId() : "";
        JsonArray out = new JsonArray();
        int i = 0;
        for (LocalDate d = start; !d.isAfter(last) && i < 400; i++) {
            JsonObject o = body.deepCopy();
            o.addProperty("id", StubServer.newId());
            o.addProperty(seriesKey, seriesId);
            o.addProperty(startKey, d.toString());
            out.add(o);
            if (!repeats) break;
            d = period.equals("DAILY") ? start.plusDays(i + 1) : period.equals("WEEKLY") ? start.plusWeeks(i + 1)
                    : period.equals("MONTHLY") ? start.plusMonths(i + 1) : start.plusYears(i + 1);
        }
        return out;
    }

    /** The record alone, or with every record of its series when all is asked. */
    static List<JsonObject> seriesOf(JsonArray list, JsonObject one, String seriesKey, boolean all) {
        List<JsonObject> out = new ArrayList<>();
        String series = str(one, seriesKey);
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o == one || (all && !blank(series) && series.equals(str(o, seriesKey)))) out.add(o);
        }
        return out;
    }

    private static int removeSeries(JsonArray list, JsonObject one, String seriesKey) {
        List<JsonObject> gone = seriesOf(list, one, seriesKey, true);
        for (JsonObject o : gone) list.remove(o);
        return gone.size();
    }

    /** A yyyy-MM-dd date within the bounds; a blank bound is open. */
    static boolean within(String date, String from, String to) {
        if (date == null) return false;
        return (blank(from) || date.compareTo(from) >= 0) && (blank(to) || date.compareTo(to) <= 0);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String v) {
        return v == null || v.isEmpty() || v.equals("null");
    }
}

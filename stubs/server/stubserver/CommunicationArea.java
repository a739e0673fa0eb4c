/*
 * Replacement server, communication: parent-school threads, teacher chats and groups, school and class channels, broadcasts, SMS and e-mail, notifications.
 *
 * Data: "commGroups" (a conversation: groupTypes STAFF for parent-school threads, STAFF_STAFF for
 * teacher chats; fromConsumerId is the owner, invitedConsumerIds the others, each with a status
 * INITIATED, ACCEPTED or DECLINED), "commMessages" (the messages of a group, by groupId),
 * "schoolCommunications" (View & Respond threads: one messageId per thread, one record per
 * message), "events" (school and class channel notices, eventNotificationType NOTIFICATION, beside
 * the events EventsArea keeps there: channelType SCHOOL or SECTION), "broadcasts" (staff broadcasts
 * by date), "systemBroadcasts" (trip and pickup events by date, dataMap.event) and "smsEmails"
 * (what was sent). The grade, student, staff and year lists the screens also read are served by
 * UsersArea.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommunicationArea {

    private static final String COMM = "/schoolcommunicationservices/rest/";

    static void register(StubServer s) {
        groups(s);
        viewAndRespond(s);
        channels(s);
        broadcasts(s);
    }

    // ---------------------------------------------------------------- groups and their threads

    private static void groups(StubServer s) {
        // The groups of one kind the profile owns or has joined, each with its last message.
        s.on("GET", COMM + "grouplistbygroupcommunicationtype/", req -> {
            String profileId = req.param("profileId");
            JsonArray out = new JsonArray();
            for (JsonObject g : groups(s, req.param("schoolId"))) {
                if (!same(g, "groupTypes", req.param("groupCommunicationType"))) continue;
                JsonObject member = member(g, profileId);
                if (isOwner(g, profileId) || (member != null && same(member, "status", "ACCEPTED"))) {
                    out.add(withLastMessage(s, g));
                }
            }
            return StubServer.ok("Groups", out);
        });

        // The groups the profile was invited to; status is that invitation's status.
        s.on("GET", COMM + "grouplist/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : groups(s, req.param("schoolId"))) {
                JsonObject member = member(g, req.param("profileId"));
                if (member == null) continue;
                JsonObject copy = g.deepCopy();
                copy.add("status", member.get("status"));
                out.add(copy);
            }
            return StubServer.ok("Groups", out);
        });

        s.on("POST", COMM + "registergroupcommunication/", req -> {
            JsonObject g = req.body.deepCopy();
            JsonArray invited = g.getAsJsonArray("invitedConsumerIds");
            if (invited == null || invited.size() == 0) return StubServer.refused("Choose at least one person to invite");
            if (blank(str(g, "groupName"))) return StubServer.refused("The group has no name");
            if (g.getAsJsonObject("fromConsumerId") == null) return StubServer.refused("The group has no owner");
            String id = StubServer.newId();
            g.addProperty("id", id);
            g.addProperty("groupId", id);
            g.addProperty("isDeleted", false);
            g.addProperty("status", "INITIATED");
            if (blank(str(g, "creationDate"))) g.addProperty("creationDate", now());
            s.list("commGroups").add(g);
            return StubServer.ok("Invitation sent", g);
        });

        s.on("GET", COMM + "acceptinvite/", req -> answer(s, req, "ACCEPTED", "Invitation accepted"));
        s.on("GET", COMM + "declineinvite/", req -> answer(s, req, "DECLINED", "Invitation declined"));

        s.on("POST", COMM + "addpersoningroup/", req -> {
            JsonObject g = group(s, req.param("groupId"));
            JsonArray people = req.body.getAsJsonArray("toConsumerDetails");
            if (people == null || people.size() == 0) return StubServer.refused("Choose someone to add");
            JsonArray members = members(g);
            for (JsonElement e : people) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (member(g, str(p, "profileId")) != null || isOwner(g, str(p, "profileId"))) continue;
                p.addProperty("status", "INITIATED");
                members.add(p);
            }
            return StubServer.ok("Members added", req.body);
        });

        s.on("POST", COMM + "removepersoningroup/", req -> {
            JsonObject g = group(s, req.param("groupId"));
            JsonArray people = req.body.getAsJsonArray("toConsumerDetails");
            JsonArray members = members(g);
            int before = members.size();
            for (JsonElement e : people == null ? new JsonArray() : people) {
                JsonObject m = member(g, str(e.getAsJsonObject(), "profileId"));
                if (m != null) members.remove(m);
            }
            if (members.size() == before) return StubServer.refused("Not a member of this group");
            return StubServer.ok("Left the group", req.body);
        });

        s.on("PUT", COMM + "deletegroupcommunication/", req -> {
            JsonObject g = group(s, req.param("groupId"));
            g.addProperty("isDeleted", true);
            return StubServer.ok("Group deleted", null);
        });

        s.on("POST", COMM + "updategroupinfo/", req -> {
            JsonObject g = group(s, req.param("groupId"));
            if (blank(req.param("groupName"))) return StubServer.refused("The group has no name");
            g.addProperty("groupName", req.param("groupName"));
            if (req.param("groupImage") != null) g.addProperty("groupImage", req.param("groupImage"));
            return StubServer.ok("Group updated", g);
        });

        s.on("GET", COMM + "getcommunicationthread/", req -> {
            group(s, req.param("groupId"));
            List<JsonObject> thread = objects(s.where("commMessages", "groupId", req.param("groupId")));
            thread.sort(Comparator.comparingInt(m -> m.get("sequenceId").getAsInt()));
            return StubServer.ok("Messages", toArray(thread));
        });

        // A message is saved only with text or files; files are uploaded before it is sent.
        s.on("POST", COMM + "savecommunicationthread/", req -> {
            JsonObject g = group(s, req.param("groupId"));
            JsonArray files = req.body.getAsJsonArray("files");
            if (blank(req.param("message")) && (files == null || files.size() == 0)) {
                return StubServer.refused("The message is empty");
            }
            JsonObject m = req.body.deepCopy();
            m.addProperty("id", StubServer.newId());
            m.addProperty("sequenceId", s.where("commMessages", "groupId", str(g, "groupId")).size() + 1);
            if (blank(str(m, "createdOn"))) m.addProperty("createdOn", now());
            s.list("commMessages").add(m);
            g.addProperty("lastMessage", str(m, "message"));
            g.addProperty("messageLastUpdatedDate", str(m, "createdOn"));
            return StubServer.ok("Message sent", m);
        });
    }

    private static Object answer(StubServer s, StubServer.Req req, String status, String message) throws StubServer.Failure {
        JsonObject g = group(s, req.param("groupId"));
        JsonObject member = member(g, req.param("profileId"));
        if (member == null) return StubServer.refused("No invitation to this group");
        if (!same(member, "status", "INITIATED")) {
            return StubServer.refused("The invitation was already " + str(member, "status").toLowerCase());
        }
        member.addProperty("status", status);
        return StubServer.ok(message, g);
    }

    private static List<JsonObject> groups(StubServer s, String schoolId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : objects(s.list("commGroups"))) {
            if (same(g, "schoolId", schoolId) && !bool(g, "isDeleted")) out.add(g);
        }
        return out;
    }

    private static JsonObject group(StubServer s, String groupId) throws StubServer.Failure {
        JsonObject g = s.find("commGroups", "groupId", groupId);
        if (g == null || bool(g, "isDeleted")) throw new StubServer.Failure(404, "Group not found");
        return g;
    }

    private static JsonArray members(JsonObject g) {
        if (!g.has("invitedConsumerIds") || !g.get("invitedConsumerIds").isJsonArray()) g.add("invitedConsumerIds", new JsonArray());
        return g.getAsJsonArray("invitedConsumerIds");
    }

    private static JsonObject member(JsonObject g, String profileId) {
        for (JsonObject m : objects(members(g))) {
            if (same(m, "profileId", profileId)) return m;
        }
        return null;
    }

    private static boolean isOwner(JsonObject g, String profileId) {
        return same(g.getAsJsonObject("fromConsumerId"), "profileId", profileId);
    }

    private static JsonObject withLastMessage(StubServer s, JsonObject g) {
        JsonObject copy = g.deepCopy();
        JsonObject last = null;
        for (JsonObject m : objects(s.where("commMessages", "groupId", str(g, "groupId")))) {
            if (last == null || m.get("sequenceId").getAsInt() > last.get("sequenceId").getAsInt()) last = m;
        }
        if (last != null) {
            copy.addProperty("lastMessage", str(last, "message"));
            copy.add("LastMessageConsumerId", last.get("fromConsumerId"));
            copy.addProperty("messageLastUpdatedDate", str(last, "createdOn"));
        }
        return copy;
    }

    // ---------------------------------------------------------------- View & Respond threads

    private static void viewAndRespond(StubServer s) {
        s.on("GET", COMM + "getschoolcommunicationbygrade/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : communications(s, req.param("schoolId"), req.param("schoolYear"))) {
                if (same(c, "gradeId", req.param("gradeId")) && same(c, "classId", req.param("sectionId"))) out.add(c);
            }
            return StubServer.ok("Communications", out);
        });

        // This list and the teacher's give one row per conversation.
        s.on("GET", COMM + "getschoolcommunications/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : communications(s, req.param("schoolId"), req.param("schoolYear"))) {
                if (opensConversation(s, c)) out.add(c);
            }
            return StubServer.ok("Communications", out);
        });

        s.on("GET", COMM + "getteachercommunications/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : communications(s, req.param("schoolId"), req.param("schoolYear"))) {
                if (same(c, "teacherId", req.param("staffId")) && opensConversation(s, c)) out.add(c);
            }
            return StubServer.ok("Communications", out);
        });

        s.on("GET", COMM + "getthreadcommunications/", req -> {
            List<JsonObject> thread = new ArrayList<>();
            for (JsonObject c : objects(s.where("schoolCommunications", "messageId", req.param("messageId")))) {
                if (same(c, "schoolId", req.param("schoolId")) && same(c, "studentId", req.param("studentId"))) thread.add(c);
            }
            if (thread.isEmpty()) throw new StubServer.Failure(404, "Conversation not found");
            // Newest first: the thread screens reverse it, so the newest shows last.
            thread.sort(Comparator.comparing(c -> String.valueOf(str(c, "createdDate"))));
            Collections.reverse(thread);
            return StubServer.ok("Conversation", toArray(thread));
        });

        // A new conversation with a student's parents.
        s.on("POST", COMM + "savecommunication/", req -> {
            if (blank(req.param("studentId"))) return StubServer.refused("Choose a student");
            if (blank(req.param("title")) || blank(req.param("message"))) return StubServer.refused("The title or the message is empty");
            JsonObject c = req.body.deepCopy();
            c.addProperty("id", StubServer.newId());
            c.addProperty("messageId", StubServer.newId());
            if (blank(str(c, "createdDate"))) c.addProperty("createdDate", now());
            s.list("schoolCommunications").add(c);
            return StubServer.ok("Message sent", c);
        });

        // A reply in an existing conversation.
        s.on("POST", COMM + "replycommunication/", req -> {
            JsonObject first = s.find("schoolCommunications", "messageId", req.param("messageId"));
            if (first == null) throw new StubServer.Failure(404, "Conversation not found");
            JsonArray files = req.body.getAsJsonArray("files");
            if (blank(req.param("message")) && (files == null || files.size() == 0)) return StubServer.refused("The message is empty");
            JsonObject c = req.body.deepCopy();
            c.addProperty("id", StubServer.newId());
            if (blank(str(c, "createdDate"))) c.addProperty("createdDate", now());
            // The app sends a reply's files by their paths alone; the store knows the name each path names.
            for (JsonElement f : files == null ? new JsonArray() : c.getAsJsonArray("files")) {
                JsonObject stored = s.find("files", "filePath", str(f.getAsJsonObject(), "filePath"));
                if (stored != null && blank(str(f.getAsJsonObject(), "fileName"))) f.getAsJsonObject().add("fileName", stored.get("fileName"));
            }
            s.list("schoolCommunications").add(c);
            return StubServer.ok("Reply sent", c);
        });
    }

    /** A conversation's row is its first message, as replies are stored after it. */
    private static boolean opensConversation(StubServer s, JsonObject c) {
        return c == s.find("schoolCommunications", "messageId", str(c, "messageId"));
    }

    private static List<JsonObject> communications(StubServer s, String schoolId, String year) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(s.where("schoolCommunications", "schoolId", schoolId))) {
            if (blank(year) || same(c, "schoolYear", year)) out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- school and class channels

    private static void channels(StubServer s) {
        s.on("GET", COMM + "getschoolevents/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : events(s, req)) {
                if (!same(e, "channelType", "SECTION")) out.add(e);
            }
            return StubServer.ok("School channel", out);
        });

        // Blank grade or class ids mean every grade or class.
        s.on("GET", COMM + "getclassevents/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject e : events(s, req)) {
                if (same(e, "channelType", "SECTION")
                        && (blank(req.param("gradeId")) || same(e, "gradeId", req.param("gradeId")))
                        && (blank(req.param("classId")) || same(e, "sectionId", req.param("classId")))) out.add(e);
            }
            return StubServer.ok("Class channel", out);
        });

        s.on("POST", COMM + "postevent/", req -> {
            Object refused = checkNotice(req);
            if (refused != null) return refused;
            if (same(req.body, "channelType", "SECTION") && (blank(req.param("gradeId")) || blank(req.param("sectionId")))) {
                return StubServer.refused("Choose a grade and a class");
            }
            JsonArray out = new JsonArray();
            out.add(saveNotice(s, req.body));
            return StubServer.ok("Posted", out);
        });

        s.on("POST", "/SchoolNotificationsServices/1.2.0/rest/savenotification/", req -> {
            Object refused = checkNotice(req);
            if (refused != null) return refused;
            return StubServer.ok("Posted to the school channel", saveNotice(s, req.body));
        });

        s.on("GET", "/SchoolNotificationsServices/1.2.0/rest/getnotificationbyid/", req -> {
            JsonObject e = s.find("events", "id", req.param("notificationId"));
            if (e == null || bool(e, "isDeleted") || !same(e, "schoolId", req.param("schoolId"))) {
                throw new StubServer.Failure(404, "Notification not found");
            }
            JsonObject o = e.deepCopy();
            o.addProperty("notificationId", str(e, "id"));
            o.addProperty("notificationShortMessage", str(e, "eventNotificationShortMessage"));
            o.addProperty("notificationLongMessage", str(e, "eventNotificationLongMessage"));
            o.addProperty("notificationDate", str(e, "eventNotificationStartDate"));
            o.addProperty("creationDate", str(e, "createdOn"));
            o.addProperty("classId", str(e, "sectionId"));
            o.addProperty("staffName", (nz(str(e, "staffFirstName")) + " " + nz(str(e, "staffLastName"))).trim());
            return StubServer.ok("Notification", o);
        });
    }

    private static Object checkNotice(StubServer.Req req) {
        if (blank(req.param("eventNotificationShortMessage")) || blank(req.param("eventNotificationLongMessage"))) {
            return StubServer.refused("The title or the message is empty");
        }
        return null;
    }

    private static JsonObject saveNotice(StubServer s, JsonObject body) {
        JsonObject e = body.deepCopy();
        e.addProperty("id", StubServer.newId());
        e.addProperty("isDeleted", false);
        s.list("events").add(e);
        return e;
    }

    /** The school's notices of a type, from a date on (to an end date when one is given). */
    private static List<JsonObject> events(StubServer s, StubServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        String from = req.param("notificationDate"), to = req.param("notificationEndDate");
        for (JsonObject e : objects(s.where("events", "schoolId", req.param("schoolId")))) {
            String date = nz(str(e, "eventNotificationStartDate"));
            if (bool(e, "isDeleted") || !same(e, "schoolYear", req.param("schoolYear"))) continue;
            if (!blank(req.param("notificationType")) && !same(e, "eventNotificationType", req.param("notificationType"))) continue;
            if (!blank(from) && date.compareTo(from) < 0) continue;
            if (!blank(to) && date.compareTo(to) > 0) continue;
            out.add(e);
        }
        return out;
    }

    // ---------------------------------------------------------------- broadcasts, SMS and e-mail, notifications

    private static void broadcasts(StubServer s) {
        // A broadcast dated today is sent at once; a later date keeps it as upcoming.
        s.on("POST", COMM + "sendbroadcast/", req -> {
            if (blank(req.param("title")) || blank(req.param("message"))) return StubServer.refused("The title or the message is empty");
            if (blank(req.param("broadcastDate"))) return StubServer.refused("Choose a date");
            if (req.param("broadcastDate").compareTo(LocalDate.now().toString()) < 0) return StubServer.refused("The date is past");
            JsonObject b = req.body.deepCopy();
            b.addProperty("id", StubServer.newId());
            b.addProperty("isDeleted", false);
            b.addProperty("messageBroadcasted", req.param("broadcastDate").equals(LocalDate.now().toString()));
            s.list("broadcasts").add(b);
            return StubServer.ok(bool(b, "messageBroadcasted") ? "Broadcast sent" : "Broadcast scheduled", b);
        });

        s.on("GET", COMM + "liststaffbroadcastsbydate", req ->
                StubServer.ok("Broadcasts", toArray(byDate(s, "broadcasts", req))));

        s.on("PUT", COMM + "deletebroadcast/", req -> {
            JsonObject b = s.find("broadcasts", "id", req.param("id"));
            if (b == null || bool(b, "isDeleted")) throw new StubServer.Failure(404, "Broadcast not found");
            if (bool(b, "messageBroadcasted")) return StubServer.refused("A sent broadcast can't be deleted");
            b.addProperty("isDeleted", true);
            return StubServer.ok("Broadcast deleted", null);
        });

        s.on("GET", COMM + "listsystembroadcastsbydate/", req ->
                StubServer.ok("Notifications", toArray(byDate(s, "systemBroadcasts", req))));

        // SMS or e-mail to the parents of a grade, a class or chosen students of a class.
        s.on("POST", "/CommonServices/1.2.0/rest/sendnotification/", req -> {
            JsonObject b = req.body;
            boolean sms = bool(b, "sendSms"), email = bool(b, "sendEmail");
            if (!sms && !email) return StubServer.refused("Choose SMS or e-mail");
            if (sms && blank(req.param("smsText"))) return StubServer.refused("The message is empty");
            if (email && (blank(req.param("emailSubject")) || blank(req.param("emailText")))) return StubServer.refused("The subject or the message is empty");
            if (blank(req.param("gradeId"))) return StubServer.refused("Choose a grade");
            JsonArray chosen = b.getAsJsonArray("studentId");
            int count = 0;
            for (JsonObject st : objects(s.where("students", "schoolId", req.param("schoolId")))) {
                if (!same(st, "gradeId", req.param("gradeId"))) continue;
                if (!blank(req.param("classId")) && !same(st, "classId", req.param("classId"))) continue;
                if (chosen != null && chosen.size() > 0 && !chosen.contains(st.get("studentId"))) continue;
                count++;
            }
            if (count == 0) return StubServer.refused("No students to send to");
            JsonObject sent = b.deepCopy();
            sent.addProperty("id", StubServer.newId());
            sent.addProperty("recipients", count);
            sent.addProperty("sentOn", now());
            s.list("smsEmails").add(sent);
            return StubServer.ok((sms ? "SMS" : "E-mail") + " sent to the parents of " + count + " student" + (count == 1 ? "" : "s"), null);
        });
    }

    /** The school-year records of a list dated (broadcastDate) between fromDate and toDate. */
    private static List<JsonObject> byDate(StubServer s, String list, StubServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        String from = req.param("fromDate"), to = req.param("toDate");
        for (JsonObject b : objects(s.where(list, "schoolId", req.param("schoolId")))) {
            String date = nz(str(b, "broadcastDate"));
            if (date.length() > 10) date = date.substring(0, 10);
            if (bool(b, "isDeleted") || !same(b, "schoolYear", req.param("schoolYear"))) continue;
            if (!blank(from) && date.compareTo(from) < 0) continue;
            if (!blank(to) && date.compareTo(to) > 0) continue;
            out.add(b);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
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

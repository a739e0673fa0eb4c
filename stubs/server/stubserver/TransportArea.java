/*
 * Replacement server, transport: routes, stops, schedules, a route's driver, passengers, trips
 * (active and past, with boardings and bus positions), trip summaries, emergency messages, and
 * the Google Directions and Places autocomplete web services the route maps ask for.
 *
 * Data: "routes" (SimpleRouteBean, with its "vehicle"), "routeDetails" (a route's driver,
 * counsellor, vehicle and dates: the route table), "routeSchedules" (a route's week days),
 * "trips" (status STARTED while running, ENDED after), "boardings" (EMBARK and DISEMBARK of a
 * trip's passengers), "vehiclePositions" (a trip's bus positions), "emergencyMessages" (what was
 * sent). Passengers are students, staff and teachers whose pickupDetails or dropoffDetails name a
 * route. Drivers, students, the alerts (speeding, stop requests) and assigning passengers are
 * served by UsersArea; the school's communications (the transport communications list) by
 * CommunicationArea.
 *
 * The buses' camera videos: "tripVideos" (a bucket, a key, a size and when it was stored), listed
 * as the cloud storage service answers a bucket listing, after its identity service has handed out
 * an identity and its short-lived keys (the storage clients reach this over HTTPS).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Registers the transport paths of the school's route service on the shared StubServer, answered
 * from its in-memory lists, along with imitations of four public services: Google Directions,
 * Places autocomplete, a Cognito-style identity call and an S3-style bucket listing. register runs
 * six groups in turn. Each handler reads request values through Req.param and the str, same and
 * bool helpers, and reads or changes the server's lists (routes, routeDetails, routeSchedules,
 * trips, boardings, vehiclePositions, emergencyMessages, tripVideos) in place, under the lock the
 * server holds while a handler runs. A missing named route, trip or student answers 404 through
 * require, and input that fails a check gets a status-false reply through refused. The bucket
 * paths are fixed when register runs, from the buckets that tripVideos names at that moment.
 */
public class TransportArea {

    private static final String R = "/routeservice/rest/";

    static void register(StubServer s) {
        routes(s);
        drivers(s);
        passengers(s);
        trips(s);
        maps(s);
        videos(s);
    }

    // ---------------------------------------------------------------- routes and schedules

    private static void routes(StubServer s) {
        s.on("GET", R + "routedetails/completedetailsbyschool/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : routesOf(s, req)) out.add(full(s, r));
            return StubServer.ok("Routes", out);
        });

        s.on("GET", R + "routedetails/completedetailsbyschoolandroute/", req ->
                StubServer.ok("Route", full(s, route(s, req))));

        s.on("GET", R + "getroute/", req -> StubServer.ok("Route", plain(route(s, req))));

        s.on("POST", R + "createroute/", req -> {
            JsonObject in = req.body.deepCopy();
            String problem = check(s, in, null);
            if (problem != null) return StubServer.refused(problem);
            int next = 0;
            for (JsonElement e : s.list("routes")) next = Math.max(next, number(str(e.getAsJsonObject(), "routeId")));
            in.addProperty("id", StubServer.newId());
            in.addProperty("routeId", String.valueOf(next + 1));
            s.list("routes").add(in);
            return StubServer.ok("Route " + str(in, "routeName") + " created", plain(in));
        });

        s.on("PUT", R + "updateroute/", req -> {
            JsonObject r = route(s, req);
            JsonObject in = req.body.deepCopy();
            String problem = check(s, in, r);
            if (problem != null) return StubServer.refused(problem);
            for (String k : in.keySet()) {
                if (!k.equals("id") && !k.equals("routeId")) r.add(k, in.get(k));
            }
            return StubServer.ok("Route " + str(r, "routeName") + " updated", plain(r));
        });

        s.on("GET", R + "findrouteschedulebysrouteid/", req -> {
            route(s, req);
            return StubServer.ok("Route schedule", s.where("routeSchedules", "routeId", req.param("routeId")));
        });
        s.on("POST", R + "savemultiplerouteschedule/", req -> saveSchedule(s, req));
        s.on("PUT", R + "updatemultiplerouteschedule/", req -> saveSchedule(s, req));
    }

    /** Why a route can't be saved: no name, a name another route has, fewer than two stops, or a stop twice. */
    private static String check(StubServer s, JsonObject in, JsonObject self) {
        String name = str(in, "routeName");
        if (blank(name)) return "A route needs a name";
        for (JsonElement e : s.list("routes")) {
            JsonObject other = e.getAsJsonObject();
            if (other != self && name.trim().equalsIgnoreCase(String.valueOf(str(other, "routeName")).trim())
                    && same(other, "schoolId", str(in, "schoolId")) && !bool(other, "isDeleted")) {
                return "A route named " + name + " already exists";
            }
        }
        JsonArray stops = in.getAsJsonArray("stops");
        if (stops == null || stops.size() < 2) return "A route needs at least two stops";
        List<String> places = new ArrayList<>();
        for (JsonElement e : stops) {
            JsonObject stop = e.getAsJsonObject();
            String place = coordinate(str(stop, "latitude")) + "," + coordinate(str(stop, "longitude"));
            if (places.contains(place)) return "The stop " + str(stop, "stopName") + " is on the route twice";
            places.add(place);
        }
        return null;
    }

    private static Object saveSchedule(StubServer s, StubServer.Req req) throws StubServer.Failure {
        JsonArray days = req.rawBody == null || !req.rawBody.isJsonArray() ? new JsonArray() : req.rawBody.getAsJsonArray();
        if (days.size() == 0) return StubServer.refused("Pick at least one day");
        String routeId = str(days.get(0).getAsJsonObject(), "routeId");
        s.require("routes", "routeId", routeId, "Route");
        JsonArray kept = new JsonArray();
        for (JsonElement e : s.list("routeSchedules")) {
            if (!same(e.getAsJsonObject(), "routeId", routeId)) kept.add(e);
        }
        JsonArray saved = new JsonArray();
        for (JsonElement e : days) {
            JsonObject day = e.getAsJsonObject().deepCopy();
            if (blank(str(day, "id"))) day.addProperty("id", StubServer.newId());
            kept.add(day);
            saved.add(day);
        }
        s.data.add("routeSchedules", kept);
        return StubServer.ok("Schedule saved", saved);
    }

    // ---------------------------------------------------------------- a route's driver (route table)

    private static void drivers(StubServer s) {
        s.on("GET", R + "routedetails/schoolandroute/", req -> {
            route(s, req);
            JsonObject d = s.find("routeDetails", "routeId", req.param("routeId"));
            if (d == null) return StubServer.refused("No driver is assigned to this route");
            return StubServer.ok("Route details", d);
        });

        s.on("POST", R + "addroutetodriver/", req -> {
            JsonObject in = req.body;
            s.require("routes", "routeId", str(in, "routeId"), "Route");
            if (blank(str(in, "driverId"))) return StubServer.refused("Pick a driver for the route");
            driver(s, str(in, "driverId"));
            JsonObject d = s.find("routeDetails", "routeId", str(in, "routeId"));
            if (d == null) {
                d = new JsonObject();
                d.addProperty("id", StubServer.newId());
                s.list("routeDetails").add(d);
            }
            for (String k : in.keySet()) {
                if (!k.equals("id")) d.add(k, in.get(k));
            }
            return StubServer.ok("Driver assigned to the route", d);
        });

        s.on("POST", R + "removeroutefromdriver/", req -> {
            JsonObject d = s.find("routeDetails", "routeId", req.param("routeId"));
            if (d == null) return StubServer.refused("No driver is assigned to this route");
            s.list("routeDetails").remove(d);
            return StubServer.ok("Driver removed from the route", d);
        });

        // Each route with its driver, counsellor, vehicle and dates.
        s.on("GET", R + "routedetails/partialdetailsbyschool/", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : routesOf(s, req)) {
                JsonObject d = s.find("routeDetails", "routeId", str(r, "routeId"));
                JsonObject row = d == null ? new JsonObject() : d.deepCopy();
                row.addProperty("routeId", str(r, "routeId"));
                row.addProperty("routeName", str(r, "routeName"));
                row.addProperty("schoolId", str(r, "schoolId"));
                row.addProperty("schoolYear", str(r, "schoolYear"));
                JsonObject driver = d == null ? null : person(s, str(d, "driverId"));
                row.addProperty("driverName", driver == null ? null : name(driver));
                JsonObject counselor = d == null ? null : person(s, str(d, "counselorId"));
                row.addProperty("counselorName", counselor == null ? null : name(counselor));
                if (r.has("vehicle")) row.add("vehiclePlateNumber", r.getAsJsonObject("vehicle").get("vehiclePlateNumber"));
                out.add(row);
            }
            return StubServer.ok("Route details", out);
        });

        // Drivers of the school that drive no route.
        s.on("GET", R + "routedetails/unassigneddriverslist", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("drivers", "schoolId", req.param("schoolId"))) {
                JsonObject d = e.getAsJsonObject();
                if (!bool(d, "isDeleted") && s.find("routeDetails", "driverId", id(d)) == null) out.add(staff(d));
            }
            return StubServer.ok("Unassigned drivers", out);
        });

        // The answer carries the record as routeDetails, as RouteDataModel reads it.
        s.on("PUT", R + "routedetails/update/", req -> {
            JsonObject in = req.body;
            JsonObject d = s.require("routeDetails", "id", str(in, "id"), "Route details");
            driver(s, str(in, "driverId"));
            String start = str(in, "startDate"), end = str(in, "endDate");
            if (!blank(start) && !blank(end) && end.compareTo(start) < 0) {
                return StubServer.refused("The end date comes before the start date");
            }
            JsonObject other = s.find("routeDetails", "driverId", str(in, "driverId"));
            if (other != null && other != d) return StubServer.refused("That driver already drives another route");
            for (String k : in.keySet()) {
                if (!k.equals("id")) d.add(k, in.get(k));
            }
            JsonObject reply = StubServer.ok("Route details updated", null);
            reply.remove("result");
            reply.add("routeDetails", d);
            return reply;
        });
    }

    // ---------------------------------------------------------------- passengers

    private static void passengers(StubServer s) {
        // Students assigned to the route, for pickup or drop-off.
        s.on("GET", R + "getstudentsbyrouteid/", req -> {
            route(s, req);
            JsonArray out = new JsonArray();
            for (JsonObject st : riders(s, "students", req.param("schoolId"), req.param("routeId"))) out.add(st);
            return StubServer.ok("Students of the route", out);
        });

        s.on("GET", R + "getpassengersbyrouteid/", req -> {
            route(s, req);
            JsonObject result = new JsonObject();
            JsonArray students = new JsonArray();
            for (JsonObject st : riders(s, "students", req.param("schoolId"), req.param("routeId"))) students.add(st);
            JsonArray staff = new JsonArray();
            for (String list : new String[]{"staff", "teachers"}) {
                for (JsonObject p : riders(s, list, req.param("schoolId"), req.param("routeId"))) staff.add(staff(p));
            }
            result.add("studentsList", students);
            result.add("staffList", staff);
            return StubServer.ok("Passengers of the route", result);
        });

        s.on("GET", "/studentservice/rest/studentstravelingbyschoolbus", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("students", "schoolId", req.param("schoolId"))) {
                JsonObject st = e.getAsJsonObject();
                if (bool(st, "requiresTransportation") && !bool(st, "isDeleted") && inYear(st, req)) out.add(st);
            }
            return StubServer.ok("Students travelling by bus", out);
        });

        s.on("GET", "/staffservices/rest/getstafftravellingbybus/", req -> {
            JsonArray out = new JsonArray();
            for (String list : new String[]{"staff", "teachers"}) {
                for (JsonElement e : s.where(list, "schoolId", req.param("schoolId"))) {
                    JsonObject p = e.getAsJsonObject();
                    if (bool(p, "requiresTransportation") && !bool(p, "isDeleted")) out.add(staff(p));
                }
            }
            return StubServer.ok("Staff travelling by bus", out);
        });

        s.on("GET", "/studentservice/rest/getstudenttransportcounsellornotesbystudentid/", req -> {
            JsonObject st = s.require("students", "studentId", req.param("studentId"), "Student");
            JsonObject notes = new JsonObject();
            notes.add("transportationCounselor", st.get("transportationCounselor"));
            notes.add("schoolCounselor", st.get("schoolCounselor"));
            return StubServer.ok("Counsellor notes", notes);
        });
    }

    /** The people of a list who ride the route, for pickup or drop-off. */
    private static List<JsonObject> riders(StubServer s, String list, String schoolId, String routeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where(list, "schoolId", schoolId)) {
            JsonObject p = e.getAsJsonObject();
            for (String k : new String[]{"pickupDetails", "dropoffDetails"}) {
                JsonElement d = p.get(k);
                if (d != null && d.isJsonObject() && same(d.getAsJsonObject(), "routeId", routeId)) {
                    out.add(p);
                    break;
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- trips

    private static void trips(StubServer s) {
        // Trips now running (with their boardings and bus positions), of one route when one is named.
        s.on("GET", R + "getactivetripswithhistory/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("trips", "schoolId", req.param("schoolId"))) {
                JsonObject t = e.getAsJsonObject();
                if (running(t) && (blank(req.param("routeId")) || same(t, "routeId", req.param("routeId")))) out.add(history(s, t));
            }
            return StubServer.ok("Active trips", out);
        });

        // Every trip of a day, running or ended.
        s.on("GET", R + "getcompletedtrips/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("trips", "schoolId", req.param("schoolId"))) {
                if (onDay(e.getAsJsonObject(), req.param("tripDate"))) out.add(e);
            }
            return StubServer.ok("Trips", out);
        });

        // The ended trips of a route, of one day when one is given, newest first.
        s.on("GET", R + "getcompletedtripsforroute/", req -> {
            route(s, req);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.where("trips", "routeId", req.param("routeId"))) {
                JsonObject t = e.getAsJsonObject();
                if (!running(t) && (blank(req.param("tripDate")) || onDay(t, req.param("tripDate")))) found.add(t);
            }
            found.sort(Comparator.comparing((JsonObject t) -> String.valueOf(str(t, "startTripTime"))).reversed());
            JsonArray out = new JsonArray();
            found.forEach(out::add);
            return StubServer.ok("Trips of the route", out);
        });

        s.on("GET", R + "getactivetripinfoforroute/", req -> {
            route(s, req);
            for (JsonElement e : s.where("trips", "routeId", req.param("routeId"))) {
                if (running(e.getAsJsonObject())) return StubServer.ok("Active trip", e);
            }
            return StubServer.refused("The route has no trip running");
        });

        s.on("GET", R + "gettriphistory/", req ->
                StubServer.ok("Trip history", history(s, s.require("trips", "id", req.param("tripId"), "Trip"))));

        // The trip's boardings, with how many are on board and how many of its riders are not.
        s.on("GET", R + "findtotalboarding/", req -> {
            JsonObject t = s.require("trips", "id", req.param("tripId"), "Trip");
            JsonArray boardings = s.where("boardings", "tripId", str(t, "id"));
            List<String> onBoard = new ArrayList<>();
            for (JsonElement e : boardings) {
                JsonObject b = e.getAsJsonObject();
                if ("EMBARK".equalsIgnoreCase(str(b, "onboardStatus"))) onBoard.add(str(b, "passengerId"));
                else onBoard.remove(str(b, "passengerId"));
            }
            int riders = riders(s, "students", str(t, "schoolId"), str(t, "routeId")).size();
            JsonObject reply = StubServer.ok("Boardings", boardings);
            reply.addProperty("onBoardStudentCount", onBoard.size());
            reply.addProperty("remainingStudentCount", Math.max(0, riders - onBoard.size()));
            return reply;
        });

        s.on("POST", R + "endtripwithforce/", req -> {
            JsonObject t = s.require("trips", "id", str(req.body, "id"), "Trip");
            if (!running(t)) return StubServer.refused("The trip has already ended");
            LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
            t.addProperty("status", "ENDED");
            t.addProperty("endTripTime", now.toString());
            t.addProperty("tripEndDate", now.toLocalDate().toString());
            return StubServer.ok("Trip ended", null);
        });

        // For each trip of the day: its route's riders, who boarded, who did not.
        s.on("GET", "/routeservice//rest/gettripsummarycount/", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.where("trips", "schoolId", req.param("schoolId"))) {
                JsonObject t = e.getAsJsonObject();
                if (!onDay(t, req.param("date"))) continue;
                List<String> boarded = new ArrayList<>();
                for (JsonElement b : s.where("boardings", "tripId", str(t, "id"))) {
                    if ("EMBARK".equalsIgnoreCase(str(b.getAsJsonObject(), "onboardStatus"))) boarded.add(str(b.getAsJsonObject(), "passengerId"));
                }
                List<JsonObject> riders = riders(s, "students", str(t, "schoolId"), str(t, "routeId"));
                JsonArray absent = new JsonArray();
                for (JsonObject st : riders) {
                    if (!boarded.contains(str(st, "studentId"))) absent.add(st);
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", str(t, "id"));
                row.addProperty("tripId", str(t, "id"));
                row.addProperty("driverId", str(t, "driverId"));
                row.addProperty("routeId", str(t, "routeId"));
                JsonObject r = s.find("routes", "routeId", str(t, "routeId"));
                row.addProperty("routeName", r == null ? str(t, "name") : str(r, "routeName"));
                row.addProperty("assignedStudentCount", String.valueOf(riders.size()));
                row.addProperty("studentPresentCount", String.valueOf(riders.size() - absent.size()));
                row.addProperty("studentAbsentCount", String.valueOf(absent.size()));
                row.add("absentStudentList", absent);
                out.add(row);
            }
            return StubServer.ok("Trip summary", out);
        });

        // A message to everyone on a route or its running trip, or to chosen stops or passengers.
        s.on("POST", R + "sendemergencymessage/", req -> {
            JsonObject in = req.body.deepCopy();
            s.require("routes", "routeId", str(in, "routeId"), "Route");
            if (blank(str(in, "message"))) return StubServer.refused("Write the message to send");
            in.addProperty("id", StubServer.newId());
            in.addProperty("sentOn", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            s.list("emergencyMessages").add(in);
            return StubServer.ok("Emergency message sent", null);
        });
    }

    /** A trip with its boardings and its bus positions in the order they were taken. */
    private static JsonObject history(StubServer s, JsonObject t) {
        List<JsonObject> positions = new ArrayList<>();
        for (JsonElement e : s.where("vehiclePositions", "tripId", str(t, "id"))) positions.add(e.getAsJsonObject());
        positions.sort(Comparator.comparing((JsonObject p) -> String.valueOf(str(p, "currentTime"))));
        JsonArray list = new JsonArray();
        positions.forEach(list::add);
        JsonObject h = new JsonObject();
        h.add("trip", t);
        h.add("boardingList", s.where("boardings", "tripId", str(t, "id")));
        h.add("positionList", list);
        return h;
    }

    private static boolean running(JsonObject t) {
        return "STARTED".equalsIgnoreCase(str(t, "status"));
    }

    private static boolean onDay(JsonObject t, String day) {
        if (blank(day)) return true;
        String d = day.length() > 10 ? day.substring(0, 10) : day;
        return d.equals(str(t, "tripDate")) || d.equals(str(t, "tripStartDate"));
    }

    // ---------------------------------------------------------------- Google web services

    private static void maps(StubServer s) {
        // Directions along origin, waypoints and destination: one leg between each two points,
        // drawn straight, with its length and a driving time at 30 km/h.
        s.onOpen("GET", "/maps/api/directions/json", req -> {
            // Only "lat,lng" text is read as a point: an address or place name as origin, waypoint
            // or destination gives NOT_FOUND, where Google would geocode it. A waypoint piece
            // starting with optimize: is dropped, and the others keep their given order with no
            // waypoint_order in the answer, unlike Google, which reorders optimized waypoints and
            // reports the order. The key and any other parameter are ignored.
            List<double[]> points = new ArrayList<>();
            points.add(point(req.param("origin")));
            String waypoints = req.param("waypoints");
            if (!blank(waypoints)) {
                for (String w : waypoints.split("\\|")) {
                    if (!w.startsWith("optimize:")) points.add(point(w));
                }
            }
            points.add(point(req.param("destination")));
            JsonObject reply = new JsonObject();
            JsonArray routes = new JsonArray();
            if (points.contains(null)) {
                reply.addProperty("status", "NOT_FOUND");
            } else {
                JsonArray legs = new JsonArray();
                for (int i = 0; i + 1 < points.size(); i++) legs.add(leg(points.get(i), points.get(i + 1)));
                JsonObject route = new JsonObject();
                route.add("legs", legs);
                route.add("overview_polyline", polyline(points));
                routes.add(route);
                reply.addProperty("status", "OK");
            }
            reply.add("routes", routes);
            return reply;
        });

        // Known places whose name holds what was typed.
        s.onOpen("GET", "/maps/api/place/autocomplete/json", req -> {
            // Only input is read: the key, location, language and session parameters are ignored.
            // Matches come from the seed's places list by case-insensitive substring, and each
            // prediction carries only a description, where Google's also carry place_id and
            // structured text.
            String input = String.valueOf(req.param("input")).toLowerCase();
            JsonArray predictions = new JsonArray();
            for (JsonElement e : s.list("places")) {
                String address = str(e.getAsJsonObject(), "address");
                if (address != null && address.toLowerCase().contains(input)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("description", address);
                    predictions.add(p);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
            reply.add("predictions", predictions);
            return reply;
        });
    }

    private static double[] point(String text) {
        if (text == null || !text.contains(",")) return null;
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject leg(double[] from, double[] to) {
        double km = km(from, to);
        int metres = (int) Math.round(km * 1000);
        int seconds = (int) Math.round(km / 30 * 3600);
        JsonObject leg = new JsonObject();
        leg.add("distance", valued(String.format("%.1f km", km), metres));
        // A leg of under a minute reads "1 mins" here, where Google writes "1 min". Each leg has
        // one step with no html_instructions, where Google gives turn-by-turn steps.
        leg.add("duration", valued(Math.max(1, Math.round(seconds / 60f)) + " mins", seconds));
        leg.add("start_location", location(from));
        leg.add("end_location", location(to));
        JsonObject step = new JsonObject();
        step.add("distance", leg.get("distance"));
        step.add("duration", leg.get("duration"));
        step.add("start_location", location(from));
        step.add("end_location", location(to));
        List<double[]> both = new ArrayList<>();
        both.add(from);
        both.add(to);
        step.add("polyline", polyline(both));
        JsonArray steps = new JsonArray();
        steps.add(step);
        leg.add("steps", steps);
        return leg;
    }

    private static double km(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static JsonObject valued(String text, int value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** The points as Google's encoded polyline. */
    private static JsonObject polyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        JsonObject o = new JsonObject();
        o.addProperty("points", out.toString());
        return o;
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    // ---------------------------------------------------------------- the buses' camera videos

    private static void videos(StubServer s) {
        // The identity service: one path, the call named by the X-Amz-Target header.
        s.onOpen("POST", "/", req -> {
            // Any target ending in .GetId gets a new random identity in a fixed region, whatever
            // pool the body names. GetCredentialsForIdentity hands out random keys for any
            // IdentityId without checking that it was issued, where Cognito answers an unknown
            // identity with an error. An unknown call fails with the server's own statusCode,
            // message and status body, not the __type error JSON that AWS services send.
            String target = String.valueOf(req.header("X-Amz-Target"));
            JsonObject out = new JsonObject();
            if (target.endsWith(".GetId")) {
                out.addProperty("IdentityId", "us-east-2:" + UUID.randomUUID());
            } else if (target.endsWith(".GetCredentialsForIdentity")) {
                JsonObject keys = new JsonObject();
                keys.addProperty("AccessKeyId", "ASIA" + StubServer.newId().toUpperCase().substring(0, 16));
                keys.addProperty("SecretKey", StubServer.newId() + StubServer.newId());
                keys.addProperty("SessionToken", StubServer.newId() + StubServer.newId());
                keys.addProperty("Expiration", Instant.now().plusSeconds(3600).getEpochSecond());
                out.addProperty("IdentityId", req.param("IdentityId"));
                out.add("Credentials", keys);
            } else {
                throw new StubServer.Failure(400, "Unknown operation " + target);
            }
            return out;
        });

        // A bucket's listing (path style), for each bucket the seed keeps videos in.
        List<String> buckets = new ArrayList<>();
        for (JsonElement e : s.list("tripVideos")) {
            String bucket = str(e.getAsJsonObject(), "bucket");
            if (buckets.contains(bucket)) continue;
            buckets.add(bucket);
            s.onOpen("GET", "/" + bucket, req -> {
                // Every listing returns all of the bucket's keys in one page: prefix, marker,
                // max-keys, delimiter and list-type=2 are ignored, so IsTruncated is always false
                // and the shape is always version 1. S3, by contrast, filters and pages the
                // listing and answers version 2 with KeyCount and continuation tokens. The ETag is
                // a hash of the key name, where S3 gives the MD5 of a single-part object's bytes.
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">"
                        + "<Name>" + bucket + "</Name><Prefix></Prefix><Marker></Marker>"
                        + "<MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
                for (JsonElement v : s.where("tripVideos", "bucket", bucket)) {
                    JsonObject video = v.getAsJsonObject();
                    xml.append("<Contents><Key>").append(str(video, "key")).append("</Key>")
                            .append("<LastModified>").append(str(video, "lastModified")).append("</LastModified>")
                            .append("<ETag>&quot;").append(Integer.toHexString(str(video, "key").hashCode())).append("&quot;</ETag>")
                            .append("<Size>").append(str(video, "size")).append("</Size>")
                            .append("<StorageClass>STANDARD</StorageClass></Contents>");
                }
                // The listing goes back as a String, so the server sends it with Content-Type
                // application/json rather than the application/xml that S3 sends.
                return xml.append("</ListBucketResult>").toString();
            });
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The school's routes of the year that are not deleted. */
    private static List<JsonObject> routesOf(StubServer s, StubServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("routes", "schoolId", req.param("schoolId"))) {
            JsonObject r = e.getAsJsonObject();
            if (!bool(r, "isDeleted") && inYear(r, req)) out.add(r);
        }
        out.sort(Comparator.comparingInt(r -> number(str(r, "routeId"))));
        return out;
    }

    /** The route the request names by routeId, or 404. */
    private static JsonObject route(StubServer s, StubServer.Req req) throws StubServer.Failure {
        return s.require("routes", "routeId", req.param("routeId"), "Route");
    }

    /** A route as FullRouteBean: the route, its vehicle, its driver and counsellor. */
    private static JsonObject full(StubServer s, JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(r, "id"));
        o.addProperty("schoolId", str(r, "schoolId"));
        o.addProperty("schoolYear", str(r, "schoolYear"));
        o.add("route", plain(r));
        if (r.has("vehicle")) o.add("vehicle", r.get("vehicle"));
        JsonObject d = s.find("routeDetails", "routeId", str(r, "routeId"));
        if (d != null) {
            JsonObject driver = person(s, str(d, "driverId"));
            if (driver != null) o.add("driver", staff(driver));
            o.addProperty("counselor", str(d, "counselorId"));
        }
        return o;
    }

    /** A route as SimpleRouteBean. */
    private static JsonObject plain(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.remove("vehicle");
        return o;
    }

    private static JsonObject driver(StubServer s, String driverId) throws StubServer.Failure {
        JsonObject d = null;
        for (JsonElement e : s.list("drivers")) {
            if (driverId != null && driverId.equals(id(e.getAsJsonObject()))) d = e.getAsJsonObject();
        }
        if (d == null) throw new StubServer.Failure(404, "Driver not found");
        return d;
    }

    /** A driver, staff member or teacher by id. */
    private static JsonObject person(StubServer s, String personId) {
        if (personId == null) return null;
        for (String list : new String[]{"drivers", "staff", "teachers"}) {
            for (JsonElement e : s.list(list)) {
                if (personId.equals(id(e.getAsJsonObject()))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A person as StaffDetailsBean, with a staffId. */
    private static JsonObject staff(JsonObject p) {
        JsonObject o = p.deepCopy();
        if (!o.has("staffId")) o.addProperty("staffId", id(p));
        return o;
    }

    private static String id(JsonObject p) {
        for (String k : new String[]{"staffId", "teacherId", "driverId", "id"}) {
            if (str(p, k) != null) return str(p, k);
        }
        return null;
    }

    private static String name(JsonObject p) {
        return ((str(p, "firstName") == null ? "" : str(p, "firstName")) + " " + (str(p, "lastName") == null ? "" : str(p, "lastName"))).trim();
    }

    private static boolean inYear(JsonObject o, StubServer.Req req) {
        return blank(req.param("schoolYear")) || str(o, "schoolYear") == null || same(o, "schoolYear", req.param("schoolYear"));
    }

    private static String coordinate(String v) {
        try {
            return String.format("%.5f", Double.parseDouble(v));
        } catch (RuntimeException e) {
            return String.valueOf(v);
        }
    }

    private static int number(String v) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean same(JsonObject o, String k, String v) {
        return v != null && v.equalsIgnoreCase(str(o, k));
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }
}

/*
 * Replacement server, start path: region lookup, configuration, login, forgot password, token
 * renewal, logout and the school's information.
 */
package stubserver;

import com.google.gson.JsonObject;

public class StartArea {

    static void register(StubServer s) {
        s.onOpen("GET", "/json", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", "success");
            o.addProperty("countryCode", s.data.getAsJsonObject("region").get("countryCode").getAsString());
            return o;
        });

        s.onOpen("POST", "/configurationservices/rest/addconfiguration/", req -> {
            JsonObject result = req.body.deepCopy();
            result.addProperty("apiurl", s.url());
            result.addProperty("meetingsUrl", s.url() + "/meet/");
            return StubServer.ok("Configuration saved", result);
        });

        s.onOpen("POST", "/staffservices/rest/login/", req -> {
            JsonObject staff = findUser(s, req.param("userId"));
            if (staff == null || !staff.get("password").getAsString().equals(req.param("password"))) {
                return StubServer.refused("Invalid user id or password");
            }
            JsonObject reply = StubServer.ok("Login successful", credential(s, staff));
            String token = s.issueToken(staff.get("userId").getAsString());
            reply.addProperty("authToken", token);
            reply.addProperty("authTokenExpires", s.tokenExpiry(token));
            return reply;
        });

        s.onOpen("POST", "/staffservices/rest/forgotpassword/", req -> {
            JsonObject staff = findUser(s, req.param("userId"));
            if (staff == null) return StubServer.refused("No account with that user id");
            return StubServer.ok("A link to reset the password was sent to " + staff.get("emailId").getAsString(), null);
        });

        s.onOpen("GET", "/staffservices/rest/renewtoken/", req -> {
            if (findUser(s, req.param("userId")) == null) throw new StubServer.Failure(401, "Unknown user");
            String token = s.issueToken(req.param("userId"));
            s.revokeToken(req.param("authToken"));
            JsonObject reply = StubServer.ok("Token renewed", null);
            reply.addProperty("authToken", token);
            reply.addProperty("authTokenExpires", s.tokenExpiry(token));
            return reply;
        });

        s.on("POST", "/ParentRegistrationServices/1.2.0/rest/simplelogout/", req -> {
            s.revokeToken(req.header("AuthToken"));
            return StubServer.ok("Logged out", null);
        });

        s.on("GET", "/schoolservices/rest/getschoolbyid/", req ->
                StubServer.ok("School", s.require("schools", "schoolId", req.param("schoolId"), "School")));
    }

    /** A staff member by e-mail or phone number. */
    static JsonObject findUser(StubServer s, String userId) {
        JsonObject staff = s.find("staff", "emailId", userId);
        return staff != null ? staff : s.find("staff", "phoneNo", userId);
    }

    /** The login's result: the staff record with the school's permissions and address. */
    static JsonObject credential(StubServer s, JsonObject staff) {
        JsonObject c = staff.deepCopy();
        String schoolId = staff.get("schoolId").getAsString();
        c.add("schoolPermissions", s.find("schoolPermissions", "schoolId", schoolId));
        JsonObject school = s.find("schools", "schoolId", schoolId);
        c.add("schoolAddress", school.get("schoolAddress"));
        c.add("schoolProfilePic", school.get("profilePic"));
        return c;
    }

}

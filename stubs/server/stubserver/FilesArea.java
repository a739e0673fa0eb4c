/*
 * Replacement server, files: uploads and downloads that many screens share. An uploaded file is
 * kept in memory (the list "files", its bytes in base64) and served back at the path the upload's
 * reply gives: the app's download path, relative to the server, which the app puts after its
 * BASE_URL ("commonservices/rest/downloadfile/?schoolId=…&fileName=<id>/<name>").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class FilesArea {

    private static final String UPLOAD = "/commonservices/rest/fileupload/";
    private static final String UPLOAD_MANY = "/commonservices/rest/multiplefileupload/";
    private static final String DOWNLOAD = "/commonservices/rest/downloadfile/";

    static void register(StubServer s) {
        s.on("POST", UPLOAD, req -> {
            List<Part> files = files(parts(req));
            if (files.isEmpty()) return StubServer.refused("No file in the request");
            return StubServer.ok("File uploaded", store(s, files.get(0), req.param("schoolId")));
        });
        s.on("POST", UPLOAD_MANY, req -> {
            List<Part> parts = parts(req);
            String schoolId = null;
            for (Part p : parts) {
                if (p.fileName == null && "schoolId".equals(p.name)) schoolId = new String(p.data, StandardCharsets.UTF_8).replace("\"", "").trim();
            }
            JsonArray result = new JsonArray();
            for (Part p : files(parts)) result.add(store(s, p, schoolId));
            if (result.size() == 0) return StubServer.refused("No file in the request");
            return StubServer.ok(result.size() + " files uploaded", result);
        });
        s.on("GET", DOWNLOAD, req -> {
            String name = String.valueOf(req.param("fileName"));
            JsonObject file = s.require("files", "id", name.substring(0, Math.max(0, name.indexOf('/'))), "File");
            return Base64.getDecoder().decode(file.get("content").getAsString());
        });
    }

    /** Keeps the file (its bytes with its record) and gives the FilesBean the app reads back. */
    private static JsonObject store(StubServer s, Part part, String schoolId) {
        String id = StubServer.newId();
        String name = part.fileName.replace('/', '_');
        String type = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("fileName", name);
        bean.addProperty("filePath", DOWNLOAD.substring(1) + "?schoolId=" + URLEncoder.encode(String.valueOf(schoolId), StandardCharsets.UTF_8)
                + "&fileName=" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
        bean.addProperty("fileSize", part.data.length);
        bean.addProperty("fileType", type);
        bean.addProperty("mediaType", type.matches("mp4|3gp|mkv|mov|webm") ? "video" : type.matches("jpe?g|png|gif|bmp|webp") ? "image" : "file");
        bean.addProperty("schoolId", schoolId);
        bean.addProperty("createdOn", LocalDate.now().toString());
        JsonObject record = bean.deepCopy();
        record.addProperty("content", Base64.getEncoder().encodeToString(part.data));
        s.list("files").add(record);
        return bean;
    }

    // ---- multipart/form-data ----

    private static class Part {
        String name;
        String fileName;
        byte[] data;
    }

    private static List<Part> files(List<Part> parts) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (p.fileName != null) out.add(p);
        return out;
    }

    private static List<Part> parts(StubServer.Req req) {
        List<Part> parts = new ArrayList<>();
        byte[] body = req.bytes;
        String type = String.valueOf(req.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (body == null || b < 0) return parts;
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int headersEnd = indexOf(body, blank, start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attribute(headers, "name");
            p.fileName = attribute(headers, "filename");
            p.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2)); // less the CRLF before the delimiter
            parts.add(p);
            at = next;
        }
        return parts;
    }

    /** A value of the Content-Disposition header (name, filename) of a part. */
    private static String attribute(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                String t = piece.trim();
                int eq = t.indexOf('=');
                if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(name)) return t.substring(eq + 1).trim().replaceAll("^\"|\"$", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}

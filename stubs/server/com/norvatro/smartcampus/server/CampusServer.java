// Stand-in for the campus server (not available): an in-process HTTP server on 127.0.0.1 (JDK HttpServer) whose
// state is loaded at start from stubs/server/seed.json and changed by the requests; every answer is computed from the
// request and that state, in the envelope the app reads ({"code","message","data"}; 2002 = unknown token).
package com.norvatro.smartcampus.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class CampusServer {
    public static final int CODE_TOKEN_EXPIRE = 2002, CODE_REFUSED = 1;
    static final String BASE = "smart-campus-base/", TEACH = "smart-campus-teach/", PARENT = TEACH + "app/api/parent/";
    private static final Gson GSON = new Gson();

    /** One request: its form, JSON, query and multipart fields as strings, and its uploaded files. */
    public static class Req {
        final Map<String, String> fields = new HashMap<>();
        final List<Object[]> files = new ArrayList<>();   // {file name, bytes}

        String p(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Refused input: answered with its code and message instead of data. */
    public static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Path seedFile;
    final Map<String, Handler> routes = new HashMap<>();
    final Set<String> authRoutes = new HashSet<>();
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    JsonObject db;
    KeyPair keys;
    Path files;
    HttpServer http;

    /** Reads the seed from stubs/server/seed.json relative to the working directory (the project root). */
    public CampusServer() {
        this(Paths.get("stubs", "server", "seed.json"));
    }

    public CampusServer(Path seedFile) {
        this.seedFile = seedFile;
        routes();
        // each job's endpoints: one class per area, registering its routes here
        NoticeRoutes.register(this);
        MoneyRoutes.register(this);
        ChatRoutes.register(this);
        SchoolInfoRoutes.register(this);
        AttendanceVisitsRoutes.register(this);
        HomeworkCourseRoutes.register(this);
        ProfileRoutes.register(this);
        FaceRoutes.register(this);
    }

    public synchronized CampusServer start() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        files = Files.createTempDirectory("campus-files");
        // files the seed's URLs name (stubs/server/files), served like uploads
        File[] seeded = seedFile.resolveSibling("files").toFile().listFiles();
        for (File f : seeded == null ? new File[0] : seeded) Files.copy(f.toPath(), files.resolve(f.getName()));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        reset();
        return this;
    }

    /** Puts the state back to the seed (the sessions stay), so that a test does not see what earlier ones changed. */
    public synchronized void reset() throws IOException {
        String seed = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8).replace("${server}", url());
        db = JsonParser.parseString(seed).getAsJsonObject();
        // seeded files (name -> text), served like the uploaded ones
        for (Map.Entry<String, JsonElement> f : db.getAsJsonObject("files").entrySet())
            Files.write(files.resolve(f.getKey()), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
    }

    /** The root the app's base URL points at, e.g. http://127.0.0.1:41234 (no trailing slash, like Api.APP_DOMAIN). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        http.stop(0);
    }

    /** The last verify code "sent" to a phone number, or null. */
    public String verifyCode(String phone) {
        return codes.get(phone);
    }

    // ---- endpoints -------------------------------------------------------------------------------------------

    void routes() {
        route(BASE + "app/version/checkVersion", false, r -> {
            JsonObject v = db.getAsJsonObject("version").deepCopy();
            int installed = Integer.parseInt(r.p("versionCode"));
            v.addProperty("updateIf", installed < v.get("versionCode").getAsInt() ? 0 : 1);
            // 0 = forced: the installed version is older than the oldest one still served
            v.addProperty("isForceUpdate", installed < v.get("minVersionCode").getAsInt() ? 0 : 1);
            return v;
        });
        route(BASE + "app/about/aboutAppNewest", false, r -> first("about", "versionType", r.p("versionType")));
        route(BASE + "system/user/getPublicKey", false,
                r -> obj("publicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())));
        route(TEACH + "student/unifiedLogin", false, this::login);
        route(PARENT + "logout", true, r -> {
            sessions.remove(r.p("token"));
            return null;
        });
        route(PARENT + "getSampleStudent", false, r -> studentView(first("students", "studentId", str(db, "sampleStudentId"))));

        // verify codes: one per phone number, "sent" as a line on standard output
        route(BASE + "sms/sendMsgVerifyCode", false, r -> sendCode(r.p("phoneNum")));
        route(PARENT + "registerParentAccountBefore", false, r -> {
            if (parent(r.p("parentPhone")) != null) throw refused("该手机号已注册");
            return null;
        });
        route(PARENT + "registerParentAccount", false, r -> {
            String phone = r.p("parentPhone");
            checkCode(phone, r.p("verifyCode"));
            if (parent(phone) != null) throw refused("该手机号已注册");
            db.getAsJsonArray("parents").add(obj("parentId", nextId("parents", "parentId"), "parentAccount", phone, "parentPhone", phone,
                    "password", "000000", "parentName", r.p("parentName"), "parentAvatar", "", "jimusername", "", "jimpassword", ""));
            return null;
        });
        route(PARENT + "findbackPassFirstStep", false, r -> {
            JsonObject p = parent(r.p("loginNumber")), s = p != null ? null : first("students", "studentAccount", r.p("loginNumber"));
            if (p == null && s == null) throw refused("账号不存在");
            JsonObject relative = p != null ? p : managerOf(str(s, "studentId"));
            return obj("userType", p != null ? 2 : 1, "targetId", p != null ? str(p, "parentId") : str(s, "studentId"),
                    "relativePhone", relative != null ? str(relative, "parentPhone") : str(s, "studentPhone"),
                    "relativeUsername", relative != null ? str(relative, "parentName") : str(s, "studentName"),
                    "relativeAvatar", relative != null ? str(relative, "parentAvatar") : str(s, "studentAvatar"));
        });
        // the service posts both "send the code" ({phone}) and "reset the password" to this one path
        route(PARENT + "findbackPassSecondStep", false, r -> {
            if (!r.fields.containsKey("verifyCode")) return sendCode(r.p("phone"));
            checkCode(r.p("relativePhone"), r.p("verifyCode"));
            JsonObject user = "2".equals(r.p("userType")) ? first("parents", "parentId", r.p("targetId"))
                    : first("students", "studentId", r.p("targetId"));
            if (user == null) throw refused("账号不存在");
            user.addProperty("password", r.p("password"));
            return null;
        });

        // school, grade, class, relationship and student lists; bind and switch student
        list(PARENT + "schoolList", true, "schools", false, this::pub, "schoolState");
        list(TEACH + "grade/getList", true, "grades", true, this::pub, "schoolId");
        list(TEACH + "class/getList", true, "classes", true, this::pub, "gradeId");
        list(TEACH + "student/relationshipList", false, "relationships", false, this::pub);
        list(PARENT + "getMatchNameStudentList", true, "students", false, s -> obj("id", str(s, "studentId"),
                "account", str(s, "studentAccount"), "studentName", str(s, "studentName"), "studentSex", str(s, "studentSex"),
                "studentType", s.get("studentType"), "headImage", str(s, "studentAvatar"), "facialPicture", str(s, "studentFacialPicture"),
                "schoolId", str(s, "schoolId"), "gradeId", str(s, "gradeId"), "classId", str(s, "classId")),
                "schoolId", "gradeId", "classId", "studentName");
        route(PARENT + "bindStudent", true, r -> {
            if (first("parents", "parentId", r.p("parentId")) == null || first("students", "studentId", r.p("studentId")) == null)
                throw refused("家长或学生不存在");
            for (JsonElement b : db.getAsJsonArray("bindings"))
                if (str(b, "parentId").equals(r.p("parentId")) && str(b, "studentId").equals(r.p("studentId")))
                    throw refused("该学生已绑定");
            db.getAsJsonArray("bindings").add(obj("parentId", r.p("parentId"), "studentId", r.p("studentId"),
                    "relationshipId", r.p("relationshipId"), "isManager", managerOf(r.p("studentId")) == null ? 1 : 0));
            return null;
        });
        route(PARENT + "parentStudentList", true, r -> studentsOf(r.p("parentId")));

        // main screen: function tiles, school info, unread counts
        route(BASE + "app/api/parent/homePage", true, r -> {
            JsonArray base = new JsonArray(), other = new JsonArray();
            for (JsonObject m : select("modules", r, "schoolId:schoolIds", "appModuleParent"))
                (m.get("base").getAsBoolean() ? base : other).add(pub(m));
            return obj("baseApplication", base, "otherApplication", other);
        });
        route(PARENT + "homePageSchoolInfo", true, r -> pub(first("schools", "id", r.p("schoolId"))));
        route(PARENT + "unreadMsgAmountNew", true, r -> {
            String account = r.p("userAccount");
            Set<String> classes = new HashSet<>(), schools = new HashSet<>();
            JsonObject student = first("students", "studentId", r.p("userId"));
            for (JsonObject s : "1".equals(r.p("userType")) ? (student == null ? List.<JsonObject>of() : List.of(student))
                    : studentsOf(r.p("userId"))) {
                classes.add(str(s, "classId"));
                schools.add(str(s, "schoolId"));
            }
            return obj("teacherNoticeUnreadAmount", unread("teacherNotices", "classIds", classes, account),
                    "schoolNoticeUnreadAmount", unread("schoolNotices", "schoolId", schools, account),
                    "homeworkUnreadAmount", unread("homework", "classIds", classes, account),
                    "systemMsgUnreadAmount", unread("systemMsgs", "userAccounts", Set.of(account), account));
        });

        // uploads: stored in a temporary folder, answered with their names; GET <any path>/<name> serves them back
        route("smart-campus-tool/upload/uploadManyFile", false, r -> {
            JsonArray names = new JsonArray();
            for (Object[] f : r.files) {
                String name = UUID.randomUUID() + String.valueOf(f[0]).replaceAll("^[^.]*", "");
                Files.write(files.resolve(name), (byte[]) f[1]);
                names.add(name);
            }
            return obj("fileUrlList", names);
        });
    }

    Object login(Req r) throws Exception {
        JsonObject parent = parent(r.p("account"));
        JsonObject user = parent != null ? parent : first("students", "studentAccount", r.p("account"));
        if (user == null) throw refused("账号不存在");
        if (!str(user, "password").equals(decrypt(r.p("password")))) throw refused("密码错误");
        String token = UUID.randomUUID().toString();
        int userType = parent != null ? 2 : 1;
        sessions.put(token, obj("userType", userType, "id", str(user, parent != null ? "parentId" : "studentId")));
        JsonObject result = obj("token", token, "userType", userType);
        if (parent != null) {
            result.add("parent", pub(parent));
            result.add("studentList", GSON.toJsonTree(studentsOf(str(parent, "parentId"))));
        } else {
            result.add("student", studentView(user));
        }
        return result;
    }

    /** Decrypts a password the app encrypted with utils/RSAUtil (same transformation), or null. */
    String decrypt(String sent) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    Object sendCode(String phone) {
        if (phone.isEmpty()) throw refused("手机号不能为空");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[campus server] SMS to " + phone + ": 验证码 " + code);
        return null;
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw refused("验证码错误");
        codes.remove(phone);
    }

    // ---- state helpers -----------------------------------------------------------------------------------------

    JsonObject parent(String accountOrPhone) {
        for (JsonElement p : db.getAsJsonArray("parents"))
            if (str(p, "parentAccount").equals(accountOrPhone) || str(p, "parentPhone").equals(accountOrPhone)) return p.getAsJsonObject();
        return null;
    }

    /** The parent managing a student, or null. */
    JsonObject managerOf(String studentId) {
        for (JsonElement b : db.getAsJsonArray("bindings"))
            if (str(b, "studentId").equals(studentId) && b.getAsJsonObject().get("isManager").getAsInt() == 1)
                return first("parents", "parentId", str(b, "parentId"));
        return null;
    }

    /** A student with the names of its school, grade and class, as the login and switch screens read it. */
    JsonObject studentView(JsonObject s) {
        JsonObject v = pub(s);
        v.addProperty("schoolName", str(first("schools", "id", str(s, "schoolId")), "schoolName"));
        v.addProperty("gradeName", str(first("grades", "id", str(s, "gradeId")), "name"));
        v.addProperty("className", str(first("classes", "id", str(s, "classId")), "name"));
        return v;
    }

    /** The students bound to a parent, with the relationship and manager flag of each binding. */
    List<JsonObject> studentsOf(String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement b : db.getAsJsonArray("bindings")) {
            if (!str(b, "parentId").equals(parentId)) continue;
            JsonObject v = studentView(first("students", "studentId", str(b, "studentId")));
            v.addProperty("facialPicture", str(v, "studentFacialPicture"));
            v.addProperty("relationshipId", str(b, "relationshipId"));
            v.addProperty("relationshipName", str(first("relationships", "id", str(b, "relationshipId")), "relationship"));
            v.add("isManager", b.getAsJsonObject().get("isManager"));
            list.add(v);
        }
        return list;
    }

    /** How many records of a collection addressed to one of the targets the account has not read. */
    int unread(String collection, String targetField, Set<String> targets, String account) {
        int n = 0;
        for (JsonElement e : db.getAsJsonArray(collection)) {
            JsonObject o = e.getAsJsonObject();
            boolean addressed = o.get(targetField).isJsonArray() && o.getAsJsonArray(targetField).size() == 0;
            for (String t : targets) addressed |= has(o, targetField, t);
            if (addressed && !has(o, "readBy", account)) n++;
        }
        return n;
    }

    // ---- table-driven lists ------------------------------------------------------------------------------------

    /**
     * A list endpoint over one collection: keeps the records matching the request's non-empty filter fields
     * ("field", or "requestField:recordField"), pages them by start/offset and count or by page (10 a page), and
     * answers the list itself or, when wrapped, {list, totalCount}.
     */
    void list(String path, boolean auth, String collection, boolean wrapped, Function<JsonObject, JsonObject> view,
                      String... filters) {
        route(path, auth, r -> {
            List<JsonObject> hits = select(collection, r, filters);
            int count = !r.p("count").isEmpty() ? Integer.parseInt(r.p("count")) : r.p("page").isEmpty() ? hits.size() : 10;
            int start = !r.p("start").isEmpty() ? Integer.parseInt(r.p("start")) : !r.p("offset").isEmpty()
                    ? Integer.parseInt(r.p("offset")) : !r.p("page").isEmpty() ? (Integer.parseInt(r.p("page")) - 1) * count : 0;
            JsonArray page = new JsonArray();
            for (int i = Math.max(start, 0); i < Math.min(start + count, hits.size()); i++) page.add(view.apply(hits.get(i)));
            return wrapped ? obj("list", page, "totalCount", hits.size()) : page;
        });
    }

    List<JsonObject> select(String collection, Req r, String... filters) {
        List<JsonObject> hits = new ArrayList<>();
        next:
        for (JsonElement e : db.getAsJsonArray(collection)) {
            for (String f : filters) {
                String[] names = f.split(":");
                String value = r.p(names[0]);
                if (!value.isEmpty() && !has(e.getAsJsonObject(), names[names.length - 1], value)) continue next;
            }
            hits.add(e.getAsJsonObject());
        }
        return hits;
    }

    // ---- JSON helpers ------------------------------------------------------------------------------------------

    /** One more than the largest numeric id in a collection. */
    String nextId(String collection, String field) {
        long max = 0;
        for (JsonElement e : db.getAsJsonArray(collection)) max = Math.max(max, Long.parseLong(str(e, field)));
        return String.valueOf(max + 1);
    }

    JsonObject first(String collection, String field, String value) {
        for (JsonElement e : db.getAsJsonArray(collection))
            if (str(e, field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** Whether a record's field equals the value, or, for an array field, holds it. */
    static boolean has(JsonObject o, String field, String value) {
        JsonElement f = o.get(field);
        if (f == null || !f.isJsonArray()) return str(o, field).equals(value);
        for (JsonElement e : f.getAsJsonArray()) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static String str(JsonElement o, String field) {
        JsonElement e = o == null ? null : o.getAsJsonObject().get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of a record without its password. */
    JsonObject pub(JsonObject o) {
        if (o == null) return null;
        JsonObject copy = o.deepCopy();
        copy.remove("password");
        return copy;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    static Refused refused(String message) {
        return new Refused(CODE_REFUSED, message);
    }

    /** Adds an endpoint; with auth the request's token must name a session (else 2002). */
    public void route(String path, boolean auth, Handler handler) {
        routes.put(path, handler);
        if (auth) authRoutes.add(path);
    }

    // ---- HTTP --------------------------------------------------------------------------------------------------

    void exchange(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            // a route ending in "*" answers any last path segment, which the request carries as field "*"
            String key = routes.containsKey(path) ? path : path.replaceFirst("[^/]*$", "*");
            Handler handler = routes.get(key);
            Path file = files.resolve(path.substring(path.lastIndexOf('/') + 1));
            if (!Files.isRegularFile(file)) file = seedFile.resolveSibling("files").resolve(file.getFileName()); // seeded files
            if (handler == null && "GET".equals(x.getRequestMethod()) && !path.isEmpty() && Files.isRegularFile(file)) {
                type = "application/octet-stream";
                out = Files.readAllBytes(file);
            } else if (handler == null) {
                status = 404;
                out = ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Req r = parse(x);
                r.fields.put("*", path.substring(path.lastIndexOf('/') + 1));
                JsonObject answer = new JsonObject();
                try {
                    synchronized (this) {
                        if (authRoutes.contains(key) && !sessions.containsKey(r.p("token")))
                            throw new Refused(CODE_TOKEN_EXPIRE, "登录已过期，请重新登录");
                        answer.add("data", GSON.toJsonTree(handler.handle(r)));
                    }
                    answer.addProperty("code", 0);
                    answer.addProperty("message", "成功");
                } catch (Refused e) {
                    answer.addProperty("code", e.code);
                    answer.addProperty("message", e.getMessage());
                }
                out = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream body = x.getResponseBody()) {
            body.write(out);
        }
    }

    /** Reads the query, then a form, JSON or multipart body, into the request's fields and files. */
    static Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        form(r, x.getRequestURI().getRawQuery());
        if (type.startsWith("multipart/")) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(part.substring(0, head));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (file.find()) r.files.add(new Object[]{file.group(1), content});
                else if (name.find()) r.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        } else if (type.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject())
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                    r.fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    static void form(Req r, String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            r.fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}

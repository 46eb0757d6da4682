// Stand-in for the app's server and image server: in memory, seeded from seed.json, on 127.0.0.1:8080.
package stub;

import com.alibaba.fastjson.*;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public class StubServer {
    public static JSONArray users, friends, themes;
    public static Map<String, byte[]> files = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        JSONObject seed = JSON.parseObject(Files.readString(Paths.get("stubs/server/stub/seed.json")));
        users = seed.getJSONArray("users");
        friends = seed.getJSONArray("friends");
        themes = seed.getJSONArray("themes");
        files.clear();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
            server.createContext("/Youxin/", StubServer::action);
            server.createContext("/YouxinImage/", StubServer::image);
            server.start();
        }
    }

    public static synchronized JSONObject user(Object id) {
        for (Object o : users) {
            if (((JSONObject) o).getString("id").equals(String.valueOf(id)))
                return (JSONObject) o;
        }
        return null;
    }

    private static synchronized void action(HttpExchange ex) throws IOException {
        Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "");
        JSONObject out = new JSONObject(), u = user(p.remove("userId"));
        out.put("action", name);
        out.put("result", "success");
        switch (name) {
            case "login":
                for (Object o : users) {
                    if (p.get("username").equals(((JSONObject) o).get("username")) && p.get("password").equals(((JSONObject) o).get("password")))
                        u = (JSONObject) o;
                }
                if (u == null) {
                    out.put("result", "用户名或密码错误");
                } else {
                    u.put("online", true);
                    out.put("user", u.toJSONString());
                }
                break;
            case "loadUserById":
            case "editUser":
            case "updateLocation":
                if (u == null) {
                    out.put("result", "该用户不存在");
                } else if (name.equals("loadUserById")) {
                    out.put("user", u.toJSONString());
                } else {
                    u.putAll(p);
                }
                break;
            case "exit":
                user(p.get("id")).put("online", false);
                break;
            case "deleteFriend":
                List<String> pair = Arrays.asList(p.get("myId"), p.get("friendId"));
                friends.removeIf(f -> ((JSONArray) f).toJavaList(String.class).containsAll(pair));
                break;
            case "loadTheme":
                JSONArray list = new JSONArray();
                for (Object o : themes) {
                    JSONObject t = (JSONObject) ((JSONObject) o).clone(), poster = user(t.get("userId"));
                    t.put("nickname", poster.get("nickname"));
                    t.put("avator", poster.get("avator"));
                    t.put("vip", poster.getIntValue("vip"));
                    list.add(t);
                }
                list.sort(Comparator.comparingLong(t -> -((JSONObject) t).getLongValue("last")));
                out.put("themes", list.toJSONString());
                break;
            case "themeDelete":
                themes.removeIf(t -> ((JSONObject) t).getString("id").equals(p.get("themeId")));
                break;
            default:
                out.put("result", "未知请求");
        }
        send(ex, 200, out.toJSONString().getBytes(UTF_8));
    }

    private static synchronized void image(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(12).replaceAll("/+", "/");
        Map<String, String> p = form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.equals("/ImageAdd")) {
            String boundary = ex.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=", "");
            Matcher m = Pattern.compile("filename=\"([^\"]*)\".*?\r\n\r\n(.*?)\r\n--" + Pattern.quote(boundary), Pattern.DOTALL)
                    .matcher(new String(body, ISO_8859_1));
            m.find();
            files.put("/" + p.get("dir1") + "/" + p.get("dir2") + "/" + m.group(1), m.group(2).getBytes(ISO_8859_1));
        } else if (path.equals("/ImageDel")) {
            files.remove(p.get("url"));
        } else {
            byte[] file = files.get(path);
            send(ex, file == null ? 404 : 200, file == null ? "not found".getBytes() : file);
            return;
        }
        send(ex, 200, "success".getBytes());
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        for (String pair : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}

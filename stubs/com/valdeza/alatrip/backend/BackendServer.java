/*
 * 替身：代替本应用自己的服务端（那台服务器无法获得），按应用发出的请求（common/ApiModel 的各路径）和
 * common/MyJson 解析的 JSON 写成；同时代替 RegisterActivity 调用的短信网关（R.string.smsurl）。
 * 只用 JDK（java.net.ServerSocket）和 Gson。数据在启动时从 stubs/backend-seed.json（系统属性
 * backend.seed 可改路径）读入，运行期间保存在内存中；图片取自数据文件旁的 static/upload/ 目录。
 */
package com.valdeza.alatrip.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {
    public static final int PORT = 18765;
    private static final Gson gson = new Gson();
    private static ServerSocket server;

    private static File dir;                                  // 数据文件所在目录
    private static Map<String, List<JsonObject>> cities;      // 城市 -> 酒店（按编号）
    private static List<JsonObject> hotels, roomtypes, scenes, users;   // hotels：数据文件中的顺序，即编号顺序
    private static List<Order> orders;
    private static Map<String, List<String>> scollections, sorders;
    private static List<Integer> hcollections = new ArrayList<Integer>();   // 收藏的酒店编号，先收藏的在前
    private static Map<String, String> sms = new HashMap<String, String>(); // 手机号 -> 最后一条短信

    /** 酒店订单，字段同 models/Horder.DataBean。 */
    static class Order {
        int hroomorderId;
        String userCell, hotelCode;
        int hroomId;
        String hroomorderBtime, hroomorderEtime, hroomorderIntime, hroomorderOuttime;
        int hroomorderInvoice, hroomorderState;
        String hroomorderFcell, hroomorderPay, hroomorderDeposit;
        int hroomorderGate;
        String hroomorderTime, hroomorderCode, hotelName, hroomNum;
    }

    static class Seed {
        Map<String, List<JsonObject>> hotels;
        List<JsonObject> roomtypes, scenes, users;
        List<Order> orders;
        Map<String, List<String>> scollections, sorders;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT);
        new CountDownLatch(1).await();
    }

    /** 在本 JVM 中启动一次（以后的调用什么也不做），数据从数据文件重新读入；各线程都是守护线程。 */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            load(new File(System.getProperty("backend.seed", "stubs/backend-seed.json")));
            server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start on port " + PORT, e);
        }
        final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        pool.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        final Socket socket = server.accept();
                        pool.execute(new Runnable() {
                            @Override
                            public void run() {
                                serve(socket);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static void load(File seed) throws IOException {
        Seed d = gson.fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), Seed.class);
        dir = seed.getAbsoluteFile().getParentFile();
        cities = d.hotels;
        hotels = new ArrayList<JsonObject>();
        for (List<JsonObject> list : cities.values()) {
            hotels.addAll(list);
        }
        roomtypes = d.roomtypes;
        for (JsonObject type : roomtypes) {
            JsonArray rooms = type.getAsJsonArray("rooms");
            type.addProperty("hroomtypeCount", rooms.size());
            for (JsonElement room : rooms) {
                room.getAsJsonObject().add("hotelId", type.get("hotelId"));
                room.getAsJsonObject().add("hroomtypeId", type.get("hroomtypeId"));
            }
        }
        scenes = d.scenes;
        users = d.users;
        orders = d.orders;
        for (Order o : orders) {
            fill(o);
        }
        scollections = d.scollections;
        sorders = d.sorders;
    }

    /**
     * 一个连接一个请求，答完即关闭。不用 com.sun.net.httpserver：它见到请求行里未编码的中文（短信网关请求
     * 就是这样发的）会在交给处理程序之前答 400，所以这里自己读请求行。
     */
    private static void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String[] request = line(in).split(" ");
            int length = 0;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            new DataInputStream(in).readFully(body);
            int q = request[1].indexOf('?');
            String path = q < 0 ? request[1] : request[1].substring(0, q);
            String query = q < 0 ? null : request[1].substring(q + 1);
            try {
                serve(request[0], path, query, new String(body, StandardCharsets.ISO_8859_1), out);
            } catch (RuntimeException e) {
                send(out, 400, "text/plain; charset=utf-8", "bad request: " + e);
            }
        } catch (IOException | RuntimeException e) {
            // 连接断了或请求行不成样子：不答
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void serve(String method, String path, String query, String body, OutputStream out) throws IOException {
        if (path.startsWith("/static/upload/hotelpic/") || path.startsWith("/static/upload/roompic/")) {
            File f = new File(dir, path.substring(1));
            if (path.contains("..") || !f.isFile()) {
                send(out, 404, "text/plain", "not found");
            } else {
                send(out, 200, "image/png", Files.readAllBytes(f.toPath()));
            }
            return;
        }
        Map<String, String> p = form(query);
        if ("POST".equals(method)) {
            p.putAll(form(body));
        }
        if (path.startsWith("/msg/")) {
            String reply = sms(path, p);
            if (reply == null) {
                send(out, 404, "text/plain; charset=utf-8", "no message");
            } else {
                send(out, 200, "text/plain; charset=utf-8", reply);
            }
            return;
        }
        Object reply;
        synchronized (BackendServer.class) {
            reply = api(path, p);
        }
        if (reply == null) {
            send(out, 404, "text/plain", "not found");
        } else {
            send(out, 200, "application/json; charset=utf-8", gson.toJson(reply));
        }
    }

    /** 各接口；路径未知时返回 null。回复的外层为 {errno, errmsg, data}（models/AlaResult 的 data 为新记录的编号）。 */
    private static Object api(String path, Map<String, String> p) {
        switch (path) {
            case "/user/register": {
                if (user(p.get("userCell")) != null) {
                    return envelope(2, "手机号已经注册", 0);
                }
                int id = 0;
                for (JsonObject u : users) {
                    id = Math.max(id, u.get("userId").getAsInt());
                }
                JsonObject u = new JsonObject();
                u.addProperty("userId", id + 1);
                u.addProperty("userCell", p.get("userCell"));
                u.addProperty("userPassword", p.get("userPassword"));
                u.addProperty("userLevel", 0);
                u.addProperty("userBlacklist", 0);
                users.add(u);
                return envelope(0, "注册成功", id + 1);
            }
            case "/user/login": {
                JsonObject u = user(p.get("userCell"));
                if (u == null || !u.get("userPassword").getAsString().equals(p.get("userPassword"))) {
                    return envelope(1, "手机号或密码错误", null);
                }
                return envelope(0, "登录成功", u);
            }
            case "/hotel/search": {
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (Map.Entry<String, List<JsonObject>> city : cities.entrySet()) {
                    if (cityName(city.getKey()).equals(cityName(p.get("hotelCity")))) {
                        found.addAll(city.getValue());
                    }
                }
                double[] point = point(p.get("hotelLatitude"), p.get("hotelLongitude"));
                return envelope(0, "ok", page(nearest(found, point, "hotelLatitude", "hotelLongitude"), p.get("page"), p.get("num")));
            }
            case "/hotel/featured": {
                return envelope(0, "ok", page(nearest(hotels, lngLat(p.get("searchPoint")), "hotelLatitude", "hotelLongitude"), p.get("page"), p.get("pageSize")));
            }
            case "/hotel/roomtype": {
                LocalDateTime b = time(p.get("btime")), e = time(p.get("etime"));
                JsonArray types = new JsonArray();
                for (JsonObject type : roomtypes) {
                    if (!type.get("hotelId").getAsString().equals(p.get("hotelId"))) {
                        continue;
                    }
                    JsonArray free = new JsonArray();
                    for (JsonElement room : type.getAsJsonArray("rooms")) {
                        if (!held(room.getAsJsonObject().get("hroomId").getAsInt(), b, e)) {
                            free.add(room);
                        }
                    }
                    JsonObject t = type.deepCopy();
                    t.add("rooms", free);
                    t.addProperty("hroomtypeLeft", free.size());
                    types.add(t);
                }
                return envelope(0, "ok", types);
            }
            case "/horder/make": {
                Order o = gson.fromJson(gson.toJsonTree(p), Order.class);
                if (held(o.hroomId, time(o.hroomorderBtime), time(o.hroomorderEtime))) {
                    return envelope(2, "该房间已经预定", 0);
                }
                int id = 0;
                for (Order other : orders) {
                    id = Math.max(id, other.hroomorderId);
                }
                o.hroomorderId = id + 1;
                o.hroomorderTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                fill(o);
                orders.add(o);
                return envelope(0, "下单成功", o.hroomorderId);
            }
            case "/horder/list": {
                List<Order> mine = new ArrayList<Order>();
                for (Order o : orders) {
                    // 状态 -1 是用户删除的订单（HorderAdapter 删除时发出），不再列出
                    if (o.userCell.equals(p.get("userCell")) && o.hroomorderState != -1) {
                        mine.add(0, o);
                    }
                }
                return envelope(0, "ok", mine);
            }
            case "/horder/state": {
                Order o = order(p.get("hroomorderId"));
                if (o == null) {
                    return envelope(1, "没有该订单", 0);
                }
                o.hroomorderState = Integer.parseInt(p.get("hroomorderState"));
                o.hroomorderGate = Integer.parseInt(p.get("hroomorderGate"));
                return envelope(0, "修改成功", o.hroomorderId);
            }
            case "/horder/detail": {
                Order o = order(p.get("hroomorderId"));
                return o == null ? envelope(1, "没有该订单", null) : envelope(0, "ok", o);
            }
            case "/hotel/collection": {
                JsonObject hotel = hotel("hotelId", p.get("HotelId"));
                if (hotel == null) {
                    return null;
                }
                Integer id = hotel.get("hotelId").getAsInt();
                boolean added = !hcollections.contains(id);
                if (added) {
                    hcollections.add(id);
                }
                Map<String, String> r = new HashMap<String, String>();
                r.put("result", String.valueOf(added));
                return r;
            }
            case "/hotel/collection/bypage": {
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (Integer id : hcollections) {
                    list.add(0, hotel("hotelId", String.valueOf(id)));
                }
                return envelope(0, "ok", page(nearest(list, null, null, null), p.get("page"), p.get("pageSize")));
            }
            case "/hotel/roompic": {
                JsonArray pics = new JsonArray();
                List<String> seen = new ArrayList<String>();
                JsonObject hotel = hotel("hotelCode", p.get("hotelCode"));
                for (JsonObject type : roomtypes) {
                    for (JsonElement room : type.getAsJsonArray("rooms")) {
                        String pic = room.getAsJsonObject().get("hroomPic").getAsString();
                        if (hotel != null && type.get("hotelId").equals(hotel.get("hotelId")) && !seen.contains(pic)) {
                            seen.add(pic);
                            JsonObject o = new JsonObject();
                            o.addProperty("picUrl", pic);
                            pics.add(o);
                        }
                    }
                }
                return envelope(0, "ok", pics);
            }
            case "/scene/featured": {
                List<String> ids = new ArrayList<String>();
                for (JsonObject s : nearest(scenes, lngLat(p.get("searchPoint")), "sceneLatitude", "sceneLongitude")) {
                    ids.add(s.get("SceneId").getAsString());
                }
                return envelope(0, "ok", rows("SceneId", page(ids, p.get("page"), p.get("pageSize"))));
            }
            case "/scene/collection/bypage":
                return envelope(0, "ok", rows("SceneId", page(listOf(scollections, p.get("userId")), p.get("page"), p.get("pageSize"))));
            case "/scene/order/bypage":
                return envelope(0, "ok", rows("SorderId", page(listOf(sorders, p.get("UserId")), p.get("page"), p.get("pageSize"))));
            default:
                return null;
        }
    }

    /** 短信网关：记下发给每个手机号的最后一条短信；/msg/last 取回它。 */
    private static synchronized String sms(String path, Map<String, String> p) {
        String mobile = p.get("mobile");
        if (path.equals("/msg/last")) {
            return sms.get(mobile);
        }
        if (!path.equals("/msg/HttpBatchSendSM")) {
            return null;
        }
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String msg = p.get("msg");
        if (mobile == null || mobile.isEmpty() || msg == null || msg.isEmpty()) {
            return now + ",101";
        }
        sms.put(mobile, msg);
        return now + ",0";
    }

    private static Map<String, Object> envelope(int errno, String errmsg, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("errno", errno);
        m.put("errmsg", errmsg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static JsonObject user(String cell) {
        for (JsonObject u : users) {
            if (u.get("userCell").getAsString().equals(cell)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject hotel(String key, String value) {
        for (JsonObject h : hotels) {
            if (h.get(key).getAsString().equals(value)) {
                return h;
            }
        }
        return null;
    }

    private static Order order(String id) {
        for (Order o : orders) {
            if (String.valueOf(o.hroomorderId).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** 补上订单的酒店名和房间号。 */
    private static void fill(Order o) {
        JsonObject hotel = hotel("hotelCode", o.hotelCode);
        o.hotelName = hotel == null ? null : hotel.get("hotelName").getAsString();
        for (JsonObject type : roomtypes) {
            for (JsonElement room : type.getAsJsonArray("rooms")) {
                if (room.getAsJsonObject().get("hroomId").getAsInt() == o.hroomId) {
                    o.hroomNum = room.getAsJsonObject().get("hroomNum").getAsString();
                }
            }
        }
    }

    /** 房间在 [b, e) 内是否被有效订单（状态 1 或 2）占用。 */
    private static boolean held(int hroomId, LocalDateTime b, LocalDateTime e) {
        for (Order o : orders) {
            if (o.hroomId == hroomId && (o.hroomorderState == 1 || o.hroomorderState == 2)
                    && time(o.hroomorderBtime).isBefore(e) && b.isBefore(time(o.hroomorderEtime))) {
                return true;
            }
        }
        return false;
    }

    /** 读 "yyyy-MM-dd HH:mm:ss"，各部分可不补零（如 2026-12-5 9:5:00），缺的时间部分为 0。 */
    private static LocalDateTime time(String s) {
        String[] f = s.trim().split("\\D+");
        int[] v = new int[6];
        for (int i = 0; i < 6 && i < f.length; i++) {
            v[i] = Integer.parseInt(f[i]);
        }
        return LocalDateTime.of(v[0], v[1], v[2], v[3], v[4], v[5]);
    }

    /** 城市名去掉末尾的 "市"，使定位得到的 "青岛市" 与 "青岛" 相同。 */
    private static String cityName(String city) {
        return city == null ? "" : city.trim().replaceAll("市$", "");
    }

    /** searchPoint 为 "经度,纬度"；定位之前是 "null"。 */
    private static double[] lngLat(String searchPoint) {
        String[] ll = String.valueOf(searchPoint).split(",");
        return ll.length == 2 ? point(ll[1], ll[0]) : null;
    }

    private static double[] point(String lat, String lng) {
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (RuntimeException e) {
            return null;   // 如定位前的 "null"：不能按距离排序
        }
    }

    /** 复制各项并加上到 point 的大圆距离 dis（米），由近到远；point 为 null 时 dis 为 0，顺序不变。 */
    private static List<JsonObject> nearest(List<JsonObject> items, double[] point, String lat, String lng) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            JsonObject o = item.deepCopy();
            double dis = 0;
            if (point != null) {
                double la1 = Math.toRadians(point[0]), la2 = Math.toRadians(o.get(lat).getAsDouble());
                double dla = la2 - la1, dlo = Math.toRadians(o.get(lng).getAsDouble() - point[1]);
                double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
                dis = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
            }
            o.addProperty("dis", dis);
            out.add(o);
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("dis").getAsDouble(), b.get("dis").getAsDouble());
            }
        });
        return out;
    }

    /** 第 page 页（从 1 开始），每页 size 项。 */
    private static <T> List<T> page(List<T> list, String page, String size) {
        int n = Integer.parseInt(size), from = Math.max(0, (Integer.parseInt(page) - 1) * n);
        return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + n, list.size())));
    }

    private static List<String> listOf(Map<String, List<String>> byUser, String userId) {
        List<String> list = byUser.get(userId);
        return list == null ? new ArrayList<String>() : list;
    }

    /** 每个编号一行 {key: id}，如 models/Scene 的 SceneId、models/Sorder 的 SorderId。 */
    private static JsonArray rows(String key, List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject o = new JsonObject();
            o.addProperty(key, id);
            a.add(o);
        }
        return a;
    }

    /**
     * 解析 name=value&... 。值按 UTF-8 百分号解码，'+' 为空格；应用只把空格编码，其余字符（如短信里的中文）
     * 原样发出，这些原始字节被请求行按 ISO-8859-1 读成字符，这里还原成字节再按 UTF-8 解码。
     */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<String, String>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                b.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                b.write(' ');
            } else {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    /** 读一行（到换行为止，去掉回车），每个字节读成一个字符（ISO-8859-1）。 */
    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                b.append((char) c);
            }
        }
        return b.toString();
    }

    private static void send(OutputStream out, int code, String type, String body) throws IOException {
        send(out, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        String status = code == 200 ? "OK" : code == 404 ? "Not Found" : "Bad Request";
        out.write(("HTTP/1.1 " + code + " " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}

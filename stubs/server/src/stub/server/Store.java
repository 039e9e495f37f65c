// Stand-in for the app's backend server: in-memory state seeded from seed.json, and the command logic.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.Collectors;

public class Store {
    static final String OK = "A0000000", FAIL = "A0000001", UNKNOWN = "A0000002";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    record Reply(String status, String msg, Object detail) { }
    record Part(String filename, String contentType, byte[] bytes) { }
    record FileData(String contentType, byte[] bytes) { }
    static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    static class User { String id, account, type, nickname, picUrl, password, lastLoginTime, cid, createTime, status, latitude, longitude, userSource, workerOrderCount, homemakingId; }
    static class Company { String id, name, homemakingGrade; }
    static class Desc { String description, minPrice, maxPrice; }
    static class SType { String id, typeName, logoFile, picUrl, serviceStandard, sort, status, createUser; long createTime; List<Desc> serviceDescriptionList; }
    static class Grab { String id, workerId, grabTime, createTime, status; }
    static class Order { String id, orderNo, userId, serviceTypeId, serviceTime, serviceTimeScope, serviceAddress, telephone, posLongitude, posLatitude, qualificationsLevel, isPayFee, remark, status, createTime, orderCancleReason, isEvaluate, serviceStartTime, serviceEndTime; Grab grab; }
    static class Eval { String id, orderId, appuserId, workerId, homemakingId, content, createTime; int score; }
    static class Shield { int id, appuserId, shieldedId; String shieldedType, shieldedName, shieldedUrl, createTime; }
    static class Tip { String id, userId, type, status, orderId, content, createTime, senderId; }
    static class Version { int id, apkSize; String category, type, versionNumber, updateInstall; long updateTime; }
    static class Advice { String id, appuserId, content, createTime; }
    static class Code { String code; long expires; }
    static class SeedShield { String account, shieldedType, shieldedId; }
    static class Seed {
        String defaultAvatar; Map<String, String> images; User platformUser;
        List<Company> companies; List<User> workers; List<SType> serviceTypes; List<Eval> evaluations;
        List<Tip> notices; List<Version> versions; List<SeedShield> shields;
    }

    final String base;
    final SecureRandom random = new SecureRandom();
    final Map<String, FileData> files = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, SType> types = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Eval> evals = new ArrayList<>();
    final List<Shield> shields = new ArrayList<>();
    final Map<String, Tip> tips = new LinkedHashMap<>();
    final List<Version> versions = new ArrayList<>();
    final List<Advice> advices = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<SeedShield> pendingShields = new ArrayList<>();
    User platformUser;
    String defaultAvatar;
    int nextUser = 1, nextOrder = 1, nextTip = 1, nextEval = 1, nextShield = 1, nextVersion = 1, nextGrab = 1, nextFile = 1, nextAdvice = 1;

    Store(String base, String seedPath) throws IOException {
        this.base = base;
        Seed s;
        try (Reader r = Files.newBufferedReader(Path.of(seedPath), StandardCharsets.UTF_8)) { s = GSON.fromJson(r, Seed.class); }
        defaultAvatar = s.defaultAvatar;
        platformUser = s.platformUser;
        for (Company c : s.companies) companies.put(c.id, c);
        for (User w : s.workers) {
            w.type = w.type == null ? "WORKER" : w.type;
            w.status = w.status == null ? "1" : w.status;
            Company c = companies.get(w.homemakingId);
            if (w.userSource == null && c != null) w.userSource = c.name;
            users.put(w.id, w);
            nextUser = Math.max(nextUser, Integer.parseInt(w.id) + 1);
        }
        for (SType t : s.serviceTypes) { if (t.status == null) t.status = "1"; types.put(t.id, t); }
        for (Eval e : s.evaluations) { e.id = String.valueOf(nextEval++); if (e.homemakingId == null && users.containsKey(e.workerId)) e.homemakingId = users.get(e.workerId).homemakingId; evals.add(e); }
        for (Tip t : s.notices) { t.id = String.valueOf(nextTip++); t.type = "1"; if (t.status == null) t.status = "1"; tips.put(t.id, t); }
        for (Version v : s.versions) { v.id = nextVersion++; if (v.apkSize <= 0) v.apkSize = 300000; if (v.updateTime == 0) v.updateTime = System.currentTimeMillis(); versions.add(v); }
        if (s.shields != null) pendingShields.addAll(s.shields);
        Set<String> names = new LinkedHashSet<>();
        if (s.images != null) names.addAll(s.images.keySet());
        for (User w : s.workers) names.add(w.picUrl);
        for (SType t : s.serviceTypes) { names.add(t.logoFile); names.add(t.picUrl); }
        names.add(defaultAvatar);
        if (platformUser != null) names.add(platformUser.picUrl);
        for (String n : names) {
            if (n == null || n.startsWith("http")) continue;
            String hex = s.images == null ? null : s.images.get(n);
            Color col = hex != null ? Color.decode(hex) : new Color(n.hashCode() & 0xffffff);
            files.put(n, new FileData("image/png", png(col)));
        }
    }

    static byte[] png(Color c) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }
    static String req(Map<String, String> p, String k) { String v = p.get(k); if (empty(v) || v.equals("null")) throw new Fail("缺少参数 " + k); return v.trim(); }
    static String opt(Map<String, String> p, String k, String def) { String v = p.get(k); return empty(v) ? def : v.trim(); }
    static int intParam(Map<String, String> p, String k, int def) {
        String v = opt(p, k, null);
        if (v == null) return def;
        try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw new Fail("参数 " + k + " 不是数字"); }
    }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
    static <T> List<T> newestFirst(Collection<T> c, java.util.function.Function<T, String> time, java.util.function.Function<T, String> id) {
        List<T> l = new ArrayList<>(c);
        l.sort(Comparator.comparing((T t) -> String.valueOf(time.apply(t))).thenComparingLong(t -> verPart(id.apply(t))).reversed());
        return l;
    }
    String url(String name) { return name == null ? null : name.startsWith("http") ? name : base + "/files/" + name; }
    User user(String id) { User u = id == null ? null : users.get(id.trim()); if (u == null) throw new Fail("用户不存在"); return u; }
    Order order(String id) { Order o = id == null ? null : orders.get(id.trim()); if (o == null) throw new Fail("订单不存在"); return o; }

    Map<String, Object> page(List<?> all, Map<String, String> p, boolean withStart) {
        int no = Math.max(1, intParam(p, "pageNo", 1)), size = intParam(p, "pageSize", 10);
        if (size <= 0) size = 10;
        int from = Math.min(all.size(), (no - 1) * size), to = Math.min(all.size(), from + size);
        Map<String, Object> r = m("current", no, "total", all.size(), "pageSize", size, "pageTotal", (all.size() + size - 1) / size);
        if (withStart) r.put("pageStart", (no - 1) * size);
        r.put("records", new ArrayList<>(all.subList(from, to)));
        return r;
    }

    Object companyJson(String id) { Company c = id == null ? null : companies.get(id); return c == null ? null : m("id", c.id, "name", c.name, "homemakingGrade", c.homemakingGrade); }
    Object userJson(User u) {
        if (u == null) return null;
        return m("id", u.id, "account", u.account, "type", u.type, "nickname", u.nickname, "picUrl", url(u.picUrl), "createTime", u.createTime,
                "lastLoginTime", u.lastLoginTime, "status", u.status, "latitude", u.latitude, "longitude", u.longitude, "userSource", u.userSource,
                "workerOrderCount", u.workerOrderCount, "homemaking", companyJson(u.homemakingId));
    }
    Object loginJson(User u, String sameCid) {
        Company c = u.homemakingId == null ? null : companies.get(u.homemakingId);
        return m("id", u.id, "type", u.type, "nickname", u.nickname, "account", u.account, "password", u.password, "picUrl", url(u.picUrl),
                "latitude", u.latitude, "longitude", u.longitude, "status", u.status, "isSameCid", sameCid, "lastLoginTime", u.lastLoginTime,
                "createTime", u.createTime, "homemakingId", u.homemakingId, "homemaking", c == null ? null : c.name, "workerOrderCount", u.workerOrderCount);
    }
    Object homeItem(SType t) { return t == null ? null : m("id", t.id, "typeName", t.typeName, "logoFile", url(t.logoFile), "picUrl", url(t.picUrl)); }
    Object typeJson(SType t) {
        List<Object> ds = new ArrayList<>();
        if (t.serviceDescriptionList != null) for (Desc d : t.serviceDescriptionList) ds.add(m("description", d.description, "minPrice", d.minPrice, "maxPrice", d.maxPrice));
        return m("id", t.id, "typeName", t.typeName, "logoFile", url(t.logoFile), "picUrl", url(t.picUrl), "serviceStandard", t.serviceStandard,
                "sort", t.sort, "status", t.status, "createTime", t.createTime, "createUser", t.createUser, "serviceDescriptionList", ds);
    }
    Object orderJson(Order o) {
        Object grab = o.grab == null ? null : m("id", o.grab.id, "serviceUser", userJson(users.get(o.grab.workerId)), "grabTime", o.grab.grabTime,
                "createTime", o.grab.createTime, "status", o.grab.status);
        return m("id", o.id, "orderNo", o.orderNo, "createTime", o.createTime, "createUser", userJson(users.get(o.userId)),
                "serviceType", homeItem(types.get(o.serviceTypeId)), "serviceTime", o.serviceTime, "serviceTimeScope", o.serviceTimeScope,
                "serviceAddress", o.serviceAddress, "telephone", o.telephone, "posLongitude", o.posLongitude, "posLatitude", o.posLatitude,
                "qualificationsLevel", o.qualificationsLevel, "isPayFee", o.isPayFee, "remark", o.remark, "status", o.status,
                "orderCancleReason", o.orderCancleReason, "isEvaluate", o.isEvaluate, "serviceStartTime", o.serviceStartTime,
                "serviceEndTime", o.serviceEndTime, "orderGrabInfo", grab);
    }
    Object tipJson(Tip t) {
        User sender = t.senderId == null ? platformUser : users.get(t.senderId);
        return m("id", t.id, "orderId", t.orderId, "createTime", t.createTime, "content", t.content, "type", t.type, "status", t.status, "appUser", userJson(sender));
    }
    Object shieldJson(Shield s) {
        return m("id", s.id, "appuserId", s.appuserId, "shieldedId", s.shieldedId, "shieldedType", s.shieldedType, "shieldedName", s.shieldedName,
                "shieldedUrl", url(s.shieldedUrl), "createTime", s.createTime);
    }
    static String apkName(Version v) { return ("ddkx-" + v.category + "-" + v.type + "-" + v.versionNumber).toLowerCase().replaceAll("[^a-z0-9._-]", "_") + ".apk"; }
    Object versionJson(Version v, String isNew, String force) {
        return m("id", v.id, "versionNumber", v.versionNumber, "filePath", url(apkName(v)), "isNewVersion", isNew, "updateInstall", force, "updateTime", v.updateTime);
    }
    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(verPart(i < x.length ? x[i] : ""), verPart(i < y.length ? y[i] : ""));
            if (c != 0) return c;
        }
        return 0;
    }
    static long verPart(String s) {
        String d = s.replaceAll("\\D", "");
        if (d.isEmpty()) return 0;
        return d.length() > 15 ? Long.MAX_VALUE : Long.parseLong(d);
    }

    synchronized FileData file(String name) {
        FileData f = files.get(name);
        if (f != null) return f;
        for (Version v : versions) {
            if (!apkName(v).equals(name)) continue;
            // Filler bytes of apkSize length behind a zip signature, so the download is not an
            // installable APK, unlike the package a real update server hands out.
            byte[] b = new byte[v.apkSize];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + v.id * 7 + (i >> 8));
            if (b.length >= 4) { b[0] = 'P'; b[1] = 'K'; b[2] = 3; b[3] = 4; }
            return new FileData("application/vnd.android.package-archive", b);
        }
        return null;
    }

    synchronized Reply handle(String cmd, Map<String, String> p, Map<String, Part> f) {
        try {
            Object d = switch (cmd == null ? "" : cmd) {
                case "appuserService.sendVerificationCode" -> sendCode(p);
                case "appuserService.doLogin" -> doLogin(p);
                case "appuserService.doAutoLogin" -> doAutoLogin(p);
                case "appuserService.updateAppuserInfo" -> updateInfo(p, f);
                case "appuserService.queryWorkerInfo" -> userJson(user(req(p, "id")));
                case "serviceTypeService.queryServiceTypeList" -> types.values().stream()
                        .sorted(Comparator.comparingInt(t -> (int) verPart(t.sort == null ? "0" : t.sort))).map(this::homeItem).collect(Collectors.toList());
                case "serviceTypeService.queryServiceType" -> serviceType(p);
                case "orderInfoService.submitOrder" -> submitOrder(p);
                case "orderInfoService.againPublishOrder" -> againPublish(p);
                case "orderInfoService.updateOrderStatus" -> cancelOrder(p);
                case "orderInfoService.queryOrderInfoPageList" -> orderPage(p);
                case "orderInfoService.queryOrderInfo" -> orderJson(order(req(p, "id")));
                case "orderInfoService.queryTipInfoPageList" -> tipPage(p);
                case "orderInfoService.deleteTip" -> deleteTip(p);
                case "evaluateService.queryEvaluatePageList" -> evalPage(p);
                case "evaluateService.insertEvaluate" -> insertEvaluate(p);
                case "appuserShieldingService.queryAppuserShieldingList" -> shieldList(p);
                case "appuserShieldingService.deleteAppuserShieldingList" -> deleteShields(p);
                case "appVersionService.queryNewVersionForApp" -> checkVersion(p);
                case "appVersionService.publishVersion" -> publishVersion(p);
                case "adviceService.insertAdvice" -> insertAdvice(p);
                case "workerService.grabOrder" -> grabOrder(p);
                case "workerService.startOrder" -> advance(p, "1", "7", "1");
                case "workerService.finishOrder" -> advance(p, "7", "2", "2");
                default -> UNKNOWN;
            };
            if (d == UNKNOWN) return new Reply(UNKNOWN, "未知命令: " + cmd, null);
            return new Reply(OK, "成功", d);
        } catch (Fail e) {
            return new Reply(FAIL, e.getMessage(), null);
        } catch (RuntimeException e) {
            StubServer.log("error in " + cmd + ": " + e);
            return new Reply(FAIL, "服务器内部错误", null);
        }
    }

    // ---- users ----
    Object sendCode(Map<String, String> p) {
        String account = req(p, "account");
        if (!account.matches("\\d{11}")) throw new Fail("手机号码不正确");
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expires = System.currentTimeMillis() + CODE_TTL_MS;
        codes.put(account, c);
        // The code only goes to the server log; no text message is sent to the phone number, as
        // the real service would.
        StubServer.log("code " + account + " " + c.code);
        return null;
    }

    Object doLogin(Map<String, String> p) {
        String account = opt(p, "account", null), code = opt(p, "verificationCode", null);
        if (account == null || code == null) throw new Fail("手机号码或验证码不能为空");
        Code c = codes.get(account);
        if (c == null || c.expires < System.currentTimeMillis()) throw new Fail("验证码已失效，请重新获取");
        if (!c.code.equals(code)) throw new Fail("验证码错误");
        codes.remove(account);
        String userType = opt(p, "userType", "OWNER");
        User u = users.values().stream().filter(x -> account.equals(x.account) && userType.equals(x.type)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUser++);
            u.account = account;
            u.type = userType;
            u.nickname = "用户" + account.substring(account.length() - 4);
            u.picUrl = defaultAvatar;
            u.createTime = now();
            u.status = "1";
            users.put(u.id, u);
            for (SeedShield s : pendingShields) if (account.equals(s.account)) addShield(u, s.shieldedType, s.shieldedId);
        }
        u.password = UUID.randomUUID().toString().replace("-", "");
        u.lastLoginTime = now();
        return loginJson(u, cidSwap(u, p));
    }

    String cidSwap(User u, Map<String, String> p) {
        String cid = opt(p, "cid", "");
        String same = cid.equals(u.cid) ? "1" : "0";
        u.cid = cid;
        return same;
    }

    Object doAutoLogin(Map<String, String> p) {
        String account = req(p, "account"), pwd = req(p, "pwd"), last = opt(p, "lastLoginTime", "");
        String userType = opt(p, "userType", "OWNER");
        User u = users.values().stream().filter(x -> account.equals(x.account) && userType.equals(x.type)).findFirst().orElse(null);
        if (u == null || u.password == null || !u.password.equals(pwd) || !last.equals(u.lastLoginTime)) throw new Fail("登录已失效，请重新登录");
        return loginJson(u, cidSwap(u, p));
    }

    Object updateInfo(Map<String, String> p, Map<String, Part> f) {
        User u = user(req(p, "id"));
        String nick = p.get("nickname");
        if (!empty(nick)) u.nickname = nick;
        Part pic = f.get("pic");
        if (pic != null) {
            byte[] b = pic.bytes();
            boolean isPng = b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
            boolean isJpg = b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
            String type = isPng ? "image/png" : isJpg ? "image/jpeg" : pic.contentType() != null ? pic.contentType() : "application/octet-stream";
            String name = "avatar-" + u.id + "-" + (nextFile++) + (isPng ? ".png" : isJpg ? ".jpg" : ".bin");
            files.put(name, new FileData(type, b));
            u.picUrl = name;
        }
        return m("account", u.account, "nickname", u.nickname, "picUrl", url(u.picUrl));
    }

    // ---- catalogue ----
    Object serviceType(Map<String, String> p) {
        SType t = types.get(req(p, "serviceTypeId"));
        if (t == null) throw new Fail("服务类型不存在");
        return typeJson(t);
    }

    // ---- orders ----
    Object submitOrder(Map<String, String> p) {
        User u = user(req(p, "userId"));
        String typeId = req(p, "serviceType");
        if (!types.containsKey(typeId)) throw new Fail("服务类型不存在");
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", Integer.parseInt(o.id) % 10000);
        o.userId = u.id;
        o.serviceTypeId = typeId;
        o.serviceTime = req(p, "serviceTime");
        o.serviceTimeScope = opt(p, "serviceTimeScope", "");
        o.serviceAddress = req(p, "serviceAddress");
        o.telephone = req(p, "telephone");
        o.posLongitude = opt(p, "posLongitude", "");
        o.posLatitude = opt(p, "posLatitude", "");
        o.qualificationsLevel = opt(p, "qualificationsLevel", "");
        o.isPayFee = p.getOrDefault("isPayFee", "");
        o.remark = p.getOrDefault("remark", "");
        o.status = "0";
        o.isEvaluate = "NO";
        o.createTime = now();
        orders.put(o.id, o);
        return m("id", o.id);
    }

    Order ownOrder(Map<String, String> p) {
        Order o = order(req(p, "id"));
        String uid = opt(p, "userId", null);
        if (uid != null && !uid.equals(o.userId)) throw new Fail("无权操作该订单");
        return o;
    }

    Object againPublish(Map<String, String> p) {
        Order o = ownOrder(p);
        if (!"0".equals(o.status)) throw new Fail("订单不在待抢单状态");
        return null;
    }

    Object cancelOrder(Map<String, String> p) {
        Order o = ownOrder(p);
        if (!"3".equals(opt(p, "status", ""))) throw new Fail("不支持的订单状态");
        if (!"0".equals(o.status) && !"1".equals(o.status)) throw new Fail("该订单当前不能取消");
        o.status = "3";
        o.orderCancleReason = p.getOrDefault("orderCancleReason", "");
        return m("id", o.id, "status", o.status);
    }

    Object orderPage(Map<String, String> p) {
        String uid = req(p, "userId"), st = opt(p, "status", null);
        List<Object> list = new ArrayList<>();
        // a started order ("7") is still a grabbed one: the "1" query lists it too
        for (Order o : newestFirst(orders.values(), o -> o.createTime, o -> o.id))
            if (uid.equals(o.userId) && (st == null || st.equals(o.status) || st.equals("1") && o.status.equals("7"))) list.add(o);
        Map<String, Object> pg = page(list, p, true);
        pg.put("records", ((List<?>) pg.get("records")).stream().map(o -> orderJson((Order) o)).collect(Collectors.toList()));
        return pg;
    }

    // ---- worker side ----
    Object grabOrder(Map<String, String> p) {
        Order o = order(req(p, "id"));
        User w = user(req(p, "workerId"));
        if (!"WORKER".equals(w.type)) throw new Fail("该用户不是服务人员");
        if (!"0".equals(o.status)) throw new Fail("订单已被抢或不可抢");
        o.status = "1";
        Grab g = new Grab();
        g.id = String.valueOf(nextGrab++);
        g.workerId = w.id;
        g.grabTime = g.createTime = now();
        g.status = "1";
        o.grab = g;
        return pushTip(o, "0");
    }

    Object advance(Map<String, String> p, String from, String to, String tipType) {
        Order o = order(req(p, "id"));
        if (!from.equals(o.status) || o.grab == null) throw new Fail("订单状态不允许此操作");
        o.status = to;
        if (to.equals("7")) o.serviceStartTime = now();
        if (to.equals("2")) {
            o.serviceEndTime = now();
            User w = users.get(o.grab.workerId);
            w.workerOrderCount = String.valueOf(verPart(w.workerOrderCount == null ? "0" : w.workerOrderCount) + 1);
        }
        return pushTip(o, tipType);
    }

    Object pushTip(Order o, String type) {
        User w = users.get(o.grab.workerId);
        Company c = w.homemakingId == null ? null : companies.get(w.homemakingId);
        Map<String, Object> msg = m("orderId", o.id, "pushType", "ORDER", "orderCreateTime", o.createTime, "type", type,
                "serviceHeader", url(w.picUrl), "serviceCompany", c != null ? c.name : w.userSource, "serviceUserName", w.nickname,
                "servicePhone", w.account, "serviceType", types.get(o.serviceTypeId).typeName);
        Tip t = new Tip();
        t.id = String.valueOf(nextTip++);
        t.userId = o.userId;
        t.type = "0";
        t.status = "1";
        t.orderId = o.id;
        t.content = GSON.toJson(msg);
        t.createTime = now();
        t.senderId = w.id;
        tips.put(t.id, t);
        return msg;
    }

    // ---- tips ----
    Object tipPage(Map<String, String> p) {
        String uid = req(p, "userId"), type = opt(p, "type", null), st = opt(p, "status", null);
        List<Object> list = new ArrayList<>();
        for (Tip t : newestFirst(tips.values(), t -> t.createTime, t -> t.id)) {
            boolean mine = "1".equals(t.type) ? t.userId == null || uid.equals(t.userId) : uid.equals(t.userId);
            if (mine && (type == null || type.equals(t.type)) && (st == null || st.equals(t.status))) list.add(tipJson(t));
        }
        return page(list, p, false);
    }

    Object deleteTip(Map<String, String> p) {
        int n = 0;
        for (String id : req(p, "id").split(",")) if (!id.isBlank() && tips.remove(id.trim()) != null) n++;
        return m("deleted", n);
    }

    // ---- evaluations and shields ----
    Object evalPage(Map<String, String> p) {
        String wid = req(p, "workerId");
        List<Object> list = new ArrayList<>();
        for (Eval e : newestFirst(evals, e -> e.createTime, e -> e.id)) {
            if (wid.equals(e.workerId)) list.add(m("id", e.id, "createTime", e.createTime, "content", e.content, "score", e.score));
        }
        return page(list, p, true);
    }

    Object insertEvaluate(Map<String, String> p) {
        User u = user(req(p, "appuserId"));
        Order o = order(req(p, "orderId"));
        if (!u.id.equals(o.userId)) throw new Fail("无权评价该订单");
        if (!"2".equals(o.status)) throw new Fail("订单未完成，不能评价");
        if ("YES".equals(o.isEvaluate)) throw new Fail("该订单已评价");
        User w = users.get(o.grab.workerId);
        String wid = opt(p, "workerId", w.id);
        if (!wid.equals(w.id)) throw new Fail("服务人员与订单不符");
        int score = intParam(p, "score", 5);
        if (score < 1 || score > 5) throw new Fail("评分须为1到5");
        Eval e = new Eval();
        e.id = String.valueOf(nextEval++);
        e.orderId = o.id;
        e.appuserId = u.id;
        e.workerId = w.id;
        e.homemakingId = opt(p, "homemakingId", w.homemakingId);
        e.score = score;
        e.content = opt(p, "content", "");
        e.createTime = now();
        evals.add(e);
        o.isEvaluate = "YES";
        if ("YES".equalsIgnoreCase(opt(p, "isSheldingWorker", "NO"))) addShield(u, "1", w.id);
        if ("YES".equalsIgnoreCase(opt(p, "isSheldingHomemaking", "NO")) && e.homemakingId != null) addShield(u, "2", e.homemakingId);
        return m("id", e.id);
    }

    void addShield(User u, String type, String targetId) {
        String name, pic = null;
        if ("1".equals(type)) {
            User w = users.get(targetId);
            if (w == null) return;
            name = w.nickname;
            pic = w.picUrl;
        } else {
            Company c = companies.get(targetId);
            if (c == null) return;
            name = c.name;
        }
        int uid = Integer.parseInt(u.id), sid = Integer.parseInt(targetId);
        for (Shield s : shields) if (s.appuserId == uid && s.shieldedId == sid && s.shieldedType.equals(type)) return;
        Shield s = new Shield();
        s.id = nextShield++;
        s.appuserId = uid;
        s.shieldedId = sid;
        s.shieldedType = type;
        s.shieldedName = name;
        s.shieldedUrl = pic;
        s.createTime = now();
        shields.add(s);
    }

    int userInt(Map<String, String> p, String k) {
        String v = req(p, k);
        user(v);
        return Integer.parseInt(v);
    }

    Object shieldList(Map<String, String> p) {
        int uid = userInt(p, "appuserId");
        String type = opt(p, "shieldedType", null);
        return shields.stream().filter(s -> s.appuserId == uid && (type == null || type.equals(s.shieldedType))).map(this::shieldJson).collect(Collectors.toList());
    }

    Object deleteShields(Map<String, String> p) {
        int uid = userInt(p, "appuserId");
        Set<String> ids = Arrays.stream(req(p, "shieldedIds").split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
        int before = shields.size();
        shields.removeIf(s -> s.appuserId == uid && ids.contains(String.valueOf(s.shieldedId)));
        return m("deleted", before - shields.size());
    }

    // ---- versions and advice ----
    Object checkVersion(Map<String, String> p) {
        String cat = req(p, "category"), type = req(p, "type"), cur = opt(p, "versionNumber", "0");
        Version newest = null;
        boolean newer = false, force = false;
        for (Version v : versions) {
            if (!v.category.equalsIgnoreCase(cat) || !v.type.equalsIgnoreCase(type)) continue;
            if (newest == null || cmpVersion(v.versionNumber, newest.versionNumber) > 0) newest = v;
            if (cmpVersion(v.versionNumber, cur) > 0) { newer = true; force |= "YES".equals(v.updateInstall); }
        }
        if (newest == null) return m("id", 0, "versionNumber", cur, "isNewVersion", "NO", "updateInstall", "NO", "updateTime", 0L);
        return versionJson(newest, newer ? "YES" : "NO", force ? "YES" : "NO");
    }

    Object publishVersion(Map<String, String> p) {
        String cat = req(p, "category"), type = req(p, "type"), num = req(p, "versionNumber");
        String force = opt(p, "updateInstall", "NO").toUpperCase();
        if (!force.equals("YES") && !force.equals("NO")) throw new Fail("updateInstall 须为 YES 或 NO");
        int size = intParam(p, "apkSize", 300000);
        if (size <= 0 || size > 100_000_000) throw new Fail("apkSize 超出范围");
        for (Version v : versions)
            if (v.category.equalsIgnoreCase(cat) && v.type.equalsIgnoreCase(type) && cmpVersion(v.versionNumber, num) == 0) throw new Fail("版本已存在");
        Version v = new Version();
        v.id = nextVersion++;
        v.category = cat;
        v.type = type;
        v.versionNumber = num;
        v.updateInstall = force;
        v.apkSize = size;
        v.updateTime = System.currentTimeMillis();
        versions.add(v);
        return versionJson(v, "YES", force);
    }

    Object insertAdvice(Map<String, String> p) {
        User u = user(req(p, "appuserId"));
        String content = opt(p, "content", null);
        if (content == null) throw new Fail("反馈内容不能为空");
        Advice a = new Advice();
        a.id = String.valueOf(nextAdvice++);
        a.appuserId = u.id;
        a.content = content;
        a.createTime = now();
        advices.add(a);
        return null;
    }
}

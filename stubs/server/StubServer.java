// Stand-in for the company's server (Constant.BASE_URL): answers every page and action net/api names from one JSON store.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Pages are keyed "page|action" (lower case, ".aspx" dropped; the action comes from the query, else
 * the form). Every reply is JSON with success and tips; lists add record and result and honour page
 * and pageSize when sent; reads of one record put it under field. A record's nested objects go out
 * as JSON text, as the app parses them (shipperinfo, vehicleinfo, saferinfo, ...). Calls other than
 * login, register, codes and lookups need the token login gave; without it they answer success false
 * with type "authorization". Uploads are kept in a temp folder and served under /upload/.
 */
public class StubServer {
    private static final List<String> META = Arrays.asList("token", "isasyn", "action", "page", "pagesize",
            "passwordto", "captcha", "password");
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("login|start", "login|mlogin",
            "login|message", "login|resetpassword", "register|start", "register|message", "user|sendmobile",
            "edition|default", "advert|show", "news|default", "sitevehicle|default", "sitevehicle|vehiclelength",
            "hwclass|default", "often|config"));
    private static final String[][] STEPS = {{"saveload", "1", "已装货"}, {"savearrive", "2", "已到达目的地"},
            {"pauseload", "7", "暂停装车"}, {"restartload", "8", "继续装车"}, {"changeorder", "9", "变更订单"}};

    private final HttpServer mHttp;
    private final JsonObject mStore;
    private final File mSaveTo;
    private final Path mFiles;
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, JsonObject> mTransfers = new HashMap<>();
    private final Map<String, Handler> mRoutes = new HashMap<>();
    private long mSeq = 90000;
    private volatile String mLastQuery;

    interface Handler {
        JsonObject on(Req r) throws Exception;
    }

    /** A failed call: its message goes back as tips. */
    static class Fail extends RuntimeException {
        Fail(String tips) {
            super(tips);
        }
    }

    /** One call: its parameters (query over form, names in any case), uploaded files and user. */
    static class Req {
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<Object[]> files = new ArrayList<>();
        JsonObject user;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        String me() {
            return s(user, "userid");
        }

        int num(String k, int d) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }
    }

    /** Args: port [store] [--save]; --save writes every change back to the store file. */
    public static void main(String[] args) throws IOException {
        List<String> a = new ArrayList<>(Arrays.asList(args));
        boolean save = a.remove("--save");
        File store = new File(a.size() > 1 ? a.get(1) : "stubs/server/store.json");
        StubServer s = new StubServer(a.isEmpty() ? 8080 : Integer.parseInt(a.get(0)), store, save ? store : null);
        System.out.println("[stub-server] " + s.url() + " store " + store);
    }

    /** Port 0 takes a free port. The store file is only read. */
    public static StubServer start(int port, File store) throws IOException {
        return new StubServer(port, store, null);
    }

    private StubServer(int port, File store, File saveTo) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(store), StandardCharsets.UTF_8)) {
            mStore = new JsonParser().parse(in).getAsJsonObject();
        }
        mSaveTo = saveTo;
        mFiles = Files.createTempDirectory("stub-server");
        routes();
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", this::handle);
        mHttp.start();
    }

    public String url() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
    }

    public void stop() {
        mHttp.stop(0);
    }

    public JsonObject store() {
        return mStore;
    }

    /** The raw query string of the last API call, as the app's client sent it. */
    public String lastQuery() {
        return mLastQuery;
    }

    public String lastCode(String phone) {
        return mCodes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        // The raw target, since a doubled slash ("//API/...") would parse as an authority
        String path = ex.getRequestURI().toString().replaceAll("[?].*", "").replaceAll("/+", "/");
        String type = "application/json; charset=utf-8";
        byte[] out;
        int code = 200;
        if (path.toLowerCase(Locale.ROOT).startsWith("/api/")) {
            out = api(ex, path).toString().getBytes(StandardCharsets.UTF_8);
        } else {
            Path f = mFiles.resolve(path.substring(path.lastIndexOf('/') + 1));
            if (path.startsWith("/upload/") && Files.isRegularFile(f)) {
                out = Files.readAllBytes(f);
                type = URLConnection.guessContentTypeFromName(f.toString());
            } else {
                out = new byte[0];
                code = 404;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JsonObject api(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        byte[] body = read(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) {
            multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        mLastQuery = ex.getRequestURI().getRawQuery();
        form(r, mLastQuery);
        String page = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT).replace(".aspx", "");
        String key = page + "|" + r.get("action").toLowerCase(Locale.ROOT);
        System.out.println("[stub-server] " + key + " " + r.p);
        r.user = find("users", "strtokey", r.get("token"));
        Handler h = mRoutes.get(key);
        JsonObject res;
        if (h == null) {
            res = fail("未知接口：" + key);
        } else if (r.user == null && !OPEN.contains(key)) {
            res = fail("登录已失效,请重新登录");
            res.addProperty("type", "authorization");
        } else {
            try {
                String pay = r.get("passwordto");
                if (!pay.isEmpty() && r.user != null && !pay.equals(s(r.user, "paypassword"))) {
                    throw new Fail("支付密码填写错误");
                }
                res = h.on(r);
            } catch (Fail f) {
                res = fail(f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                res = fail("服务器错误：" + e);
            }
        }
        if (mSaveTo != null) {
            Files.write(mSaveTo.toPath(), new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
                    .toJson(mStore).getBytes(StandardCharsets.UTF_8));
        }
        return res;
    }

    private void on(String key, Handler h) {
        mRoutes.put(key, h);
    }

    private void routes() {
        // Account, codes and profile
        on("login|start", r -> login(r, false));
        on("login|mlogin", r -> login(r, true));
        on("register|message", r -> {
            key(r, r.get("Mobile"));
            if (find("users", "username", r.get("Mobile")) != null) throw new Fail("该手机号已注册");
            return sms(r.get("Mobile"));
        });
        on("login|message", r -> {
            key(r, r.get("UserName"));
            need("users", "username", r.get("UserName"));
            return sms(r.get("UserName"));
        });
        on("user|sendmobile", r -> sms(r.get("strMobile")));
        on("register|start", r -> {
            String ph = r.get("UserName");
            if (ph.isEmpty() || r.get("Password").isEmpty()) throw new Fail("请填写手机号和密码");
            if (find("users", "username", ph) != null) throw new Fail("该手机号已注册");
            code(r, ph);
            add("users", "userid", obj("username", ph, "strmobile", ph, "password", r.get("Password"),
                    "nickname", r.get("Nickname"), "fullname", "", "usermodel", r.get("UserModel"), "thumb", "",
                    "useramount", "0.00", "ordertimer", "0", "starnumber", "5", "passwordto", "0", "fleetid", "0"));
            return ok("注册成功");
        });
        on("login|resetpassword", r -> {
            JsonObject u = need("users", "username", r.get("UserName"));
            code(r, r.get("UserName"));
            if (r.get("Password").isEmpty()) throw new Fail("请输入新密码");
            set(u, "password", r.get("Password"));
            return ok("密码已重置");
        });
        on("user|default", this::userInfo);
        on("user|showmember", r -> with(ok(""), "info", need("users", "userid", r.get("UserID"))));
        on("usercompany|getinfo", r -> field(need("users", "userid", r.get("UserID"))));
        on("userholder|getinfo", r -> field(need("users", "userid", r.get("UserID"))));
        on("user|saveprofile", r -> done(set(r.user, "nickname", r.get("Nickname")), "保存成功"));
        on("user|savethumb", r -> {
            String path = s(upload(r).getAsJsonArray("file").get(0).getAsJsonObject(), "value");
            set(r.user, "thumb", path);
            return ok(path);
        });
        on("user|savepassword", r -> {
            if (!s(r.user, "password").equals(r.get("oldPassword"))) throw new Fail("原密码错误");
            return done(set(r.user, "password", same(r, "Password", "SurePassword")), "修改成功");
        });
        on("user|savepasswordto", r -> {
            String pwd = same(r, "Password", "PasswordToConfirm");
            if ("1".equals(r.get("isCaptcha"))) code(r, s(r.user, "username"));
            return done(set(r.user, "paypassword", pwd, "passwordto", "1"), "支付密码设置成功");
        });
        on("user|savemobile", r -> {
            String ph = r.get("strMobile");
            if (!s(r.user, "username").equals(r.get("oldMobile"))) throw new Fail("原手机号不正确");
            if (ph.isEmpty() || find("users", "username", ph) != null) throw new Fail("该手机号不可用");
            code(r, ph);
            return done(set(r.user, "username", ph, "strmobile", ph), "修改成功");
        });
        on("user|saveparent", r -> done(set(r.user, "parentid",
                s(need("users", "userid", r.get("ParentID")), "userid")), "设置成功"));
        on("user|position", r -> done(merge(r.user, rec(r)), ""));
        on("fileupload|savemultiple", this::upload);

        // Verification and merchant details: one record per user
        on("userdriverinfo|default", r -> mine(r, "driverinfos"));
        on("userdriverinfo|save", r -> saveMine(r, "driverinfos", "isexamine", "1"));
        on("uservehicleinfo|default", r -> mine(r, "vehicleinfos"));
        on("uservehicleinfo|save", r -> saveMine(r, "vehicleinfos", "isexamine", "1"));
        on("uservehicle|default", r -> mine(r, "verinfos"));
        on("uservehicle|save", r -> saveMine(r, "verinfos", "iscertification", "0"));
        on("userparts|show", r -> mine(r, "parts"));
        on("userparts|save", r -> saveMine(r, "parts", "ismerchant", "0", "isperfect", "1"));
        on("userfleetinfo|save", r -> {
            JsonObject res = saveMine(r, "fleets", "isexamine", "1"), f = find("fleets", "userid", r.me());
            if (s(f, "fleetid").isEmpty()) set(f, "fleetid", id());
            set(r.user, "fleetid", s(f, "fleetid"));
            return res;
        });

        // Fleet
        on("userfleetinfo|default", this::team);
        on("userfleet|default", this::team);
        on("userfleetinfo|vbehiclelist", r -> list(r, rows("fleetcars", eq("fleetid", fleetId(r)).and(kw(r)))));
        on("userfleetinfo|driverlist", r -> list(r, rows("fleetdrivers", eq("fleetid", fleetId(r)).and(kw(r)))));
        on("userfleetinfo|drivershow", r -> field(need("fleetdrivers", "userid", r.get("UserID"))));
        on("userfleetinfo|del", r -> del("fleetdrivers", need("fleetdrivers", "userid", r.get("UserID"))));
        on("userfleet|deluser", r -> del("fleetdrivers", first(rows("fleetdrivers",
                eq("fleetid", r.get("FleetID")).and(eq("userid", r.get("FormID")))))));
        on("userfleetinfo|upload", r -> {
            JsonObject f = fleetOf(r);
            if (f == null) throw new Fail("您还未加入车队");
            return done(set(f, "fleetthumb", r.get("FleetThumb")), "修改成功");
        });
        on("userdeliveryline|default", r -> list(r, rows("lines",
                eq("userid", r.get("userid").isEmpty() ? r.me() : r.get("userid")).and(like(r, "LineMode", "linemode")))));
        on("userdeliveryline|save", r -> {
            JsonObject p = rec(r, "userid", r.me());
            set(p, "startcity", s(p, "sprovince") + s(p, "scity") + s(p, "scounty"),
                    "endcity", s(p, "eprovince") + s(p, "ecity") + s(p, "ecounty"));
            return done(add("lines", "lineid", p), "添加成功");
        });
        on("userdeliveryline|del", r -> del("lines", need("lines", "lineid", r.get("LineID"))));

        // Wallet and bank cards
        // Bills from StartDate to EndDate (yyyy-MM-dd), each when given
        on("useramount|default", r -> list(r, rows("bills", eq("userid", r.me()).and(b -> s(b, "addtime")
                .compareTo(r.get("StartDate")) >= 0 && (r.get("EndDate").isEmpty()
                || s(b, "addtime").substring(0, 10).compareTo(r.get("EndDate")) <= 0)))));
        on("userbank|", r -> list(r, rows("banks", eq("userid", r.me()))));
        on("userbank|save", r -> {
            code(r, s(r.user, "username"));
            return done(add("banks", "bankid", rec(r, "userid", r.me())), "绑定成功");
        });
        on("userbank|getunion", r -> ok("查询成功"));
        on("bank|delbank", r -> del("banks", need("banks", "bankid", r.get("bankid"))));
        on("rechargeable|bank", r -> with(ok(""), "params", cfg("recharge")));
        on("bank|apptixian_user", r -> {
            JsonObject b = need("banks", "bankid", r.get("BankId"));
            if (r.get("passwordto").isEmpty()) throw new Fail("请输入支付密码");
            return done(spend(r, r.get("Amount"), "提现", "提现到" + s(b, "bankname")), "提现申请已提交");
        });

        // Lookups, news, adverts, messages, feedback, empty trucks, contracts
        on("sitevehicle|default", r -> list(r, rows("carshapes", x -> true)));
        on("sitevehicle|vehiclelength", r -> with(ok(""), "result", cfg("carsizes")));
        on("hwclass|default", r -> list(r, rows("goodtypes", x -> true)));
        on("edition|default", r -> merge(ok(""), cfg("edition").getAsJsonObject()));
        on("often|config", r -> with(ok(""), "field", cfg(r.get("configName"))));
        on("news|default", r -> list(r, rows("news", like(r, "ClassID", "classid"))));
        on("advert|show", r -> with(ok(""), "items", array(rows("adverts", eq("advertname", r.get("Advertname"))))));
        on("pushcenter|total", r -> with(ok(""), "number",
                new JsonPrimitive(rows("messages", eq("userid", r.me()).and(eq("isread", "0"))).size())));
        on("pushcenter|default", r -> list(r, rows("messages", eq("userid", r.me()))));
        on("pushcenter|display", r -> done(set(need("messages", "pushid", r.get("PushID")), "isread", "1"), ""));
        on("userguest|", r -> list(r, rows("feedbacks", eq("userid", r.me()))));
        on("userguest|save", r -> {
            String t = r.get("strContext");
            if (t.trim().isEmpty()) throw new Fail("请输入反馈内容");
            JsonObject g = add("feedbacks", "guestid", obj("userid", r.me(), "nickname", s(r.user, "nickname"),
                    "strmobile", s(r.user, "strmobile"), "strtitle", t, "strcontext", t, "isreply", "0",
                    "isfinish", "0", "isread", "0"));
            add("guestmsgs", "msgid", obj("guestid", s(g, "guestid"), "userid", r.me(), "strcontext", t));
            return with(ok("提交成功"), "field", g);
        });
        on("userguest|show", r -> {
            need("feedbacks", "guestid", r.get("GuestID"));
            // The thread goes out oldest first; the app turns it round for its bottom-up list
            List<JsonObject> tab = rows("guestmsgs", eq("guestid", r.get("GuestID")));
            java.util.Collections.reverse(tab);
            return with(ok(""), "params", with(new JsonObject(), "tab", array(tab)));
        });
        on("userguest|reply", r -> {
            JsonObject g = need("feedbacks", "guestid", r.get("GuestID"));
            if (r.get("strContext").trim().isEmpty()) throw new Fail("请输入内容");
            add("guestmsgs", "msgid", obj("guestid", s(g, "guestid"), "userid", r.me(), "strcontext", r.get("strContext")));
            return done(set(g, "lastdate", now()), "发送成功");
        });
        on("carsource|mine", r -> list(r, rows("empties", eq("userid", r.me()))));
        on("carsource|save", r -> done(add("empties", "carid", rec(r, "userid", r.me())), "发布成功"));
        on("carsource|edit", r -> done(merge(need("empties", "carid", r.get("CarID")), rec(r)), "修改成功"));
        on("carsource|del", r -> del("empties", need("empties", "carid", r.get("ID"))));
        on("usercooked|confirm", r -> cooked(r, "1", "已确认合同"));
        on("usercooked|confirmcancel", r -> cooked(r, "2", "已取消合同"));

        // Vehicle lookups, fuel card and insurance (paid: pay password, then an SMS code)
        on("sinoiovapi|checktruckexist", r -> sino("1001", new JsonPrimitive(truck(rec(r)) == null ? "no" : "yes")));
        on("sinoiovapi|checkownerbyvclno", r -> pay(r, "owner"));
        on("sinoiovapi|vlastlocationv3", r -> pay(r, "location"));
        on("sinoiovapi|vhistrack24", r -> pay(r, "track"));
        on("sinoiovapi|confirm", r -> {
            JsonObject q = transfer(r, r.get("transferId"));
            spend(r, "1", "车辆查询", "车辆查询");
            return lookup(q);
        });
        on("nucarf|apply", r -> pay(r, "oil"));
        on("nucarf|confirm", r -> done(spend(r, s(transfer(r, r.get("TransferID")), "amount"), "油卡充值", "油卡充值"),
                "充值成功"));
        on("ordersafer|default", r -> list(r, rows("insurances", eq("userid", r.me()))));
        on("ordersafer|show", r -> field(need("insurances", "saferid", r.get("saferid"))));
        on("ordersafer|save", r -> {
            JsonObject p = rec(r), i = rec(r, "userid", r.me(), "affairs", "0");
            double rate = num(s(find("goodtypes", "classname", s(p, "classname")), "saferrate"));
            set(i, "serviceamount", money(num(s(p, "saferamount")) * rate / 100));
            i.add("saferinfo", p);
            i.add("receiptinfo", new JsonObject());
            texted(r);
            return with(ok("验证码已发送"), "field", obj("orderid", s(add("insurances", "saferid", i), "saferid")));
        });
        on("ordersafer|confirm", r -> {
            JsonObject i = need("insurances", "saferid", r.get("saferid"));
            code(r, s(r.user, "username"));
            spend(r, s(i, "serviceamount"), "保险", "投保" + s(i, "strtitle"));
            set(i, "affairs", "1", "safercode", "BD" + s(i, "saferid"));
            i.add("receiptinfo", obj("safercode", s(i, "safercode"), "saferthumb", ""));
            return ok("投保成功");
        });

        // Goods, quotes and taking goods
        on("huoyuan|default", r -> list(r, rows("goods", goods(r))));
        on("huoyuan|findgoods", r -> near(r, list(r, rows("goods", goods(r)))));
        on("huoyuan|show", this::goodsDetail);
        on("tmssystem|getshipperdetail", r -> field(need("goods", "tmsshipperid", r.get("shipperId"))));
        on("offer|save", r -> {
            JsonObject g = need("goods", "shipperid", r.get("shipperid"));
            // A driver's second quote (重新报价) replaces his first
            List<JsonObject> mine = rows("offers", eq("userid", r.me()).and(eq("shipperid", s(g, "shipperid"))));
            JsonObject o = mine.isEmpty() ? add("offers", "offerid", set(g.deepCopy(), "userid", r.me(),
                    "shipperaffairs", s(g, "affairs"), "fullname", s(g, "huozhuname"), "usermodel",
                    s(g, "huozhumodel"), "thumb", s(g, "huozhuthumb"))) : mine.get(0);
            set(o, "amount", r.get("Amount"), "remark", r.get("Remark"));
            return done(set(g, "isoffer", "1"), "报价成功");
        });
        on("offer|this", r -> list(r, rows("offers", eq("userid", r.me()))));
        on("offer|del", r -> del("offers", need("offers", "offerid", r.get("OfferID"))));
        on("offer|dismiss", r -> done(set(need("goods", "shipperid", r.get("shipperId")), "affairs", "2"), "已拒绝"));
        on("tmssystem|cancelshipper", r -> done(set(need("goods", "tmsshipperid", r.get("shipperId")),
                "affairs", "2"), "已拒绝"));
        on("order|straight", r -> accept(r, need("goods", "shipperid", r.get("ShipperID")), r.get("OrderAmount")));
        on("order|savefast", r -> accept(r, need("goods", "shipperid", r.get("shipperid")), ""));
        on("tmssystem|saveorder", r -> accept(r, need("goods", "tmsshipperid", r.get("shipperId")), ""));

        // Orders
        on("order|shipment", r -> {
            List<JsonObject> mine = rows("orders", mineOrder(r));
            // A driver's part of a divided order lists as the order with the part's subid and state
            for (JsonObject sub : rows("suborders", eq("driverid", r.me()))) {
                mine.add(0, set(need("orders", "orderid", s(sub, "orderid")).deepCopy(), "subid", s(sub, "subid"),
                        "affairs", s(sub, "affairs"), "strweight", s(sub, "strweight"), "orderamount", s(sub, "orderamount")));
            }
            mine.removeIf(stage(r.get("isFast")).negate());
            return list(r, mine);
        });
        on("ordercontract|default", r -> list(r, rows("orders", mineOrder(r))));
        on("order|computer", r -> with(ok(""), "field", obj(
                "waiting", "" + rows("orders", mineOrder(r).and(stage("waiting"))).size(),
                "transit", "" + rows("orders", mineOrder(r).and(stage("transprt"))).size())));
        on("order|show", r -> {
            JsonObject res = field(need("orders", "orderid", r.get("OrderID")));
            JsonObject sub = find("suborders", "subid", r.get("subid"));
            return sub == null ? res : with(res, "fieldsub", sub);
        });
        on("tmssystem|show", r -> field(need("orders", "tmsorderid", r.get("OrderID"))));
        on("order|showdistribute", r -> list(r, rows("suborders", eq("orderid", r.get("orderid")))));
        on("order|distribute", this::distribute);
        on("order|cancel", r -> del("orders", need("orders", "orderid", r.get("OrderID"))));
        on("tmssystem|cancel", r -> del("orders", need("orders", "tmsorderid", r.get("OrderID"))));
        on("order|del", r -> del("orders", need("orders", "orderid", r.get("OrderID"))));
        for (String[] st : STEPS) {
            on("order|" + st[0], r -> step(r, need("orders", "orderid", r.get("OrderID")), st));
        }
        on("tmssystem|saveload", r -> step(r, need("orders", "tmsorderid", r.get("OrderID")), STEPS[0]));
        on("tmssystem|savearrive", r -> step(r, need("orders", "tmsorderid", r.get("OrderID")), STEPS[1]));
        on("order|savescort", r -> done(set(need("orders", "orderid", r.get("OrderID")), "bulkgoodsinfo",
                r.get("BulkGoodsInfo")), "提交成功"));
        on("order|receipt", r -> receipt(r, need("orders", "orderid", r.get("OrderID"))));
        on("tmssystem|receipt", r -> receipt(r, need("orders", "tmsorderid", r.get("OrderID"))));
        on("order|savereceiver", r -> {
            JsonObject u = need("users", "userid", r.get("ReceiverID"));
            return done(set(need("orders", "orderid", r.get("orderId")), "receiverid", s(u, "userid"),
                    "receivername", s(u, "fullname"), "receivermobile", s(u, "strmobile")), "设置成功");
        });
        on("orderdaily|", r -> list(r, rows("orderlogs", eq("orderid", r.get("orderid")))));
        on("tmssystem|getdaily", r -> list(r, rows("orderlogs", eq("tmsorderid", r.get("orderid")))));
        on("orderline|", r -> list(r, rows("tracks", eq("orderid", r.get("orderid")))));
        on("tmssystem|getlines", r -> list(r, rows("tracks", eq("orderid", r.get("orderid")))));
        on("orderfare|history", r -> list(r, rows("fares", eq("orderid", r.get("orderid")))));
        on("orderfare|driverfare", r -> list(r, rows("fares", eq("orderid", r.get("orderid")))));
        on("orderfare|save", r -> {
            JsonObject o = need("orders", "orderid", r.get("orderid"));
            if (num(r.get("Amount")) <= 0) throw new Fail("请输入金额");
            return done(add("fares", "fareid", obj("orderid", s(o, "orderid"), "userid", r.me(), "model", "1",
                    "faremodel", r.get("fareModel"), "lastamount", s(o, "orderamount"), "amount", r.get("Amount"),
                    "remark", r.get("Remark"), "affairs", "0")), "改价申请已提交");
        });
        for (String pg : new String[]{"orderfare", "orderpetrolfare"}) {
            on(pg + "|confirm", r -> fare(r, "1"));
            on(pg + "|dismiss", r -> fare(r, "2"));
        }
        on("orderdamage|default", r -> list(r, rows("damages", eq("orderid", r.get("orderid")))));
        on("orderdamage|agree", r -> done(set(need("damages", "damageid", r.get("damageid")), "affairs", "1"), "已同意"));
        on("orderdamage|disagree", r -> done(set(need("damages", "damageid", r.get("damageid")), "affairs", "100"),
                "已拒绝"));
        on("evaluate|save", r -> {
            JsonObject o = need("orders", "orderid", r.get("orderid"));
            add("evaluations", "evaluateid", rec(r, "formid", r.me(), "formname", s(r.user, "fullname"),
                    "nickname", s(r.user, "nickname"), "thumb", s(r.user, "thumb")));
            return done(set(o, "eatetoholder", "1"), "评价成功");
        });
        on("evaluate|show", r -> field(first(rows("evaluations",
                eq("orderid", r.get("orderid")).and(eq("formid", r.me()))))));
        on("evaluate|getmyevalu", r -> list(r, rows("evaluations", eq("userid", r.me()))));
        on("evaluate|gethzevaluate", r -> list(r, rows("evaluations", eq("userid", r.get("UserID")))));

        // Receivers: who collects a driver's freight (receivers), and preset order receivers
        on("userreceiver|default", r -> {
            List<JsonObject> b = rows("receivers", eq("userid", r.me()));
            JsonObject res = with(ok(""), "isreceiver", new JsonPrimitive(!b.isEmpty()));
            if (b.isEmpty()) return res;
            JsonObject u = flat(need("users", "userid", s(b.get(0), "formid")));
            return with(res, "user", set(u, "addtime", s(b.get(0), "addtime")));
        });
        on("userreceiver|this", r -> list(r, rows("receivers", eq("formid", r.me())
                .and(eq("affairs", "remove".equals(r.get("isFast")) ? "2" : "1")))));
        on("userreceiver|save", r -> {
            JsonObject u = need("users", "userid", r.get("FormID"));
            if (u == r.user || !rows("receivers", eq("userid", r.me())).isEmpty()) throw new Fail("不能设置该代收人");
            return done(add("receivers", "receiverid", obj("userid", r.me(), "formid", s(u, "userid"), "nickname",
                    s(r.user, "nickname"), "thumb", s(r.user, "thumb"), "strmobile", s(r.user, "strmobile"),
                    "affairs", "1")), "设置成功");
        });
        on("userreceiver|remove", r -> done(set(first(rows("receivers",
                eq("userid", r.me()).and(eq("formid", r.get("FormID"))))), "affairs", "2"), "解绑申请已提交"));
        on("userreceiver|confirm", r -> del("receivers", need("receivers", "receiverid", r.get("ReceiverId"))));
        on("userreceiver|dismiss", r -> done(set(need("receivers", "receiverid", r.get("ReceiverId")),
                "affairs", "1"), "已拒绝"));
        on("userreceiver|search", r -> list(r, rows("users", u -> u != r.user && !r.get("strKeyword").isEmpty()
                && (s(u, "username") + s(u, "fullname")).contains(r.get("strKeyword")))));
        on("orderreceiver|default", r -> list(r, rows("orderreceivers", eq("userid", r.me()))));
        on("orderreceiver|save", r -> {
            JsonObject u = need("users", "username", r.get("username"));
            if (!rows("orderreceivers", eq("userid", r.me()).and(eq("formid", s(u, "userid")))).isEmpty()) {
                throw new Fail("已添加该代收人");
            }
            return done(add("orderreceivers", "receiverid", obj("userid", r.me(), "formid", s(u, "userid"),
                    "formname", s(u, "fullname"), "formmobile", s(u, "strmobile"), "formthumb", s(u, "thumb"),
                    "receiveramt", "0", "receivertimer", "0", "isdefault", "0")), "添加成功");
        });
        on("orderreceiver|editsave", r -> {
            JsonObject o = need("orderreceivers", "receiverid", r.get("ReceiverId"));
            if ("1".equals(r.get("isDefault"))) {
                for (JsonObject x : rows("orderreceivers", eq("userid", r.me()))) set(x, "isdefault", "0");
            }
            return done(set(o, "isdefault", r.get("isDefault")), "设置成功");
        });
        on("orderreceiver|del", r -> del("orderreceivers", need("orderreceivers", "receiverid", r.get("ReceiverId"))));
        on("signauthorization|authorization", r -> {
            set(r.user, "authstatus", "WAITING");
            return with(ok(""), "field", obj("backurl", cfg("authurl").getAsString()));
        });
        on("signauthorization|query", r -> {
            if (s(r.user, "authstatus").isEmpty()) throw new Fail("尚未授权");
            return done(set(r.user, "authstatus", "SUCCESS"), "授权成功");
        });
        on("signauthorization|default", r -> with(ok(""), "field", obj("statustext", s(r.user, "authstatus"))));
    }

    // ---- special handlers ----

    private JsonObject login(Req r, boolean byCode) {
        JsonObject u = find("users", "username", r.get("UserName"));
        if (u == null) throw new Fail("该账号未注册");
        if (byCode) {
            code(r, r.get("UserName"));
        } else if (!s(u, "password").equals(r.get("Password"))) {
            throw new Fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        set(u, "strtokey", token);
        JsonObject res = with(ok("登录成功"), "field", u);
        res.getAsJsonObject("field").addProperty("strtokey", token);
        return res;
    }

    private JsonObject userInfo(Req r) {
        String me = r.me();
        JsonObject d = find("driverinfos", "userid", me), v = find("vehicleinfos", "userid", me),
                ver = find("verinfos", "userid", me), f = fleetOf(r), m = find("parts", "userid", me);
        JsonObject res = field(r.user);
        res.addProperty("vehicle", "255".equals(s(v, "isexamine")) ? "1" : "0");
        String examine = "车队账号".equals(s(r.user, "usermodel")) ? s(f, "isexamine") : s(d, "isexamine");
        res.add("info", obj("isexamine", examine.isEmpty() ? "0" : examine, "idnumber", s(ver, "idnumber"),
                "employmentcode", s(ver, "employmentcode"), "fleetmodel", s(f, "fleetmodel")));
        res.add("bank", with(new JsonObject(), "exists",
                new JsonPrimitive(!rows("banks", eq("userid", me)).isEmpty())));
        JsonObject merchant = m == null ? new JsonObject() : m.deepCopy();
        merchant.addProperty("exists", m != null);
        return with(res, "merchant", merchant);
    }

    private JsonObject fleetOf(Req r) {
        JsonObject f = find("fleets", "userid", r.me());
        return f != null ? f : find("fleets", "fleetid", s(r.user, "fleetid"));
    }

    private String fleetId(Req r) {
        return s(fleetOf(r), "fleetid");
    }

    private JsonObject team(Req r) {
        JsonObject f = fleetOf(r);
        if (f == null) return define();
        String id = s(f, "fleetid");
        return field(set(f.deepCopy(), "drivernumber", "" + rows("fleetdrivers", eq("fleetid", id)).size(),
                "vehiclenumber", "" + rows("fleetcars", eq("fleetid", id)).size()));
    }

    /** A user's own record of a kind; none yet answers type "define". */
    private JsonObject mine(Req r, String coll) {
        JsonObject o = find(coll, "userid", r.me());
        return o == null ? define() : field(o);
    }

    private JsonObject saveMine(Req r, String coll, String... kv) {
        JsonObject o = find(coll, "userid", r.me());
        if (o == null) o = add(coll, "id", obj("userid", r.me()));
        set(merge(o, rec(r)), kv);
        return ok("提交成功，请等待审核");
    }

    private JsonObject define() {
        JsonObject o = fail("暂无认证信息");
        o.addProperty("type", "define");
        return o;
    }

    private JsonObject upload(Req r) throws IOException {
        if (r.files.isEmpty()) throw new Fail("请选择文件");
        JsonArray list = new JsonArray();
        for (Object[] f : r.files) {
            String n = (String) f[1], name = id() + (n.contains(".") ? n.substring(n.lastIndexOf('.')) : "");
            Files.write(mFiles.resolve(name), (byte[]) f[2]);
            list.add(obj("name", (String) f[0], "value", "/upload/" + name));
        }
        return with(ok("上传成功"), "file", list);
    }

    private JsonObject cooked(Req r, String state, String tips) {
        String other = s(need("users", "userid", r.get("UserID")), "userid");
        List<JsonObject> c = rows("cooked", eq("userid", r.me()).and(eq("formid", other)));
        JsonObject o = c.isEmpty() ? add("cooked", "cookedid", obj("userid", r.me(), "formid", other)) : c.get(0);
        return done(set(o, "affairs", state), tips);
    }

    /** Goods open to the driver; ShipperModel carries the goods classes, or 定向 for goods sent to him. */
    private Predicate<JsonObject> goods(Req r) {
        boolean sent = "定向".equals(r.get("ShipperModel"));
        Predicate<JsonObject> p = eq("affairs", "0").and(like(r, "StartCity", "startcity"))
                .and(like(r, "EndCity", "endcity")).and(like(r, "sVehicleModel", "svehiclemodel"))
                .and(like(r, "sVehicleLength", "svehiclelength")).and(like(r, "isBulkGoods", "isbulkgoods"));
        return sent ? p.and(eq("shippermodel", "定向")).and(eq("driverid", r.me()))
                : p.and(eq("shippermodel", "定向").negate()).and(like(r, "ShipperModel", "classname"));
    }

    /** Goods for the driver where he stands: each one's distance (km) from positionX/positionY when sent. */
    private static JsonObject near(Req r, JsonObject res) {
        if (r.get("positionX").isEmpty()) return res;
        double x = num(r.get("positionX")), y = num(r.get("positionY"));
        for (JsonElement e : res.getAsJsonArray("result")) {
            JsonObject g = e.getAsJsonObject();
            double dx = (num(s(g, "spositionx")) - x) * Math.cos(Math.toRadians(y)), dy = num(s(g, "spositiony")) - y;
            g.addProperty("distance", String.format(Locale.ROOT, "%.2f", Math.sqrt(dx * dx + dy * dy) * 111.2));
        }
        return res;
    }

    private JsonObject goodsDetail(Req r) {
        JsonObject g = need("goods", "shipperid", r.get("shipperId")), owner = find("users", "userid", s(g, "userid"));
        JsonArray tags = new JsonArray();
        for (JsonObject e : rows("evaluations", eq("userid", s(g, "userid")))) {
            for (String t : s(e, "strtags").split(",")) if (!t.isEmpty()) tags.add(t);
        }
        boolean offered = !rows("offers", eq("userid", r.me()).and(eq("shipperid", s(g, "shipperid")))).isEmpty();
        JsonObject res = with(field(g), "userinfo", owner == null ? new JsonObject() : owner);
        return with(with(res, "offer", obj("isoffer", offered ? "1" : "0")), "tags", tags);
    }

    /** Takes goods: the goods close and an order for this driver opens, carrying them as shipperinfo. */
    private JsonObject accept(Req r, JsonObject g, String amount) {
        if (!"0".equals(s(g, "affairs"))) throw new Fail("该货源已被承接");
        set(g, "affairs", "1");
        JsonObject car = find("verinfos", "userid", r.me()), o = g.deepCopy();
        String money = amount.isEmpty() ? s(g, "amount") : amount, code = s(car, "licensecode");
        set(o, "orderkey", "DD" + id(), "tmsorderid", s(g, "tmsshipperid").isEmpty() ? "" : id(),
                "contractorid", r.me(), "driverid", r.me(), "drivername", s(r.user, "fullname"), "DriverName",
                s(r.user, "fullname"), "vehiclecode", code, "VehicleCode", code, "fleetid", s(r.user, "fleetid"),
                "ordermodel", s(g, "shippermodel"), "orderamount", money, "totalamount", money, "driveramount", money,
                "shipperamount", s(g, "amount"), "paymentamount", "0", "paymentdriver", "0", "subid", "0",
                "affairs", "0", "isexception", "0", "txaffairs", "0", "chsnumber", "0", "eatetoholder", "0",
                "isreceipt", "0", "receiptinfo", "", "isoffer", "0");
        o.add("shipperinfo", g.deepCopy());
        o.add("vehicleinfo", car == null ? new JsonObject() : car.deepCopy());
        add("orders", "orderid", o);
        log(r, o, "司机已接单");
        return with(ok("接单成功"), "field", o);
    }

    private Predicate<JsonObject> mineOrder(Req r) {
        return eq("driverid", r.me()).or(eq("contractorid", r.me()));
    }

    /** The order list's tabs: waiting to load, on the way, to be paid, finished. */
    private static Predicate<JsonObject> stage(String isFast) {
        Map<String, String> m = new HashMap<>();
        m.put("waiting", "0");
        m.put("transprt", "1,7,8,9");
        m.put("payment", "2,3");
        m.put("finish", "255");
        String codes = m.get(isFast);
        return o -> codes == null || Arrays.asList(codes.split(",")).contains(s(o, "affairs"));
    }

    private JsonObject step(Req r, JsonObject o, String[] st) {
        JsonObject sub = find("suborders", "subid", r.get("SubID"));
        set(sub != null ? sub : o, "affairs", st[1]);
        log(r, o, st[2]);
        if (!r.get("PositionX").isEmpty()) {
            String tms = s(o, "tmsorderid");
            add("tracks", "trackid", obj("orderid", tms.isEmpty() ? s(o, "orderid") : tms, "positionx",
                    r.get("PositionX"), "positiony", r.get("PositionY"), "strlocation", r.get("strLocation")));
        }
        return ok(st[2]);
    }

    private void log(Req r, JsonObject o, String text) {
        add("orderlogs", "dailyid", obj("orderid", s(o, "orderid"), "tmsorderid", s(o, "tmsorderid"), "orderkey",
                s(o, "orderkey"), "operateid", r.me(), "operatename", s(r.user, "fullname"), "strcontext", text));
    }

    private JsonObject receipt(Req r, JsonObject o) {
        set(o, "receiptinfo", r.get("strReceipt"), "isreceipt", "1");
        log(r, o, "上传回单");
        return ok("回单已上传");
    }

    private JsonObject fare(Req r, String state) {
        JsonObject f = need("fares", "fareid", r.get("FareId")), o = find("orders", "orderid", s(f, "orderid"));
        set(f, "affairs", state);
        if ("1".equals(state) && o != null) {
            set(o, "0".equals(s(f, "model")) ? "petrolamount" : "orderamount", s(f, "amount"));
        }
        return ok("1".equals(state) ? "已同意" : "已拒绝");
    }

    /** SubXml: root/item with DriverID, VehicleID, strWeight, OrderAmount; each item a child order. */
    private JsonObject distribute(Req r) throws Exception {
        JsonObject o = need("orders", "orderid", r.get("OrderID"));
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(r.get("SubXml")))).getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            Element e = (Element) items.item(i);
            String[] v = new String[4];
            for (int k = 0; k < 4; k++) {
                NodeList n = e.getElementsByTagName(new String[]{"DriverID", "VehicleID", "strWeight", "OrderAmount"}[k]);
                v[k] = n.getLength() == 0 ? "" : n.item(0).getTextContent();
            }
            JsonObject driver = find("users", "userid", v[0]), car = find("fleetcars", "vehicleid", v[1]);
            JsonObject sub = obj("orderid", s(o, "orderid"), "orderkey", s(o, "orderkey"), "driverid", v[0],
                    "drivername", s(driver, "fullname"), "vehicleid", v[1], "vehiclecode", s(car, "licensecode"),
                    "strweight", v[2], "orderamount", v[3], "affairs", "0");
            // OrderCarsActivity reads the driver and the car as JSON text
            sub.add("driverinfo", obj("fullname", s(driver, "fullname"), "thumb", s(driver, "thumb"),
                    "strmobile", s(driver, "strmobile")));
            sub.add("vehicleinfo", car == null ? new JsonObject() : car.deepCopy());
            add("suborders", "subid", sub);
        }
        set(o, "chsnumber", "" + rows("suborders", eq("orderid", s(o, "orderid"))).size());
        log(r, o, "订单已分配");
        return ok("分配成功");
    }

    /** A paid call: keeps what was asked, texts a code to the user, answers the transfer id. */
    private JsonObject pay(Req r, String kind) {
        texted(r);
        String id = id();
        mTransfers.put(id, rec(r, "kind", kind));
        return with(ok("验证码已发送"), "field", obj("transferid", id));
    }

    /** Paid calls need the pay password (checked in api()); the code then goes to the user's phone. */
    private void texted(Req r) {
        if (r.get("passwordto").isEmpty()) throw new Fail("请输入支付密码");
        sms(s(r.user, "username"));
    }

    private JsonObject transfer(Req r, String id) {
        JsonObject t = mTransfers.get(id);
        if (t == null) throw new Fail("交易不存在");
        code(r, s(r.user, "username"));
        mTransfers.remove(id);
        return t;
    }

    private JsonObject truck(JsonObject q) {
        JsonObject t = find("trucks", "licensecode", s(q, "licensecode"));
        return t != null ? t : find("trucks", "framenumber", s(q, "framenumber"));
    }

    /** The answer of a paid vehicle lookup: strcontext is JSON text with status (1001 found) and result. */
    private JsonObject lookup(JsonObject q) {
        JsonObject t = truck(q);
        if (t == null) return sino("1006", new JsonPrimitive("无数据"));
        switch (s(q, "kind")) {
            case "owner":
                return sino("1001", new JsonPrimitive(!s(t, "ownername").equals(s(q, "ownername")) ? "name"
                        : !s(t, "ownerphone").equals(s(q, "ownerphone")) ? "phone" : "yes"));
            case "location":
                return sino("1001", obj("licensecode", s(t, "licensecode"), "positionx", s(t, "positionx"),
                        "positiony", s(t, "positiony"), "strlocation", s(t, "strlocation"), "addtime", s(t, "addtime")));
            default:
                return sino("1001", with(obj("licensecode", s(t, "licensecode")), "points", t.get("points")));
        }
    }

    private static JsonObject sino(String status, JsonElement result) {
        JsonObject c = obj("status", status);
        c.add("result", result);
        return with(ok(""), "field", obj("strcontext", c.toString()));
    }

    /** Takes money from the user's balance and books it as an expense bill (affairs other than "1"). */
    private JsonObject spend(Req r, String amount, String mode, String remark) {
        double a = num(amount), have = num(s(r.user, "useramount"));
        if (a <= 0 || a > have) throw new Fail("金额有误或余额不足");
        set(r.user, "useramount", money(have - a));
        return add("bills", "billid", obj("userid", r.me(), "mode", mode, "amount", money(a), "affairs", "0",
                "remark", remark));
    }

    private JsonObject sms(String phone) {
        if (phone.isEmpty()) throw new Fail("请输入手机号");
        String c = String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000));
        mCodes.put(phone, c);
        System.out.println("[stub-server] SMS code for " + phone + ": " + c);
        return set(ok("验证码已发送"), "code", c);
    }

    private void code(Req r, String phone) {
        if (r.get("Captcha").isEmpty() || !r.get("Captcha").equals(mCodes.get(phone))) throw new Fail("验证码错误");
    }

    /** The code pages take strKey = MD5 of "注册短信-|-|-PHONE-|-|-注册短信". */
    private static void key(Req r, String phone) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(("注册短信-|-|-" + phone + "-|-|-注册短信")
                .getBytes(StandardCharsets.UTF_8));
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x));
        if (!b.toString().equalsIgnoreCase(r.get("strKey"))) throw new Fail("校验失败");
    }

    private static String same(Req r, String a, String b) {
        if (r.get(a).isEmpty() || !r.get(a).equals(r.get(b))) throw new Fail("两次输入的密码不一致");
        return r.get(a);
    }

    // ---- store helpers ----

    private JsonArray arr(String coll) {
        if (!mStore.has(coll)) mStore.add(coll, new JsonArray());
        return mStore.getAsJsonArray(coll);
    }

    private JsonElement cfg(String name) {
        JsonElement e = mStore.getAsJsonObject("config").get(name);
        return e == null ? new JsonObject() : e;
    }

    /** Newest first: the store's last record comes first. */
    private List<JsonObject> rows(String coll, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = arr(coll);
        for (int i = a.size() - 1; i >= 0; i--) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (f.test(o)) out.add(o);
        }
        return out;
    }

    private JsonObject find(String coll, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : arr(coll)) {
            if (value.equals(s(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject need(String coll, String field, String value) {
        JsonObject o = find(coll, field, value);
        if (o == null) throw new Fail("记录不存在");
        return o;
    }

    private static JsonObject first(List<JsonObject> rows) {
        if (rows.isEmpty()) throw new Fail("记录不存在");
        return rows.get(0);
    }

    private JsonObject add(String coll, String idField, JsonObject rec) {
        set(rec, idField, id(), "addtime", now());
        arr(coll).add(rec);
        return rec;
    }

    private JsonObject del(String coll, JsonObject rec) {
        arr(coll).remove(rec);
        return ok("操作成功");
    }

    /** The call's own fields as a record, names in lower case. */
    private static JsonObject rec(Req r, String... kv) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if (!META.contains(k)) o.addProperty(k, e.getValue());
        }
        return set(o, kv);
    }

    private JsonObject list(Req r, List<JsonObject> rows) {
        int total = rows.size();
        if (!r.get("page").isEmpty()) {
            int size = r.num("pageSize", 10), from = Math.min(total, (Math.max(1, r.num("page", 1)) - 1) * size);
            rows = rows.subList(from, Math.min(total, from + size));
        }
        return with(with(ok(""), "record", new JsonPrimitive(total)), "result", array(rows));
    }

    private String id() {
        return String.valueOf(++mSeq);
    }

    private static Predicate<JsonObject> eq(String field, String value) {
        return o -> value.equals(s(o, field));
    }

    /** Matches when the parameter is absent or one of its comma-separated parts is in the field. */
    private static Predicate<JsonObject> like(Req r, String param, String field) {
        String v = r.get(param).replace("米", "");
        return o -> v.isEmpty() || Arrays.stream(v.split(",")).anyMatch(x -> s(o, field).contains(x));
    }

    private static Predicate<JsonObject> kw(Req r) {
        String k = r.get("strKeyword");
        return o -> k.isEmpty() || o.toString().contains(k);
    }

    // ---- JSON helpers ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(String... kv) {
        return set(new JsonObject(), kv);
    }

    private static JsonObject set(JsonObject o, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject merge(JsonObject o, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** Adds a value; an object (a record) goes out flat, except params, which nests a list. */
    private static JsonObject with(JsonObject o, String k, JsonElement v) {
        o.add(k, v.isJsonObject() && !"params".equals(k) ? flat(v.getAsJsonObject()) : v);
        return o;
    }

    /** A record as sent: nested values become JSON text, secrets stay home. */
    private static JsonObject flat(JsonObject rec) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
            if (Arrays.asList("password", "paypassword", "strtokey").contains(e.getKey())) continue;
            JsonElement v = e.getValue();
            o.add(e.getKey(), v.isJsonPrimitive() || v.isJsonNull() ? v : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject x : rows) a.add(flat(x));
        return a;
    }

    private static JsonObject ok(String tips) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("tips", tips);
        return o;
    }

    /** The answer after a change; the first argument is only the changed thing. */
    private static JsonObject done(Object changed, String tips) {
        return ok(tips);
    }

    private static JsonObject fail(String tips) {
        JsonObject o = ok(tips);
        o.addProperty("success", false);
        return o;
    }

    private static JsonObject field(JsonObject rec) {
        return with(ok(""), "field", rec);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- request parsing ----

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void form(Req r, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            r.p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), name = attr(head, "name"), file = attr(head, "filename");
            byte[] data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                r.files.add(new Object[]{name, file, data});
            }
        }
    }

    private static String attr(String head, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}

/*
 * In-memory store of the local stand-in server (see StubServer): users, groups/units, home items,
 * messages, alerts, web lists, urban villages, map rights and their claims, verification codes,
 * upload signs, feedback and served files.
 * Seeded from stub-data.json (shipped next to this class); nothing is written back to disk.
 */
package cn.com.zenvinia.stubserver;

import cn.com.zenvinia.protocol.CloudMine;

import com.alibaba.fastjson.JSON;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubStore {

    /** Classpath name of the seed file, and its place in the source tree as a fallback. */
    public static final String DATA_RESOURCE = "/cn/com/zenvinia/stubserver/stub-data.json";
    public static final String DATA_FILE = "stubs/cn/com/zenvinia/stubserver/stub-data.json";
    /** A verification code stays valid this long after it is issued. */
    static final long CODE_TTL = 5 * 60 * 1000;

    // ---- seed data model (public fields, filled by fastjson) ----
    public static class Data {
        public QCloud qcloud = new QCloud();
        public Update update = new Update();
        public List<String> rejectReasons = new ArrayList<>();
        public Map<String, String> images = new LinkedHashMap<>();
        public Map<String, String> pages = new LinkedHashMap<>();
        public List<Group> groups = new ArrayList<>();
        public List<User> users = new ArrayList<>();
        public List<HomeItem> homeItems = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Alert> alerts = new ArrayList<>();
        public List<WebList> webLists = new ArrayList<>();
        public List<VillageArea> villageAreas = new ArrayList<>();
        public List<Village> villages = new ArrayList<>();
        public List<CaseEntry> cases = new ArrayList<>();
        public List<DelayTypeEntry> delayTypes = new ArrayList<>();
    }

    public static class QCloud {
        public String appId = "";
        public String bucket = "";
    }

    public static class Update {
        public String version = "";
        public int versionCode;
        public String content = "";
        public String properties = "";
        public String file = "";
        public String packageName = "";
    }

    public static class UnitTypeEntry {
        public String title = "";
        public String type = "AREA";
    }

    public static class Auth {
        public String itemId = "";
        public String title = "";
        public int status;
    }

    public static class Group {
        public String groupId = "";
        public String name = "";
        public String parentId = "";
        public String qrCode = "";
        public String topName = "";
        public String curName = "";
        public boolean showType;
        public List<UnitTypeEntry> unitTypes = new ArrayList<>();
        public String departType = "";
        public String unitType = "";
        public List<Auth> auth = new ArrayList<>();
    }

    public static class User {
        public String userId = "";
        public String phone = "";
        public String password = "";
        public String name = "";
        public String groupId = "";
        public String departType = "";
        public String unitType = "";
        public int auditType;
        public String qrCode = "";
        public String xgToken = "";
        public long updateTime;
        public boolean reviewer;
        public String submitTime = "";
        public String reviewedBy = "";
        public String reviewTime = "";
        public List<String> reasons = new ArrayList<>();
    }

    public static class HomeItem {
        public String departType = "";
        public String title = "";
        public String logo = "";
        public String num = "";
        public String linkUrl = "";
        public boolean reviewerOnly;
    }

    public static class Message {
        public int msgId;
        public String userId = "";
        public String title = "";
        public String info = "";
        public String time = "";
        public String linkUrl = "";
        public List<String> readBy = new ArrayList<>();
    }

    public static class Alert {
        public String alertId = "";
        public String userId = "";
        public String title = "";
        public String content = "";
        public String cancelTitle = "";
        public String okTitle = "";
        public String linkUrl = "";
        public List<String> shownTo = new ArrayList<>();
    }

    public static class Site {
        public String title = "";
        public String icon = "";
        public String linkUrl = "";
    }

    public static class WebList {
        public String tag = "";
        public String title = "";
        public List<Site> sites = new ArrayList<>();
    }

    public static class VillageArea {
        public int areaId;
        public String name = "";
    }

    /** An urban village; claimedBy names the unit that claimed it ("" while unclaimed). */
    public static class Village {
        public String name = "";
        public int areaId;
        public String streetId = "";
        public String claimedBy = "";
        /** Boundary points (latitude, longitude), for the village detail map. */
        public List<double[]> points = new ArrayList<>();
    }

    /** A delay a handler can ask for; canEdit lets the handler enter the day count. */
    public static class DelayTypeEntry {
        public String id = "";
        public String name = "";
        public boolean canEdit;
        public int days;
    }

    /** One step of a case's process. */
    public static class Step {
        public String title = "";
        public String managerName = "";
        public String phoneNum = "";
        public String comeTime = "";
        public String completedTime = "";
        public String note = "";
    }

    /**
     * A case. list names the CaseType list it is in; deadlineHours is counted from the moment the
     * store loads (deadLine, epoch ms; a negative deadlineHours is overdue); remindHours is how long before its
     * deadline a case is flagged (remindBefore, ms). groupId is the unit the case belongs to and
     * owner the person it was handed to ("": no one, every user's lists show it).
     */
    public static class CaseEntry {
        public String caseId = "";
        public String caseNum = "";
        public String title = "";
        public String list = "DEFAULT_CASE";
        public String caseClassified = "";
        public double deadlineHours;
        public double remindHours;
        public long deadLine;
        public long remindBefore;
        public boolean isOversight;
        public double lng;
        public double lat;
        public String district = "";
        public String address = "";
        public String describe = "";
        public String note = "";
        public String keyword = "";
        public String comeFrom = "";
        public String comeTime = "";
        public String collectorName = "";
        public String phoneNum = "";
        public String timeLimit = "";
        public List<String> beforeList = new ArrayList<>();
        public List<String> afterList = new ArrayList<>();
        public int actInst = 1;
        public List<Step> steps = new ArrayList<>();
        public String groupId = "";
        public String owner = "";
    }

    public static class Feedback {
        public String userId, msg, deviceVer, power, totalMemory, freeMemory, phoneNum, time;
        public boolean isSelf;
    }

    static class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    final Data data;
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> signs = new HashMap<>();
    public final List<Feedback> feedback = new ArrayList<>();

    /**
     * An entered map right (type 0 item, 1 line, 2 polygon). status: 0 waiting for review,
     * 1 adopted, 2 cleared by its author, 3 fallen back. claimState (adopted rights only): 0 free,
     * 1 claimed and waiting for review, 2 owned by claimGroup, 3 claim fallen back.
     */
    public static class Right {
        public String id = "";
        public String userId = "";
        public int type;
        public List<double[]> points = new ArrayList<>();
        public String unitName = "";
        public String address = "";
        public String description = "";
        public List<String> pictures = new ArrayList<>();
        public String startTime = "";
        public String endTime = "";
        public int status;
        public String time = "";
        /** Audit records: time and what happened. */
        public List<String[]> records = new ArrayList<>();
        public int claimState;
        public String claimGroup = "";
        public String claimTime = "";
        /** Claim records: time and what happened (claim, pass, fall back, cancel), in order. */
        public List<String[]> claimRecords = new ArrayList<>();
    }

    public final List<Right> rights = new ArrayList<>();

    Right right(String id) {
        for (Right r : rights) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Base URL of the served files, ending in "/", set by the server once its HTTP port is bound. */
    String fileBase = "";

    StubStore(Data data) {
        this.data = data;
        long now = System.currentTimeMillis();
        for (CaseEntry c : data.cases) {
            c.deadLine = now + (long) (c.deadlineHours * 3600000L);
            c.remindBefore = (long) (c.remindHours * 3600000L);
        }
        for (User u : data.users) {
            if (u.updateTime == 0) {
                u.updateTime = now;
            }
        }
        try {
            for (Map.Entry<String, String> e : data.images.entrySet()) {
                files.put(e.getKey(), png(e.getValue()));
            }
            for (Map.Entry<String, String> e : data.pages.entrySet()) {
                files.put(e.getKey(), e.getValue().getBytes(StandardCharsets.UTF_8));
            }
            if (!data.update.file.isEmpty()) {
                files.put(data.update.file, apk(data.update));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the seed from the classpath, else from the source tree under the working directory. */
    public static StubStore load(String path) throws IOException {
        InputStream in = null;
        if (path != null) {
            in = new FileInputStream(path);
        } else {
            in = StubStore.class.getResourceAsStream(DATA_RESOURCE);
            if (in == null) {
                in = new FileInputStream(new File(System.getProperty("user.dir"), DATA_FILE));
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new StubStore(JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Data.class));
        } finally {
            in.close();
        }
    }

    // ---- lookups ----
    public User userById(String userId) {
        for (User u : data.users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : data.users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public Group group(String groupId) {
        for (Group g : data.groups) {
            if (g.groupId.equals(groupId)) {
                return g;
            }
        }
        return null;
    }

    Group groupByQrCode(String code) {
        for (Group g : data.groups) {
            if (!g.qrCode.isEmpty() && g.qrCode.equals(code)) {
                return g;
            }
        }
        return null;
    }

    List<Group> children(String groupId) {
        List<Group> list = new ArrayList<>();
        for (Group g : data.groups) {
            if (g.parentId.equals(groupId)) {
                list.add(g);
            }
        }
        return list;
    }

    /** The group with no parent above the given one (itself when it is a top group). */
    Group top(Group g) {
        while (g != null && !g.parentId.isEmpty()) {
            g = group(g.parentId);
        }
        return g;
    }

    /** Whether g is root or lies below it. */
    boolean under(Group g, Group root) {
        for (; g != null; g = g.parentId.isEmpty() ? null : group(g.parentId)) {
            if (g == root) {
                return true;
            }
        }
        return false;
    }

    // ---- verification codes ----
    /** Issues a fresh 6-digit code for the phone, replacing any earlier one. */
    public synchronized String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new Code(code, System.currentTimeMillis() + CODE_TTL));
        return code;
    }

    /** The code last issued to the phone and still valid, or null (what the SMS would have said). */
    public synchronized String codeFor(String phone) {
        Code c = codes.get(phone);
        return c == null || c.expires < System.currentTimeMillis() ? null : c.code;
    }

    /** Checks a code and uses it up on success; returns the error text, or null when it is right. */
    synchronized String useCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || c.expires < System.currentTimeMillis()) {
            return "验证码已失效，请重新获取";
        }
        if (!c.code.equals(code)) {
            return "验证码错误";
        }
        codes.remove(phone);
        return null;
    }

    // ---- helpers ----
    String newUserId() {
        int max = 1000;
        for (User u : data.users) {
            try {
                max = Math.max(max, Integer.parseInt(u.userId.substring(1)));
            } catch (RuntimeException ignore) {
            }
        }
        return "u" + (max + 1);
    }

    String newSign(String userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        signs.put(sb.toString(), userId);
        return sb.toString();
    }

    public int unread(String userId) {
        int n = 0;
        for (Message m : visibleMessages(userId)) {
            if (!m.readBy.contains(userId)) {
                n++;
            }
        }
        return n;
    }

    int pendingReviews(User reviewer) {
        int n = 0;
        for (User u : reviewable(reviewer)) {
            if (u.auditType == CloudMine.AuditType.AUDIT_WAITING_VALUE) {
                n++;
            }
        }
        return n;
    }

    /** Messages meant for everyone or for this user, newest (highest id) first. */
    List<Message> visibleMessages(String userId) {
        List<Message> list = new ArrayList<>();
        for (Message m : data.messages) {
            if (m.userId.isEmpty() || m.userId.equals(userId)) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Integer.compare(b.msgId, a.msgId));
        return list;
    }

    public void addMessage(String userId, String title, String info, String linkUrl) {
        Message m = new Message();
        for (Message x : data.messages) {
            m.msgId = Math.max(m.msgId, x.msgId);
        }
        m.msgId++;
        m.userId = userId;
        m.title = title;
        m.info = info;
        m.time = now();
        m.linkUrl = linkUrl;
        data.messages.add(m);
    }

    /** Users whose unit lies under the reviewer's top group and who have submitted their unit. */
    List<User> reviewable(User reviewer) {
        List<User> list = new ArrayList<>();
        Group top = top(group(reviewer.groupId));
        if (top == null) {
            return list;
        }
        for (User u : data.users) {
            Group g = group(u.groupId);
            if (g != null && top(g) == top && !u.submitTime.isEmpty() && u != reviewer) {
                list.add(u);
            }
        }
        return list;
    }

    /** The photos sent with a case's feedback (for tests). */
    public List<String> caseAfterPhotos(String caseId) {
        for (CaseEntry c : data.cases) {
            if (c.caseId.equals(caseId)) {
                return c.afterList;
            }
        }
        return null;
    }

    String resolve(String url) {
        return url.replace("{files}", fileBase);
    }

    String fileUrl(String name) {
        return name.isEmpty() ? "" : fileBase + name;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static CloudMine.DepartmentType departType(String name) {
        return name == null || name.isEmpty() ? CloudMine.DepartmentType.MAINTAIN : CloudMine.DepartmentType.valueOf(name);
    }

    CloudMine.UserData toUserData(User u) {
        Group g = group(u.groupId);
        return CloudMine.UserData.newBuilder()
                .setUserId(u.userId)
                .setName(u.name)
                .setGroupName(g == null ? "" : g.name)
                .setPhoneNum(u.phone)
                .setGroupId(u.groupId)
                .setDepartType(departType(u.departType))
                .setAuditTypeValue(u.auditType)
                .setXgToken(u.xgToken)
                .setSCode(u.qrCode)
                .setUpdateTime(u.updateTime)
                .build();
    }

    CloudMine.Group toGroup(Group g) {
        return CloudMine.Group.newBuilder()
                .setGroupId(g.groupId)
                .setName(g.name)
                .setHasNext(!children(g.groupId).isEmpty())
                .build();
    }

    /** A 32x32 PNG filled with the colour given as RRGGBB. */
    static byte[] png(String rgb) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int c = new Color(Integer.parseInt(rgb, 16)).getRGB();
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                img.setRGB(x, y, c);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * The update package: an archive whose binary AndroidManifest.xml names the app's package and
     * the update's version (what a package manager reads from an APK), with the release notes.
     */
    static byte[] apk(Update update) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(manifest(update.packageName, update.versionCode, update.version));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("release-notes.txt"));
            zip.write((update.version + " (" + update.versionCode + ")\n" + update.content)
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * Android's binary XML for {@code <manifest xmlns:android=".." android:versionCode=".."
     * android:versionName=".." package="..">}: string pool (UTF-16), resource ids of the two
     * android attributes, namespace and element chunks.
     */
    static byte[] manifest(String pkg, int versionCode, String versionName) {
        String[] strings = {"versionCode", "versionName", "android", "http://schemas.android.com/apk/res/android",
                "package", "manifest", versionName, pkg};
        ByteBuffer chars = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = chars.position();
            chars.putShort((short) strings[i].length());
            for (char c : strings[i].toCharArray()) {
                chars.putChar(c);
            }
            chars.putShort((short) 0);
        }
        int charBytes = (chars.position() + 3) & ~3;
        int poolSize = 28 + 4 * strings.length + charBytes;
        ByteBuffer b = ByteBuffer.allocate(poolSize + 4096).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 0x0003).putShort((short) 8).putInt(0);
        b.putShort((short) 0x0001).putShort((short) 28).putInt(poolSize).putInt(strings.length).putInt(0).putInt(0)
                .putInt(28 + 4 * strings.length).putInt(0);
        for (int o : offsets) {
            b.putInt(o);
        }
        b.put(chars.array(), 0, charBytes);
        b.putShort((short) 0x0180).putShort((short) 8).putInt(16).putInt(0x0101021b).putInt(0x0101021c);
        b.putShort((short) 0x0100).putShort((short) 16).putInt(24).putInt(-1).putInt(-1).putInt(2).putInt(3);
        b.putShort((short) 0x0102).putShort((short) 16).putInt(36 + 3 * 20).putInt(-1).putInt(-1).putInt(-1).putInt(5)
                .putShort((short) 20).putShort((short) 20).putShort((short) 3).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0);
        // attributes: namespace, name, raw value, typed value (size, 0, type int-dec 0x10 / string 0x03, data)
        b.putInt(3).putInt(0).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10).putInt(versionCode);
        b.putInt(3).putInt(1).putInt(6).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(6);
        b.putInt(-1).putInt(4).putInt(7).putShort((short) 8).put((byte) 0).put((byte) 0x03).putInt(7);
        b.putShort((short) 0x0103).putShort((short) 16).putInt(24).putInt(-1).putInt(-1).putInt(-1).putInt(5);
        b.putShort((short) 0x0101).putShort((short) 16).putInt(24).putInt(-1).putInt(-1).putInt(2).putInt(3);
        b.putInt(4, b.position());
        return Arrays.copyOf(b.array(), b.position());
    }
}

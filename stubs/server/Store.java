package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The replacement back end's state, in memory, seeded from data.json. In that file every time is
 * given in minutes before the server starts (0: not yet), so the seed stays recent.
 */
public class Store {

    public static class Courier {
        public int id;
        public String mobile;
        public String fullName = "";
        public String nickname = "";
        public int gender;
        public String birthday = "";
        public int hometown;
        public String authentication = "";
        public String healthCertificate = "";
        public String healthExpire = "";
        public String idCardGroup = "";
        public String idCardFront = "";
        public String headImg = "";
        public boolean checked;
        public boolean onDuty;
        /** The position the order lists last sent, for the task pool's distances. */
        public double latitude;
        public double longitude;
    }

    public static class Food {
        public String foodName;
        public int foodNum;
        public double salePrice;
    }

    public static class Order {
        public int id;
        public String orderNo;
        public int courierId;
        /** open (in the task pool), waiting (taken, not picked up), delivering, delivered, abnormal */
        public String state;
        public String kitchenName;
        public String kitchenAddress;
        public String kitchenPhone;
        public String kitchenImg = "";
        public double kitchenLatitude;
        public double kitchenLongitude;
        public String userName;
        public String userPhone;
        public String userAddress;
        public double userLatitude;
        public double userLongitude;
        public double expressFee;
        public List<Food> foods = new ArrayList<>();
        public int tablewareNum;
        public double tablewareFee;
        public int riceNum;
        public double ricePrice;
        public double discountAmount;
        public String postscript = "";
        public long pushTime;
        public long mealTime;
        public long robTime;
        public long receiveTime;
        public long finishTime;
        /** Whether the delivered order's fee has reached the courier's balance. */
        public boolean settled;
        public List<String> pickupPhotos = new ArrayList<>();
        public List<String> deliveryPhotos = new ArrayList<>();

        public double payAmount() {
            double sum = tablewareFee + ricePrice + expressFee - discountAmount;
            for (Food food : foods) {
                sum += food.foodNum * food.salePrice;
            }
            return sum;
        }
    }

    public static class Notice {
        public int id;
        public String title;
        public String content;
        public long createTime;
        public int top;
    }

    public static class News {
        public int id;
        public int courierId;
        public String title;
        public String content;
        public long createTime;
        /** 0 unread, 1 read */
        public int status;
    }

    public static class Comment {
        public int id;
        public int courierId;
        public String name;
        public String headImg = "";
        public String contents;
        public double star;
        public long createTime;
        public String imgurls = "";
    }

    public static class Reward {
        public int id;
        public int courierId;
        public String title;
        public double money;
        public String inviteCode;
        public long createTime;
        public boolean settled;
    }

    public static class Withdrawal {
        public int id;
        public int courierId;
        public double processCapital;
        /** 0 approved, 2 under review, 3 paid, 4 failed */
        public int status;
        public long createTime;
        public String cardNumber;
    }

    public static class Card {
        public int id;
        public int courierId;
        public String cardNumber;
        public String cardholder;
        public String certificateNo;
        public String bankScreentone;
        public int districtCode;
    }

    public static class Area {
        public int id;
        public String name;
        public List<Area> list = new ArrayList<>();
    }

    public static class Page {
        public String title;
        public String text;
    }

    public static class Feedback {
        public int courierId;
        public String content;
        public String imgUrls;
    }

    /** A sign-in code texted to a number. */
    static class Code {
        final String code;
        final long sentAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public List<Courier> couriers = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Reward> rewards = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public Map<String, Page> pages = new HashMap<>();
    public List<Feedback> feedbacks = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<String> signedOut = new HashSet<>();
    final Map<String, Code> codes = new HashMap<>();
    /** Ids of new rows count on from here; the seed's ids stay below it. */
    private int nextId = 100000;

    /** The seed of data.json, with its times made absolute. */
    static Store seed() {
        InputStream in = Store.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IllegalStateException("server/data.json is not on the class path");
        }
        Store store = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        long now = System.currentTimeMillis();
        for (Order o : store.orders) {
            o.pushTime = ago(now, o.pushTime);
            o.mealTime = ago(now, o.mealTime);
            o.robTime = ago(now, o.robTime);
            o.receiveTime = ago(now, o.receiveTime);
            o.finishTime = ago(now, o.finishTime);
        }
        for (Notice n : store.notices) {
            n.createTime = ago(now, n.createTime);
        }
        for (News n : store.news) {
            n.createTime = ago(now, n.createTime);
        }
        for (Comment c : store.comments) {
            c.createTime = ago(now, c.createTime);
        }
        for (Reward r : store.rewards) {
            r.createTime = ago(now, r.createTime);
        }
        for (Withdrawal w : store.withdrawals) {
            w.createTime = ago(now, w.createTime);
        }
        return store;
    }

    private static long ago(long now, long minutes) {
        return minutes == 0 ? 0 : now - minutes * 60_000L;
    }

    /** Copies the seed's picture files (server/files/...) into the upload folder. */
    void copySeedFiles(Path uploads) throws IOException {
        Set<String> names = new HashSet<>();
        for (Order o : orders) {
            names.add(o.kitchenImg);
            names.addAll(o.pickupPhotos);
            names.addAll(o.deliveryPhotos);
        }
        for (Courier c : couriers) {
            names.add(c.headImg);
        }
        for (Comment c : comments) {
            names.add(c.headImg);
            for (String img : c.imgurls.split(",")) {
                names.add(img);
            }
        }
        for (String name : names) {
            InputStream in = name.isEmpty() ? null : Store.class.getResourceAsStream("files/" + name);
            if (in != null) {
                Path target = uploads.resolve(name);
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                in.close();
            }
        }
    }

    int newId() {
        return ++nextId;
    }

    Courier courierForToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : courier(id);
    }

    boolean isSignedOut(String token) {
        return signedOut.contains(token);
    }

    public Courier courier(int id) {
        for (Courier c : couriers) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Courier courierByMobile(String mobile) {
        for (Courier c : couriers) {
            if (c.mobile.equals(mobile)) {
                return c;
            }
        }
        return null;
    }

    public Order order(int id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    /** The courier's orders in the given state, newest first. */
    public List<Order> orders(int courierId, String state) {
        List<Order> found = new ArrayList<>();
        for (Order o : orders) {
            if (o.courierId == courierId && o.state.equals(state)) {
                found.add(o);
            }
        }
        found.sort((a, b) -> Long.compare(b.pushTime, a.pushTime));
        return found;
    }

    String page(String name) {
        Page page = pages.get(name.replace(".html", ""));
        if (page == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + page.title + "</title></head><body><h3>"
                + page.title + "</h3><p>" + page.text.replace("\n", "</p><p>") + "</p></body></html>";
    }

    /** "Province City" for a city id of the area table, or "" when there is none. */
    String cityName(int cityId) {
        for (Area province : areas) {
            for (Area city : province.list) {
                if (city.id == cityId) {
                    return province.name + city.name;
                }
            }
        }
        return "";
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Start of the day, month (field Calendar.MONTH) or year that holds the time. */
    static long startOf(long time, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        if (field == Calendar.YEAR) {
            c.set(Calendar.MONTH, 0);
        }
        if (field != Calendar.DAY_OF_MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The end (exclusive) of the day, month or year that starts at {@code start}. */
    static long endOf(long start, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(field, 1);
        return c.getTimeInMillis();
    }
}

package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static server.StubServer.fail;
import static server.StubServer.first;
import static server.StubServer.list;
import static server.StubServer.ok;
import static server.StubServer.row;

/**
 * The courier's orders through their life: waiting for pickup, in delivery (after the pickup
 * photos), delivered (after the delivery photos, the fee pending settlement); the timeline, the
 * order sheet, the filtered search, and the on/off duty switch.
 */
final class OrderApi {

    private final StubServer server;

    OrderApi(StubServer server) {
        this.server = server;
        server.on("/expressuser/start", this::duty);
        server.on("/expressOrder/waitOrder", this::waiting);
        server.on("/expressOrder/deliveOrder", this::delivering);
        server.on("/expressOrder/finishOrder", this::delivered);
        server.on("/expressOrder/stateOrder", this::timeline);
        server.on("/expressOrder/detailOrder", this::sheet);
        server.on("/expressOrder/orderScreen", this::search);
        server.on("/expressOrder/addOrderResource", this::photos);
    }

    private Object duty(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        c.onDuty = r.integer("type", 1) == 1;
        return ok(c.onDuty ? "开工" : "收工");
    }

    /** Keeps the position the list request sends (unless it is unknown, 0/0) for the distances. */
    static void keepPosition(StubServer.Request r, Store.Courier c) {
        double latitude = r.number("latitude", 0);
        double longitude = r.number("longitude", 0);
        if (latitude != 0 || longitude != 0) {
            c.latitude = latitude;
            c.longitude = longitude;
        }
    }

    /** Metres from the courier's kept position, or 0 while it is unknown. */
    static double distance(Store.Courier c, double latitude, double longitude) {
        if (c.latitude == 0 && c.longitude == 0) {
            return 0;
        }
        return Math.round(Store.distance(c.latitude, c.longitude, latitude, longitude));
    }

    private Object waiting(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        keepPosition(r, c);
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : first(server.store.orders(c.id, "waiting"), r.pageSize())) {
            rows.add(row("orderId", o.id, "expressUserId", c.id, "expressFee", o.expressFee, "pushTime", o.pushTime,
                    "kitchenName", o.kitchenName, "kitchenAddress", o.kitchenAddress, "kitchenPhone", o.kitchenPhone,
                    "kitchenImg", o.kitchenImg, "kitchenLatitude", o.kitchenLatitude, "kitchenLongitude", o.kitchenLongitude,
                    "kitchenJuli", distance(c, o.kitchenLatitude, o.kitchenLongitude),
                    "userAddress", o.userAddress, "userPhone", o.userPhone, "userLatitude", o.userLatitude,
                    "userLongitude", o.userLongitude, "userJuli", distance(c, o.userLatitude, o.userLongitude)));
        }
        return ok(list(rows));
    }

    private Object delivering(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        keepPosition(r, c);
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : first(server.store.orders(c.id, "delivering"), r.pageSize())) {
            StringBuilder foods = new StringBuilder();
            int count = 0;
            for (Store.Food food : o.foods) {
                foods.append(foods.length() == 0 ? "" : "，").append(food.foodName).append("×").append(food.foodNum);
                count += food.foodNum;
            }
            rows.add(row("orderId", o.id, "expressUserId", c.id, "orderNo", o.orderNo, "receiveTime", o.receiveTime,
                    "kitchenName", o.kitchenName, "kitchenPhone", o.kitchenPhone, "kitchenImg", o.kitchenImg,
                    "foods", foods.toString(), "allfoodnum", count, "userAddress", o.userAddress,
                    "userPhone", o.userPhone, "userLatitude", o.userLatitude, "userLongitude", o.userLongitude,
                    "userJuli", distance(c, o.userLatitude, o.userLongitude)));
        }
        return ok(list(rows));
    }

    private Object delivered(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        List<Store.Order> orders = server.store.orders(c.id, "delivered");
        orders.sort((a, b) -> Long.compare(b.finishTime, a.finishTime));
        return ok(list(incomeRows(first(orders, r.pageSize()))));
    }

    /** Rows of delivered orders with the courier's income from each (its delivery fee). */
    static List<Object> incomeRows(List<Store.Order> orders) {
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : orders) {
            rows.add(row("orderId", o.id, "kitchenName", o.kitchenName, "kitchenImg", o.kitchenImg,
                    "income", o.expressFee, "finishTime", o.finishTime));
        }
        return rows;
    }

    /**
     * The courier's order whose id the request sends; null after putting the refusal in
     * {@code request.refusal} (the token's, or 300600 for an order that is not the courier's).
     */
    private Store.Order own(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return null;
        }
        Store.Order o = server.store.order(r.integer("orderId", -1));
        if (o == null || o.courierId != c.id) {
            r.refusal = fail(300600, "订单不存在");
            return null;
        }
        return o;
    }

    /** One entry per step the order has passed, oldest first. */
    private Object timeline(StubServer.Request r) {
        Store.Order o = own(r);
        if (o == null) {
            return r.refusal;
        }
        List<Object> steps = new ArrayList<>();
        step(steps, "用户已下单", "订单号：" + o.orderNo, o.pushTime);
        step(steps, "骑手已接单", "请尽快到" + o.kitchenName + "取餐", o.robTime);
        step(steps, "骑手已取餐", "正在送往" + o.userAddress, o.receiveTime);
        step(steps, "订单已送达", "感谢您的配送", o.finishTime);
        return ok(steps);
    }

    private static void step(List<Object> steps, String title, String content, long time) {
        if (time != 0) {
            steps.add(row("title", title, "content", content, "createTime", time));
        }
    }

    private Object sheet(StubServer.Request r) {
        Store.Order o = own(r);
        if (o == null) {
            return r.refusal;
        }
        List<Object> foods = new ArrayList<>();
        for (Store.Food food : o.foods) {
            foods.add(row("foodName", food.foodName, "foodNum", food.foodNum, "salePrice", food.salePrice));
        }
        return ok(row("orderNo", o.orderNo, "mealTime", o.mealTime, "postscript", o.postscript,
                "kitchenName", o.kitchenName, "kitchenPhone", o.kitchenPhone, "kitchenImg", o.kitchenImg,
                "userName", o.userName, "userPhone", o.userPhone, "userAddress", o.userAddress,
                "tablewareNum", o.tablewareNum, "tablewareFee", o.tablewareFee, "riceNum", o.riceNum,
                "ricePrice", o.ricePrice, "expressFee", o.expressFee, "discountAmount", o.discountAmount,
                "payAmount", o.payAmount(), "foodList", foods,
                "getOrderList", files(o.pickupPhotos), "finishOrderList", files(o.deliveryPhotos)));
    }

    private static List<Object> files(List<String> names) {
        List<Object> files = new ArrayList<>();
        for (String name : names) {
            files.add(row("fileId", name));
        }
        return files;
    }

    /**
     * The courier's orders by state (type -1 all, 0 delivered, 1 not yet delivered, 2 in delivery)
     * or, with type "-1" and a time range, those ordered within the range's days. Status 1 marks a
     * delivered row, 0 one not yet delivered.
     */
    private Object search(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        long start = (long) r.number("startTime", 0);
        long end = (long) r.number("endTime", 0);
        boolean byTime = start != 0 || end != 0;
        List<String> states;
        switch (byTime ? -1 : r.integer("type", -9)) {
            case -1:
                states = Arrays.asList("waiting", "delivering", "delivered");
                break;
            case 0:
                states = Arrays.asList("delivered");
                break;
            case 1:
                states = Arrays.asList("waiting", "delivering");
                break;
            case 2:
                states = Arrays.asList("delivering");
                break;
            default:
                states = new ArrayList<>();
        }
        long until = Store.endOf(end, java.util.Calendar.DAY_OF_MONTH);
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : server.store.orders) {
            if (o.courierId == c.id && states.contains(o.state)
                    && (!byTime || (o.pushTime >= start && o.pushTime < until))) {
                found.add(o);
            }
        }
        found.sort((a, b) -> Long.compare(b.pushTime, a.pushTime));
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : first(found, r.pageSize())) {
            rows.add(row("kitchenName", o.kitchenName, "time", o.pushTime,
                    "status", "delivered".equals(o.state) ? 1 : 0));
        }
        return ok(list(rows));
    }

    /** Scene 1: the pickup photos move a waiting order to delivery; scene 2: the delivery photos deliver it. */
    private Object photos(StubServer.Request r) {
        Store.Order o = own(r);
        if (o == null) {
            return r.refusal;
        }
        List<String> files = new ArrayList<>();
        for (String name : r.text("fileId").split(",")) {
            if (!name.trim().isEmpty()) {
                files.add(name.trim());
            }
        }
        if (files.isEmpty()) {
            return fail(300800, "请上传照片");
        }
        int scene = r.integer("scene", 0);
        if (scene == 1 && "waiting".equals(o.state)) {
            o.state = "delivering";
            o.receiveTime = System.currentTimeMillis();
            o.pickupPhotos = files;
        } else if (scene == 2 && "delivering".equals(o.state)) {
            o.state = "delivered";
            o.finishTime = System.currentTimeMillis();
            o.settled = false;
            o.deliveryPhotos = files;
        } else {
            return fail(300700, "订单状态不符，不能上传此照片");
        }
        return StubServer.reply(StubServer.OK, "上传成功", null);
    }
}

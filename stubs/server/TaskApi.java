/*
 * Registers three handlers on the StubServer: open orders newest-pushed first with distance to
 * each kitchen; assigning an open order to an on-duty courier, marking it waiting; and the
 * courier's delivered or abnormal orders finished since today, this month or ever.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static server.StubServer.fail;
import static server.StubServer.first;
import static server.StubServer.list;
import static server.StubServer.ok;
import static server.StubServer.row;

/**
 * The task pool (open orders nobody has taken), grabbing one, and the courier's finished and
 * abnormal tasks of today, this month or all time.
 */
final class TaskApi {

    private final StubServer server;

    TaskApi(StubServer server) {
        this.server = server;
        server.on("/task/list", this::pool);
        server.on("/task/rob", this::rob);
        server.on("/task/myTask", this::mine);
    }

    private Object pool(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        List<Store.Order> open = new ArrayList<>();
        for (Store.Order o : server.store.orders) {
            if ("open".equals(o.state)) {
                open.add(o);
            }
        }
        open.sort((a, b) -> Long.compare(b.pushTime, a.pushTime));
        List<Object> rows = new ArrayList<>();
        for (Store.Order o : first(open, r.pageSize())) {
            rows.add(row("orderId", o.id, "juli", OrderApi.distance(c, o.kitchenLatitude, o.kitchenLongitude)));
        }
        return ok(list(rows));
    }

    /** An open order goes to a courier on duty; it then waits for pickup. */
    private Object rob(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        Store.Order o = server.store.order(r.integer("orderId", -1));
        if (o == null) {
            return fail(300600, "订单不存在");
        }
        if (!"open".equals(o.state)) {
            return fail(301300, "该订单已被抢");
        }
        if (!c.onDuty) {
            return fail(301400, "您已收工，请先开工再抢单");
        }
        o.state = "waiting";
        o.courierId = c.id;
        o.robTime = System.currentTimeMillis();
        return StubServer.reply(StubServer.OK, "抢单成功", null);
    }

    /** Status 1: delivered, 0: abnormal; type 1 today, 2 this month, 3 all time (by finish time). */
    private Object mine(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        int type = r.integer("type", 3);
        long now = System.currentTimeMillis();
        long from = type == 1 ? Store.startOf(now, Calendar.DAY_OF_MONTH) : type == 2 ? Store.startOf(now, Calendar.MONTH) : 0;
        List<Store.Order> orders = server.store.orders(c.id, r.integer("status", 1) == 1 ? "delivered" : "abnormal");
        orders.sort((a, b) -> Long.compare(b.finishTime, a.finishTime));
        orders.removeIf(o -> o.finishTime < from);
        return ok(list(OrderApi.incomeRows(first(orders, r.pageSize()))));
    }
}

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
 * The courier's money, computed from the delivered orders, the rewards and the withdrawals
 * (amounts in cents): balance = settled income and rewards less approved and paid withdrawals;
 * frozen = withdrawals under review; withdrawable = balance less frozen; pending = delivered
 * orders and rewards not yet settled. Also the bank cards a withdrawal is paid to.
 */
final class MoneyApi {

    private final StubServer server;

    MoneyApi(StubServer server) {
        this.server = server;
        server.on("/account/mine", this::account);
        server.on("/account/bill", this::bill);
        server.on("/account/income", this::income);
        server.on("/account/waitAccount", this::pending);
        server.on("/account/waitAccountOrder", this::pendingOrders);
        server.on("/account/waitAccountReward", this::rewards);
        server.on("/account/withdrawals", this::withdrawals);
        server.on("/account/withdraw", this::withdraw);
        server.on("/bankCard/list", this::cards);
        server.on("/bankCard/edit", this::editCard);
        server.on("/bankCard/delete", this::deleteCard);
    }

    private List<Store.Order> delivered(Store.Courier c, boolean settled) {
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : server.store.orders(c.id, "delivered")) {
            if (o.settled == settled) {
                found.add(o);
            }
        }
        found.sort((a, b) -> Long.compare(b.finishTime, a.finishTime));
        return found;
    }

    private List<Store.Reward> rewards(Store.Courier c, boolean settled) {
        List<Store.Reward> found = new ArrayList<>();
        for (Store.Reward reward : server.store.rewards) {
            if (reward.courierId == c.id && reward.settled == settled) {
                found.add(reward);
            }
        }
        found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return found;
    }

    private static double income(List<Store.Order> orders) {
        double sum = 0;
        for (Store.Order o : orders) {
            sum += o.expressFee;
        }
        return sum;
    }

    private static double money(List<Store.Reward> rewards) {
        double sum = 0;
        for (Store.Reward reward : rewards) {
            sum += reward.money;
        }
        return sum;
    }

    private double withdrawn(Store.Courier c, int... statuses) {
        double sum = 0;
        for (Store.Withdrawal w : server.store.withdrawals) {
            for (int status : statuses) {
                if (w.courierId == c.id && w.status == status) {
                    sum += w.processCapital;
                }
            }
        }
        return sum;
    }

    private double balance(Store.Courier c) {
        return income(delivered(c, true)) + money(rewards(c, true)) - withdrawn(c, 0, 3);
    }

    private double withdrawable(Store.Courier c) {
        return balance(c) - withdrawn(c, 2);
    }

    private Object account(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        return ok(row("balance", balance(c), "lockCapital", withdrawn(c, 2), "extractCapital", withdrawable(c),
                "recountCapital", income(delivered(c, false)) + money(rewards(c, false))));
    }

    /**
     * Type 0: all settled order income and rewards. Type 1: the orders delivered and rewards given
     * in one period, status 0 the day starting at "time" (ms), 1 the month "yyyyMM", 2 the year.
     */
    private Object bill(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        if (r.integer("type", 0) == 0) {
            return ok(row("orderMoney", income(delivered(c, true)), "readyMoney", money(rewards(c, true))));
        }
        long from;
        long to;
        String time = r.text("time");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        switch (r.integer("status", 0)) {
            case 0:
                from = Store.startOf((long) r.number("time", 0), Calendar.DAY_OF_MONTH);
                to = Store.endOf(from, Calendar.DAY_OF_MONTH);
                break;
            case 1:
                if (!time.matches("\\d{6}")) {
                    return ok(row("orderMoney", 0, "readyMoney", 0));
                }
                calendar.set(Integer.parseInt(time.substring(0, 4)), Integer.parseInt(time.substring(4)) - 1, 1);
                from = calendar.getTimeInMillis();
                to = Store.endOf(from, Calendar.MONTH);
                break;
            default:
                calendar.set(r.integer("time", 0), 0, 1);
                from = calendar.getTimeInMillis();
                to = Store.endOf(from, Calendar.YEAR);
        }
        double orders = 0;
        for (Store.Order o : server.store.orders(c.id, "delivered")) {
            if (o.finishTime >= from && o.finishTime < to) {
                orders += o.expressFee;
            }
        }
        double rewards = 0;
        for (Store.Reward reward : server.store.rewards) {
            if (reward.courierId == c.id && reward.createTime >= from && reward.createTime < to) {
                rewards += reward.money;
            }
        }
        return ok(row("orderMoney", orders, "readyMoney", rewards));
    }

    private Object income(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        return ok(list(OrderApi.incomeRows(first(delivered(c, true), r.pageSize()))));
    }

    private Object pending(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        return ok(row("orderMoney", income(delivered(c, false)), "readyMoney", money(rewards(c, false))));
    }

    private Object pendingOrders(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        return ok(list(OrderApi.incomeRows(first(delivered(c, false), r.pageSize()))));
    }

    /** Rewards pending settlement; with "type" "0" (the income screen's request) the settled ones. */
    private Object rewards(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Reward reward : first(rewards(c, "0".equals(r.text("type"))), r.pageSize())) {
            rows.add(row("title", reward.title, "money", reward.money, "inviteCode", reward.inviteCode,
                    "createTime", reward.createTime));
        }
        return ok(list(rows));
    }

    /** Type 0 approved, 2 under review, 3 paid, 4 failed; newest first; pageSize 0 asks for every row. */
    private Object withdrawals(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        int type = r.integer("type", -1);
        List<Store.Withdrawal> found = new ArrayList<>();
        for (Store.Withdrawal w : server.store.withdrawals) {
            if (w.courierId == c.id && w.status == type) {
                found.add(w);
            }
        }
        found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        List<Object> rows = new ArrayList<>();
        for (Store.Withdrawal w : first(found, r.pageSize() == 0 ? found.size() : r.pageSize())) {
            rows.add(row("createTime", w.createTime, "processCapital", w.processCapital));
        }
        return ok(list(rows));
    }

    private Store.Card card(Store.Courier c, String cardNumber) {
        for (Store.Card card : server.store.cards) {
            if (card.courierId == c.id && card.cardNumber.equals(cardNumber)) {
                return card;
            }
        }
        return null;
    }

    /** Money in cents to the card whose number is sent as "cardId"; recorded under review. */
    private Object withdraw(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        double money = r.number("money", 0);
        if (money <= 0) {
            return fail(301500, "提现金额不正确");
        }
        if (money > withdrawable(c)) {
            return fail(301600, "提现金额大于可提现余额");
        }
        if (card(c, r.text("cardId")) == null) {
            return fail(301700, "请选择您的银行卡");
        }
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = server.store.newId();
        w.courierId = c.id;
        w.processCapital = money;
        w.status = 2;
        w.createTime = System.currentTimeMillis();
        w.cardNumber = r.text("cardId");
        server.store.withdrawals.add(w);
        return StubServer.reply(StubServer.OK, "提现申请已提交，请等待审核", null);
    }

    private Object cards(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        List<Object> rows = new ArrayList<>();
        for (Store.Card card : server.store.cards) {
            if (card.courierId == c.id) {
                rows.add(row("id", card.id, "cardNumber", card.cardNumber, "cardholder", card.cardholder,
                        "certificateNo", card.certificateNo, "bankScreentone", card.bankScreentone,
                        "cityId", card.districtCode, "cityName", server.store.cityName(card.districtCode)));
            }
        }
        return ok(rows);
    }

    private Store.Card cardById(Store.Courier c, int id) {
        for (Store.Card card : server.store.cards) {
            if (card.courierId == c.id && card.id == id) {
                return card;
            }
        }
        return null;
    }

    /** Adds a card, or changes the courier's card whose id is sent. */
    private Object editCard(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        if (r.text("cardNumber").isEmpty()) {
            return fail(301800, "银行卡号不能为空");
        }
        Store.Card card;
        if (r.text("id").isEmpty()) {
            card = new Store.Card();
            card.id = server.store.newId();
            card.courierId = c.id;
            server.store.cards.add(card);
        } else {
            card = cardById(c, r.integer("id", -1));
            if (card == null) {
                return fail(301900, "银行卡不存在");
            }
        }
        card.cardNumber = r.text("cardNumber");
        card.cardholder = r.text("cardholder");
        card.certificateNo = r.text("certificateNo");
        card.bankScreentone = r.text("bankScreentone");
        card.districtCode = r.integer("districtCode", 0);
        return StubServer.reply(StubServer.OK, "保存成功", null);
    }

    private Object deleteCard(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        Store.Card card = cardById(c, r.integer("cardId", -1));
        if (card == null) {
            return fail(301900, "银行卡不存在");
        }
        server.store.cards.remove(card);
        return StubServer.reply(StubServer.OK, "删除成功", null);
    }
}

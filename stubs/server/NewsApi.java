package server;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.fail;
import static server.StubServer.first;
import static server.StubServer.list;
import static server.StubServer.ok;
import static server.StubServer.row;

/**
 * Notices for every courier, and each courier's own messages with their read state.
 */
final class NewsApi {

    private final StubServer server;

    NewsApi(StubServer server) {
        this.server = server;
        server.on("/notice/list", this::notices);
        server.on("/news/list", this::news);
        server.on("/news/details", this::details);
        server.on("/news/delete", this::delete);
        server.on("/news/newsNum", this::unread);
    }

    /** Pinned notices first, then the newest. */
    private Object notices(StubServer.Request r) {
        if (server.courier(r) == null) {
            return r.refusal;
        }
        List<Store.Notice> notices = new ArrayList<>(server.store.notices);
        notices.sort((a, b) -> a.top != b.top ? b.top - a.top : Long.compare(b.createTime, a.createTime));
        List<Object> rows = new ArrayList<>();
        for (Store.Notice n : first(notices, r.pageSize())) {
            rows.add(row("title", n.title, "content", n.content, "createTime", n.createTime, "top", n.top));
        }
        return ok(list(rows));
    }

    private List<Store.News> own(Store.Courier c) {
        List<Store.News> own = new ArrayList<>();
        for (Store.News n : server.store.news) {
            if (n.courierId == c.id) {
                own.add(n);
            }
        }
        own.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return own;
    }

    private Object news(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        List<Object> rows = new ArrayList<>();
        for (Store.News n : first(own(c), r.pageSize())) {
            rows.add(row("id", n.id, "title", n.title, "content", n.content, "createTime", n.createTime,
                    "status", n.status));
        }
        return ok(list(rows));
    }

    private Store.News find(Store.Courier c, int id) {
        for (Store.News n : own(c)) {
            if (n.id == id) {
                return n;
            }
        }
        return null;
    }

    /** Opening a message marks it read. */
    private Object details(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        Store.News n = find(c, r.integer("id", -1));
        if (n == null) {
            return fail(300500, "消息不存在");
        }
        n.status = 1;
        return StubServer.reply(StubServer.OK, "消息已读", row("id", n.id, "title", n.title));
    }

    /** The app sends the message id under "cardId". */
    private Object delete(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        Store.News n = find(c, r.integer("cardId", -1));
        if (n == null) {
            return fail(300500, "消息不存在");
        }
        server.store.news.remove(n);
        return StubServer.reply(StubServer.OK, "删除成功", null);
    }

    private Object unread(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        int unread = 0;
        for (Store.News n : own(c)) {
            if (n.status == 0) {
                unread++;
            }
        }
        return ok(unread);
    }
}

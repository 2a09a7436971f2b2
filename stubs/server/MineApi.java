package server;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.first;
import static server.StubServer.list;
import static server.StubServer.ok;
import static server.StubServer.row;

/**
 * The courier's header (name, head image, star score from the comments, on-time rate from the
 * delivered orders) and the comments on the courier's deliveries.
 */
final class MineApi {

    private final StubServer server;

    MineApi(StubServer server) {
        this.server = server;
        server.on("/expressuser/mine", this::header);
        server.on("/expressuser/listMessage", this::comments);
    }

    private List<Store.Comment> comments(Store.Courier c) {
        List<Store.Comment> own = new ArrayList<>();
        for (Store.Comment comment : server.store.comments) {
            if (comment.courierId == c.id) {
                own.add(comment);
            }
        }
        own.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return own;
    }

    private Object header(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        double stars = 0;
        List<Store.Comment> comments = comments(c);
        for (Store.Comment comment : comments) {
            stars += comment.star;
        }
        List<Store.Order> delivered = server.store.orders(c.id, "delivered");
        int onTime = 0;
        for (Store.Order o : delivered) {
            if (o.finishTime <= o.mealTime) {
                onTime++;
            }
        }
        String name = !c.fullName.isEmpty() ? c.fullName : !c.nickname.isEmpty() ? c.nickname : c.mobile;
        return ok(row("name", name, "headImg", c.headImg,
                "star", comments.isEmpty() ? 0 : stars / comments.size(),
                "onTime", delivered.isEmpty() ? 0 : (double) onTime / delivered.size()));
    }

    /** Type 1 all, 2 good (4 stars and up), 3 medium (3), 4 bad (2 and under). */
    private Object comments(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        int type = r.integer("type", 1);
        List<Object> rows = new ArrayList<>();
        for (Store.Comment comment : comments(c)) {
            boolean fits = type == 1 || (type == 2 && comment.star >= 4) || (type == 3 && comment.star >= 3 && comment.star < 4)
                    || (type == 4 && comment.star < 3);
            if (fits) {
                rows.add(row("name", comment.name, "headImg", comment.headImg, "contents", comment.contents,
                        "star", comment.star, "createTime", comment.createTime, "imgurls", comment.imgurls));
            }
        }
        return ok(list(first(rows, r.pageSize())));
    }
}

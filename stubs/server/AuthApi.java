package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.row;

/**
 * Sign-in by texted code, sign-out, the web root and help pages, uploads, and the courier's
 * profile (identity check, personal information, head image, feedback).
 */
final class AuthApi {

    static final long CODE_LIFETIME = 5 * 60_000L;
    private final SecureRandom random = new SecureRandom();
    private final StubServer server;

    AuthApi(StubServer server) {
        this.server = server;
        server.on("/login/sendCode", this::sendCode);
        server.on("/login/loginCode", this::loginCode);
        server.on("/login/signOut", this::signOut);
        server.on("/common/webRoot", this::webRoot);
        server.on("/common/webH", this::webH);
        server.on("/fileupload/uploadImage", this::uploadImage);
        server.on("/fileupload/removeFile", this::removeFile);
        server.on("/expressuser/saveExpressUser", this::saveExpressUser);
        server.on("/expressuser/load", this::load);
        server.on("/expressuser/saveHeadImg", this::saveHeadImg);
        server.on("/expressuser/saveFeedBack", this::saveFeedBack);
    }

    private Object sendCode(StubServer.Request r) {
        String mobile = r.text("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail(300100, "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        server.store.codes.put(mobile, new Store.Code(code, System.currentTimeMillis()));
        server.sms.send(mobile, "【爱品味】您的验证码是" + code + "，5分钟内有效。");
        return ok("验证码已发送");
    }

    /** The right, fresh code signs in (a new number becomes a new courier) and gives a token. */
    private Object loginCode(StubServer.Request r) {
        String mobile = r.text("mobile");
        Store.Code sent = server.store.codes.get(mobile);
        if (sent == null || !sent.code.equals(r.text("code"))) {
            return fail(300200, "验证码错误");
        }
        if (System.currentTimeMillis() - sent.sentAt > CODE_LIFETIME) {
            return fail(300300, "验证码已过期，请重新获取");
        }
        server.store.codes.remove(mobile);
        Store.Courier courier = server.store.courierByMobile(mobile);
        if (courier == null) {
            courier = new Store.Courier();
            courier.id = server.store.newId();
            courier.mobile = mobile;
            server.store.couriers.add(courier);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        server.store.tokens.put(token, courier.id);
        return ok(row("code", token, "firstLogin", courier.checked ? 0 : 1));
    }

    private Object signOut(StubServer.Request r) {
        if (server.courier(r) == null) {
            return r.refusal;
        }
        String token = r.header("token");
        server.store.tokens.remove(token);
        server.store.signedOut.add(token);
        return ok(null);
    }

    private Object webRoot(StubServer.Request r) {
        if (server.courier(r) == null) {
            return r.refusal;
        }
        return ok(base(r) + "/files");
    }

    /** The address of a help page; public, since the user agreement opens before sign-in. */
    private Object webH(StubServer.Request r) {
        String type = r.text("type");
        if (!server.store.pages.containsKey(type)) {
            return fail(300400, "页面不存在");
        }
        return ok(base(r) + "/pages/" + type + ".html");
    }

    private static String base(StubServer.Request r) {
        return "http://" + r.header("Host");
    }

    private Object uploadImage(StubServer.Request r) throws IOException {
        if (server.courier(r) == null) {
            return r.refusal;
        }
        Multipart.Part file = r.parts().get("file");
        if (file == null || file.bytes.length == 0) {
            return fail(300900, "没有收到文件");
        }
        String name = file.filename == null ? "" : file.filename;
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String fullName = "upload/" + UUID.randomUUID().toString().replace("-", "") + extension;
        Path target = server.uploads.resolve(fullName);
        Files.createDirectories(target.getParent());
        Files.write(target, file.bytes);
        return ok(row("fullName", fullName));
    }

    private Object removeFile(StubServer.Request r) throws IOException {
        if (server.courier(r) == null) {
            return r.refusal;
        }
        Path file = server.uploads.resolve(r.text("fileName")).normalize();
        if (!file.startsWith(server.uploads) || !Files.deleteIfExists(file)) {
            return fail(301000, "文件不存在");
        }
        return ok(null);
    }

    /** Saves the profile fields sent (a field left out stays as it was); an ID number passes the identity check. */
    private Object saveExpressUser(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        c.nickname = keep(r, "nickname", c.nickname);
        c.fullName = keep(r, "fullName", c.fullName);
        c.birthday = keep(r, "birthday", c.birthday);
        c.healthCertificate = keep(r, "healthCertificate", c.healthCertificate);
        c.healthExpire = keep(r, "healthExpire", c.healthExpire);
        c.idCardGroup = keep(r, "idCardGroup", c.idCardGroup);
        c.idCardFront = keep(r, "idCardFront", c.idCardFront);
        c.authentication = keep(r, "authentication", c.authentication);
        c.gender = (int) r.number("gender", c.gender);
        c.hometown = (int) r.number("hometown", c.hometown);
        if (!r.text("authentication").isEmpty()) {
            c.checked = true;
        }
        return StubServer.reply(StubServer.OK, "保存成功", null);
    }

    private static String keep(StubServer.Request r, String key, String old) {
        return r.text(key).isEmpty() ? old : r.text(key);
    }

    private Object load(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        Map<String, Object> data = row("fullName", c.fullName, "gender", c.gender, "birthday", c.birthday,
                "hometown", c.hometown, "hometownName", server.store.cityName(c.hometown),
                "healthExpire", c.healthExpire, "healthCertificate", c.healthCertificate, "idCardFront", c.idCardFront);
        return ok(data);
    }

    private Object saveHeadImg(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        if (r.text("headImg").isEmpty()) {
            return fail(301100, "头像不能为空");
        }
        c.headImg = r.text("headImg");
        return StubServer.reply(StubServer.OK, "头像修改成功", null);
    }

    private Object saveFeedBack(StubServer.Request r) {
        Store.Courier c = server.courier(r);
        if (c == null) {
            return r.refusal;
        }
        if (r.text("content").isEmpty()) {
            return fail(301200, "反馈内容不能为空");
        }
        Store.Feedback feedback = new Store.Feedback();
        feedback.courierId = c.id;
        feedback.content = r.text("content");
        feedback.imgUrls = r.text("imgUrls");
        server.store.feedbacks.add(feedback);
        return StubServer.reply(StubServer.OK, "提交成功", null);
    }
}

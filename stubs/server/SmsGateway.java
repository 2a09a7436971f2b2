package server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Plain stand-in for the SMS gateway the back end texts sign-in codes through: each message is
 * printed and appended as a line "mobile<TAB>text" to the outbox file, which a person or a test
 * can read. The file is named by the system property "lovetoasts.smsOutbox" (default
 * target/sms-outbox.txt).
 */
public class SmsGateway {

    private final File outbox = new File(System.getProperty("lovetoasts.smsOutbox", "target/sms-outbox.txt"));

    public File outbox() {
        return outbox;
    }

    void send(String mobile, String text) {
        System.out.println("SMS to " + mobile + ": " + text);
        File parent = outbox.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(outbox, true), StandardCharsets.UTF_8)) {
            out.write(mobile + "\t" + text + "\n");
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the SMS outbox " + outbox, e);
        }
    }
}

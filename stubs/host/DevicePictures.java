package host;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Device stand-in shared by the photo-picker stand-ins: the picture files in the device's public
 * pictures folder, newest first, as a camera roll would list them.
 */
public final class DevicePictures {

    private DevicePictures() {
    }

    public static File folder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /** Up to {@code max} image files, newest first; empty when the folder holds none. */
    public static List<File> newest(int max) {
        File[] files = folder().listFiles();
        List<File> images = new ArrayList<>();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return images.subList(0, Math.min(Math.max(max, 0), images.size()));
    }
}

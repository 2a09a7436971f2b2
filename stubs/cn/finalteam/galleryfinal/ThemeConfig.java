package cn.finalteam.galleryfinal;

/**
 * Stand-in for GalleryFinal's ThemeConfig: the picker's look (the default one only).
 */
public class ThemeConfig {

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}

package cn.finalteam.galleryfinal;

/**
 * Stand-in for GalleryFinal's FunctionConfig: which picker functions are on.
 */
public class FunctionConfig {

    boolean enableCamera;
    boolean enableEdit;
    boolean enableCrop;
    boolean enableRotate;
    boolean cropSquare;
    boolean enablePreview;

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            config.enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            config.cropSquare = square;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            config.enablePreview = enable;
            return this;
        }

        /**
         * Returns the same config on each call, so setters called later still change it;
         * GalleryFinal's build makes a new config each time.
         */
        public FunctionConfig build() {
            return config;
        }
    }
}

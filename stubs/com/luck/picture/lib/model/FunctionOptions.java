package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * Stand-in for PictureSelector's FunctionOptions. The album stand-in reads how many pictures may
 * be chosen and whether they are compressed; the other options style the picker screen, crop or
 * pre-select, which the stand-in has no screen for, and are taken as given.
 */
public class FunctionOptions {

    int maxSelectNum = 9;
    boolean compress;

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        /**
         * The type is ignored; PictureSelector lists only images or only videos according to it.
         */
        public Builder setType(int type) {
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        public Builder setSelectMedia(List<LocalMedia> selectMedia) {
            return this;
        }

        public Builder setCropMode(int cropMode) {
            return this;
        }

        public Builder setEnablePixelCompress(boolean enable) {
            return this;
        }

        public Builder setEnableQualityCompress(boolean enable) {
            return this;
        }

        /**
         * The minimum is dropped and not kept; PictureSelector stops the user from finishing with
         * fewer than it.
         */
        public Builder setMinSelectNum(int minSelectNum) {
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setCircularCut(boolean circular) {
            return this;
        }

        public Builder setPreviewVideo(boolean preview) {
            return this;
        }

        public Builder setRecordVideoDefinition(int definition) {
            return this;
        }

        public Builder setRecordVideoSecond(int seconds) {
            return this;
        }

        public Builder setCustomQQ_theme(int theme) {
            return this;
        }

        public Builder setGif(boolean gif) {
            return this;
        }

        public Builder setCropW(int width) {
            return this;
        }

        public Builder setCropH(int height) {
            return this;
        }

        public Builder setMaxB(int maxKb) {
            return this;
        }

        public Builder setPreviewColor(int color) {
            return this;
        }

        public Builder setCompleteColor(int color) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            return this;
        }

        public Builder setCompressQuality(int quality) {
            return this;
        }

        public Builder setImageSpanCount(int count) {
            return this;
        }

        public Builder setVideoS(long seconds) {
            return this;
        }

        public Builder setCompressFlag(int flag) {
            return this;
        }

        public Builder setCompressW(int width) {
            return this;
        }

        public Builder setCompressH(int height) {
            return this;
        }

        public Builder setThemeStyle(int color) {
            return this;
        }

        public Builder setNumComplete(boolean numComplete) {
            return this;
        }

        public Builder setClickVideo(boolean clickVideo) {
            return this;
        }

        public Builder setFreeStyleCrop(boolean freeStyleCrop) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}

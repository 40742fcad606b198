package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the Shanyan one-key-login SDK's authorisation page look (not served). The page never
 * opens here (see OneKeyLoginManager), so the builder takes the settings under the names the app
 * calls and keeps none.
 */
public class ShanYanUIConfig {

    /**
     * Every setter returns the builder without keeping its argument, and build() gives a config
     * that carries no settings, whereas the SDK's builder records each setting for the
     * authorisation page it lays out.
     */
    public static class Builder {

        public Builder setNavColor(int p0) {
            return this;
        }

        public Builder setNavText(String p0) {
            return this;
        }

        public Builder C2(int p0) {
            return this;
        }

        public Builder y2(int p0) {
            return this;
        }

        public Builder r2(boolean p0) {
            return this;
        }

        public Builder b2(float p0) {
            return this;
        }

        public Builder e2(boolean p0) {
            return this;
        }

        public Builder setNumberColor(int p0) {
            return this;
        }

        public Builder setNumFieldOffsetY(int p0) {
            return this;
        }

        public Builder setNumberSize(int p0) {
            return this;
        }

        public Builder setNumFieldHeight(int p0) {
            return this;
        }

        public Builder L2(int p0) {
            return this;
        }

        public Builder setLogBtnText(String p0) {
            return this;
        }

        public Builder setLogBtnTextColor(int p0) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable p0) {
            return this;
        }

        public Builder setLogBtnTextSize(int p0) {
            return this;
        }

        public Builder setLogBtnHeight(int p0) {
            return this;
        }

        public Builder setLogBtnOffsetY(int p0) {
            return this;
        }

        public Builder m2(boolean p0) {
            return this;
        }

        public Builder setLogBtnWidth(int p0) {
            return this;
        }

        public Builder setAppPrivacyOne(String p0, String p1) {
            return this;
        }

        public Builder setAppPrivacyTwo(String p0, String p1) {
            return this;
        }

        public Builder setAppPrivacyColor(int p0, int p1) {
            return this;
        }

        public Builder setPrivacyText(String p0, String p1, String p2, String p3, String p4) {
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int p0) {
            return this;
        }

        public Builder p3(boolean p0) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable p0) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable p0) {
            return this;
        }

        public Builder setCheckBoxWH(int p0, int p1) {
            return this;
        }

        public Builder setPrivacyCustomToastText(String p0) {
            return this;
        }

        public Builder l3(boolean p0) {
            return this;
        }

        public Builder Y2(boolean p0) {
            return this;
        }

        public Builder R2(boolean p0) {
            return this;
        }

        public Builder T3(int p0, int p1) {
            return this;
        }

        public Builder setCheckBoxMargin(int p0, int p1, int p2, int p3) {
            return this;
        }

        public Builder v3(int p0) {
            return this;
        }

        public Builder setPrivacyOffsetX(int p0) {
            return this;
        }

        public Builder H3(boolean p0) {
            return this;
        }

        public Builder setSloganTextSize(int p0) {
            return this;
        }

        public Builder setSloganTextColor(int p0) {
            return this;
        }

        public Builder setSloganOffsetBottomY(int p0) {
            return this;
        }

        public Builder A3(boolean p0) {
            return this;
        }

        public Builder addCustomView(View p0, boolean p1, boolean p2, View.OnClickListener p3) {
            return this;
        }

        public Builder W1(boolean p0) {
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}

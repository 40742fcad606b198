package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the Shanyan one-key-login SDK's authorisation page look (not served). The page never
 * opens here (see OneKeyLoginManager), so the builder takes the settings under the names the app
 * calls and keeps none.
 */
public class ShanYanUIConfig {

    public static class Builder {

        public Builder x2(int p0) {
            return this;
        }

        public Builder F2(String p0) {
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

        public Builder P2(int p0) {
            return this;
        }

        public Builder M2(int p0) {
            return this;
        }

        public Builder Q2(int p0) {
            return this;
        }

        public Builder J2(int p0) {
            return this;
        }

        public Builder L2(int p0) {
            return this;
        }

        public Builder l2(String p0) {
            return this;
        }

        public Builder n2(int p0) {
            return this;
        }

        public Builder h2(Drawable p0) {
            return this;
        }

        public Builder o2(int p0) {
            return this;
        }

        public Builder g2(int p0) {
            return this;
        }

        public Builder k2(int p0) {
            return this;
        }

        public Builder m2(boolean p0) {
            return this;
        }

        public Builder p2(int p0) {
            return this;
        }

        public Builder N1(String p0, String p1) {
            return this;
        }

        public Builder P1(String p0, String p1) {
            return this;
        }

        public Builder M1(int p0, int p1) {
            return this;
        }

        public Builder s3(String p0, String p1, String p2, String p3, String p4) {
            return this;
        }

        public Builder k3(int p0) {
            return this;
        }

        public Builder p3(boolean p0) {
            return this;
        }

        public Builder R3(Drawable p0) {
            return this;
        }

        public Builder a2(Drawable p0) {
            return this;
        }

        public Builder Z1(int p0, int p1) {
            return this;
        }

        public Builder U2(String p0) {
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

        public Builder X1(int p0, int p1, int p2, int p3) {
            return this;
        }

        public Builder v3(int p0) {
            return this;
        }

        public Builder m3(int p0) {
            return this;
        }

        public Builder H3(boolean p0) {
            return this;
        }

        public Builder N3(int p0) {
            return this;
        }

        public Builder M3(int p0) {
            return this;
        }

        public Builder I3(int p0) {
            return this;
        }

        public Builder A3(boolean p0) {
            return this;
        }

        public Builder I1(View p0, boolean p1, boolean p2, View.OnClickListener p3) {
            return this;
        }

        public Builder W1(boolean p0) {
            return this;
        }

        public ShanYanUIConfig K1() {
            return new ShanYanUIConfig();
        }
    }
}

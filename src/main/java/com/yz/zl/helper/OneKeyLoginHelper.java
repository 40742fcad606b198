/*
 * Builds a fresh ShanYanUIConfig for the one-tap phone login page on each call. It loads drawables
 * and inflates two custom layouts, then gives each layout parameters positioned from the top of
 * the parent. It chains builder settings for the number field, login button, privacy clause and
 * slogan, and ends by attaching both views. Screen size is read anew for every build, so the login
 * button width follows the current screen width. The custom views' margins are given in dp and
 * converted to pixels with SizeUtils.dp2px.
 */
package com.yz.zl.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.yz.baselib.base.AppCache;
import com.yz.zl.R;

public class OneKeyLoginHelper {
    /**
     * 构建闪验一键登录页面的 UI 配置
     */
    public static ShanYanUIConfig getUiConfig(Context context) {
        // Passed to setLogBtnImgPath as the login button's background.
        Drawable drawable = context.getResources().getDrawable(R.drawable.shape_theme_gradient_corner_22);
        Drawable backDrawable = context.getResources().getDrawable(R.mipmap.nav_back_dark);


        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // Inflated with a null parent, so the XML root's layout attributes are dropped and the
        // parameters set below are the only ones this view has.
        RelativeLayout activityLogin = (RelativeLayout) layoutInflater.inflate(R.layout.layout_shanyan_phone_background, null);
        RelativeLayout.LayoutParams alayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 278 dp top margin is the same figure given to setNumFieldOffsetY below. The two 74
        // dp side margins add up to 148, the amount subtracted from the screen width in dp for
        // setLogBtnWidth. On a 1080 px screen at density 3 that gives 360 − 148 = 212.
        alayoutParams.setMargins(SizeUtils.dp2px(74),SizeUtils.dp2px(278),SizeUtils.dp2px(74),0);
        alayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        alayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        activityLogin.setLayoutParams(alayoutParams);

        // The second custom view spans the full width with no side margins and is also positioned
        // from the top.
        RelativeLayout activityLogin2 = (RelativeLayout) layoutInflater.inflate(R.layout.layout_shanyan_user_hint, null);
        RelativeLayout.LayoutParams alayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 406 dp top margin is larger than the login button's offset plus height set below
        // (334 + 44 = 378).
        alayoutParams2.setMargins(0, SizeUtils.dp2px(406),0,0);
        alayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        alayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        activityLogin2.setLayoutParams(alayoutParams2);

        // In the setLogBtnWidth argument, the quotient is cast to int before 148 is subtracted. For
        // example, 800.7 becomes 800 and the result is 652.
        return new ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#FFFFFF"))
                .setNavText("").C2(0)
                .y2(0).r2(true)
                .b2(0f)
                .e2(true)
                .setNavColor(Color.BLACK)
                .setNumberColor(Color.parseColor("#FFFFFF"))
                .setNumFieldOffsetY(278)
                .setNumberSize(16)
                .setNumFieldHeight(44)
                .L2(182)
                .setLogBtnText("本机号码一键登陆")
                .setLogBtnTextColor(Color.parseColor("#FFFFFF"))
                .setLogBtnImgPath(drawable)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(44).setLogBtnOffsetY(334)
                .m2(true)
                .setLogBtnWidth((int) (ScreenUtils.getScreenWidth()/ScreenUtils.getScreenDensity())-148)
                .setAppPrivacyOne("用户协议", AppCache.buildPublicPayUrl(context))
                .setAppPrivacyTwo("隐私协议", AppCache.buildPayUrl(context))
                .setAppPrivacyColor(Color.parseColor("#AFAFAF"), Color.parseColor("#D6B8FE"))
                .setPrivacyText("我已阅读并同意", "和", "、", "、", "并授权获得获得本机号码").setPrivacyOffsetBottomY(85)
                .p3(false)
                .setUncheckedImgPath(context.getResources().getDrawable(R.mipmap.ic_agreement_unchecked))
                .setCheckedImgPath(context.getResources().getDrawable(R.mipmap.ic_agreement_checked))
                .setCheckBoxWH(16,16)
                .setPrivacyCustomToastText("同意用户协议和隐私协议方可注册")
                .l3(true)
                .Y2(true)
                .R2(true)
                .T3(0,0)
                .setCheckBoxMargin(12,12,12,12)
                .v3(12)
                .setPrivacyOffsetX(30)
                .H3(false)
                .setSloganTextSize(12)
                .setSloganTextColor(Color.parseColor("#AFAFAF"))
                .setSloganOffsetBottomY(40)
                .A3(true)
                .addCustomView(activityLogin, false, false, null)
                .addCustomView(activityLogin2, false, false, null)
                .W1(false)
                .build();
    }
}

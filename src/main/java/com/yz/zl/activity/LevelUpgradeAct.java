/*
 * Shows a centered level-up notice built from a LevelUpgradeBean passed under "key_data".
 * initViews stretches the window to the screen width and reads the bean. If the bean is missing it
 * finishes, otherwise it fills the title and content. It then resizes the icon according to the
 * bean's type and loads the image, with a gray placeholder and a gray error color. Tapping confirm
 * closes the screen, and finish removes the exit animation.
 */
package com.yz.zl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.bean.LevelUpgradeBean;

/**
 * 升级提醒
 */
public class LevelUpgradeAct extends BaseActivity {
    public static final String TAG = LevelUpgradeAct.class.getSimpleName();

    public static void launch(Context context, LevelUpgradeBean bean) {
        Intent intent = new Intent(context, LevelUpgradeAct.class);
        // The key must match the one initViews reads back. The bean is passed as a Serializable.
        intent.putExtra("key_data", bean);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.iv_confirm)
    public ImageView ivConfirm;

    public LevelUpgradeBean bean;

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_level_upgrade;
    }

    @OnClick({R.id.iv_confirm})
    public void btnClick(View view) {
        // Taps that come too soon after the previous one are ignored.
        if (CheckClickUtils.isFastTap()) return;
        switch (view.getId()) {
            case R.id.iv_confirm:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources mean the screen closes with no transition.
        overridePendingTransition(0,0);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        //设置Activity大小及对齐方式
        final Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        // Only the width changes to full screen width, and the height keeps the theme's value.
        wl.width = ScreenUtils.getScreenWidth();

        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);

        Intent intent = getIntent();
        bean = (LevelUpgradeBean) intent.getSerializableExtra("key_data");
        // A missing extra closes the screen before any view is filled.
        if (bean==null) {
            finish();
            return;
        }

        tvTitle.setText("升级至 " + bean.getLevel() + " 级");
        tvContent.setText(bean.getContent());
        updateIconLayout(bean);
        GlideApp.with(this).load(bean.getImgUrl()).error(R.color.gray7).placeholder(R.color.gray7).into(ivIcon);
    }

    private void updateIconLayout(LevelUpgradeBean bean) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) ivIcon.getLayoutParams();

        // Type 1 makes the icon 18.6% of the parent's width and takes its height from the 70:58
        // ratio. On a 1080px parent that is about 201px wide and 166px high. Type 2 gives 16%
        // width (about 173px) and a 60:15 ratio (about 43px high). Other types keep the layout's
        // size.
        switch (bean.getType()) {
            case 1:
                layoutParams.width = 0;
                layoutParams.height = 0;
                layoutParams.matchConstraintPercentWidth = .186f;
                layoutParams.dimensionRatio = "h, 70:58";
                break;
            case 2:
                layoutParams.width = 0;
                layoutParams.height = 0;
                layoutParams.matchConstraintPercentWidth = .16f;
                layoutParams.dimensionRatio = "h, 60:15";
                break;
            default:
                break;
        }

        ivIcon.setLayoutParams(layoutParams);
    }
}

/*
 * Lets the user set a paid or free price for a picture or video passed in through extras, shows a
 * preview, and returns the choice to the caller through setResult. initVariables reads the paths,
 * media type and duration. initViews starts in paid mode and loads the preview. onViewClicked
 * routes the bound taps, and submit checks the price and finishes. priceType is the state shared
 * between the mode toggle and submit.
 */
package com.yz.zl.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmelia.ui.primsg.activity.PriMsgPreviewPicAct;
import com.dalmelia.ui.primsg.activity.PriMsgVideoPlayAct;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;
import com.yz.zl.R;

import java.io.File;

public class PrivatePicSettingAct extends BaseActivity {
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View statusView;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    @BindView(R.id.tv_charge)
    public TextView tvCharge;
    @BindView(R.id.tv_free)
    public TextView tvFree;
    @BindView(R.id.tv_price_title)
    public TextView tvPriceTitle;
    @BindView(R.id.et_price)
    public EditText etPrice;
    @BindView(R.id.group_price)
    public Group groupPrice;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;

    /**
     * selectPriceType stores these in priceType, and submit treats any value other than
     * TYPE_CHARGE as free.
     */
    public static final int TYPE_CHARGE = 0;
    public static final int TYPE_FREE = 1;

    /**
     * Equals Activity.RESULT_OK, so a caller checking RESULT_OK sees a saved setting, while both
     * back paths return RESULT_CANCELED.
     */
    public static final int SAVE_RESULT_CODE = -1;

    public int priceType;
    public int price;
    public String picPath;
    public String videoPath;
    public long videoDuration;
    /**
     * 0 means picture and 1 means video; any other value takes the video branch in initViews but
     * opens nothing when the preview is tapped.
     */
    public int mediaType;


    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_private_pic_setting;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarView(statusView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initVariables() {
        picPath = getIntent().getStringExtra("pic");
        videoPath = getIntent().getStringExtra("video");
        // A missing type defaults to 0, the picture branch.
        mediaType = getIntent().getIntExtra("type", 0);
        videoDuration = getIntent().getLongExtra("duration", 0);
    }

    @Override
    public void initViews() {
        // Starting in paid mode shows the price group and makes submit require a price.
        selectPriceType(TYPE_CHARGE);

        // A missing file only shows a toast; the screen stays open and submit still returns the
        // paths.
        if (mediaType == 0) {
            if (TextUtils.isEmpty(picPath)) {
                ToastUtils.showShort("文件不存在");
            } else {
                File picFile = new File(picPath);
                if (picFile.exists()) {
                    loadPreview(picPath);
                } else {
                    ToastUtils.showShort("文件不存在");
                }
            }
        } else {
            if (TextUtils.isEmpty(videoPath)) {
                ToastUtils.showShort("文件不存在");
            } else {
                File picFile = new File(picPath);
                if (picFile.exists()) {
                    loadPreview(picPath);
                } else {
                    ToastUtils.showShort("文件不存在");
                }
            }
        }
        etPrice.setHint("30-1000之间的价格");
    }

    @Override
    public void onBackPressed() {
        // The cancel result carries an empty Intent, so the caller receives non-null data.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @OnClick({R.id.tv_send, R.id.tv_charge, R.id.tv_free, R.id.iv_pic, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                submit();
                break;
            case R.id.iv_back:
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.tv_charge:
                selectPriceType(TYPE_CHARGE);
                break;
            case R.id.tv_free:
                selectPriceType(TYPE_FREE);
                break;
            case R.id.iv_pic:
                if (mediaType == 0) {
                    PriMsgPreviewPicAct.launchPreview(this, picPath);
                } else if (mediaType == 1) {
                    PriMsgVideoPlayAct.launchVideo(this, videoPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets both toggle states and the price group's visibility together; an unknown type changes
     * priceType but no views.
     */
    private void selectPriceType(int type) {
        priceType = type;
        switch (type) {
            case TYPE_CHARGE:
                tvCharge.setSelected(true);
                tvFree.setSelected(false);
                groupPrice.setVisibility(View.VISIBLE);
                break;
            case TYPE_FREE:
                tvCharge.setSelected(false);
                tvFree.setSelected(true);
                groupPrice.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void submit() {
        if (priceType == TYPE_CHARGE) {
            // Surrounding spaces are trimmed, so " 50 " parses as 50.
            String inputPrice = etPrice.getText().toString().trim();
            if (TextUtils.isEmpty(inputPrice)) {
                ToastUtils.showShort("请输入价格");
                return;
            }
            try {
                // Non-numeric or too-large input, such as "abc" or "99999999999", lands in the
                // catch and shows the range message.
                price = Integer.parseInt(inputPrice);
            } catch (NumberFormatException e) {
                ToastUtils.showShort("价格需为30-1000之间");
                return;
            }
            // Both bounds are inclusive: 30 and 1000 pass, while 29 and 1001 are rejected.
            if (price < 30 || price > 1000) {
                ToastUtils.showShort("价格需为30-1000之间");
                return;
            }
        } else {
            // Free mode ignores the text field and returns a price of 0.
            price = 0;
        }

        Intent data = new Intent();
        data.putExtra("price", price);
        // pic is sent for both media types; video and duration are added only when mediaType is 1.
        data.putExtra("pic", picPath);
        if (mediaType == 1) {
            data.putExtra("video", videoPath);
            data.putExtra("duration", videoDuration);
        }
        setResult(SAVE_RESULT_CODE, data);
        finish();
    }

    private void loadPreview(String path) {
        // The same default image shows while loading and when loading fails.
        GlideApp.with(this)
                .load(path)
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .into(ivPic);
    }

}

/*
 * Base view for one editable message item built from a sample. The sample constructor stores the
 * sample and position, lets the subclass inflate and bind its layout through initView, then maps
 * the sample's message type onto the item's own type code. Subclasses read the title, hint and
 * interval time from the helpers here. They turn their current input into a bean through
 * getItemBean. Because initView runs inside this constructor, subclass fields assigned in a
 * subclass constructor body still hold their defaults while the layout is bound.
 */
package com.yz.zl.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yz.baselib.utils.LogUtils;
import com.yz.zl.bean.HSLXEditTempBean;
import com.yz.zl.bean.HSLXSampleBean;

import java.io.File;

public abstract class HSLXItemCommon extends ConstraintLayout {

    public Context context;
    public HSLXSampleBean sample;
    /**
     * Zero-based position; getItemTitle shows it plus one.
     */
    public int index;
    //0代表语音或输入文字，1代表图片，3代表视频，201代表邀请视频
    public int type;

    public HSLXItemCommon(Context context, HSLXSampleBean sample, int index) {
        super(context);
        this.context = context;
        this.sample = sample;
        this.index = index;
        // Runs before initType, so type is still 0 while the subclass builds and binds its views.
        initView(context);
        initType();
    }

    /**
     * Prompt text per message type: 2 and 3 share the photo-or-video prompt, and any type outside
     * 1 to 4 gives an empty string.
     */
    private String getMsgHint(int msgType) {
        StringBuilder sb = new StringBuilder();
        switch (msgType) {
            case 1:
                sb.append("请输入内容或录制语音");
                break;
            case 2:
            case 3:
                sb.append("请上传照片或视频");
                break;
            case 4:
                sb.append("邀请对方视频");
                break;
        }
        return sb.toString();
    }

    /**
     * Only 1 to 9 become Chinese numerals; 10 and every other value come out as decimal digits, so
     * 12 gives "12".
     */
    private String toChineseNumber(int index) {
        StringBuilder sb = new StringBuilder();
        switch (index) {
            case 1:
                sb.append("一");
                break;
            case 2:
                sb.append("二");
                break;
            case 3:
                sb.append("三");
                break;
            case 4:
                sb.append("四");
                break;
            case 5:
                sb.append("五");
                break;
            case 6:
                sb.append("六");
                break;
            case 7:
                sb.append("七");
                break;
            case 8:
                sb.append("八");
                break;
            case 9:
                sb.append("九");
                break;
            case 10:
                sb.append("10");
                break;
            default:
                sb.append(index);
                break;
        }
        return sb.toString();
    }

    /**
     * Same grouping as getMsgHint: msgType 1 gives 0, 2 or 3 gives 1 (image mode until a video is
     * picked), 4 gives 201, and any other value leaves type unchanged.
     */
    private void initType() {
        int sampleType = sample.getMsgType();
        switch (sampleType) {
            case 1:
                type = 0;
                break;
            case 2:
            case 3:
                type = 1;
                break;
            case 4:
                type = 201;
                break;
        }
    }

    /**
     * Whole kilobytes, truncated by the int cast: 1536 bytes gives 1.5 and then 1, anything under
     * 1024 bytes gives 0, and an empty path or missing file also gives 0.
     */
    public int getFileSizeKb(String path) {
        int size = 0;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                long l = file.length();
                size = (int) (l / 1024f);
            }
        }
        LogUtils.debug("ccc0804", "size = " + size);
        return size;
    }

    public abstract void initView(Context context);

    public abstract void release();

    public abstract HSLXEditTempBean getItemBean();

    /**
     * A null context counts as finished; a non-null context must be an Activity or the cast
     * throws.
     */
    public boolean isActivityFinished() {
        return context == null || ((Activity) context).isFinishing();
    }

    public String getHint() {
        if (sample == null) {
            return "";
        }
        return sample.getContent();
    }

    /**
     * For index 0 and msgType 4 the title is the ordinal prefix, the numeral for one, the suffix,
     * then the invite prompt.
     */
    public String getItemTitle() {
        if (sample == null) {
            return "";
        }
        StringBuilder titleSb = new StringBuilder();
        titleSb.append("第").append(toChineseNumber(index + 1)).append("条消息：").append(getMsgHint(sample.getMsgType()));
        return titleSb.toString();
    }

    /**
     * Needs a sample, which only the three-argument constructor sets.
     */
    public int getTime() {
        return sample.getIntervalTime();
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The AttributeSet constructors skip initType and leave sample null, so getHint and
     * getItemTitle return empty strings here.
     */
    public HSLXItemCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public HSLXItemCommon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public HSLXItemCommon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context);
    }
}

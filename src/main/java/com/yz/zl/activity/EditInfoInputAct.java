/*
 * Single-field text editor launched for a result. start passes an edit type and the current value,
 * initVariables reads them back, and initViews sizes and pre-fills the input for that type. The
 * toolbar's right-hand save button hands the trimmed text back to the caller. The type chooses the
 * toolbar title, the length limit, single-line mode and the empty-field hint. The result Intent
 * reuses the launch keys, so the caller reads the type and the new value together.
 */
package com.yz.zl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;

//编辑用户信息输入框接口
public class EditInfoInputAct extends BaseActivity {

    /**
     * Edit types passed through key_edit_type. Any other number gets an empty title, no hint and
     * the default limit of 8 characters.
     */
    public static final int TYPE_NICKNAME = 1;//昵称
    public static final int TYPE_JOB = 2;//职业
    public static final int TYPE_SIGNATURE = 3;//个性签名
    public static final int TYPE_WX = 4;//微信号


    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.tv_hint)
    public TextView tvHint;

    public int editType;

    public String content;

    /**
     * context must be an Activity, because the cast throws ClassCastException otherwise. The
     * result arrives in that activity's onActivityResult with REQ_CODE.
     */
    public static void start(Context context,int editType,String content,int REQ_CODE){
        Intent intent = new Intent(context,EditInfoInputAct.class);
        intent.putExtra("key_edit_type",editType);
        intent.putExtra("key_edit_content",content);
        ((Activity)context).startActivityForResult(intent,REQ_CODE);
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        // Reads editType, so the title matches the type only after initVariables has stored it.
        // Unknown types leave the title empty.
        String titleText="";
        switch (editType){
            case TYPE_NICKNAME:
                titleText="昵称";
                break;
            case TYPE_JOB:
                titleText="职业";
                break;
            case TYPE_SIGNATURE:
                titleText="个性签名";
                break;
            case TYPE_WX:
                titleText = "微信号";
                break;
                default:break;
        }
        return titleText;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        toolbarRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filters rapid repeat taps so that submitContent, which finishes the activity,
                // does not run twice.
                if (CheckClickUtils.isFastTap()) {
                    return;
                }
                submitContent();
            }
        });
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        // A missing type extra falls back to 1, the nickname type. A missing content extra leaves
        // content null, which initViews treats as empty.
        editType = intent.getIntExtra("key_edit_type",1);
        content = intent.getStringExtra("key_edit_content");
    }

    @Override
    public void initViews() {
        // Nickname and job allow 8 characters on one line, while signature and TYPE_WX allow 30.
        int maxLength = 8;
        switch (editType){
            case TYPE_NICKNAME:
            case TYPE_JOB:
                maxLength = 8;
                etContent.setSingleLine(true);
                break;
            case TYPE_SIGNATURE:
            case TYPE_WX:
                maxLength = 30;
                break;
        }
        // An incoming value longer than the limit is cut before display; for example, a
        // 40-character signature keeps its first 30 characters, so the cursor index set below
        // stays inside the shown text.
        if (!TextUtils.isEmpty(content) && content.length() > maxLength) {
            content = content.substring(0, maxLength);
        }
        // The hint label shows the same maxLength that the filter enforces.
        tvHint.setText(String.format("最多%d个字",maxLength));
        // The LengthFilter caps typed or pasted input at the same limit.
        etContent.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        } else {
            switch (editType){
                case TYPE_NICKNAME:
                    etContent.setHint("请输入昵称");
                    break;
                case TYPE_JOB:
                    etContent.setHint("请输入职业");
                    break;
                case TYPE_SIGNATURE:
                    etContent.setHint("请输入个性签名");
                    break;
                case TYPE_WX:
                    etContent.setHint("请输入微信");
                    break;
            }
        }
    }

    private void submitContent(){
        // Surrounding whitespace is trimmed, so input made only of spaces counts as empty. In that
        // case a toast is shown and the screen stays open.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("不能为空");
            return;
        }
        Intent intent = new Intent();
        // The type is returned alongside the text, so a single onActivityResult can handle every
        // edit type.
        intent.putExtra("key_edit_type",editType);
        intent.putExtra("key_edit_content",content);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_edit_info_input;
    }


    @Override
    public String getToolbarRightText() {
        return "保存";
    }

}

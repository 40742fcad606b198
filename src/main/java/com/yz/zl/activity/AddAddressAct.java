/*
 * A form screen where the user enters a recipient name, phone number and address, with live
 * counters for the name and address lengths. On save it checks the fields in order and passes them
 * to SaveAddressPresenterImpl. When the presenter reports success, it returns RESULT_OK to the
 * caller and closes.
 */
package com.yz.zl.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.utils.CheckClickUtils;
import com.yz.zl.R;
import com.yz.zl.bean.SaveAddressBean;
import com.yz.zl.contract.AppContract;
import com.yz.zl.presenter.SaveAddressPresenterImpl;

import java.util.regex.Pattern;

public class AddAddressAct extends BaseActivity implements AppContract.SaveAddressView{

    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.tv_name_num)
    public TextView tvNameNum;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.tv_address_num)
    public TextView tvAddressNum;

    /**
     * Created and attached in initVariables; submitAddress relies on it already being set.
     */
    public SaveAddressPresenterImpl presenter;

    /**
     * The caller receives reqCode with RESULT_OK in its onActivityResult only after a successful
     * save.
     */
    public static void startForResult(Activity context, int reqCode) {
        Intent intent = new Intent(context, AddAddressAct.class);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_add_address;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Skipped when the activity is already finishing or the status-bar placeholder was not
        // bound, since the bar is tied to that view.
        if (!isFinishing() && null != viewStatus) {
            ImmersionBar.with(this)
                    .statusBarView(viewStatus)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(null != tvNameNum){
                    // Counts raw characters including spaces, while the saved value is trimmed, so
                    // typing "Ann" shows 3/10. The code here only displays the count and does not
                    // cut the text.
                    tvNameNum.setText(s.length()+"/10");
                }
            }
        });

        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(null != tvAddressNum){
                    // Works the same way as the name counter, but against 50 for the address.
                    tvAddressNum.setText(s.length()+"/50");
                }
            }
        });
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public String getToolbarTitleText() {
        return "添加收货地址";
    }

    @Override
    public void initVariables() {
        initPresenter();
    }

    @Override
    public void initViews() {
    }

    private void initPresenter(){
        // attachView(this) lets the presenter report back through onSaveAddressSuccess and
        // onSaveAddressFailure.
        presenter = new SaveAddressPresenterImpl();
        presenter.attachView(this);
    }


    @OnClick(R.id.tv_add)
    public void btnClick(View view){
        // Taps in quick succession are dropped so the address is not submitted twice.
        if (CheckClickUtils.isFastTap()) return;

        if(view.getId() == R.id.tv_add){//保存地址
            submitAddress();
        }
    }

    private void submitAddress() {
        // Values are trimmed first, so input made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        // Checks run in the order name, phone, address; the first failure shows its message and
        // returns without calling the presenter.
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShort("请输入收货人");
            return;
        }

        // Pattern.matches needs the whole string to match. 13812345678 passes, while 1381234567
        // (ten digits) and 23812345678 (not starting with 1) fail.
        if(TextUtils.isEmpty(phone) || !Pattern.matches("^[1]\\d{10}$",phone) ){
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }

        if(TextUtils.isEmpty(address)){
            ToastUtils.showShort("请输入收货地址");
            return;
        }

        SaveAddressBean bean = new SaveAddressBean(name,phone,address);
        presenter.saveAddress(bean);
    }

    @Override
    public void onSaveAddressSuccess() {
        ToastUtils.showShort("保存成功");
        // The result is set before finish so the caller sees RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSaveAddressFailure(int code, String msg) {

    }
}

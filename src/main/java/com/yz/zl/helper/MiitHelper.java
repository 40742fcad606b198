/*
 * Starts the MdidSdkHelper identifier SDK and relays what it reports. initMiit calls InitSdk with
 * this object as the listener, records any of five specific return values in App as disabled, and
 * logs the value. When the SDK later calls OnSupport, the support flag is written to App and the
 * OAID is handed to the AppIdsUpdater given at construction.
 */
package com.yz.zl.helper;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.yz.zl.App;

/**
 * Miit 帮助类
 */
public class MiitHelper implements IIdentifierListener {
    public AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With a null supplier, App's flag is left unchanged and the updater is not called.
        if (_supplier == null) {
            return;
        }
        App.setEnabled(isSupport);
        String oaid = _supplier.getOAID();
        // The field is read once into a local, so the null check and the call see the same
        // reference.
        AppIdsUpdater appIdsUpdater = this.appIdsUpdater;
        if (appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvalid(oaid);
        }
    }

    public void initMiit(Context context){
        long timeStart = System.currentTimeMillis();
        int errCode = initSdk(context);
        long timeCost = System.currentTimeMillis() - timeStart;

        // 初始化失败时记录错误码
        if (errCode == 1008612){
            App.setEnabledAndBadgeCount(false,errCode);
        }else if (errCode == 1008613){
            App.setEnabledAndBadgeCount(false,errCode);
        }else if (errCode == 1008611){
            App.setEnabledAndBadgeCount(false,errCode);
        }else if (errCode == 1008614){
            App.setEnabledAndBadgeCount(false,errCode);
        }else if (errCode == 1008615){
            App.setEnabledAndBadgeCount(false,errCode);
        }
        // Any other return value leaves App unchanged here; the enabled flag is then set only if
        // OnSupport runs.
        Log.d(MiitHelper.class.getSimpleName(), "return value: " + errCode);
    }

    /**
     * 获取 oaid 的回调接口
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }
}

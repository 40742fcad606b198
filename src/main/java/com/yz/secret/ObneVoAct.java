/*
 * Opens a screen carrying an ObneVoParameter and announces each close with an ObneVoEvent on the
 * default EventBus.
 */
package com.yz.secret;

import android.app.Activity;
import android.content.Intent;

import com.yz.live.basicres.BaseActivity;
import com.yz.live.basicres.event.ObneVoEvent;
import com.yz.live.livecp.bean.ObneVoParameter;
import com.yz.live.yequ.R;

import org.greenrobot.eventbus.EventBus;

public class ObneVoAct extends BaseActivity {

    /**
     * Passes the parameter under the "object" extra, which initViews reads back, and turns off the
     * enter and exit transition animations.
     */
    public static void start(Activity activity, ObneVoParameter parameter) {
        Intent intent = new Intent(activity, ObneVoAct.class);
        intent.putExtra("object", parameter);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.secret_act;
    }

    @Override
    public void initViews() {
        // The extra must be an ObneVoParameter, or the cast throws ClassCastException.
        ObneVoParameter param = (ObneVoParameter) getIntent().getSerializableExtra("object");

    }

    /**
     * Every finish posts a ObneVoEvent after the activity has been told to finish.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new ObneVoEvent());
    }
}

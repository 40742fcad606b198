/*
 * Renders a gift-request message in the private chat. It parses the gift fields from the message's
 * attach JSON, loads the gift icon, and makes the send button post a SendAskGiftEvent with those
 * fields on the default EventBus. inflateContentView must run before bindContentView, which uses
 * the views it finds. A parse failure, including a missing "data" object that makes data null, is
 * caught and printed, and the button listener is not set in that case.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.example.imuikit.R;
import com.dalmelia.ui.event.SendAskGiftEvent;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.yz.baselib.base.GlideApp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PriMsgViewHolderAskGift extends PriMsgViewHolderBase {

    public ImageView ivGiftIcon;

    public AppCompatButton btnSend;

    public PriMsgViewHolderAskGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_ask_gift;
    }

    @Override
    public void inflateContentView() {
        ivGiftIcon = view.findViewById(R.id.message_item_img);
        btnSend = view.findViewById(R.id.btnSend);
    }

    @Override
    public void bindContentView() {
        String json = message.getAttach();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject("data");
            // optString gives "" and optInt gives 0 for absent keys, so missing fields reach the
            // event as empty strings or zero, never null.
            String anim = data.optString("PropAnim");
            String icon = data.optString("PropIcon");
            String id = data.optString("PropId");
            String name = data.optString("PropName");
            int price = data.optInt("PropPrice");
            String amount = data.optString("PropAmount");
            // An empty icon URL skips the load entirely; otherwise gray7 is shown while loading
            // and again if the load fails.
            if (!TextUtils.isEmpty(icon))
                GlideApp.with(ivGiftIcon).load(icon)
                        .error(R.color.gray7)
                        .placeholder(R.color.gray7).into(ivGiftIcon);
            // The listener captures the values parsed in this bind, so a click sends the gift of
            // the message most recently bound to this holder.
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendAskGiftEvent event = new SendAskGiftEvent();
                    event.setPropAnim(anim);
                    event.setPropIcon(icon);
                    event.setPropId(id);
                    event.setPropName(name);
                    event.setPropPrice(price);
                    event.setPropAmount(amount);
                    EventBus.getDefault().post(event);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }
}

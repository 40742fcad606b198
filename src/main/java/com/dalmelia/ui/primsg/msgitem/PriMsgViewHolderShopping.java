/*
 * Renders a product message card in a private chat: it parses the message's attachment JSON into a
 * ShoppingAttachment, fills in title, price and picture, and lays out a paid/unpaid state badge
 * and a pay button by the side the message sits on. bindContentView calls layoutDirection first,
 * then fills the content and wires the pay button. A tap on the card opens the product detail
 * through the shopping provider held by AVChatHelper. The pay and detail actions both pass the
 * product id with the message's sequence number, and do nothing when no provider is set.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.imuikit.R;
import com.dalmelia.ui.primsg.AVChatHelper;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.ShoppingAttachment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.utils.CheckClickUtils;

import java.text.DecimalFormat;

/**
 * 类说明：商品消息
 */

public class PriMsgViewHolderShopping extends PriMsgViewHolderBase {

    /**
     * These views come from pri_msg_item_shopping in inflateContentView and stay null until it
     * runs.
     */
    public ConstraintLayout root;
    public View v_bg;
    public TextView tv_content;
    public TextView tv_price;
    public TextView tv_pay;
    public TextView tv_state;
    public RoundedImageView iv_photo;

    public PriMsgViewHolderShopping(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_shopping;
    }

    @Override
    public void inflateContentView() {
        root = (ConstraintLayout) findViewById(R.id.root);
        v_bg = (View) findViewById(R.id.v_bg);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_state = (TextView) findViewById(R.id.tv_state);
        iv_photo = (RoundedImageView) findViewById(R.id.iv_photo);
    }

    /**
     * Switches the card between the two chat sides. Each branch anchors the state badge to one
     * edge of root and clears the opposite constraint, then picks the matching bubble and badge
     * drawables. State 0 means unpaid (badge "待付", pending payment), and any other value means
     * paid ("已付").
     */
    private void layoutDirection() {
        String json = message.getAttach();
        ShoppingAttachment ShoppingAttachment = new ShoppingAttachment(json);

        // isFromMine() decides the side: outgoing messages get the right-hand bubble and never
        // show the pay button, while other messages show it only while unpaid.
        boolean isReceivedMsg = message.isFromMine();
        if (isReceivedMsg) {

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_state.getLayoutParams();
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight = R.id.root;
            v_bg.setBackgroundResource(R.drawable.shape_shopping_right);
            tv_pay.setVisibility(View.GONE);
            // Writing the edited params back makes the new anchors take effect, because changing
            // the params object alone does not request a new layout.
            tv_state.setLayoutParams(layoutParams);
            tv_state.setText(ShoppingAttachment.getState() == 0 ? "待付" : "已付");

            tv_state.setBackgroundResource(ShoppingAttachment.getState() == 0 ? R.drawable.shape_shopping_state_right : R.drawable.shape_shopping_state_right_useless);

        } else {

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_state.getLayoutParams();
            layoutParams.leftToLeft = R.id.root;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            v_bg.setBackgroundResource(R.drawable.shape_shopping_left);
            // On this side the pay button shows only while the state is 0, so a paid order offers
            // no pay action.
            tv_pay.setVisibility(ShoppingAttachment.getState() == 0 ? View.VISIBLE : View.GONE);
            tv_state.setLayoutParams(layoutParams);
            tv_state.setText(ShoppingAttachment.getState() == 0 ? "待付" : "已付");
            tv_state.setBackgroundResource(ShoppingAttachment.getState() == 0 ? R.drawable.shape_shopping_state_left : R.drawable.shape_shopping_state_left_useless);
        }
    }

    @Override
    public void bindContentView() {
        // When the attachment JSON is null or empty, nothing on the card is bound.
        if (!TextUtils.isEmpty(message.getAttach())) {
            layoutDirection();
            String json = message.getAttach();

            ShoppingAttachment ShoppingAttachment = new ShoppingAttachment(json);
            long shopId = ShoppingAttachment.getId();

            String note = ShoppingAttachment.getTitle();
            tv_content.setText((note == null) ? "" : note);

            // The price is stored in hundredths of the shown unit. It is divided by 100 and
            // formatted with at most two decimals and no trailing zeros, so 1999 shows as ¥19.99,
            // 1050 as ¥10.5 and 1500 as ¥15.
            tv_price.setText("¥" + new DecimalFormat("#.##").format(ShoppingAttachment.getPrace() / 100f));

            String imgUrl = ShoppingAttachment.getPicUrl();
            // A null picture URL is loaded as an empty string, not handed to Glide as null.
            GlideApp.with(context).load((imgUrl != null) ? imgUrl : "").into(iv_photo);

            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before the payment screen is requested.
                    if (CheckClickUtils.isFastClick()) return;
                    //跳转支付
                    if (AVChatHelper.getInstance().getShoppingProvider() != null) {
                        AVChatHelper.getInstance().getShoppingProvider().payProductAct(shopId, message.getSequenceNumber());
                    }
                }
            });

        }
    }

    /**
     * Both sides return 0, because the card's bubble comes from the drawable that layoutDirection
     * sets on v_bg.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onItemClick() {
        // 跳转查看商品详情
        String json = message.getAttach();
        ShoppingAttachment ShoppingAttachment = new ShoppingAttachment(json);
        long shopId = ShoppingAttachment.getId();
        if (AVChatHelper.getInstance().getShoppingProvider() != null) {
            AVChatHelper.getInstance().getShoppingProvider().toProductAct(shopId, message.getSequenceNumber());
        }
    }
}

/*
 * Renders a paid private photo or video, where mediaType 0 is a photo and any other value a video.
 * The sender always sees the real picture and can open it at any time. A receiver moves through
 * three states, stored in MMKV under the privateId followed by "consumed" and by "read". Unpaid
 * shows a blurred image and the price. Consumed means paid and may be opened once. Read means
 * viewed; it hides the image, shows the unviewable label, and taps do nothing. Paying goes through
 * privateConsume when the local diamond balance covers the price; otherwise a recharge dialog is
 * shown.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.imuikit.R;
import com.dalmelia.impl.ImUIKit;
import com.dalmelia.ui.primsg.activity.PriMsgPreviewPicAct;
import com.dalmelia.ui.primsg.activity.PriMsgVideoPlayAct;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.PrivatePicVideoAttachment;
import com.joooonho.SelectableRoundedImageView;
import com.yz.baselib.apiservice.CommonApiService;
import com.yz.baselib.base.GlideApp;
import com.yz.baselib.base.UserManager;
import com.yz.baselib.net.exception.ErrorException;
import com.yz.baselib.net.factory.ServiceFactory;
import com.yz.baselib.net.observer.ToastObserver;
import com.yz.baselib.net.transformer.RemoteTransformer;
import com.yz.baselib.storage.MMKVUtil;
import com.yz.baselib.widget.CommonHintDialog;

public class PriMsgViewHolderPrivatePicVideo extends PriMsgViewHolderBase {

    //左侧模糊图容器
    public SelectableRoundedImageView iv_thumb_left;
    /**
     * Play indicator shown only on a sender's video.
     */
    public LinearLayout message_item_video_play;
    //右侧图片容器
    public SelectableRoundedImageView iv_thumb_right;
    //价格、未付款文字
    public TextView tv_private_price_text;
    //不可见、已付款文字
    public TextView tv_unviewable;
    public RelativeLayout containerView;
    public CommonHintDialog commonDiamondDialog;

    public PriMsgViewHolderPrivatePicVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_message_item_private_pic;
    }

    @Override
    public void inflateContentView() {
        containerView = findViewById(R.id.container);
        iv_thumb_left = findViewById(R.id.iv_thumb_left);
        iv_thumb_right = findViewById(R.id.iv_thumb_right);
        tv_private_price_text = findViewById(R.id.tv_private_price_text);
        tv_unviewable = findViewById(R.id.tv_unviewable);
        message_item_video_play=findViewById(R.id.message_item_video_play);
    }

    /**
     * Returns the left view for received messages and the right one for sent messages.
     * layoutDirection hides the other, so it must run before the returned view is used.
     */
    private SelectableRoundedImageView getThumb() {
        if (isReceivedMessage()) {
            return iv_thumb_left;
        }
        return iv_thumb_right;
    }

    @Override
    public void bindContentView() {
        // The cast requires the parsed attachment to be a PrivatePicVideoAttachment; any other
        // type throws ClassCastException.
        PrivatePicVideoAttachment myAttachment = (PrivatePicVideoAttachment) message.getAttachment();
        layoutDirection();

        if (!isReceivedMessage()) {
            GlideApp.with(context)
                    .load(myAttachment.getPicUrl())
                    .into(getThumb());
            tv_private_price_text.setVisibility(View.GONE);
             tv_unviewable.setVisibility(View.GONE);
             if(myAttachment.getMediaType()==0){
                 message_item_video_play.setVisibility(View.GONE);
             }
             else {
                 message_item_video_play.setVisibility(View.VISIBLE);
             }
        } else {
            //如果已查看，显示已查看；否则显示模糊图和价格
            message_item_video_play.setVisibility(View.GONE);
            // The key is the numeric id followed by "read"; for example, privateId 42 reads key
            // "42read", defaulting to false.
            if (MMKVUtil.getMmkv().decodeBool(myAttachment.getPrivateId() + "read", false)) {
                getThumb().setVisibility(View.GONE);
                tv_private_price_text.setVisibility(View.GONE);
                tv_unviewable.setVisibility(View.VISIBLE);
            } else  {
                GlideApp.with(context)
                        .load(myAttachment.getPicFuzzyUrl())
                        .into(getThumb());
                // Formats private_text_str with the price and "照片" for mediaType 0 or "视频"
                // otherwise.
                tv_private_price_text.setText(String.format(context.getString(R.string.private_text_str),myAttachment.getPrace(),myAttachment.getMediaType()==0?"照片":"视频"));
                getThumb().setVisibility(View.VISIBLE);
                tv_private_price_text.setVisibility(View.VISIBLE);
                tv_unviewable.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick() {
        PrivatePicVideoAttachment myAttachment = (PrivatePicVideoAttachment) message.getAttachment();
        if (!isReceivedMessage()) {//发送方点击查看大图
            if(myAttachment.getMediaType()==0){
                PriMsgPreviewPicAct.launchPreview(context, myAttachment.getPicUrl());
            } else{
                PriMsgVideoPlayAct.launchVideo(context, myAttachment.getVideoUrl());
            }

            return;
        }
        // A receiver can view each item only once; after it is marked read, taps are ignored.
        if(MMKVUtil.getMmkv().decodeBool(myAttachment.getPrivateId() + "read", false)){
            return;
        }
        // Already paid but not yet viewed: the viewer opens without charging again, and the item
        // is marked read. The bubble is not redrawn here; it shows the read state on its next
        // bind.
        if(MMKVUtil.getMmkv().decodeBool(myAttachment.getPrivateId()+"consumed",false)){
            if(myAttachment.getMediaType()==0){
                PriMsgPreviewPicAct.launchPreviewNeedFinish(context, myAttachment.getPicUrl(),true);
            } else{
                PriMsgVideoPlayAct.launchVideoNeedFinish(context, myAttachment.getVideoUrl(),true);
            }
            MMKVUtil.getMmkv().encode(myAttachment.getPrivateId() + "read", true);
            return;
        }

        // A balance equal to the price is enough; for example, 20 diamonds buys an item priced 20.
        // This check uses only the locally cached balance.
        if (UserManager.getDiamond() >= myAttachment.getPrace()) {
            shopping(myAttachment.getPrivateId(),myAttachment.getMediaType());
        } else {
            showRechargeDiamondDialog();
        }
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    /**
     * Shows the thumbnail and bubble shape for the message's side and hides the opposite
     * thumbnail.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            containerView.setBackgroundResource(R.drawable.private_pic_bg_shape_left);
            iv_thumb_left.setVisibility(View.VISIBLE);

            iv_thumb_right.setVisibility(View.GONE);
        } else {
            containerView.setBackgroundResource(R.drawable.private_pic_bg_shape_right);
            iv_thumb_left.setVisibility(View.GONE);

            iv_thumb_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls privateConsume for the item. Error code 1005 is silent, codes 1004, 1006 and 1007 show
     * fixed toasts, and any other code shows the server's message.
     */
    private void shopping(long privateId,int mediaType) {
        ServiceFactory.createCommonService(CommonApiService.class)
                .privateConsume(privateId).compose(new RemoteTransformer<Void>(context))
                .subscribe(new ToastObserver<Void>(context) {
                    @Override
                    public void onError(ErrorException error) {
                        switch (error.errorCode) {
                            case 1005:
                                break;
                            case 1004:
                                ToastUtils.showShort("消费失败，请重试");
                                break;
                            case 1006:
                                ToastUtils.showShort("订单未支付");
                                break;
                            case 1007:
                                ToastUtils.showShort("生成支付信息失败");
                                break;
                            default:
                                ToastUtils.showShort(error.errorMessage);
                                break;
                        }
                    }

                    @Override
                    public void onCatchNext(Void s) throws Exception {
                        // Consumed is stored before the viewer opens. If the item does not get
                        // marked read, the next tap reopens it through the consumed branch without
                        // paying again.
                        MMKVUtil.getMmkv().encode(privateId+"consumed",true);
                        //并跳转全屏查看
                        if(mediaType==0){
                            PriMsgPreviewPicAct.launchPreviewNeedFinish(PriMsgViewHolderPrivatePicVideo.this.context, ((PrivatePicVideoAttachment) PriMsgViewHolderPrivatePicVideo.this.message.getAttachment()).getPicUrl(),true);
                        }else {
                            PriMsgVideoPlayAct.launchVideoNeedFinish(PriMsgViewHolderPrivatePicVideo.this.context, ((PrivatePicVideoAttachment) PriMsgViewHolderPrivatePicVideo.this.message.getAttachment()).getVideoUrl(),true);
                        }
                        MMKVUtil.getMmkv().encode(privateId + "read", true);
                        // Redraws this item so the bind moves it into the read state.
                        refreshCurrentItem();
                    }
                });
    }

    /**
     * Builds a new dialog on each call. setCancelable(false) keeps it from being dismissed outside
     * its buttons. Cancel does nothing; confirm forwards to the session event listener's
     * toRechargeDiamond with 2, but only when a listener is registered.
     */
    private void showRechargeDiamondDialog() {
        (commonDiamondDialog = new CommonHintDialog.Builder(context)
                .setContent("您的钻石余额不足，请充值")
                .setCancelText("继续单身").setConfirmText("去充值")
                .setCancelListener(new CommonHintDialog.CommonCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        //do nothing
                    }
                }).setConfirmListener(new CommonHintDialog.CommonConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if (ImUIKit.getSessionEventListener() != null) {
                            ImUIKit.getSessionEventListener().toRechargeDiamond(context,2);
                        }
                    }
                }).create())
                .setCancelable(false);
        commonDiamondDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        commonDiamondDialog.show();
    }
}

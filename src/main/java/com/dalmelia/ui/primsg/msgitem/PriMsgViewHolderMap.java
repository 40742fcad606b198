/*
 * Renders a location message. On bind it parses the attachment string into a MapAttachment, fills
 * the title and content text, and loads the map image. A local file path is used when the
 * attachment has one; otherwise the remote map snapshot is loaded. layoutDirection picks the
 * bubble drawable and rounds a single bottom corner of the map image, depending on who sent the
 * message. A tap re-parses the attachment and hands its coordinates and text to the registered
 * location provider.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.example.imuikit.R;
import com.dalmelia.impl.ImUIKitImpl;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.MapAttachment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yz.baselib.base.GlideApp;

import java.io.File;

public class PriMsgViewHolderMap extends PriMsgViewHolderBase {



    public ImageView iv_bg;

    public TextView tv_title;

    public TextView tv_content;

    public RoundedImageView iv_map;

    public int radius;

    public PriMsgViewHolderMap(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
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
     * Sent messages round the image's bottom-left corner and received ones its bottom-right,
     * following RoundedImageView's topLeft, topRight, bottomLeft, bottomRight argument order.
     */
    private void layoutDirection() {
        if (message.isFromMine()) {
            iv_bg.setBackgroundResource(R.drawable.shape_msg_date_right);
            iv_map.setCornerRadius(0, 0, 20.0F, 0);
        } else {
            iv_bg.setBackgroundResource(R.drawable.shape_pri_msg_left);
            iv_map.setCornerRadius(0, 0, 0, 20.0F);
        }
    }

    @Override
    public void inflateContentView() {
        iv_bg = findViewById(R.id.iv_bg);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        iv_map = findViewById(R.id.iv_map);
        radius = SizeUtils.dp2px(20);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_map;
    }

    @Override
    public void bindContentView() {
        // With an empty attachment nothing is set, so the views keep whatever state they already
        // held.
        if (!TextUtils.isEmpty(message.getAttach())) {
            layoutDirection();
            String attach = message.getAttach();

            final MapAttachment data = new MapAttachment(attach);
            tv_title.setText(data.getTitle());
            tv_content.setText(data.getContent());

            // A non-empty local path takes precedence over the snapshot URL.
            if (!TextUtils.isEmpty(data.getPath())) {
                GlideApp.with(context).
                        load(new File(data.getPath()))
                        .into(iv_map);
            } else {
                GlideApp.with(context).
                        load(data.getMapShot())
                        .into(iv_map);
            }
        }
    }




    @Override
    public void onItemClick() {
        // When no location provider is registered, the tap does nothing.
        if (ImUIKitImpl.getLocationProvider() != null) {
            MapAttachment data = new MapAttachment(message.getAttach());
            ImUIKitImpl.getLocationProvider().openMap(context, data.getLatitude(), data.getLongitude(),
                    data.getTitle(), data.getContent());
        }
    }


}

/*
 * Shows an image message whose attachment string is itself the image source. Glide loads it into a
 * rounded thumbnail, with the same error drawable used as both placeholder and error image. A tap
 * opens the full-screen preview with that same string.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.example.imuikit.R;
import com.dalmelia.ui.primsg.activity.PriMsgPreviewPicAct;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.joooonho.SelectableRoundedImageView;
import com.yz.baselib.base.GlideApp;

public class PriMsgViewHolderPicture extends PriMsgViewHolderBase {

    public int width;
    public SelectableRoundedImageView thumbnail;
    public ProgressBar progressBar;
    public TextView progressLabel;
    public View progressCover;

    public PriMsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        // The width is 48% of the screen width, truncated; a 1080-pixel screen gives 518.
        width = (int) (ScreenUtils.getScreenWidth() * 0.48);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_picture;
    }

    @Override
    public void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
        progressBar = findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = findViewById(R.id.message_item_thumb_progress_text);
        // The corners are set once at inflation rather than per bind. The 2dp corner sits at the
        // top right for sent images and the top left for received ones, using
        // SelectableRoundedImageView's topLeft, topRight, bottomLeft, bottomRight order.
        if (!isReceivedMessage()) {
            thumbnail.setCornerRadiiDP(10, 2, 10, 10);
        } else {
            thumbnail.setCornerRadiiDP(2, 10, 10, 10);
        }
    }

    @Override
    public void bindContentView() {
        GlideApp.with(thumbnail)
                .load(message.getAttach())
                .error(R.drawable.shape_pic_error)
                .placeholder(R.drawable.shape_pic_error)
                .into(thumbnail);
    }

    @Override
    public void onItemClick() {
        PriMsgPreviewPicAct.launchPreview(context, message.getAttach());
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public int leftBackground() {
        return 0;
    }
}

/*
 * Shows a video message as a thumbnail and opens the player on tap. The attachment JSON is parsed
 * into a VideoAttachment the first time bindContentView or onItemClick needs it, then kept in the
 * attachment field for later calls. Both methods use the local file path when it is set and the
 * file exists, and otherwise fall back to the remote URL. The thumbnail uses the picture path and
 * URL, and playback uses the video path and URL.
 */
package com.dalmelia.ui.primsg.msgitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.imuikit.R;
import com.dalmelia.ui.primsg.activity.PriMsgVideoPlayAct;
import com.dalmelia.ui.primsg.adapter.BaseMultiItemFetchLoadAdapter;
import com.dalmelia.ui.primsg.attachment.VideoAttachment;
import com.joooonho.SelectableRoundedImageView;
import com.yz.baselib.base.GlideApp;

import java.io.File;

/**
 * 类说明：视频消息
 */

public class PriMsgViewHolderVideo extends PriMsgViewHolderBase {

    public SelectableRoundedImageView thumbnail;
    public ProgressBar progressBar;
    public View progressCover;
    public TextView progressLabel;

    public int width = (int) (ScreenUtils.getScreenWidth() * 0.48);
    public VideoAttachment attachment;

    public PriMsgViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.pri_msg_item_video;
    }

    @Override
    public void inflateContentView() {
        thumbnail = (SelectableRoundedImageView) findViewById(R.id.message_item_thumb_thumbnail);
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);

        // The side decides which corner gets the smaller 2dp radius: the second argument for
        // messages that are not received, the first for received ones, with the other three
        // corners at 10dp.
        if (!isReceivedMessage()) {
            thumbnail.setCornerRadiiDP(10, 2, 10, 10);
        } else {
            thumbnail.setCornerRadiiDP(2, 10, 10, 10);
        }
    }

    @Override
    public void bindContentView() {
        if (attachment == null) {
            String json = message.getAttach();
            attachment = new VideoAttachment(json);
        }
        // 发送方给过来的图片信息, 可能本地已经有图片了，那么就显示本地图
        String path = attachment.getPicPath();
        // An empty local path, or one whose file no longer exists, sends the load to getPicUrl()
        // instead.
        if (TextUtils.isEmpty(path)) {
            path = attachment.getPicUrl();
        } else {
            File file = new File(path);
            if (!file.exists()) {
                path = attachment.getPicUrl();
            }
        }

        // The thumbnail shows the gray7 color while loading and if the load fails.
        GlideApp.with(thumbnail).load(path)
                .error(R.color.gray7)
                .placeholder(R.color.gray7).into(thumbnail);
    }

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
        if (attachment == null) {
            String json = message.getAttach();
            attachment = new VideoAttachment(json);
        }
        String path = attachment.getVideoPath();
        if (TextUtils.isEmpty(path)) {
            path = attachment.getVideoUrl();
        } else {
            File file = new File(path);
            if (!file.exists()) {
                path = attachment.getVideoUrl();
            }
        }

        // If there is neither a usable local file nor a URL, a toast ("视频地址无效", invalid video
        // address) is shown and no player opens.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("视频地址无效");
            return;
        }
        PriMsgVideoPlayAct.launchVideo(context, path);
    }
}

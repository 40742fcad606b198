/*
 * Shows one local image in a zoomable PhotoView. The image is decoded off the main thread by an
 * AsyncTask that onInitView starts and onDestroy cancels, so a destroyed fragment never receives
 * onPostExecute. Taps on the image ask the hosting preview activity to toggle its bars.
 */
package com.yz.zl.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ImageUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.yz.baselib.base.BaseFragment;
import com.yz.zl.R;
import com.yz.zl.activity.PublishPicPreviewAct;

import java.io.File;

public class PicFg extends BaseFragment {

    @BindView(R.id.iv_pic)
    public PhotoView iv_pic;

    public String url;

    public AsyncTask loadTask;

    @Override
    public void onInitLazyData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onInitView() {
        // The url argument is used as a file path, not as a web address.
        url = getArguments().getString("url");
        // The cast requires PublishPicPreviewAct as the host; any other activity throws
        // ClassCastException on tap.
        iv_pic.setOnViewTapListener((view, x, y) -> {
            ((PublishPicPreviewAct)getActivity()).toggleBars();
        });
        loadTask = new AsyncTask<Void,Void,Bitmap>(){
            @Override
            public Bitmap doInBackground(Void... voids) {
                // Decodes the file scaled down toward 480 by 800 to limit memory use.
                return ImageUtils.getBitmap(new File(url), 480, 800);
            }

            @Override
            public void onCancelled(Bitmap bitmap) {
                super.onCancelled(bitmap);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                iv_pic.setImageBitmap(bitmap);
            }
        }.execute();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fg_pic_preview;
    }

}

/*
 * Full-screen image preview: a launcher puts a path, and optionally a need-finish flag, into the
 * intent, and initVariables reads them back. initViews loads the path as a bitmap with Glide and
 * shows it fitted to the whole view, and a tap on the image or the back button closes the screen.
 * When the flag is set, the screen also closes itself three seconds after the bitmap appears.
 */
package com.dalmelia.ui.primsg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.imuikit.R;
import com.example.imuikit.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.baselib.base.GlideApp;

public class PriMsgPreviewPicAct extends BaseActivity {
  @BindView(R2.id.iv_preview) public ImageView iv_preview;
  @BindView(R2.id.view_status) public View viewStatus;
  @BindView(R2.id.iv_back) public ImageView iv_back;

  public boolean needFinish;
  public String path;

  /**
   * Starts the preview without the need-finish extra, so initVariables reads it as false and the
   * screen stays open until tapped.
   */
  public static void launchPreview(Context context, String path) {
    Intent in = new Intent(context, PriMsgPreviewPicAct.class);
    in.putExtra("key_path", path);
    context.startActivity(in);
  }


  public static void launchPreviewNeedFinish(Context context, String path, boolean needFinish) {
    Intent in = new Intent(context, PriMsgPreviewPicAct.class);
    in.putExtra("key_path", path);
    in.putExtra("key_need_finish", needFinish);
    context.startActivity(in);
  }

  @Override
  public boolean shouldBindEvent() {
    return false;
  }

  @Override
  public int getContentViewLayoutID() {
    return R.layout.act_pri_msg_preview_pic;
  }

  @Override
  public void initImmersionBar() {
    // Skips status bar styling when the activity is already finishing or the status placeholder
    // view was not bound.
    if (!isFinishing() && viewStatus != null) {
      ImmersionBar.with(this)
              .statusBarView(viewStatus)
              .statusBarDarkFont(true, 0.2F)
              .init();
    }
  }

  @Override
  public void initVariables() {
    Intent intent = getIntent();
    path = intent.getStringExtra("key_path");
    needFinish = intent.getBooleanExtra("key_need_finish", false);
  }

  @Override
  public void initViews() {
    GlideApp.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {

      @Override
      public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The image view field can be null once bindings are cleared, so the callback checks it
        // before touching it.
        if (resource != null && null != iv_preview) {
          iv_preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
          iv_preview.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
          iv_preview.setImageBitmap(resource);

          if (needFinish) {
            // The 3000 ms delay counts from when the bitmap is shown, not from launch; posting on
            // the image view runs finish on the main thread.
            iv_preview.postDelayed(new Runnable() {
              @Override
              public void run() {
                finish();
              }
            }, 3000);
          }
        }
      }
    });
  }

  @Override
  public void initListeners() {
    super.initListeners();

    iv_preview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}

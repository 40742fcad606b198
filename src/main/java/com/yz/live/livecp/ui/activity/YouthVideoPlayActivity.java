/*
 * Shows a screen for a video given by a cover and a url, and closes it when the close view is
 * tapped. Callers start it through launch, which puts both values into the intent. The generated
 * view binding routes the close tap to onViewClicked.
 */
package com.yz.live.livecp.ui.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.yz.live.basicres.BaseActivity;
import com.yz.live.yequ.R;
import com.yz.live.yequ.R2;

public class YouthVideoPlayActivity extends BaseActivity {

    @Override
    public int getContentViewLayoutID() {
        return R.layout.live_activity_youth_video_play;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        intent.getStringExtra("cover");
        intent.getStringExtra("url");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wired by the generated view binding class, which calls this method through a debouncing
     * listener on iv_close.
     */
    @OnClick(R2.id.iv_close)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds an explicit intent whose extra keys "cover" and "url" must match the keys read back
     * in initViews; a null context fails on the startActivity call.
     */
    public static void launch(Context context, String cover, String url) {
        Intent intent = new Intent(context, YouthVideoPlayActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

}

/*
 * Shows a swipeable preview of the picture URLs passed in the intent. The toolbar title reads
 * current/total, and a right-hand toolbar action deletes the current picture. The page listener
 * keeps position up to date. The delete handler removes that entry from items, posts a
 * PublishDelPicEvent with the index, and rebuilds the pager's fragments, closing the screen once
 * nothing is left. A delayed call hides the toolbar and br_view a second after opening.
 */
package com.yz.zl.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.yz.live.basicres.BaseActivity;
import com.yz.live.basiclib.widget.CompatViewPager;
import com.yz.zl.R;
import com.yz.zl.event.PublishDelPicEvent;
import com.yz.zl.fragment.PicFg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishPicPreviewAct extends BaseActivity {
    @BindView(R.id.vp_pic)
    public CompatViewPager vp_pic;
    @BindView(R.id.br_view)
    public View br_view;
    /**
     * The same list object is held by photoAdapter as urls, so removals here are seen there too.
     */
    public List<String> items;
    public PhotoAdapter photoAdapter;
    //是否显示statusbar
    public boolean barsVisible;
    public int position;
    /**
     * Taken from the intent rather than items.size(), and reset to items.size() after each delete.
     */
    public int size;
    @BindView(com.altaro.dsvre.R.id.view_status)
    public View viewStatus;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.act_pic_preview;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (!isFinishing() && viewStatus != null) {
            ImmersionBar.with(this).statusBarView(viewStatus).statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    public void initVariables() {
        items = (List<String>) getIntent().getSerializableExtra("items");
        position = getIntent().getIntExtra("position", 0);
        size = getIntent().getIntExtra("size", 0);
    }

    @Override
    public void initViews() {
        photoAdapter = new PhotoAdapter(items, getSupportFragmentManager());
        vp_pic.setOffscreenPageLimit(3);
        vp_pic.setAdapter(photoAdapter);//给ViewPager设置适配器
        vp_pic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                position = arg0;
                mTvToolbarTitle.setText((arg0 + 1) + "/" + size);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        mTvToolbarTitle.setText((position + 1) + "/" + size);
        vp_pic.setCurrentItem(position);
        // barsVisible starts false, so this first toggle hides the bars.
        vp_pic.postDelayed(this::toggleBars, 1000);

        toolbarRightTv.setOnClickListener(view -> {
            //如果不能寻址 就减一
            if (position > (size - 1) && position > 0) {
                position--;
            }
            if (items == null || items.size() == 0) {
                return;
            }
            //将图片从list中移除
            items.remove(position);
            size = items.size();
            // The event carries the index after any adjustment above, the same index just removed
            // from items.
            EventBus.getDefault().post(new PublishDelPicEvent(position));
            if (size <= 0) {
                finish();
                return;
            }
            //更新adapter里面的fragments  这个地方是将指定位置的fragment从集合中移除 然后重新放进去 最后通知ViewPager更新
            photoAdapter.fragments.remove(position);
            photoAdapter.setFragments(photoAdapter.fragments);
            // If position points past the end, the title shows size/size; deleting index 2 of 3
            // gives size 2 and title "2/2".
            mTvToolbarTitle.setText((position + 1) > size ? size + "/" + size : (position + 1) + "/" + size);
        });
    }

    /**
     * 切换toolbar和statusbar的显示隐藏
     */
    public void toggleBars() {
        if (mToolbar == null || br_view == null) {
            return;
        }
        // True shows the bars with a white status view; false hides them and makes the status view
        // transparent.
        if (barsVisible) {
            mToolbar.setVisibility(View.VISIBLE);
            br_view.setVisibility(View.VISIBLE);
            viewStatus.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            br_view.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
            viewStatus.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        barsVisible = !barsVisible;
    }

    @Override
    public boolean shouldUseBaseToolbar() {
        return true;
    }

    @Override
    public int getToolbarNavIcon() {
        return R.mipmap.ic_navi_black;
    }

    @Override
    public int getToolbarBackground() {
        return R.color.white;
    }

    @Override
    public int getToolbarRightTvColor() {
        return getResources().getColor(R.color.black);
    }

    @Override
    public int getToolbarTitleTextColor() {
        return getResources().getColor(R.color.black);
    }

    @Override
    public String getToolbarRightText() {
        return "删除";
    }

    @Override
    public boolean shouldBindEvent() {
        return false;
    }


    /**
     * Builds one PicFg per URL up front, each carrying its URL under the "url" argument key, and
     * serves pages from that list.
     */
    public class PhotoAdapter extends FragmentStatePagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();
        public FragmentManager fragmentManager;
        public List<String> urls;

        public PhotoAdapter(List<String> urls, FragmentManager fm) {
            super(fm);
            this.urls = urls;
            this.fragmentManager = fm;
            for (int i = 0; i < urls.size(); i++) {
                Fragment fragment = new PicFg();
                Bundle bundle = new Bundle();
                bundle.putString("url", urls.get(i));
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-request every page on
            // notifyDataSetChanged, which the delete path relies on to shift pages after a
            // removal.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                // Removes each fragment in the current list from the manager and executes the
                // transaction immediately, before the list is swapped and the pager notified.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            // notifyDataSetChanged must follow the list swap so getCount and getItem(int) read the new
            // list.
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

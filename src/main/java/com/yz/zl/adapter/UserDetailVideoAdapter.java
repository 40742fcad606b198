/*
 * Gives ViewPager2 one video fragment per bean. It keeps its own list, which callers can append to
 * with addData or replace with setNewData.
 */
package com.yz.zl.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.yz.zl.bean.ZhiLiaoNvShenBean;
import com.yz.zl.fragment.UserDetailVideoFg;

import java.util.ArrayList;
import java.util.List;

public class UserDetailVideoAdapter extends FragmentStateAdapter {
    public List<ZhiLiaoNvShenBean> videos = new ArrayList<>();

    public UserDetailVideoAdapter(FragmentActivity fragment,List<ZhiLiaoNvShenBean> list) {
        super(fragment);
        if (list != null && list.size() > 0) {
            // Entries are copied into the adapter's own list, so later changes to the caller's
            // list do not change the pages.
            videos.addAll(list);
        }
    }

    public void addData(List<ZhiLiaoNvShenBean> moreVideos){
        if (moreVideos!=null&&moreVideos.size()>0){
            videos.addAll(moreVideos);
            notifyDataSetChanged();
        }
    }

    public void setNewData(List<ZhiLiaoNvShenBean> newVideos){
        // Null or empty input leaves the current videos in place instead of clearing them.
        if (newVideos!=null&&newVideos.size()>0){
            videos.clear();
            videos.addAll(newVideos);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each page's fragment is built from the bean at the same position in videos.
        return UserDetailVideoFg.newInstance(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}

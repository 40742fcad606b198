package com.yz.zl.bean;

import com.yz.baselib.entity.UserAlbumBean;
import java.util.List;

/**
 * Album pictures shown as a user's banner.
 */
public class UserBannerResponseBean {
    public List<UserAlbumBean> albums;

    public void setAlbums(List<UserAlbumBean> albums) {
        this.albums = albums;
    }
}

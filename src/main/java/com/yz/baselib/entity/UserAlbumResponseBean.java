/*
 * Wraps an avatar URL and a list of UserAlbumBean items; the list stays null until set, so check
 * it before iterating.
 */
package com.yz.baselib.entity;

import java.util.List;

public class UserAlbumResponseBean {
    public String avatar; //用户头像
    public List<UserAlbumBean> albums;

    public List<UserAlbumBean> getAlbums() {
        return albums;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAlbums(List<UserAlbumBean> albums) {
        this.albums = albums;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

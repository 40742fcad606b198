/*
 * Event carrying picture-wall entries; the constructor stores the given list by reference in a
 * public field.
 */
package com.yz.live.usercp.event;

import com.yz.live.basicres.entity.PictureWall;

import java.util.ArrayList;

public class UploadPhotosEvent {

    public ArrayList<PictureWall> mPictureWalls;

    public UploadPhotosEvent(ArrayList<PictureWall> mPictureWalls) {
        this.mPictureWalls = mPictureWalls;
    }
}

/*
 * Operations a danmu container offers: adding, inserting at a position, queue-jumping, removing
 * and hiding danmu models, plus drawing lock, wake and sleep control, touch registration, clearing
 * and releasing.
 */
package com.yz.live.basiclib.widget.danmu.view;

import com.yz.live.basiclib.widget.danmu.model.DanMuModel;

import java.util.List;

public interface IDanMuParent {

    void release();//释放资源

    void lockDraw();//锁定绘制

    void forceWake();//强制唤醒

    void forceSleep();//强制睡眠

    void addAllTouchListener(List<DanMuModel> danMuModels);//添加触摸监听

    void add(DanMuModel model);//添加一个弹幕

    void add(int position, DanMuModel model);//添加一个弹幕 指定位置

    void jumpQueue(List<DanMuModel> models);//插队

    void remove(DanMuModel model);//暴力删除一个弹幕

    void hideAllDanMuView(boolean is);//隐藏所有

    void hideNormalDanMuView(boolean is);//隐藏普通

    /**
     * Reports whether any danmu that accepts touches is currently held.
     */
    boolean hasCanTouchDanMus();

    void clear();
}

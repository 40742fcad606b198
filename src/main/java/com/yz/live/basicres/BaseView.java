package com.yz.live.basicres;

/**
 * @Description : 基础View定义
 */
public interface BaseView {
}

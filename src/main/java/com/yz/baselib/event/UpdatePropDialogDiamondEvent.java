package com.yz.baselib.event;

/**
 * Desc:  局部刷新钻石值，道具对话框使用
 */
public class UpdatePropDialogDiamondEvent {
}

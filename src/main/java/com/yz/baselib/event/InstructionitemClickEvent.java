/*
 * Carries an InstructionBean together with the position of the clicked item; the constructor fills
 * both public fields, which stay writable afterwards.
 */
package com.yz.baselib.event;

import com.yz.baselib.entity.InstructionBean;

/**
 * Desc:  徽章item点击事件
 */
public class InstructionitemClickEvent {
    public InstructionBean instruction;
    public int position;

    public InstructionitemClickEvent(InstructionBean instruction, int position) {
        this.instruction = instruction;
        this.position = position;
    }
}

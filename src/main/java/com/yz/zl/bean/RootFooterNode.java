/*
 * A tree node for the BaseNode adapter that carries only a title, which is set in the constructor.
 */
package com.yz.zl.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RootFooterNode extends BaseNode {

    public String title;

    public RootFooterNode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returning null reports that the node has no children, so the adapter treats it as a leaf
     * that can't be expanded.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}

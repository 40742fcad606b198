/*
 * Shows a tree of HSLXDetailBean parents, their HSLXDetailSubBean children and RootFooterNode
 * footers. Each row's layout and binding is delegated to the node provider registered for the
 * row's item type.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.yz.zl.bean.HSLXDetailBean;
import com.yz.zl.bean.RootFooterNode;
import com.yz.zl.widget.RootFooterNodeProvider;
import com.yz.zl.widget.RootNodeProvider;
import com.yz.zl.widget.SecondNodeProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HSLXDetailAdapter extends BaseNodeAdapter {

    public HSLXDetailAdapter() {
        super(null);
        // Registering the parent-row provider as full-span lets a parent row take the whole width
        // in a grid layout.
        this.addFullSpanNodeProvider(new RootNodeProvider());
        this.addNodeProvider(new SecondNodeProvider());
        this.addFooterNodeProvider(new RootFooterNodeProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // The type is chosen by the node's runtime class, and the library looks up the provider by
        // the number returned here. Any other node class yields -1.
        BaseNode baseNode = data.get(position);
        if (baseNode instanceof HSLXDetailBean) {
            return 0;
        } else if (baseNode instanceof HSLXDetailBean.HSLXDetailSubBean) {
            return 1;
        } else if (baseNode instanceof RootFooterNode) {
            return 2;
        }
        return -1;
    }
}

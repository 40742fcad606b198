/*
 * Builds the same parent, child and footer node tree as HSLXDetailAdapter. Parent and child rows
 * use RootNodeProvider2 and SecondNodeProvider2, while the footer provider is shared.
 */
package com.yz.zl.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.yz.zl.bean.HSLXDetailBean;
import com.yz.zl.bean.RootFooterNode;
import com.yz.zl.widget.RootFooterNodeProvider;
import com.yz.zl.widget.RootNodeProvider2;
import com.yz.zl.widget.SecondNodeProvider2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HSLXDetailAdapter2 extends BaseNodeAdapter {

    public HSLXDetailAdapter2() {
        super(null);
        // Full-span registration makes parent rows fill the whole width when the list uses a grid.
        this.addFullSpanNodeProvider(new RootNodeProvider2());
        this.addNodeProvider(new SecondNodeProvider2());
        this.addFooterNodeProvider(new RootFooterNodeProvider());
    }

    @Override
    public int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        // The runtime class picks 0, 1 or 2, which are matched against the registered providers'
        // item types. Unrecognised nodes get -1.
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

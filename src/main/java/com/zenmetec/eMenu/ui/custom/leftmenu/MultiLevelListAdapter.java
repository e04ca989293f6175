package com.zenmetec.eMenu.ui.custom.leftmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a {@link MultiLevelListView}: it holds the items as a tree and shows the rows of the
 * expanded branches. Subclasses say which items have sub-items and build the view of each row.
 */
public abstract class MultiLevelListAdapter extends BaseAdapter {

    /**
     * mRootNodes is the whole tree. mVisibleNodes is its flattened, currently shown rows, and
     * every position refers to it.
     */
    private List<Node> mRootNodes = new ArrayList<>();
    private List<Node> mVisibleNodes = new ArrayList<>();

    /**
     * @return the sub-items of the given item
     */
    protected abstract List<?> getSubObjects(Object object);

    /**
     * @return whether the given item has sub-items
     */
    protected abstract boolean isExpandable(Object object);

    /**
     * @return the row view of the given item; convertView is a recycled row or null
     */
    protected abstract View getViewForObject(Object object, View convertView, ItemInfo itemInfo);

    /**
     * Replaces all items with the given top-level items, every branch collapsed and nothing
     * selected.
     */
    public void setDataItems(List<?> dataItems) {
        // Only the top level is built here. Sub-nodes are created when their branch first opens.
        mRootNodes = createNodes(dataItems, null);
        refreshVisibleNodes();
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position).mObject;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids shift whenever a branch opens or closes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mVisibleNodes.get(position);
        return getViewForObject(node.mObject, convertView, node);
    }

    Node getNode(int position) {
        return mVisibleNodes.get(position);
    }

    /**
     * Opens the node's branch. With NestType.SINGLE the other open branch of the same level is
     * closed first, so one branch per level is open at a time.
     */
    void expand(Node node, NestType nestType) {
        if (nestType == NestType.SINGLE) {
            // Top-level nodes have no parent, so their siblings are the root list.
            List<Node> siblings = node.mParent == null ? mRootNodes : node.mParent.mChildren;
            for (Node sibling : siblings) {
                if (sibling != node) {
                    // collapse changes flags only. The single refresh at the end rebuilds the rows
                    // once.
                    collapse(sibling);
                }
            }
        }
        // Children are built on the first expand and then kept. Later changes to getSubObjects are
        // seen only after setDataItems.
        if (node.mChildren == null) {
            node.mChildren = createNodes(getSubObjects(node.mObject), node);
        }
        node.mExpanded = true;
        refreshVisibleNodes();
    }

    void collapseAll() {
        for (Node node : mRootNodes) {
            collapse(node);
        }
        refreshVisibleNodes();
    }

    /**
     * Marks the node and the nodes above it as selected, and no other.
     */
    void select(Node node) {
        // Walks only nodes already built, which are the only ones that can be selected.
        clearSelection(mRootNodes);
        // The chain ends at a top-level node, whose parent is null.
        for (Node n = node; n != null; n = n.mParent) {
            n.mSelected = true;
        }
        // Selection does not change which rows show, so the visible list is not rebuilt.
        notifyDataSetChanged();
    }

    private void collapse(Node node) {
        node.mExpanded = false;
        // Closing is recursive, so reopening a branch shows only its direct children, with every
        // sub-branch closed.
        if (node.mChildren != null) {
            for (Node child : node.mChildren) {
                collapse(child);
            }
        }
    }

    private void clearSelection(List<Node> nodes) {
        if (nodes == null) {
            return;
        }
        for (Node node : nodes) {
            node.mSelected = false;
            clearSelection(node.mChildren);
        }
    }

    private List<Node> createNodes(List<?> objects, Node parent) {
        List<Node> nodes = new ArrayList<>();
        // A null list gives an empty child list, so the node counts as built and opens to nothing.
        if (objects == null) {
            return nodes;
        }
        int level = parent == null ? 0 : parent.mLevel + 1;
        for (int i = 0; i < objects.size(); i++) {
            // Example: three top items get indexes 0, 1 and 2, each with level size 3 and level 0.
            nodes.add(new Node(objects.get(i), parent, level, i, objects.size()));
        }
        return nodes;
    }

    private void refreshVisibleNodes() {
        List<Node> visibleNodes = new ArrayList<>();
        // Depth first. With A open over A1 and A2, and B closed, the rows are A, A1, A2, B.
        addVisibleNodes(mRootNodes, visibleNodes);
        mVisibleNodes = visibleNodes;
        notifyDataSetChanged();
    }

    private void addVisibleNodes(List<Node> nodes, List<Node> visibleNodes) {
        for (Node node : nodes) {
            visibleNodes.add(node);
            if (node.mExpanded && node.mChildren != null) {
                addVisibleNodes(node.mChildren, visibleNodes);
            }
        }
    }

    /**
     * One item of the tree; it is also the ItemInfo handed to the row view and the listener.
     */
    class Node implements ItemInfo {
        /**
         * The node is itself the ItemInfo given to rows and listeners, so its fields must be set
         * before any view is asked for.
         */
        final Object mObject;
        final Node mParent;
        final int mLevel;
        final int mIdxInLevel;
        final int mLevelSize;
        List<Node> mChildren;
        boolean mExpanded;
        boolean mSelected;

        Node(Object object, Node parent, int level, int idxInLevel, int levelSize) {
            mObject = object;
            mParent = parent;
            mLevel = level;
            mIdxInLevel = idxInLevel;
            mLevelSize = levelSize;
        }

        @Override
        public int getLevel() {
            return mLevel;
        }

        @Override
        public boolean isExpandable() {
            // Asked of the adapter each time rather than stored, so it follows the subclass's
            // current answer.
            return MultiLevelListAdapter.this.isExpandable(mObject);
        }

        @Override
        public boolean isExpanded() {
            return mExpanded;
        }

        @Override
        public boolean isSelected() {
            return mSelected;
        }

        @Override
        public int getIdxInLevel() {
            return mIdxInLevel;
        }

        @Override
        public int getLevelSize() {
            return mLevelSize;
        }
    }
}

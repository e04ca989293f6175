package com.zenmetec.eMenu.ui.custom.leftmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list of items in levels: a click on an item opens its sub-items right below it (and selects
 * it), then tells the {@link OnItemClickListener}. A click never closes a branch, so the rows of an
 * open branch keep their positions for the auto-clicks that follow.
 */
public class MultiLevelListView extends ListView {

    private MultiLevelListAdapter mAdapter;
    private NestType mNestType = NestType.SINGLE;
    // Named in full: inside a ListView the short name means AdapterView.OnItemClickListener.
    private com.zenmetec.eMenu.ui.custom.leftmenu.OnItemClickListener mOnItemClickListener;

    public MultiLevelListView(Context context) {
        this(context, null);
    }

    public MultiLevelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must be super's method, because this class's setOnItemClickListener takes the other
        // listener type.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClicked(view, position);
            }
        });
    }

    public void setNestType(NestType nestType) {
        mNestType = nestType;
    }

    /**
     * Only this overload records mAdapter. Clicks look nodes up through it.
     */
    public void setAdapter(MultiLevelListAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(com.zenmetec.eMenu.ui.custom.leftmenu.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Clicks the row at the given position as a user would; positions outside the list are
     * ignored.
     */
    public void autoClickAtPosition(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        // For a row scrolled out of view getChildAt gives null, so listeners must accept a null
        // view.
        onItemClicked(getChildAt(position - getFirstVisiblePosition()), position);
    }

    public void collapseAllExpandedNodes() {
        if (mAdapter != null) {
            mAdapter.collapseAll();
        }
    }

    private void onItemClicked(View view, int position) {
        MultiLevelListAdapter.Node node = mAdapter.getNode(position);
        boolean expandable = node.isExpandable();
        // An open branch stays open, so clicking its header again just reselects it.
        if (expandable && !node.isExpanded()) {
            mAdapter.expand(node, mNestType);
        }
        // Selection comes after expansion, so the listener sees the node already open and
        // selected.
        mAdapter.select(node);

        if (mOnItemClickListener != null) {
            // A group row reports onGroupItemClicked first, then onItemClicked like any other row.
            if (expandable) {
                mOnItemClickListener.onGroupItemClicked(this, view, node.mObject, node);
            }
            mOnItemClickListener.onItemClicked(this, view, node.mObject, node);
        }
    }
}

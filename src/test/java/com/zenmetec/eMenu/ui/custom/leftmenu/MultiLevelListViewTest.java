/*
 * Builds a MultiLevelListView over a three-level tree of Entry objects and taps rows with
 * autoClickAtPosition. It reads the visible rows back through the adapter. A click listener
 * records each clicked entry's name and ItemInfo in tap order. Those ItemInfo objects reflect
 * later changes, so selection can be checked on an earlier tap after later ones. setUp wires nest
 * type, adapter and listener before setDataItems, so every test starts from the collapsed top rows
 * Home, Food and Drinks.
 */
package com.zenmetec.eMenu.ui.custom.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The left menu finds rows by position: after a tap on a category its sub-categories must sit right
 * below it (FragmentLeftMenu auto-clicks pos + 1), and with NestType.SINGLE no other branch may stay
 * open above it, so a top-level index is also its row.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiLevelListViewTest {

    /** A menu entry with its sub-entries. */
    static class Entry {
        final String name;
        final List<Entry> subs;

        Entry(String name, Entry... subs) {
            this.name = name;
            // Arrays.asList gives a fixed-size list; an entry built without subs has an empty one
            // and is a leaf.
            this.subs = Arrays.asList(subs);
        }
    }

    static class EntryAdapter extends MultiLevelListAdapter {
        @Override
        public List<?> getSubObjects(Object object) {
            return ((Entry) object).subs;
        }

        @Override
        public boolean isExpandable(Object object) {
            // Entries without subs, such as Home or Soups, are not expandable.
            return !((Entry) object).subs.isEmpty();
        }

        @Override
        public View getViewForObject(Object object, View convertView, ItemInfo itemInfo) {
            // Reuses a recycled TextView when one is given; every row is a plain TextView showing
            // the name.
            TextView view = convertView != null ? (TextView) convertView : new TextView(RuntimeEnvironment.getApplication());
            view.setText(((Entry) object).name);
            return view;
        }
    }

    private MultiLevelListView mListView;
    private EntryAdapter mAdapter;
    /**
     * Filled by onItemClicked in tap order, so index n belongs to the n-th tap, groups included.
     */
    private final List<String> mClicked = new ArrayList<>();
    /**
     * Same order as mClicked; entries are read again after later taps to see how selection moved.
     */
    private final List<ItemInfo> mClickedInfo = new ArrayList<>();

    @Before
    public void setUp() {
        mListView = new MultiLevelListView(RuntimeEnvironment.getApplication(), null);
        mAdapter = new EntryAdapter();
        mListView.setNestType(NestType.SINGLE);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            // Left empty; nothing is recorded for group callbacks.
            @Override
            public void onGroupItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo) {
            }

            @Override
            public void onItemClicked(MultiLevelListView parent, View view, Object item, ItemInfo itemInfo) {
                mClicked.add(((Entry) item).name);
                mClickedInfo.add(itemInfo);
            }
        });
        mAdapter.setDataItems(Arrays.asList(
                new Entry("Home"),
                new Entry("Food", new Entry("Starters", new Entry("Soups"), new Entry("Salads")), new Entry("Mains")),
                new Entry("Drinks", new Entry("Hot"), new Entry("Cold"))));
    }

    /**
     * Lists only what the adapter exposes: top entries plus the children of expanded entries, in
     * display order.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            rows.add(((Entry) mAdapter.getItem(i)).name);
        }
        return rows;
    }

    @Test
    public void clickOpensSubEntriesBelowAndSelectsThePath() {
        // Row 1 is Food, so its children appear right below it.
        mListView.autoClickAtPosition(1);
        assertEquals(Arrays.asList("Home", "Food", "Starters", "Mains", "Drinks"), rows());
        // Groups reach onItemClicked too: the left menu handles every category there.
        assertEquals(Collections.singletonList("Food"), mClicked);

        // 1 + 1 is the row right under Food, its first child Starters.
        mListView.autoClickAtPosition(1 + 1);
        assertEquals(Arrays.asList("Home", "Food", "Starters", "Soups", "Salads", "Mains", "Drinks"), rows());
        ItemInfo starters = mClickedInfo.get(1);
        // Starters is at level 1, the first of Food's two children.
        assertEquals(1, starters.getLevel());
        assertEquals(0, starters.getIdxInLevel());
        assertEquals(2, starters.getLevelSize());
        assertTrue(starters.isExpanded());
        // Food stays selected along the path down to Starters.
        assertTrue(mClickedInfo.get(0).isSelected());
        assertTrue(starters.isSelected());

        // A second tap on an open category keeps it open, so pos + 1 is still its first child.
        mListView.autoClickAtPosition(1);
        assertEquals("Starters", rows().get(2));
    }

    @Test
    public void singleNestKeepsOneBranchOpenAndResetsOnNewData() {
        // Opens Food, then Starters, giving the rows Home, Food, Starters, Soups, Salads, Mains,
        // Drinks.
        mListView.autoClickAtPosition(1);
        mListView.autoClickAtPosition(2);
        // Drinks is row 6 while Food is open; opening it closes Food and its open sub-branch.
        mListView.autoClickAtPosition(6);
        assertEquals(Arrays.asList("Home", "Food", "Drinks", "Hot", "Cold"), rows());
        // Food's recorded ItemInfo now reports unselected, while the Drinks tap is selected.
        assertFalse(mClickedInfo.get(0).isSelected());
        assertTrue(mClickedInfo.get(2).isSelected());

        // Closes Drinks as well, back to the three top rows.
        mListView.collapseAllExpandedNodes();
        assertEquals(Arrays.asList("Home", "Food", "Drinks"), rows());

        mListView.autoClickAtPosition(2);
        // New data replaces the tree and drops the open branch: Drinks was expanded by the tap
        // above, but its Hot child is not listed.
        mAdapter.setDataItems(Arrays.asList(new Entry("Home"), new Entry("Drinks", new Entry("Hot"))));
        assertEquals(Arrays.asList("Home", "Drinks"), rows());
    }
}

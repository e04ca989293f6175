/*
 * Flows tag text views left to right in rows. setTags rebuilds one padded text view per tag,
 * onMeasure walks the children to find the size the rows need, and onLayout repeats the same walk
 * to place them. Both passes skip GONE children and use the same gap between tags and between
 * rows, so their wrap rules must stay in step or the laid-out rows will not match the measured
 * height.
 */
package com.zenmetec.eMenu.ui.custom.taglistlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays out the dish's tags left to right, wrapping to a new row when a tag no longer fits.
 */
public class CollectionTag extends ViewGroup {

    /**
     * Gap in pixels between tags and between rows, reused as each tag's horizontal padding and,
     * halved, as its vertical padding.
     */
    private int mSpacing;

    public CollectionTag(Context context) {
        this(context, null);
    }

    public CollectionTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once from 6dp and truncated by the cast, so a density of 1.5 gives 9px and a
        // density of 2.0 gives 12px.
        mSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the shown tags with one text view per tag, selected tags marked as selected.
     */
    public void setTags(List<ItemTag> tags) {
        // Old tag views are dropped first, so a null or empty list leaves the group with no
        // children.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (ItemTag tag : tags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tag.name);
            // Each view carries its ItemTag as the view tag, so code holding only the view can get
            // the model back.
            tagView.setTag(tag);
            tagView.setSelected(tag.isSelected);
            tagView.setPadding(mSpacing, mSpacing / 2, mSpacing, mSpacing / 2);
            addView(tagView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every tag fits on one row; otherwise the width inside the padding is
        // the wrap limit.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A tag that would overflow starts a new row unless the row is still empty, so a tag
            // wider than the limit gets a row of its own. Example: limit 100, gap 6, tags of 40,
            // 50 and 10. After 40 the row is 46, and 46 + 50 = 96 fits, making the row 102; then
            // 102 + 10 > 100, so the third tag wraps.
            if (rowWidth > 0 && rowWidth + childWidth > maxWidth) {
                // rowWidth carries a trailing gap after its last tag, which is taken off here and
                // again after the loop.
                usedWidth = Math.max(usedWidth, rowWidth - mSpacing);
                usedHeight += rowHeight + mSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childWidth + mSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // The last row is counted only after the loop. With no visible children, rowWidth -
        // mSpacing is negative, which the Math.max(…, 0) below turns into zero.
        usedWidth = Math.max(usedWidth, rowWidth - mSpacing);
        usedHeight += rowHeight;

        int width = resolveSize(Math.max(usedWidth, 0) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same wrap test as onMeasure, but measured against the width actually given, which
            // resolveSize may have made narrower than the rows asked for.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}

package com.meldevo.guitartuni.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal strip of equal items that settles with one item in its centre. The container gets
 * side padding of half a free width, so the first and last items can reach the centre too.
 */
public class SnapCenterScrollView extends HorizontalScrollView {

    // A scroll counts as ended when no scroll step came for this long and no finger is down.
    private static final long SETTLE_DELAY_MS = 80;

    private int itemWidth;
    private LinearLayout container;
    private Callback callback;
    private boolean touching;
    private int centeredIndex = -1;
    private final Runnable settleCheck = this::settle;

    public SnapCenterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setChildContainer(LinearLayout container) {
        this.container = container;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void scrollToCenter(int index) {
        smoothScrollTo(index * itemWidth, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before the container is measured, so the first layout (and the activity's first
        // scrollToCenter) already has it.
        if (container != null) {
            int side = Math.max(0, (MeasureSpec.getSize(widthMeasureSpec) - itemWidth) / 2);
            if (container.getPaddingLeft() != side) container.setPadding(side, 0, side, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** With the padding above, item i is centred exactly at scrollX = i * itemWidth. */
    private int indexAt(int scrollX) {
        if (itemWidth <= 0 || container == null || container.getChildCount() == 0) return 0;
        int index = Math.round(scrollX / (float) itemWidth);
        return Math.max(0, Math.min(container.getChildCount() - 1, index));
    }

    /** Here, not in onTouchEvent: a drag that starts on a tab never passes its DOWN to it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            scheduleSettle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = indexAt(l);
        if (index != centeredIndex) {
            centeredIndex = index;
            if (callback != null) callback.onItemCentered(index);
        }
        scheduleSettle();
    }

    private void scheduleSettle() {
        removeCallbacks(settleCheck);
        if (!touching) postDelayed(settleCheck, SETTLE_DELAY_MS);
    }

    private void settle() {
        int index = indexAt(getScrollX());
        int target = index * itemWidth;
        // A strip that can't reach the target (too short to scroll) counts as settled.
        int reachable = Math.min(target, Math.max(0, computeHorizontalScrollRange() - getWidth()));
        if (getScrollX() != reachable) {
            smoothScrollTo(target, 0);
        } else if (callback != null) {
            callback.onItemSnapped(index);
        }
    }

    public interface Callback {
        void onItemSnapped(int index);

        void onItemCentered(int index);
    }
}

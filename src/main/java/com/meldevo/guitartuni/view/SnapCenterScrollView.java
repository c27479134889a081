package com.meldevo.guitartuni.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

// SKELETON: the select issue fills this in.
public class SnapCenterScrollView extends HorizontalScrollView {
    public SnapCenterScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemWidth(int itemWidth) {}

    public void setChildContainer(LinearLayout container) {}

    public void setCallback(Callback callback) {}

    public void scrollToCenter(int index) {}

    public interface Callback {
        void onItemSnapped(int index);

        void onItemCentered(int index);
    }
}

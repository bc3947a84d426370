package com.valnenor.Utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the product cards: every side of each card gets the given dimension.
 */
public class ProdItemDeco extends RecyclerView.ItemDecoration {

    private final int space;

    public ProdItemDeco(Context context, int dimenRes) {
        space = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}

package com.valnenor.Utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A divider under each drawer item.
 */
public class NavMenuItemDeco extends DividerItemDecoration {

    public NavMenuItemDeco(Context context) {
        super(context, VERTICAL);
    }
}

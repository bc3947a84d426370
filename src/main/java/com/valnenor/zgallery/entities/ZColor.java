package com.valnenor.zgallery.entities;

import android.graphics.Color;

/**
 * The colours a gallery can be given.
 */
public enum ZColor {
    WHITE(Color.WHITE);

    public final int color;

    ZColor(int color) {
        this.color = color;
    }
}

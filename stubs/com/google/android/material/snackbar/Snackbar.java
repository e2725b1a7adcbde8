package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.R;

/**
 * Stand-in for Material's Snackbar, whose members that SnackbarClickListener reads Material keeps
 * private. Showing adds the view to the parent that the listener found; dismissing removes it.
 */
public final class Snackbar {
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final FrameLayout view;
    public int duration;
    public boolean hasAction;
    public final SnackbarManager.Callback managerCallback;

    public Snackbar(Context context, ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        view = new FrameLayout(context);
        // The message sits at the bottom of the parent, light text on a dark bar
        content.setBackgroundColor(0xFF323232);
        view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        managerCallback = new SnackbarManager.Callback() {
            public void show() {
                parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            public void dismiss(int event) {
                parent.removeView(view);
                SnackbarManager.getInstance().onDismissed(this);
            }
        };
    }

    public int getDuration() {
        return duration;
    }
}

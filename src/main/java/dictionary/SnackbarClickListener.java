/*
 * Shows a long snackbar with a placeholder message and no action button whenever the view is
 * clicked. It finds a host container by walking up from the clicked view and builds the snackbar
 * from the Material content layout. It then queues the snackbar with the shared SnackbarManager
 * while holding the manager's lock. The listener keeps no state, so the single INSTANCE serves
 * every click.
 */
package dictionary;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

public final class SnackbarClickListener implements View.OnClickListener {

    public static final SnackbarClickListener INSTANCE = new SnackbarClickListener();

    @Override
    public final void onClick(View view) {
        ViewGroup viewGroup = null;
        View view2 = view;
        // Walk up to a CoordinatorLayout or the content frame to host the snackbar
        while (true) {
            // A CoordinatorLayout anywhere above the view wins over a FrameLayout seen earlier,
            // because it replaces the fallback and ends the walk.
            if (view2 instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view2;
                break;
            }
            // A FrameLayout with the content id ends the walk. Any other FrameLayout is kept as a
            // fallback while the walk goes on upward, so the highest one reached is used if
            // nothing better appears.
            if (view2 instanceof FrameLayout) {
                if (view2.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) view2;
                    break;
                } else {
                    viewGroup = (ViewGroup) view2;
                }
            }
            if (view2 != null) {
                ViewParent parent = view2.getParent();
                // A parent that is not a View, such as the view root, ends the walk with the last
                // fallback still held.
                view2 = parent instanceof View ? (View) parent : null;
            }
            if (view2 == null) {
                break;
            }
        }
        // If no host is found, for example when the view has no CoordinatorLayout or FrameLayout
        // ancestor, an IllegalArgumentException is thrown below.
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // When both theme attributes resolve to resources, the Material layout is inflated; if
            // either one is -1, the design layout is used instead.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate(resourceId != -1 && resourceId2 != -1 ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
            Snackbar snackbar2 = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            TextView messageView = ((SnackbarContentLayout) snackbar2.view.getChildAt(0)).getMessageView();
            messageView.setText("Replace with your own action");
            snackbar2.duration = BaseTransientBottomBar.LENGTH_LONG;
            TextView actionView = ((SnackbarContentLayout) snackbar2.view.getChildAt(0)).getActionView();
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            // The action view is hidden and its listener removed, so the snackbar offers no
            // button.
            snackbar2.hasAction = false;
            // Queue the snackbar with the manager
            SnackbarManager manager = SnackbarManager.getInstance();
            int duration = snackbar2.getDuration();
            SnackbarManager.Callback callback = snackbar2.managerCallback;
            synchronized(manager.lock) {
                // If this snackbar is already the current one, only its duration changes and its
                // timeout is rescheduled, so it stays up for the new length.
                if (manager.isCurrentSnackbarLocked(callback)) {
                    SnackbarManager.SnackbarRecord currentRecord = manager.currentSnackbar;
                    currentRecord.duration = duration;
                    manager.handler.removeCallbacksAndMessages(currentRecord);
                    manager.scheduleTimeoutLocked(manager.currentSnackbar);
                } else {
                    if (manager.isNextSnackbarLocked(callback)) {
                        manager.nextSnackbar.duration = duration;
                    } else {
                        // Otherwise it becomes the next snackbar and replaces any other that was
                        // waiting.
                        manager.nextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                    }
                    SnackbarManager.SnackbarRecord currentRecord2 = manager.currentSnackbar;
                    // When nothing is showing, or cancelling the current one returns false, the
                    // current slot is cleared and the next snackbar is shown at once.
                    if (currentRecord2 == null || !manager.cancelSnackbarLocked(currentRecord2, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                        manager.currentSnackbar = null;
                        manager.showNextSnackbarLocked();
                    }
                }
            }
            return;
        }
        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
}

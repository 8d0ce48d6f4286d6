// Stand-in for the iOS-style progress dialog library (com.gmail.samehadar.iosdialog): it is not
// served by any registry here, so this small version, written from the app's callers, takes its place.
package com.gmail.samehadar.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: an indeterminate spinning ProgressBar above its title.
 * Built with {@code new IOSDialog.Builder(context).setTitle("Loading").setCancelable(false).build()};
 * show() and dismiss() are Dialog's.
 */
public class IOSDialog extends Dialog {

    private IOSDialog(Context context, String title, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        content.addView(progressBar);

        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, padding / 2, 0, 0);
            content.addView(titleView);
        }

        setContentView(content);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public IOSDialog build() {
            return new IOSDialog(context, title, cancelable);
        }
    }
}

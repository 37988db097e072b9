// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A picker sheet: a bar with cancel, title and confirm over a row of wheels (NumberPicker). It
 * shows inside the decor view when one is given and it is not a dialog, else as a bottom dialog.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final LinearLayout root;
    private final TextView tvTitle;
    private ViewGroup decorView;
    private boolean isDialog;
    private Dialog dialog;
    private int textColorCenter = Color.BLACK;
    private int contentTextSize;

    protected BasePickerView(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        TextView confirm = button("确定");
        bar.addView(cancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        wheels = new LinearLayout(context);
        root.addView(bar);
        root.addView(wheels);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            onConfirm(v);
            dismiss();
        });
    }

    private TextView button(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#2F7BF6"));
        tv.setPadding(40, 30, 40, 30);
        return tv;
    }

    protected abstract void onConfirm(View v);

    public void configure(String title, ViewGroup decorView, boolean isDialog, int dividerColor, int textColorCenter, int contentTextSize) {
        setTitleText(title);
        this.decorView = decorView;
        this.isDialog = isDialog;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
        // Here the divider colour only tints the row behind the white wheels, while the real
        // library's wheels draw it as lines around the selected item.
        wheels.setBackgroundColor(dividerColor);
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /** A new wheel with room for the values given later through setValues. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setBackgroundColor(Color.WHITE);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Text colour and size reach the wheels only on API 29 and up, where NumberPicker has
        // these setters; the real library draws its own WheelView and applies them on every
        // version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColorCenter);
            if (contentTextSize > 0) wheel.setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows the given names on a wheel (one blank entry when there are none). */
    protected static void setValues(NumberPicker wheel, String[] names) {
        if (names.length == 0) names = new String[]{" "};
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
    }

    /**
     * The sheet appears and goes at once, unlike the real library, which slides it in and out with
     * an animation.
     */
    public void show() {
        if (root.getParent() != null || (dialog != null && dialog.isShowing())) return;
        if (decorView != null && !isDialog) {
            decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.post(() -> root.setY(Math.max(0, decorView.getHeight() - root.getHeight())));
            return;
        }
        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}

// Small replacement for the HappyBubble library, written from the app's callers (not the library's code).
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows its content inside a BubbleLayout next to the clicked view.
 * The first position in setPosition() that fits on screen is used (else the first one);
 * the bubble is centred on the clicked view along that side, then moved by the offsets.
 * Without a clicked view the bubble is shown in the centre of the screen.
 */
public class BubbleDialog extends Dialog {

    /** Side of the clicked view on which the bubble appears. */
    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View contentView;
    private View clickedView;
    private View installedBubble;
    private Position[] positions = {Position.BOTTOM};
    private int offsetX;
    private int offsetY;

    public BubbleDialog(Context context) {
        super(context, android.R.style.Theme_Panel);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.4f);
        }
    }

    public BubbleDialog setPosition(Position... positions) {
        if (positions != null && positions.length > 0) {
            this.positions = positions;
        }
        return this;
    }

    /** Removes the dimming behind the dialog. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BubbleDialog setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    @Override
    public void show() {
        installContent();
        placeWindow();
        super.show();
    }

    private void installContent() {
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (contentView != null && contentView.getParent() != bubbleLayout) {
            detach(contentView);
            bubbleLayout.removeAllViews();
            bubbleLayout.addView(contentView);
        }
        if (installedBubble != bubbleLayout) {
            detach(bubbleLayout);
            setContentView(bubbleLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            installedBubble = bubbleLayout;
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void placeWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (clickedView == null) {
            params.gravity = Gravity.CENTER;
            params.x = 0;
            params.y = 0;
            window.setAttributes(params);
            return;
        }

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int screenW = metrics.widthPixels;
        int screenH = metrics.heightPixels;
        int[] location = new int[2];
        clickedView.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        int viewW = clickedView.getWidth();
        int viewH = clickedView.getHeight();

        Position position = positions[0];
        for (Position candidate : positions) {
            if (fits(candidate, viewX, viewY, viewW, viewH, screenW, screenH)) {
                position = candidate;
                break;
            }
        }
        bubbleLayout.setLookEdge(opposite(position));
        int[] size = measureBubble(screenW, screenH);
        int w = size[0];
        int h = size[1];

        int x;
        int y;
        switch (position) {
            case TOP:
                x = viewX + (viewW - w) / 2;
                y = viewY - h;
                break;
            case LEFT:
                x = viewX - w;
                y = viewY + (viewH - h) / 2;
                break;
            case RIGHT:
                x = viewX + viewW;
                y = viewY + (viewH - h) / 2;
                break;
            default:
                x = viewX + (viewW - w) / 2;
                y = viewY + viewH;
                break;
        }
        x = Math.max(0, Math.min(screenW - w, x + offsetX));
        y = Math.max(0, Math.min(screenH - h, y + offsetY));
        if (position == Position.TOP || position == Position.BOTTOM) {
            bubbleLayout.setLookPosition(viewX + viewW / 2 - x);
        } else {
            bubbleLayout.setLookPosition(viewY + viewH / 2 - y);
        }

        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(params);
    }

    private boolean fits(Position position, int viewX, int viewY, int viewW, int viewH, int screenW, int screenH) {
        bubbleLayout.setLookEdge(opposite(position));
        int[] size = measureBubble(screenW, screenH);
        switch (position) {
            case TOP:
                return viewY - size[1] + offsetY >= 0;
            case LEFT:
                return viewX - size[0] + offsetX >= 0;
            case RIGHT:
                return viewX + viewW + size[0] + offsetX <= screenW;
            default:
                return viewY + viewH + size[1] + offsetY <= screenH;
        }
    }

    private int[] measureBubble(int screenW, int screenH) {
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST));
        return new int[] {bubbleLayout.getMeasuredWidth(), bubbleLayout.getMeasuredHeight()};
    }

    private static Position opposite(Position position) {
        switch (position) {
            case TOP:
                return Position.BOTTOM;
            case LEFT:
                return Position.RIGHT;
            case RIGHT:
                return Position.LEFT;
            default:
                return Position.TOP;
        }
    }
}

// Small replacement for the HappyBubble library, written from the app's callers (not the library's code).
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a white rounded bubble with a small triangular pointer
 * ("look") on one edge. Only the standard FrameLayout XML attributes are read.
 */
public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final int radius;
    private final int lookWidth;
    private final int lookLength;
    private final int basePaddingLeft;
    private final int basePaddingTop;
    private final int basePaddingRight;
    private final int basePaddingBottom;

    private BubbleDialog.Position lookEdge = BubbleDialog.Position.TOP;
    private int lookPosition = -1;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * Corner radius, pointer width and pointer length are fixed from density in this stub, and no
     * bubble XML attribute is read. The HappyBubble library instead reads its own BubbleLayout
     * attributes and offers setters for these values.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = (int) (8 * density);
        lookWidth = (int) (12 * density);
        lookLength = (int) (6 * density);
        basePaddingLeft = getPaddingLeft();
        basePaddingTop = getPaddingTop();
        basePaddingRight = getPaddingRight();
        basePaddingBottom = getPaddingBottom();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
        updatePadding();
    }

    /**
     * Distance in px from the start of the pointer's edge to the pointer's centre,
     * kept clear of the corners; a negative value centres the pointer.
     */
    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    /** Which edge carries the pointer; set by BubbleDialog from the chosen position. */
    void setLookEdge(BubbleDialog.Position lookEdge) {
        this.lookEdge = lookEdge;
        updatePadding();
    }

    private void updatePadding() {
        setPadding(basePaddingLeft + (lookEdge == BubbleDialog.Position.LEFT ? lookLength : 0),
                basePaddingTop + (lookEdge == BubbleDialog.Position.TOP ? lookLength : 0),
                basePaddingRight + (lookEdge == BubbleDialog.Position.RIGHT ? lookLength : 0),
                basePaddingBottom + (lookEdge == BubbleDialog.Position.BOTTOM ? lookLength : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        rect.set(lookEdge == BubbleDialog.Position.LEFT ? lookLength : 0,
                lookEdge == BubbleDialog.Position.TOP ? lookLength : 0,
                w - (lookEdge == BubbleDialog.Position.RIGHT ? lookLength : 0),
                h - (lookEdge == BubbleDialog.Position.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);

        boolean horizontalEdge = lookEdge == BubbleDialog.Position.TOP || lookEdge == BubbleDialog.Position.BOTTOM;
        int edgeLength = horizontalEdge ? w : h;
        int min = radius + lookWidth / 2;
        int max = edgeLength - min;
        int center = lookPosition < 0 ? edgeLength / 2 : lookPosition;
        center = max < min ? edgeLength / 2 : Math.max(min, Math.min(max, center));
        int half = lookWidth / 2;
        switch (lookEdge) {
            case TOP:
                path.moveTo(center - half, lookLength);
                path.lineTo(center, 0);
                path.lineTo(center + half, lookLength);
                break;
            case BOTTOM:
                path.moveTo(center - half, h - lookLength);
                path.lineTo(center, h);
                path.lineTo(center + half, h - lookLength);
                break;
            case LEFT:
                path.moveTo(lookLength, center - half);
                path.lineTo(0, center);
                path.lineTo(lookLength, center + half);
                break;
            default:
                path.moveTo(w - lookLength, center - half);
                path.lineTo(w, center);
                path.lineTo(w - lookLength, center + half);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}

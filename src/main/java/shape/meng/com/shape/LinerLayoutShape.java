/*
 * A LinearLayout that paints its own background with a GradientDrawable built from XML attributes
 * for fill, stroke, shape type and corner radii. The constructor builds the drawable once and
 * stores it in gd. The public setters then change that same drawable, so they work only after
 * construction has finished.
 */
package shape.meng.com.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinerLayoutShape extends LinearLayout {
    private int strokeWidth;
    private int roundRadius;
    private int strokeColor;
    private int solidColor;
    private int shapeType;
    private int topleftRadius;
    private int toprightRadius;
    private int buttomleftRadius;
    private int buttomrightRadius;
    /**
     * The drawable set as this view's background, which the setters change in place.
     */
    private GradientDrawable gd;

    public void setSolidColor(int argb) {
        setsolidColor(argb);
    }

    public void setStrokeColor(int argb) {
        setstrokeColor(argb);
    }

    public LinerLayoutShape(Context context) {
        this(context, null);
    }

    public LinerLayoutShape(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinerLayoutShape);
        // getDimension returns pixels as a float and the cast truncates it, so 10.7px becomes 10.
        strokeWidth = (int) typedArray.getDimension(R.styleable.LinerLayoutShape_strokeWidth, 0);
        roundRadius = (int) typedArray.getDimension(R.styleable.LinerLayoutShape_roundRadius, 0);
        strokeColor = typedArray.getColor(R.styleable.LinerLayoutShape_strokeColor, Color.parseColor("#00000000"));
        solidColor = typedArray.getColor(R.styleable.LinerLayoutShape_solidColor, Color.parseColor("#00000000"));
        shapeType = typedArray.getInt(R.styleable.LinerLayoutShape_shape, 0);
        topleftRadius = (int) typedArray.getDimension(R.styleable.LinerLayoutShape_topleftRadius, 0);
        toprightRadius = (int) typedArray.getDimension(R.styleable.LinerLayoutShape_toprightRadius, 0);
        buttomleftRadius = (int) typedArray.getDimension(R.styleable.LinerLayoutShape_buttomleftRadius, 0);
        buttomrightRadius = (int) typedArray.getDimension(R.styleable.LinerLayoutShape_buttomrightRadius, 0);

        gd = new GradientDrawable();// 创建drawable
        // A nonzero roundRadius overrides all four per-corner attributes, and the corners get
        // their own values only when it is 0.
        if (roundRadius != 0) {
            gd.setCornerRadius(roundRadius);
        } else {
            // GradientDrawable reads x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so a top-left of 8 fills the first two entries with 8.
            float[] radii = {topleftRadius, topleftRadius, toprightRadius, toprightRadius, buttomrightRadius, buttomrightRadius, buttomleftRadius, buttomleftRadius};
            gd.setCornerRadii(radii);
        }
        // The shape attribute is passed straight to setShape, and its default of 0 is
        // GradientDrawable.RECTANGLE.
        gd.setShape(shapeType);
        gd.setColor(solidColor);
        gd.setStroke(strokeWidth, strokeColor);
        typedArray.recycle();
        setBackground(gd);
    }

    /**
     * defStyleAttr is ignored.
     */
    public LinerLayoutShape(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void setRadius(int topleftCorner, int toprightCorner, int buttomleftCorner, int buttomrightCorner) {
        // Bottom-left is the third parameter but fills the last pair, following the array order.
        float[] radii = {topleftCorner, topleftCorner, toprightCorner, toprightCorner, buttomrightCorner, buttomrightCorner, buttomleftCorner, buttomleftCorner};
        gd.setCornerRadii(radii);

    }

    private void setsolidColor(int argb) {
        gd.setColor(argb);
    }

    private void setstrokeColor(int argb) {
        // The stroke width stays the one read from XML.
        gd.setStroke(strokeWidth, argb);
    }

}

/*
 * Builds a GradientDrawable from the LinerLayoutShape XML attributes: fill and stroke colors,
 * stroke width, shape type, and either one corner radius or four separate ones.
 */
package shape.meng.com.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * TextShape 与 EdiTextShape 的背景：读取与 LinerLayoutShape 相同的属性
 */
final class ShapeBackground {
    private ShapeBackground() {
    }

    static GradientDrawable create(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinerLayoutShape);
        // Dimensions arrive in pixels and are truncated to int. Unset dimensions are 0, and unset
        // colors default to transparent.
        int strokeWidth = (int) typedArray.getDimension(R.styleable.LinerLayoutShape_strokeWidth, 0);
        int roundRadius = (int) typedArray.getDimension(R.styleable.LinerLayoutShape_roundRadius, 0);
        int strokeColor = typedArray.getColor(R.styleable.LinerLayoutShape_strokeColor, Color.parseColor("#00000000"));
        int solidColor = typedArray.getColor(R.styleable.LinerLayoutShape_solidColor, Color.parseColor("#00000000"));
        int shapeType = typedArray.getInt(R.styleable.LinerLayoutShape_shape, 0);
        float topleft = typedArray.getDimension(R.styleable.LinerLayoutShape_topleftRadius, 0);
        float topright = typedArray.getDimension(R.styleable.LinerLayoutShape_toprightRadius, 0);
        float buttomleft = typedArray.getDimension(R.styleable.LinerLayoutShape_buttomleftRadius, 0);
        float buttomright = typedArray.getDimension(R.styleable.LinerLayoutShape_buttomrightRadius, 0);
        typedArray.recycle();

        GradientDrawable gd = new GradientDrawable();
        // A non-zero roundRadius overrides the corner attributes. Example: roundRadius 0 with only
        // topleftRadius 8px rounds just the top-left corner.
        if (roundRadius != 0) {
            gd.setCornerRadius(roundRadius);
        } else {
            // Radii go as x,y pairs clockwise from the top-left: top-left, top-right,
            // bottom-right, bottom-left.
            gd.setCornerRadii(new float[]{topleft, topleft, topright, topright, buttomright, buttomright, buttomleft, buttomleft});
        }
        // shapeType is passed as a GradientDrawable shape constant, where 0 is RECTANGLE.
        gd.setShape(shapeType);
        gd.setColor(solidColor);
        gd.setStroke(strokeWidth, strokeColor);
        return gd;
    }
}

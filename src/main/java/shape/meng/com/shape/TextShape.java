/*
 * TextView drawing a ShapeBackground drawable. It keeps the drawable in gd so setSolidColor can
 * recolor the fill. The context-only constructor passes null attrs, leaving every shape attribute
 * at its default.
 */
package shape.meng.com.shape;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextShape extends TextView {
    private GradientDrawable gd;

    public TextShape(Context context) {
        this(context, null);
    }

    public TextShape(Context context, AttributeSet attrs) {
        super(context, attrs);
        gd = ShapeBackground.create(context, attrs);
        setBackground(gd);
    }

    public void setSolidColor(int argb) {
        gd.setColor(argb);
    }
}

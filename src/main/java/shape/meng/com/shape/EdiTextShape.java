/*
 * EditText whose XML-inflated instances get a ShapeBackground drawable; the context-only
 * constructor keeps the default EditText background.
 */
package shape.meng.com.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EdiTextShape extends EditText {

    public EdiTextShape(Context context) {
        super(context);
    }

    public EdiTextShape(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(ShapeBackground.create(context, attrs));
    }
}

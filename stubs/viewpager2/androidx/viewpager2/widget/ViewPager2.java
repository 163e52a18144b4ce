// Small stand-in for androidx.viewpager2's ViewPager2 (its library is not served by any registry here).
// SmartRefreshLayout's kernel only tests views against this type (SmartUtil, RefreshContentWrapper);
// the app has no ViewPager2, so nothing ever is one.
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewPager2 extends ViewGroup {

    private ViewPager2(Context context) {
        super(context);
    }
}

/*
 * Base activity that sets the subclass's view from getLayout, then calls initData. It adds a
 * reusable loading dialog, status-bar padding, list bottom detection and runtime permissions. A
 * permission request takes two steps: requestPermission stores the callback and shows a
 * description dialog, then onRequestPermissionsResult dismisses that dialog, reports success or
 * fail and clears the callback. Both dialogs are created on first use, reused after that, and
 * dismissed in onDestroy.
 */
package com.renvito.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.renvito.dialog.LoadingDialog;
import com.renvito.dialog.RequestDescDialog;
import com.renvito.interfa.PermissionCallBack;
import com.renvito.lifemodel.LifeViewModel;

/**
 * 所有页面的基类：布局、沉浸式标题栏、加载框、权限申请
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 100;
    private LoadingDialog loadingDialog;
    private RequestDescDialog requestDescDialog;
    /**
     * Shown in the description dialog; it stays empty unless setPermissionDesc is called before
     * requestPermission.
     */
    private String permissionDesc = "";
    /**
     * Callback for the outstanding request; null when nothing is waiting.
     */
    private PermissionCallBack permissionCallBack;

    /** 页面布局，返回 null 时不设置内容 */
    public abstract View getLayout();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = getLayout();
        if (layout != null) {
            setContentView(layout);
        }
        // Runs after the content view is set, so subclasses can look up their views here.
        initData();
    }

    public Activity getActivity() {
        return this;
    }

    public LifeViewModel getLifeViewMidel() {
        return LifeViewModel.Companion.getInstance();
    }

    /** 标题栏下移状态栏的高度 */
    public void setBarTop(View view) {
        // The status bar is made transparent first; the margin then keeps the view from sitting
        // under it.
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }

    public void showDialog(String title) {
        // One LoadingDialog is kept per activity; later calls only change its title.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, title);
        } else {
            loadingDialog.setTitle(title);
        }
        // Skipped while finishing, since showing a window for a closing activity can fail.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** 列表是否滑到了底部 */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // True when the visible extent plus the scroll offset reaches the total range, e.g. 800 +
        // 1200 >= 2000; a null list gives false.
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /** 申请权限时顶部显示的用途说明 */
    public void setPermissionDesc(String desc) {
        permissionDesc = desc;
    }

    public void requestPermission(PermissionCallBack callBack, String... permissions) {
        // Starts true, so an empty permission list counts as granted and calls success at once.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.success();
            return;
        }
        // Stored before asking the system, because the answer arrives later in
        // onRequestPermissionsResult.
        permissionCallBack = callBack;
        if (requestDescDialog == null) {
            requestDescDialog = new RequestDescDialog(this);
        }
        requestDescDialog.setContent(permissionDesc);
        requestDescDialog.show();
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionCallBack == null) {
            return;
        }
        if (requestDescDialog != null) {
            requestDescDialog.dismiss();
        }
        // An empty result array, as when the request is cancelled, starts false and so reports
        // fail.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallBack.success();
        } else {
            permissionCallBack.fail();
        }
        // Cleared so that a repeated result for the same code cannot fire the callback twice.
        permissionCallBack = null;
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are closed before super, so neither window outlives the activity.
        dismissDialog();
        if (requestDescDialog != null) {
            requestDescDialog.dismiss();
        }
        super.onDestroy();
    }
}

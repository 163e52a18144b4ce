/*
 * Base fragment whose view is whatever getLayout returns, with initData run once that view is
 * created. Status-bar padding, list bottom detection and dialog dismissal are passed on to the
 * hosting BaseActivity or its static helper.
 */
package com.renvito.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvito.lifemodel.LifeViewModel;

/**
 * 所有 Fragment 的基类，标题栏与加载框交给所在的 BaseActivity
 */
public abstract class BaseFragment extends Fragment {

    public abstract View getLayout();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored; the subclass builds its own view.
        return getLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public LifeViewModel getLifeViewMidel() {
        return LifeViewModel.Companion.getInstance();
    }

    /**
     * Requires the fragment to be attached to a BaseActivity; otherwise requireActivity or the
     * cast throws.
     */
    public void setBarTop(View view) {
        ((BaseActivity) requireActivity()).setBarTop(view);
    }

    public boolean isSlideToBottom(RecyclerView recyclerView) {
        return BaseActivity.isSlideToBottom(recyclerView);
    }

    public void dismissDialog() {
        // Does nothing when the fragment is detached or hosted by another type of activity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }
}

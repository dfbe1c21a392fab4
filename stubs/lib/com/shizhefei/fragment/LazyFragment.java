// Stand-in for shizhefei LazyFragment (not served): a support Fragment that builds its content only when it
// is first shown to the user (in a ViewPager: when its page becomes the current one), in onCreateViewLazy.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private FrameLayout root;
    private View contentView;
    private Bundle savedState;
    private boolean lazyCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        lazyCreated = false;
        if (getUserVisibleHint()) {
            createLazy();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && root != null && !lazyCreated) {
            createLazy();
        }
    }

    private void createLazy() {
        lazyCreated = true;
        onCreateViewLazy(savedState);
    }

    /** Builds the content, with setContentView; called once per view, when first visible. */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        root.removeAllViews();
        contentView = inflater.inflate(layoutResID, root, false);
        root.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        root = null;
        contentView = null;
        lazyCreated = false;
    }
}

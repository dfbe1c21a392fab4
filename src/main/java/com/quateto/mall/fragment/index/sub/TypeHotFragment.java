/*
 * Shows a titled grid of hot categories. newInstance puts the title in the arguments; onCreateView
 * inflates and binds the layout, sets the title and starts the catalogueHome request; the
 * response's navHotCatalogues array becomes the grid's adapter. The request is held in disposable
 * and disposed in onDestroyView.
 */
package com.quateto.mall.fragment.index.sub;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.adapter.index.TypeHotItemAdapter;
import com.quateto.mall.net.HttpRequest;
import com.quateto.mall.net.ResponseTransform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The hot tab on the right of TypeFragment (position 0): the hot categories of catalogue/home as a
 * grid; each cell opens its link.
 */
public class TypeHotFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.grid_hot)
    GridView grid_hot;
    private Disposable disposable;

    /**
     * The system re-creates fragments through this no-argument constructor, which is why the title
     * travels in the arguments Bundle rather than in a field.
     */
    public TypeHotFragment() {
    }

    /**
     * The parent TypeFragment switches this fragment in and out itself, so nothing here calls back
     * into it.
     */
    public static TypeHotFragment newInstance(String title, TypeFragment typeFragment) {
        TypeHotFragment fragment = new TypeHotFragment();
        Bundle args = new Bundle();
        args.putString("args", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type_hot, container, false);
        // Assigns tv_title and grid_hot, which are null until this runs, so it must come before
        // the title is set.
        ButterKnife.bind(this, view);
        tv_title.setText(getArguments().getString("args"));
        initData();
        return view;
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // The request runs on the io scheduler and is delivered on the main thread, so grid_hot is
        // touched only on the UI thread. An error shows its message as a toast and leaves the grid
        // as it was.
        disposable = HttpRequest.getHttpService().catalogueHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ResponseTransform.ResponseFunction())
                .subscribe(s -> grid_hot.setAdapter(new TypeHotItemAdapter(getActivity(), JSON.parseObject(s).getJSONArray("navHotCatalogues"))),
                        e -> BaseApplication.showToast(e.getMessage()));
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            // Stops a pending request so its callback never sets an adapter on a destroyed view.
            disposable.dispose();
        }
        super.onDestroyView();
    }
}

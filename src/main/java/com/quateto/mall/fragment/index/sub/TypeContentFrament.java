/*
 * Shows one catalogue's child entries in a ListView, with the data taken from the fragment's
 * arguments. TypeFragment creates it through newInstance and then sets a bundle holding the
 * selected catalogue map under "type" plus its position. initData reads that bundle and builds a
 * fresh TypeContentAdapter from the "children" value, both when the view is created and each time
 * the fragment is shown again.
 */
package com.quateto.mall.fragment.index.sub;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.quateto.mall.R;
import com.quateto.mall.adapter.index.TypeContentAdapter;
import com.quateto.mall.model.Catalogue;

import java.util.List;
import java.util.Map;

public class TypeContentFrament extends Fragment {
    /**
     * Static, so every instance shares it; it holds the TypeFragment passed to the most recent
     * newInstance call.
     */
    private static TypeFragment typeFragment;
    private int position = -1;//标记当前fragment
    private int max_position = -1;
    @BindView(R.id.lv_content)
    ListView lv_content;
    private TypeContentAdapter typeContentAdapter;

    public TypeContentFrament() {
    }

    public static TypeContentFrament newInstance(String param1, TypeFragment typeFragment) {
        TypeContentFrament fragment = new TypeContentFrament();
        Bundle args = new Bundle();
        args.putString("args", param1);
        fragment.setArguments(args);
        TypeContentFrament.typeFragment = typeFragment;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_type_content,null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //当前界面重新显示到最上层，需要重新处理事件
            initData();
        }
    }

    private void initView() {
        int version = Build.VERSION.SDK_INT;
    }

    private void initData() {
        //拿到传过来的数据
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when a key is absent, so position and max_position become 0
        // rather than keeping -1 if TypeFragment has not set them.
        Map<String, Object> typeJson = (Map<String, Object>) bundle.getSerializable("type");
        this.position = bundle.getInt("position");
        this.max_position = bundle.getInt("max_position");
        // Without a "type" map holding "children", the list keeps whatever adapter it already had.
        // The children value is turned back into JSON text and parsed into Catalogue objects, and
        // each call builds a new adapter instead of updating the old one.
        if (typeJson != null && typeJson.containsKey("children")) {
            List<Catalogue> typeContents = JSONArray.parseArray(typeJson.get("children").toString(), Catalogue.class);
            typeContentAdapter = new TypeContentAdapter(getContext(), typeContents);
            lv_content.setAdapter(typeContentAdapter);
            typeContentAdapter.notifyDataSetChanged();

            int version = Build.VERSION.SDK_INT;
        }
    }
}

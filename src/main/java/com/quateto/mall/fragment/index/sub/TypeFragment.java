/*
 * Runs a two-pane catalogue screen: a RecyclerView of category names, and one child fragment for
 * the selected entry placed in R.id.fragment_container through the activity's fragment manager.
 * Entry 0 always gets a TypeHotFragment; every other entry gets a TypeContentFrament fed with the
 * matching element of the catalogue JSON array. GoodsApi fetches the catalogues and is handed the
 * Handler; results arrive in handleMessage, where buildData rebuilds the list and caches it to
 * disk. Each position's child fragment is created once, kept in typeMap, and switched in by hiding
 * the previous one.
 */
package com.quateto.mall.fragment.index.sub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.AppConfig;
import com.quateto.mall.BaseApplication;
import com.quateto.mall.R;
import com.quateto.mall.activity.search.SearchActivity;
import com.quateto.mall.adapter.index.TypeAdapter;
import com.quateto.mall.api.goods.GoodsApi;
import com.quateto.mall.util.SPUtil;
import com.quateto.mall.util.cache.CacheName;
import com.quateto.mall.util.cache.DiskLruCacheUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class TypeFragment extends Fragment {
    private String TAG = "TypeFragment";
    @BindView(R.id.rv_parent)
    RecyclerView lv_parent;
    @BindView(R.id.rl_map)
    RelativeLayout rl_map;
    @BindView(R.id.search_bar)
    EditText searchBar;
    @BindView(R.id.tv_search)
    TextView tv_search;
    private TypeAdapter typeAdapter;
    ArrayList<String> typeList = new ArrayList<>();
    private List<Integer> typePromotionList = new ArrayList<>();
    private JSONArray typeArray;
    private GoodsApi goodsApi;
    private Map<Integer, Fragment> typeMap;//fragment下的fragment.
    private Fragment currentFragment = new Fragment();//用于存放之前显示的fragment
    private Handler handler;//用于返回数据

    public TypeFragment() {
    }

    public static TypeFragment newInstance(String param1) {
        TypeFragment fragment = new TypeFragment();
        Bundle args = new Bundle();
        args.putString("args", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The init calls run in a fixed order: initView creates typeAdapter, which initListener
        // needs, and initHandler creates the handler before initData passes it to GoodsApi.
        View view = inflater.inflate(R.layout.fragment_type, container, false);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        initHandler();
        initData();
        return view;
    }

    /**
     * initFragment sets this just before calling switchFragment, which reads it to choose between
     * adding and showing; it is true only when the fragment was newly created for that position.
     */
    boolean isFirstCreate;

    /**
     * view的相关view设置
     */
    private void initView() {
        rl_map.setVisibility(View.GONE);
        tv_search.setTypeface(AppConfig.getIconfont(getContext()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        lv_parent.setLayoutManager(linearLayoutManager);
        typeAdapter = new TypeAdapter(getContext(), typeList);
        typeAdapter.setTypePromotions(typePromotionList);
        lv_parent.setAdapter(typeAdapter);
        typeMap = new HashMap<>();
        goodsApi = new GoodsApi(getContext());
        // Showing the hot entry does not need typeArray, which is still null until the catalogue
        // request answers.
        initFragment(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        //判断当前fragment控件界面是否是可见
        boolean userVisibleHint = getUserVisibleHint();
    }

    private void initHandler() {
        // Created on the UI thread with the no-argument constructor, so messages run on that
        // thread's looper. what 1 carries the catalogue JSONArray in obj; what 10 shows obj's text
        // as a toast, or null text when obj is null.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        typeArray = (JSONArray) msg.obj;
                        buildData(typeArray);
                        break;
                    case 10:
                        Object obj1 = msg.obj;
                        String data = (obj1 != null) ? obj1.toString() : null;
                        BaseApplication.showToast(data);
                        break;

                }
            }
        };
    }

    /**
     * 重写数据
     *
     * @param jsonArray
     */
    private void buildData(JSONArray jsonArray) {
        // Both lists are rebuilt so that index 0 is the fixed hot entry with promotion 0 and JSON
        // element i lands at index i + 1; for example, 3 catalogues give lists of size 4.
        typeList.clear();
        typePromotionList.clear();
        typeList.add(0, "热门推荐");
        typePromotionList.add(0, (0));
        String json = jsonArray.toString();
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject obj1 = jsonArray.getJSONObject(i);
                typeList.add(obj1.getString("catalogue_name"));
                typePromotionList.add(obj1.getIntValue("promotion"));
            }
            // The name list, the raw JSON and the selected location are written to the disk cache
            // only when at least one catalogue arrived; the adapter is refreshed either way.
            DiskLruCacheUtil.saveObject(typeList, CacheName.goods_type);
            DiskLruCacheUtil.saveObject(jsonArray, CacheName.goods_type_json);
            DiskLruCacheUtil.saveObject(SPUtil.getSelectedLocation(), CacheName.goods_type_location);
        }
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化加载数据
     */
    private void initData() {
        getCatalogues();
    }

    private void getCatalogues() {
        Log.e("getCatalogues","123");
        // Requests catalogues for the stored coordinate, passing handler so the result can be
        // posted back to it.
        goodsApi.listCatalogue(SPUtil.getCoordinate(), handler, 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //当前界面重新显示到最上层，需要重新处理事件
            initData();
        }
    }

    /**
     * 用于显示右边的fragment
     *
     * @param position
     */
    private void initFragment(int position) {
        Bundle args = new Bundle();

        // typeMap caches one fragment per position, so revisiting an entry reuses its instance,
        // and isFirstCreate stays false so it is not added twice.
        Fragment fragment = typeMap.get(position);
        if (position == 0) {
            if (fragment == null) {
                fragment = TypeHotFragment.newInstance("热门分类", this);
                isFirstCreate = true;
            } else {
                //设置不是第一次展示fragment了
                isFirstCreate = false;
            }
            switchFragment(fragment, position).commit();
        } else {
            if (fragment == null) {
                fragment = TypeContentFrament.newInstance("分类", this);
                isFirstCreate = true;
            } else {
                isFirstCreate = false;
            }
            switchFragment(fragment, position).commit();
            // Position p maps to typeArray element p - 1 because index 0 is the hot entry; for p =
            // 3 the child receives element 2, plus position 3 and the array size as max_position.
            // This requires typeArray to be loaded, and the new bundle replaces the one
            // newInstance set.
            args.putSerializable("type", typeArray.getJSONObject(position - 1));
            //设置位置
            args.putInt("position", position);
            args.putInt("max_position", typeArray.size());
            fragment.setArguments(args);
        }
        typeMap.put(position, fragment);

        typeAdapter.setSelected(position);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * fragment切换
     */
    private FragmentTransaction switchFragment(Fragment fragment, int position) {
        // Fragments are tagged TAG + position, for example "TypeFragment2" for position 2. A
        // fragment is added only if it is not yet added, was just created and no fragment holds
        // that tag; otherwise the previous one is hidden and this one shown. The transaction is
        // returned uncommitted, so the caller must commit it.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded() && isFirstCreate && fragmentManager.findFragmentByTag(TAG + position) == null) { // 先判断是否被add过
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);
            }

            fragmentTransaction.add(R.id.fragment_container, fragment, TAG + position);
        } else {
            fragmentTransaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        return fragmentTransaction;
    }

    private void initListener() {
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The pane switches first. The analytics event comes afterwards inside a try
                // block, so any exception from it, such as a position beyond typeList, is
                // discarded.
                initFragment(position);
                try {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("catalogue", typeList.get(position));
                    MobclickAgent.onEvent(getContext(), "visit_goods_catalogue1", map);
                }catch (Exception e){}
            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Lets other code select a pane by adapter index under the same rules as a list click,
     * including the need for loaded catalogues when i is not 0.
     */
    public void setFragment(int i) {
        initFragment(i);
    }

}

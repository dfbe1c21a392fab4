/*
 * Adapts a JSONArray of navigation entries to row views, each showing an image loaded through
 * loadCircle and a title. Tapping a row opens the entry's "link" and reports an "index_nav1" event
 * with its title to the analytics agent. getView binds the adapter's own view fields to the row
 * being built and fills them from getItem. It also stores the entry as the container's tag, so one
 * listener per row view can read the current entry when tapped.
 */
package com.quateto.mall.tangram.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页功能导航适配器
 */

public class FunctionNavAdapter extends BaseAdapter {
    private Context context;
    JSONArray dataList = null;
    /**
     * These fields are set by ButterKnife.bind in getView and hold the views of the most recently
     * bound row.
     */
    @BindView(R.id.nav_container)
    View navContainer;
    @BindView(R.id.nav_img)
    ImageView navImg;
    @BindView(R.id.nav_name)
    TextView navName;


    public FunctionNavAdapter(Context context, JSONArray dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows.
        if (dataList != null) {
            return dataList.length();
        }
        return 0;
    }

    @Override
    public JSONObject getItem(int i) {
        try {
            // Entries that are not JSON objects are logged and returned as null.
            return (JSONObject) dataList.get(i);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only new row views are inflated. Every row view is bound before its content is set.
        if (view == null) {
            view = View.inflate(context, R.layout.tangram_index_navigation_item, null);
        }
        ButterKnife.bind(this, view);
        final JSONObject data = getItem(i);
        try {
            navName.setText(data.getString("title"));
            GlideUtil.loadCircle(context, data.getString("img"), navImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag is reset on every call, so a recycled row reports its current entry, not the one
        // it was first built for.
        navContainer.setTag(data);
        // Only the first bind of a row view attaches a listener; later binds rely on the tag set
        // above.
        if (! navContainer.hasOnClickListeners()) {
            navContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    JSONObject data = (JSONObject) view.getTag();
                    try {
                        System.out.println(data);
                        String link = data.getString("link");
                        LinkUtil.opLink(context, link);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("title", data.getString("title"));
                        MobclickAgent.onEvent(context, "index_nav1", map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        }
        return view;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }
}

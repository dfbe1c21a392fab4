/*
 * Feeds a grid of hot category cells from a JSON array. Each cell shows the trimmed title and an
 * image loaded with GlideUtil, and tapping it passes the element's link string to LinkUtil.opLink.
 * Cells are recycled through a ViewHold kept as the view tag.
 */
package com.quateto.mall.adapter.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.LinkUtil;
import com.quateto.util.StringUtils;

public class TypeHotItemAdapter extends BaseAdapter {
    private Context context;
    private JSONArray types;

    public TypeHotItemAdapter(Context context, JSONArray types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        if (types != null) {
            return types.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The element is final so the click listener below can capture it; the link is read only
        // when the cell is tapped.
        final JSONObject type = types.getJSONObject(position);
        ViewHold hold;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item, null);
            hold = new ViewHold();
            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hold.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            hold.ll_grid_item = (LinearLayout) convertView.findViewById(R.id.ll_grid_item);

            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // Empty objects skip the text and the image, so a recycled cell shows the old ones, yet
        // the click listener is still set.
        if (StringUtils.isNotEmpty(type)) {
            hold.tv_name.setText(StringUtils.trimString(type.getString("title")));
            String imgUrl = type.getString("img");
            GlideUtil.load(context, imgUrl, hold.iv_icon);
        }
        // A new listener is set on every bind, replacing the recycled cell's one so a tap uses the
        // current element's link.
        hold.ll_grid_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = type.getString("link");
                LinkUtil.opLink(context, url);
            }
        });
        return convertView;
    }


    private static class ViewHold {
        private TextView tv_name;
        private ImageView iv_icon;
        private LinearLayout ll_grid_item;
    }

}

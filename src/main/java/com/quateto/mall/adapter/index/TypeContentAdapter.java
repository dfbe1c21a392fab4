/*
 * Builds a list of categories, each row showing a name, a promotion label and a nested grid of its
 * child catalogues. getView reuses rows through a ViewHold stored as the view tag, then creates a
 * new TypeContentItemAdapter for the grid on each bind. Tapping a grid cell opens search results
 * for that child's number and name and logs an analytics event carrying the child's name.
 */
package com.quateto.mall.adapter.index;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quateto.mall.R;
import com.quateto.mall.model.Catalogue;
import com.quateto.mall.util.LinkUtil;
import com.quateto.mall.widget.MyGridView;
import com.quateto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class TypeContentAdapter extends BaseAdapter {
    private Context context;

    private List<Catalogue> types;

    public TypeContentAdapter(Context context, @Nullable List<Catalogue> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView index into the list directly.
        if (types == null) {
            return 0;
        }
        return types.size();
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
        final Catalogue type = types.get(position);
        ViewHold hold;
        if (convertView == null) {
            // The view is inflated with no parent, so the item layout's root layout parameters are
            // not applied against the list.
            convertView = View.inflate(context, R.layout.fragment_type_content_item, null);
            hold = new ViewHold();
            hold.tv_two_name = (TextView) convertView.findViewById(R.id.tv_two_name);

            hold.gv_type = (MyGridView) convertView.findViewById(R.id.gv_type);
            hold.txt_promotion = (TextView) convertView.findViewById(R.id.txt_promotion);

            // The holder is stored as the tag so a recycled view skips the findViewById lookups.
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // When StringUtils reports the entry as empty, nothing is rebound, and a recycled row
        // keeps the previous row's contents.
        if (StringUtils.isNotEmpty(type)) {

            hold.tv_two_name.setText(StringUtils.trimString(type.getCatalogueName()));
            hold.txt_promotion.setVisibility(type.getPromotion() == 1 ? View.VISIBLE : View.GONE);
            // Rows without children get no grid adapter and no listener, so a reused view neither
            // shows nor opens the previous row's children.
            if (type != null && type.getChildren() != null) {
                TypeContentItemAdapter contentItemAdapter = new TypeContentItemAdapter(context, type.getChildren());
                hold.gv_type.setAdapter(contentItemAdapter);
                hold.gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // This position is the grid cell's own, shadowing the outer one, and
                        // indexes the child list of the captured type.
                        Catalogue catalogue = type.getChildren().get(position);
                        LinkUtil.jump2SearchResultPageByCatalogue(context, catalogue.getCatalogueNo(), catalogue.getCatalogueName());
                        try {
                            HashMap<String, String> hm = new HashMap<String, String>();
                            hm.put("catalogue", catalogue.getCatalogueName());
                            MobclickAgent.onEvent(context, "visit_goods_catalogue3", hm);

                        } catch (Exception e) {
                            // analytics failures must not break navigation
                        }
                    }
                });
            } else {
                hold.gv_type.setAdapter(null);
                hold.gv_type.setOnItemClickListener(null);
            }
        }
        return convertView;
    }

    private static class ViewHold {
        private TextView tv_two_name;
        private MyGridView gv_type;
        private TextView txt_promotion;
    }
}

/*
 * Feeds a grid of child catalogues. Each cell shows the trimmed name, an icon loaded through
 * GlideUtil from the catalogue's image, and a promotion image when getPromotion is 1. Cells are
 * recycled through a ViewHold kept as the view tag.
 */
package com.quateto.mall.adapter.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.Catalogue;
import com.quateto.mall.util.GlideUtil;
import com.quateto.util.StringUtils;

import java.util.List;

public class TypeContentItemAdapter extends BaseAdapter {

    private Context context;
    private List<Catalogue> types;

    public TypeContentItemAdapter(Context context, List<Catalogue> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so the grid shows nothing.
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
        Catalogue catalogue = types.get(position);
        ViewHold hold;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item, null);
            // This binds the adapter itself, which has no BindView fields; the cell's views are
            // found by id just below.
            ButterKnife.bind(this, convertView);
            hold = new ViewHold();
            hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            hold.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            hold.img_promotion = (ImageView) convertView.findViewById(R.id.img_promotion);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        // A null entry leaves a recycled cell's previous name, badge and icon in place.
        if (catalogue != null) {
            hold.tv_name.setText(StringUtils.trimString(catalogue.getCatalogueName()));
            hold.img_promotion.setVisibility(catalogue.getPromotion() == 1 ? View.VISIBLE : View.GONE);
            String img = catalogue.getImg();

            // The icon is loaded on every bind, so a recycled cell's image is replaced with the
            // current catalogue's.
            GlideUtil.load(context, img, hold.iv_icon);
        }

        return convertView;
    }

    private static class ViewHold {
        private TextView tv_name;
        private ImageView iv_icon;
        private ImageView img_promotion;
    }
}

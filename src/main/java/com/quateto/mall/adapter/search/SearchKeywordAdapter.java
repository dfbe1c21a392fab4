/*
 * Shows search keyword rows in a list and turns a tap on a keyword into a search. Each row is
 * inflated once, and every getView call binds this adapter's own view fields to that row before
 * filling it. Modes 1 and 3 hide the shop icon and use the layout's default text colours. Any
 * other mode shows the icon and uses the _009944 colour. A click posts a ClickSearchKeywordEvent,
 * and for modes 1 and 2 it also opens the search result page.
 */
package com.quateto.mall.adapter.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.event.ClickSearchKeywordEvent;
import com.quateto.mall.util.LinkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchKeywordAdapter extends BaseAdapter {
    /**
     * May be null, and getCount reports a null list as zero rows.
     */
    List<SearchKeywordBean> dataList;
    /**
     * This field and mShopIcon hold the views of whichever row was bound last, so they are only
     * valid inside one getView call.
     */
    @BindView(R.id.keyword)
    TextView mKeyword;
    @BindView(R.id.shop_icon)
    View mShopIcon;
    private Context context;
    /**
     * Kept so that recycled rows painted with the _009944 colour can be reset for modes 1 and 3.
     */
    private ColorStateList mDefaultKeywordColors;

    public SearchKeywordAdapter(Context context, List<SearchKeywordBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        if (dataList != null)
            return dataList.size();
        else
            return 0;
    }

    @Override
    public SearchKeywordBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position,
                        View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.search_keyword,
                    null);
            // Binding fills this adapter's mKeyword and mShopIcon from the row. A recycled
            // convertView is bound again below.
            ButterKnife.bind(this, convertView);
            // This is read only on first inflation, before any setTextColor call, so it captures
            // the layout's own colours.
            mDefaultKeywordColors = mKeyword.getTextColors();
        }
        ButterKnife.bind(this, convertView);

        final SearchKeywordBean bean = getItem(position);

        mKeyword.setText(bean.getKeyword());
        if (bean.searchMode == 1 ||
                bean.searchMode == 3) {
            mShopIcon.setVisibility(View.INVISIBLE);
            mKeyword.setTextColor(mDefaultKeywordColors);
        } else {
            mShopIcon.setVisibility(View.VISIBLE);
            mKeyword.setTextColor(context.getResources().getColor(R.color._009944));
        }

        // The tag carries the current bean, so a listener attached the first time still acts on
        // the right item after the row is recycled.
        mKeyword.setTag(bean);
        // Recycled rows already have a listener, so this check avoids creating a new one on every
        // rebind.
        if (!mKeyword.hasOnClickListeners()) {
            mKeyword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSearch((SearchKeywordBean) v.getTag());
                }
            });
        }
        return convertView;
    }

    private void doSearch(SearchKeywordBean bean){
        EventBus.getDefault().post(new ClickSearchKeywordEvent(bean.keyword,bean.searchMode));
        // For example, mode 2 posts the event and navigates, while mode 3 only posts the event.
        if (bean.getSearchMode() == 1
                ||
                bean.getSearchMode() == 2) {
            LinkUtil.jump2SearchResultPageByKeyword(context, bean.searchMode,bean.keyword);
        }
    }
}

/*
 * Binds one product review row: reviewer name, score text and rating bar, time, an avatar with a
 * default image, optional comment and reply texts, and a strip of thumbnails built from the
 * review's JSON array of picture URLs. Empty texts hide their views, and a null or empty picture
 * array hides the strip.
 */
package com.quateto.mall.adapter.shop;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quateto.mall.R;
import com.quateto.mall.model.CommentBean;
import com.quateto.mall.util.GlideUtil;
import com.quateto.mall.util.MathUtil;
import com.quateto.mall.util.UIUtil;

import java.util.List;

/**
 * @desc 评论列表适配器
 */

public class CommentAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder>{

    public CommentAdapter(@Nullable List<CommentBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CommentBean bean) {

        Float score = bean.getEvaluateScore();
        // view内容赋值
        viewHolder.setText(R.id.txt_name, bean.getName());
        // The same Float score feeds both this text and the rating bar below.
        viewHolder.setText(R.id.txt_score, MathUtil.getIntegral(score) + "分");
        viewHolder.setText(R.id.txt_time, bean.getCreateTime());
        viewHolder.setRating(R.id.rating_bar, score);
        //头像
        Glide.with(mContext).load(bean.getAvatar()).error(R.drawable.photo_user_default).placeholder(R.drawable.photo_user_default).into((ImageView) viewHolder.getView(R.id.imageView));

        //评论内容
        viewHolder.setVisible(R.id.txt_comment, !TextUtils.isEmpty(bean.getRemark()));
        viewHolder.setText(R.id.txt_comment, bean.getRemark());
        //是否显示回复
        viewHolder.setVisible(R.id.txt_reply, !TextUtils.isEmpty(bean.getReply()));
        viewHolder.setText(R.id.txt_reply, bean.getReply());

        LinearLayout pics  = (LinearLayout) viewHolder.getView(R.id.linear_pics_wrapper);
        JSONArray jsonArray = bean.getPics();
        //存在图片，则把图片显示
        if(jsonArray != null && jsonArray.size() > 0){
            pics.setVisibility(View.VISIBLE);
            // Rows are recycled, so thumbnails left by the previously bound review are removed
            // before this one's are added; without this step they would pile up.
            pics.removeAllViews();
            for (int t = 0;t<jsonArray.size();t++){
                // Each URL gets a new 60dp square ImageView with a 10dp right margin, so three
                // pictures take 60*3 + 10*3 = 210dp of width.
                String url = jsonArray.getString(t);
                //动态加载view
                ImageView imageView=new ImageView(mContext);
                //为imageView设置宽和高
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) UIUtil.dp2px(60),
                        (int) UIUtil.dp2px(60));
                //设置外边距
                params.setMargins(0,0,(int) UIUtil.dp2px(10),0);
                //为imageview设置布局参数
                imageView.setLayoutParams(params);
                GlideUtil.load(mContext,url,imageView);
                pics.addView(imageView);
            }
        }else{
            pics.setVisibility(View.GONE);
        }
    }
    /**
     * Collapses a view by zeroing its layout width and height, which keeps it in the hierarchy,
     * unlike setting it GONE.
     */
    protected void hideView(View view){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.getId();
        params.height = 0;
        params.width = 0;
        view.setLayoutParams(params);
    }
}

/*
 * Shows one cell per image type of a group, each with an optional title and required marker, the
 * uploaded picture when its type has one, a select button and a clear button. A cell finds its
 * picture by matching the type's code against the picList passed in by the outer adapter. Taps
 * leave through two callbacks, photoClickCallBack to view a picture and photoOpeCallBack to choose
 * one, while clear blanks the picture's URL and name in place.
 */
package com.quateto.mall.adapter.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.model.IdentificationPicBean;
import com.quateto.mall.model.IdentificationTypeBean;
import com.quateto.mall.util.GlideUtil;

import java.util.List;

public class IdentificationTypeAdapter extends RecyclerView.Adapter<IdentificationTypeAdapter.IdentificationTypeViewHolder>{
	private Context context;
	private List<IdentificationTypeBean.ImageTypesBean> dataList;
	/**
	 * Set through setPhotoClickCallBack after construction, not through the constructor.
	 */
	private PhotoClickCallBack photoClickCallBack;
	private List<IdentificationPicBean> picList;
	private PhotoOpeCallBack photoOpeCallBack;
	//审核状态为1或2时隐藏必填标记和清除按钮
	private int status;

	/**
	 * Receives the tapped type, not its picture, so the listener has to look the picture up
	 * itself.
	 */
	public interface PhotoClickCallBack{
		void photoClick(IdentificationTypeBean.ImageTypesBean imageTypesBean);
	}

	/**
	 * Receives the cell's matching picture, which is null when picList has no entry for the type's
	 * code.
	 */
	public interface PhotoOpeCallBack{
		void photoSelect(IdentificationPicBean picBean);
	}

	public IdentificationTypeAdapter(
			Context context
			, List<IdentificationTypeBean.ImageTypesBean> dataList
			, List<IdentificationPicBean> picList
			, PhotoOpeCallBack photoOpeCallBack
			, int status)
	{
		this.context = context;
		this.dataList = dataList;
		this.picList = picList;
		this.photoOpeCallBack = photoOpeCallBack;
		this.status = status;
	}

	public void setPhotoClickCallBack(PhotoClickCallBack photoClickCallBack) {
		this.photoClickCallBack = photoClickCallBack;
	}

	@Override
	public IdentificationTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.identification_type_view_holder, parent, false);
		return new IdentificationTypeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(IdentificationTypeViewHolder holder, int p) {
		IdentificationTypeBean.ImageTypesBean bean = dataList.get(p);
		String titleName = bean.getImage_type_name();
		// A type without a name hides the whole title block, so its required marker stays hidden
		// whatever its minimum quantity.
		if(TextUtils.isEmpty(titleName)){
			holder.linear_type.setVisibility(View.GONE);
		}else {
			holder.linear_type.setVisibility(View.VISIBLE);
			holder.txt_type_name.setText(titleName);
			// The marker follows this type's own minimum quantity, unlike the outer row, which
			// checks every type in the group.
			if(bean.getMinimum_quantity() > 0){
				if(status == 1 || status == 2){
					holder.txt_must.setVisibility(View.GONE);
				}else {
					holder.txt_must.setVisibility(View.VISIBLE);
				}
			}else{
				holder.txt_must.setVisibility(View.GONE);
			}
		}

		// Looked up once per bind and captured by the listeners below, so they act on the picture
		// found at bind time.
		IdentificationPicBean picBean = getPicBean(bean.getImage_type_code());

		String url = null;
		if(picBean != null){
			url = picBean.getImage_url();
		}

		// A missing picture and a picture with a null or empty URL both hide the image and the
		// clear button.
		if(TextUtils.isEmpty(url)){
			holder.img_pic.setVisibility(View.GONE);
			holder.txt_clear.setVisibility(View.GONE);
		}else{
			holder.img_pic.setVisibility(View.VISIBLE);
			if(status == 1 || status == 2){
				holder.txt_clear.setVisibility(View.GONE);
			}else{
				holder.txt_clear.setVisibility(View.VISIBLE);
			}
			GlideUtil.loadCenterCrop(context, url, holder.img_pic);
		}

		// Listeners are reset on every bind, so a recycled cell never keeps the previous type's
		// bean or picture.
		holder.img_pic.setOnClickListener(view -> {
			photoClickCallBack.photoClick(bean);
		});

		holder.img_select_photo.setOnClickListener(view -> {
			photoOpeCallBack.photoSelect(picBean);
		});

		// The clear button is visible only when picBean had a URL, so picBean is non-null here.
		// Clearing edits the shared object, so the outer gallery sees it, and only this holder's
		// views are hidden, with no notify call.
		holder.txt_clear.setOnClickListener(view -> {
			picBean.setImage_url("");
			picBean.setImage_name("");
			holder.img_pic.setVisibility(View.GONE);
			holder.txt_clear.setVisibility(View.GONE);
		});
	}

	/**
	 * Same first-match search as the outer adapter: null for a null, empty or unmatched list.
	 */
	private IdentificationPicBean getPicBean(String imageTypeCode) {
		IdentificationPicBean picBean = null;
		if(picList == null || picList.size() == 0){
			return null;
		}
		for (IdentificationPicBean bean : picList) {
			if(bean.getImage_type().equals(imageTypeCode)){
				picBean = bean;
				break;
			}
		}
		return picBean;
	}


	@Override
	public int getItemCount() {
		// A null list shows no cells.
		return dataList == null ? 0 : dataList.size();
	}


	class IdentificationTypeViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.linear_type)
		LinearLayout linear_type;
		@BindView(R.id.txt_type_name)
		TextView txt_type_name;
		@BindView(R.id.txt_must)
		TextView txt_must;
		@BindView(R.id.txt_clear)
		TextView txt_clear;
		@BindView(R.id.img_select_photo)
		ImageView img_select_photo;
		@BindView(R.id.img_pic)
		ImageView img_pic;


		IdentificationTypeViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

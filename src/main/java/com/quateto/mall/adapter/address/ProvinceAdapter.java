/*
 * Fills a wheel picker with provinces, one row per DicDTO, labelled by its name.
 */
package com.quateto.mall.adapter.address;

import android.content.Context;

import com.quateto.comm.DicDTO;

import java.util.List;

/**
 * 省份适配器
 */
public class ProvinceAdapter extends AbstractWheelTextAdapter {

	//省份数据源
	public List<DicDTO> mList;
	private Context mContext;
	 
	/**
	 * mList is public, so code that replaces it changes what the wheel reads.
	 */
	public ProvinceAdapter(Context context, List<DicDTO> list) {
		super(context);
		mList = list;
		mContext = context;
	}

	@Override
	protected CharSequence getItemText(int index) {
		//返回省份名称
		return mList.get(index).getName();
	}

	@Override
	public int getItemsCount() {
		//返回列表数量
		return mList == null ? 0 : mList.size();
	}
}

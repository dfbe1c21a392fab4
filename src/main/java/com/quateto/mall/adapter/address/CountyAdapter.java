/*
 * Drives a wheel picker of counties: the row count is the list size and each row's text is the
 * name of the matching DicDTO.
 */
package com.quateto.mall.adapter.address;

import android.content.Context;

import com.quateto.comm.DicDTO;

import java.util.List;

/**
 * 区县适配器
 */
public class CountyAdapter extends AbstractWheelTextAdapter {

	//数据源
	private List<DicDTO> mList;
	private Context mContext;
	 
	public CountyAdapter(Context context, List<DicDTO> list) {
		super(context);
		mList = list;
		mContext = context;
	}

	/**
	 * Expects an index from 0 to the row count minus one.
	 */
	@Override
	protected CharSequence getItemText(int index) {
		//返回区县名称
		return mList.get(index).getName();
	}

	@Override
	public int getItemsCount() {
		//返回列表数量
		return mList == null ? 0 : mList.size();
	}
}

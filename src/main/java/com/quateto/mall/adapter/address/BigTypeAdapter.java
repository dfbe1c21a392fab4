/*
 * Serves a wheel picker one row per DicDTO in its list, showing that entry's name; the row count
 * follows the list's size.
 */
package com.quateto.mall.adapter.address;

import android.content.Context;

import com.quateto.comm.DicDTO;

import java.util.List;

/**
 * 大类适配器
 */
public class BigTypeAdapter extends AbstractWheelTextAdapter {

	//数据源
	private List<DicDTO> mList;
	private Context mContext;
	 
	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public BigTypeAdapter(Context context, List<DicDTO> list) {
		super(context);
		mList = list;
		mContext = context;
		
	}

	@Override
	protected CharSequence getItemText(int index) {
		//返回大类名称
		return mList.get(index).getName();
	}

	@Override
	public int getItemsCount() {
		//返回列表数量
		return mList == null ? 0 : mList.size();
	}
}

/*
 * Presents small-type entries on a wheel picker, mapping each index of the DicDTO list to that
 * entry's name as row text.
 */
package com.quateto.mall.adapter.address;

import android.content.Context;

import com.quateto.comm.DicDTO;

import java.util.List;

/**
 * 小类适配器
 */
public class SmallTypeAdapter extends AbstractWheelTextAdapter {

	//数据源
	private List<DicDTO> mList;
	private Context mContext;
	 
	/**
	 * The caller's list is held by reference here, not copied.
	 */
	public SmallTypeAdapter(Context context, List<DicDTO> list) {
		super(context);
		mList = list;
		mContext = context;
	}

	@Override
	protected CharSequence getItemText(int index) {
		//返回小类名称
		return mList.get(index).getName();
	}

	@Override
	public int getItemsCount() {
		//返回列表数量
		return mList == null ? 0 : mList.size();
	}
}

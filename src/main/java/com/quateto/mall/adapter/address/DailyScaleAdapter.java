/*
 * Backs a wheel picker of daily scale options, one row per DicDTO, each row labelled with that
 * entry's name.
 */
package com.quateto.mall.adapter.address;

import android.content.Context;

import com.quateto.comm.DicDTO;

import java.util.List;

/**
 * 日规模适配器
 */
public class DailyScaleAdapter extends AbstractWheelTextAdapter {

	//数据源
	private List<DicDTO> mList;
	private Context mContext;

	 
	public DailyScaleAdapter(Context context, List<DicDTO> list) {
		super(context);
		mList = list;
		mContext = context;
	}

	@Override
	protected CharSequence getItemText(int index) {
		//返回日规模名称
		return mList.get(index).getName();
	}

	/**
	 * Returns 0 when the list is null, giving an empty wheel.
	 */
	@Override
	public int getItemsCount() {
		//返回列表数量
		return mList == null ? 0 : mList.size();
	}
}

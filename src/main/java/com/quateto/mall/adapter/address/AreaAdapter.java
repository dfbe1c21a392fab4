/*
 * Supplies a wheel picker with area rows, each labelled by the name of the DicDTO at that index of
 * the given list.
 */
package com.quateto.mall.adapter.address;

import android.content.Context;

import com.quateto.comm.DicDTO;

import java.util.List;

/**
 * 区域适配器
 */
public class AreaAdapter extends AbstractWheelTextAdapter {

	//数据源
	private List<DicDTO> mList;
	private Context mContext;
	 
	public AreaAdapter(Context context, List<DicDTO> list) {
		super(context);
		mList = list;
		mContext = context;
	}

	@Override
	protected CharSequence getItemText(int index) {
		//返回区域名称
		return mList.get(index).getName();
	}

	/**
	 * A null list counts as zero rows, so the wheel shows nothing.
	 */
	@Override
	public int getItemsCount() {
		//返回列表数量
		return mList == null ? 0 : mList.size();
	}
}

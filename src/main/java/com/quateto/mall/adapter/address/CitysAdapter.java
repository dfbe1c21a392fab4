/*
 * Lists city entries on a wheel picker, turning the DicDTO at each index into its name as the row
 * text.
 */
package com.quateto.mall.adapter.address;

import android.content.Context;

import com.quateto.comm.DicDTO;

import java.util.List;

/**
 * 城市适配器
 */
public class CitysAdapter extends AbstractWheelTextAdapter {

	//数据源
	public List<DicDTO> mList;
	private Context mContext;
	 
	public CitysAdapter(Context context, List<DicDTO> list) {
		super(context);
		mList = list;
		mContext = context;
	}

	@Override
	protected CharSequence getItemText(int index) {
		//返回城市名称
		return mList.get(index).getName();
	}

	/**
	 * A null list yields zero rows, so no cities means an empty wheel.
	 */
	@Override
	public int getItemsCount() {
		//返回列表数量
		return mList == null ? 0 : mList.size();
	}
}

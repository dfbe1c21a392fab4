package com.quateto.mall.adapter.address;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 选择器适配器接口
 */
public interface WheelViewAdapter {

	
    /**
     * 获取列表内容
     * @param index 索引值
     * @param convertView 需要复用的View
     * @param parent 父容器
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取列表条目数量
     */
    int getItemsCount();

    /**
     * 获取空白控件
     * @param convertView 需要复用的View
     * @param parent 父容器
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册DataSet监听
     * @param observer the observer to register
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销DataSet监听
     * @param observer the observer to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}

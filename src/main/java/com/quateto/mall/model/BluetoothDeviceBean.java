/*
 * Name and address of one device, sortable through compareTo.
 */
package com.quateto.mall.model;

/**
 * 搜索到的蓝牙设备；选中的设备以 JSON 存进 SPUtil。
 * 排序：有名称的在前，按名称、再按地址排列。
 */
public class BluetoothDeviceBean implements Comparable<BluetoothDeviceBean> {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int compareTo(BluetoothDeviceBean other) {
        // Example: a nameless device compared with one named A returns 1, so it sorts after A. Two
        // nameless devices, or two with equal names, fall through to the address, where
        // String.valueOf turns a null address into the text null instead of throwing.
        if (name == null || other.name == null) {
            if (name != other.name) {
                return name == null ? 1 : -1;
            }
        } else if (!name.equals(other.name)) {
            return name.compareTo(other.name);
        }
        return String.valueOf(address).compareTo(String.valueOf(other.address));
    }
}

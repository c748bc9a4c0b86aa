package com.bellara.wheel.widget;

/**
 * wheel adapter接口    数组和列表会用到
 */
public interface WheelAdapter {
	/**
	 * 获取item number
	 */
	public int getItemsCount();

	/**
	 * 获取item
	 */
	public String getItem(int index);

	/**
	 * Maximum length reported by the adapter, next to the item count and the items themselves.
	 */
	public int getMaximumLength();
}

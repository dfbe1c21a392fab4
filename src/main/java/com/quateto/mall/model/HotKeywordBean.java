/*
 * Declares an empty model class, so its instances carry no data at all.
 */
package com.quateto.mall.model;

public class HotKeywordBean {
}

/*
 * Collects the parameters of a goods search: mode, keyword, category and shop numbers, sort type,
 * tags, coordinate and filters. Its fields are package-private, so code in the same package can
 * read and write them without the accessors.
 */
package com.quateto.mall.model;

public class SearchBean {

    /**
     * Starts at 1, and sortType at 10, so a fresh SearchBean already carries these two values.
     */
    int searchMode = 1;

    // 搜索关键字
    String keyword;

    // 类型商品分类ID
    Integer catalogueNo;

    // 店铺ID
    Integer shopNo;


    /**
     * 排序类型：
     * 10=距离排序(默认)
     * 20=信用排序
     * 30=折扣排序
     * 40=销量排序(销量从高到底)
     * 50=升幂排序(价格升)
     * 60=降幂排序(价格降)
     */
    int sortType = 10;

    /**
     * 商品标签名称
     * 多个用逗号分隔
     * 可不传
     */
    String tags;


    /**
     * 请求的地址坐标信息
     * 如：纬度,经度,Accuracy 如果传此值，搜索结果中需要此值返回接口
     */
    String coordinate;

    /**
     * 筛选集合，可选，JSON格式
     * 示例：[{"title":"规格","code":"goods_alias","values":["1k","5斤","2.5kg"]}]
     */
    String filters;

    public int getSearchMode() {
        return searchMode;
    }

    public void setSearchMode(int searchMode) {
        this.searchMode = searchMode;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns an Integer, so it is null when no category was set; getShopNo behaves the same way.
     */
    public Integer getCatalogueNo() {
        return catalogueNo;
    }

    public void setCatalogueNo(Integer catalogueNo) {
        this.catalogueNo = catalogueNo;
    }

    public Integer getShopNo() {
        return shopNo;
    }

    public void setShopNo(Integer shopNo) {
        this.shopNo = shopNo;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getFilters() {
        return filters;
    }

    /**
     * Stores the JSON text as given; nothing here parses it or checks it against the shape shown
     * above.
     */
    public void setFilters(String filters) {
        this.filters = filters;
    }
}

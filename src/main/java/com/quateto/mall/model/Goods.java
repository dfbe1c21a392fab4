/*
 * Holds one product record: fastjson @JSONField annotations bind snake_case JSON keys to camelCase
 * fields, and plain getters and setters sit over them. A few accessors add behaviour. getQuantity
 * reads null as 0, and isInvalid turns a null flag into false and stores it. The two getStrPrice
 * overloads build a price string prefixed with ¥ in which only the sign is resized. compareTo
 * orders items by the numeric value of createDate, larger first. specsGoods is a public list that
 * starts empty and is changed in place by whoever holds it.
 */
package com.quateto.mall.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.alibaba.fastjson.annotation.JSONField;
import com.quateto.mall.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Because compareTo below reverses the natural order, Collections.sort on a list of Goods puts
 * larger createDate values first.
 */
public class Goods implements Serializable, Comparable<Goods>{
	@JSONField(name = "goods_pic")
	private String goodsPic;
	@JSONField(name = "goods_name")
	private String goodsName;
	@JSONField(name = "goods_unit")
	private String goodsUnit;
	@JSONField(name = "producing_area")
	private String producingArea;
	private String brand;
	@JSONField(name = "favorable_rate")
	private Double favorableRate;
	@JSONField(name = "goods_original_price")
	private Double goodsOriginalPrice;
	 /**
	  * This field is primitive and has no annotation, so it uses its snake_case name as the key
	  * and reads 0.0 until set, never null.
	  */
	 private double shop_minimum_order_amount;
	@JSONField(name = "promotion")
	private int promotion;
	@JSONField(name = "promotion_price")
	private Double promotionPrice;
	@JSONField(name = "goods_price_type")
	private int goodsPriceType;
	@JSONField(name = "goods_price")
	private Double goodsPrice;
	@JSONField(name = "member_price")
	private Double memberPrice;
	private Double stock;
	@JSONField(name = "monthly_sales")
	private Double monthlySales;
	@JSONField(name = "goods_no")
	private Integer goodsNo;
	@JSONField(name = "sku_no")
	private Integer skuNo;
	@JSONField(name = "shop_no")
	private Integer shopNo;
	 /**
	  * selected starts false, while focused, bargain and invalid start null. Only isInvalid maps
	  * null to false; the focused and bargain getters hand null back unchanged.
	  */
	 private Boolean selected=false,focused,bargain,invalid;
	@JSONField(name = "favorable_comments")
	private Integer favorableComments;
	@JSONField(name = "evaluate_count")
	private Integer evaluateCount;
	private String goods_unit_remark;
	@JSONField(name = "quality_guarantee_period")
	private Integer qualityGuaranteePeriod;
	@JSONField(name = "goods_alias")
	private String goodsAlias;
	@JSONField(name = "goods_intro")
	private String goodsIntro;
	@JSONField(name = "standard_status")
	private String standardStatus;
	@JSONField(name = "shelf_status")
	private Integer shelfStatus;

	@JSONField(name = "catalogue_no")
	private Integer catalogueNo;
	@JSONField(name = "catalogue_name")
	private String catalogueName;
	@JSONField(name = "goods_type_no")
	private Integer goodsTypeNo;
	private List<String> greenPics;
	private List<String> organicPics;
	private List<String> noPollutionPics;
	private boolean green;
	private boolean organic;
	private boolean noPollution;
	private List<String> certPics;
	private boolean isSpecs=false;
	private String remark;
	private String createDate;
	/**
	 * This field starts at 1, not 0, so an instance built without this value set reads
	 * operating_status 1.
	 */
	private int operating_status=1;
	private boolean isEdit=false;
	private String shop_name;
	private String shop_logo;
	private List<String> goodsPics;
	/**
	 * specsGoods is public and created per instance as an empty ArrayList, so callers can add to
	 * it without a null check. It has no accessor and is changed in place by any code holding the
	 * reference.
	 */
	public List<Goods> specsGoods =new ArrayList<>();
	public int getPromotion() {
		return promotion;
	}
	public void setPromotion(int promotion) {
		this.promotion = promotion;
	}
	public String getShop_logo() {
		return shop_logo;
	}
	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}
	public double getShop_minimum_order_amount() {
		return shop_minimum_order_amount;
	}
	public void setShop_minimum_order_amount(double shop_minimum_order_amount) {
		this.shop_minimum_order_amount = shop_minimum_order_amount;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public boolean isEdit() {
		return isEdit;
	}
	public void setEdit(boolean edit) {
		isEdit = edit;
	}
	public int getOperating_status() {
		return operating_status;
	}
	public void setOperating_status(int operating_status) {
		this.operating_status = operating_status;
	}
	public boolean isSpecs() {
		return isSpecs;
	}
	public void setSpecs(boolean specs) {
		isSpecs = specs;
	}

	public Double getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(Double promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public int getGoodsPriceType() {
		return goodsPriceType;
	}

	public void setGoodsPriceType(int goodsPriceType) {
		this.goodsPriceType = goodsPriceType;
	}

	/**
	 * getBargain and isBargain, like getFocused and isFocused, read the same field, and both may
	 * return null.
	 */
	public Boolean getBargain() {
		return bargain;
	}
	public Boolean getFocused() {
		return focused;
	}
	public List<String> getGoodsPics() {
		return goodsPics;
	}

	public void setGoodsPics(List<String> goodsPics) {
		this.goodsPics = goodsPics;
	}

	public Boolean isFocused() {
		return focused;
	}

	public void setFocused(Boolean focused) {
		this.focused = focused;
	}

	public void setBargain(Boolean bargain) {
		this.bargain = bargain;
	}

	public Boolean isBargain() {
		return bargain;
	}
	
	
	
	public Integer getShelfStatus() {
		return shelfStatus;
	}

	public void setShelfStatus(Integer shelfStatus) {
		this.shelfStatus = shelfStatus;
	}

	public Double getMemberPrice() {
		return memberPrice;
	}

	public void setMemberPrice(Double memberPrice) {
		this.memberPrice = memberPrice;
	}

	public Double getStock() {
		return stock;
	}

	public void setStock(Double stock) {
		this.stock = stock;
	}

	public String getCatalogueName() {
		return catalogueName;
	}

	public void setCatalogueName(String catalogueName) {
		this.catalogueName = catalogueName;
	}

	public Integer getCatalogueNo() {
		return catalogueNo;
	}

	public void setCatalogueNo(Integer catalogueNo) {
		this.catalogueNo = catalogueNo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * The ternary guards the unboxing. A null quantity returns 0.0, so a fresh Goods reports 0.0
	 * rather than null, while the field itself stays null.
	 */
	public Double getQuantity() {
		return quantity==null?0:quantity;
	}

	public void setQuantity(Double quantity) {
		this.quantity = quantity;
	}

	/**
	 * This field is declared after its accessors, which has no effect on them, and it starts null.
	 */
	private Double quantity;
	 public void setSelected(Boolean selected) {
			this.selected = selected;
		}
	    /**
	     * This returns false on a fresh instance, but setSelected(null) makes it return null.
	     */
	    public Boolean getSelected(){return this.selected;}
	
	public String getGoodsPic() {
		return goodsPic;
	}
	
	
	public String getGoodsName() {
		return goodsName;
	}
	
	
	public Double getFavorableRate() {
		return favorableRate;
	}
	
	
	public Double getGoodsOriginalPrice() {
		return goodsOriginalPrice;
	}
	
	
	public Double getGoodsPrice() {
		return goodsPrice;
	}
	
	
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark){
		this.remark=remark;
	}
	/**
	 * The text is "¥" plus String.valueOf of the price: 12.5 gives "¥12.5", 10.0 gives "¥10.0",
	 * and a null goodsPrice gives "¥null".
	 */
	public SpannableString getStrPrice(Context context){
		String price=String.valueOf(getGoodsPrice());
		SpannableString spannableString=new SpannableString("¥"+price);
		// The span runs from index 0 to 1, which covers only the "¥" sign. It sets the sign to the
		// pixel size that ViewUtils.sp2px returns for 11, and the digits keep the text size of the
		// view that shows them.
		spannableString.setSpan(new AbsoluteSizeSpan(ViewUtils.sp2px(context,11)),0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	/**
	 * This overload uses the same layout for any given price and reads none of this object's
	 * fields. A primitive double can't be null, and Double.toString switches to exponent form at
	 * 10^7, so 10000000.0 shows as "¥1.0E7".
	 */
	public SpannableString getStrPrice(Context context,double price){
		String p=String.valueOf(price);
		SpannableString spannableString=new SpannableString("¥"+p);
		spannableString.setSpan(new AbsoluteSizeSpan(ViewUtils.sp2px(context,11)),0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}
	
	public Double getMonthlySales() {
		return monthlySales;
	}
	
	
	public Integer getGoodsNo() {
		return goodsNo;
	}
	

	
	 public String getGoodsUnit() {
	        return goodsUnit;
	    }
	public Integer getSkuNo() {
		return skuNo;
	}
	
	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}
	
	
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	
	
	public void setFavorableRate(Double favorableRate) {
		this.favorableRate = favorableRate;
	}
	
	
	public void setGoodsNo(Integer goodsNo) {
		this.goodsNo = goodsNo;
	}
	
	
	public void setGoodsOriginalPrice(Double goodsOriginalPrice) {
		this.goodsOriginalPrice = goodsOriginalPrice;
	}
	
	
	public void setGoodsPrice(Double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	
	 public void setGoodsUnit(String goodsUnit) {
	        this.goodsUnit=goodsUnit;
	    }
	 
	public void setMonthlySales(Double monthlySales) {
		this.monthlySales = monthlySales;
	}
	
	
	
	public void setSkuNo(Integer skuNo) {
		this.skuNo = skuNo;
	}

	public void setFavorableComments(Integer favorableComments) {
		this.favorableComments = favorableComments;
	}

	public Integer getFavorableComments() {
		return favorableComments;
	}

	public void setEvaluateCount(Integer evaluateCount) {
		this.evaluateCount = evaluateCount;
	}

	public Integer getEvaluateCount() {
		return evaluateCount;
	}


	public String getProducingArea() {
		return producingArea;
	}

	public void setProducingArea(String producingArea) {
		this.producingArea = producingArea;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public Integer getQualityGuaranteePeriod() {
		return qualityGuaranteePeriod;
	}

	public void setQualityGuaranteePeriod(Integer qualityGuaranteePeriod) {
		this.qualityGuaranteePeriod = qualityGuaranteePeriod;
	}

	public String getGoodsAlias() {
		return goodsAlias;
	}

	public void setGoodsAlias(String goodsAlias) {
		this.goodsAlias = goodsAlias;
	}

	public String getGoodsIntro() {
		return goodsIntro;
	}

	public void setGoodsIntro(String goodsIntro) {
		this.goodsIntro = goodsIntro;
	}

	public String getStandardStatus() {
		return standardStatus;
	}

	public void setStandardStatus(String standardStatus) {
		this.standardStatus = standardStatus;
	}

	public List<String> getGreenPics() {
		return greenPics;
	}

	public void setGreenPics(List<String> greenPics) {
		this.greenPics = greenPics;
	}

	public List<String> getOrganicPics() {
		return organicPics;
	}

	public void setOrganicPics(List<String> organicPics) {
		this.organicPics = organicPics;
	}

	public List<String> getNoPollutionPics() {
		return noPollutionPics;
	}

	public void setNoPollutionPics(List<String> noPollutionPics) {
		this.noPollutionPics = noPollutionPics;
	}

	public boolean isGreen() {
		return green;
	}

	public void setGreen(boolean green) {
		this.green = green;
	}

	public boolean isOrganic() {
		return organic;
	}

	public void setOrganic(boolean organic) {
		this.organic = organic;
	}

	public boolean isNoPollution() {
		return noPollution;
	}

	public void setNoPollution(boolean noPollution) {
		this.noPollution = noPollution;
	}

	public List<String> getCertPics() {
		return certPics;
	}

	public void setCertPics(List<String> certPics) {
		this.certPics = certPics;
	}

	/**
	 * The first time it finds null, this writes false into the field, so later reads see a stored
	 * false. setInvalid(null) restores the null for the next call to replace.
	 */
	public Boolean isInvalid() {
		if (invalid == null) {
			invalid = false;
		}
		return invalid;
	}

	public void setInvalid(Boolean invalid) {
		this.invalid = invalid;
	}

	public Integer getGoodsTypeNo() {
		return goodsTypeNo;
	}

	public void setGoodsTypeNo(Integer goodsTypeNo) {
		this.goodsTypeNo = goodsTypeNo;
	}

	public Integer getShopNo() {
		return shopNo;
	}

	public void setShopNo(Integer shopNo) {
		this.shopNo = shopNo;
	}

	/**
	 * createDate must hold a decimal number string, or Long.parseLong throws
	 * NumberFormatException. The result is positive when the other item's date is larger,
	 * negative when it is smaller, and 0 when equal: this "1000" and other "1500" give a positive
	 * value. Either date null gives 0.
	 */
	@Override
	public int compareTo(@NonNull Goods goods) {
		// Parsing the argument's date first and this object's date second reverses the natural
		// order, so sorting puts larger numbers first. If either date is null, the pair counts as
		// equal.
		if (getCreateDate() != null && goods.getCreateDate() != null) {
			return Long.compare(Long.parseLong(goods.getCreateDate()), Long.parseLong(getCreateDate()));
		}
		return 0;
	}

	/**
	 * goods_unit_remark keeps its snake_case spelling in both the field and the accessors, which
	 * yields that same property key without an annotation.
	 */
	public String getGoods_unit_remark() {
		return goods_unit_remark;
	}

	public void setGoods_unit_remark(String goods_unit_remark) {
		this.goods_unit_remark = goods_unit_remark;
	}
}

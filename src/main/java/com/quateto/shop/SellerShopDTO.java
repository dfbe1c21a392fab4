/*
 * Carries a shop record as a serializable bean. It holds the shop's identity, status and contact
 * details, the seller, company and shop type it belongs to, and the licence, insurance, doorplate
 * and credentials documents with their statuses. Field and accessor names keep snake_case, so
 * JavaBeans-based mappers see properties such as shop_no and seller_name rather than camelCase
 * names. Numeric codes are boxed Integers that stay null until set, and every date and time is
 * kept as a string with no parsing.
 */
package com.quateto.shop;

import java.io.Serializable;

public class SellerShopDTO implements Serializable{
    /**
     * The fixed id lets Java serialization read older serialized forms after fields are added,
     * with the new fields left at their default values.
     */
    private static final long serialVersionUID = 1L;

    //序号
    private Integer id;
    //店铺编号
    private Integer shop_no;
    //店铺名称
    private String shop_name;
    //供应商代码
    private Integer seller_no;
    //供应商名称
    private String  seller_name;
    //创建时间
    private String create_time;

    //主营产品
    private String main_products;

    //店铺logo
    private String shop_logo;

    //店铺地址
    private String shop_address;

    //店铺电话
    private String shop_phone;

    //营业执照
    private String business_license;

    //店铺状态
    private Integer shop_status;

    //店铺坐标
    private String coordinate;

    //距离用户远近
    private Integer distance;

    //公司名称
    private String company_name ;

    //公司(维护的公司)编号
    private Integer position;

    //公司名称
    private String position_name ;

    //公司是否被删除
    private Integer is_delete;

    //公司排序号
    private Integer sort_no;
    //公司代码
    private Integer company_no;
    //操作人
    private String operator;
    //店铺类型编号
    private Integer shop_type_no;
    //店铺类型名称
    private String shop_type_name;
    //营业执照编号
    private String business_license_number;

    //店铺是否有保险
    private Integer insure;

    //保险图片
    private String insure_picture;

    //证件图片
    private String credentials_picture;

    //证件类型
    private String credentials_type;

    //门牌照
    private String doorplate;

    //门牌照 图片
    private String doorplate_picture;

    //证件类型名称
    private String credentials_type_name;

    //保险状态
    private Integer insure_status;

    //保险有效届期
    private String insure_effective;
    //证件状态
    private Integer credentials_status;

    //法人
    private String corporate;

    //法人电话
    private String corporate_phone;

    //证件号
    private String credentials_number;

    //证件到期时间
    private String credentials_expire;

    //审核备注
    private String approve_remark;

    //证件名称
    private String business_license_name;



    /**
     * Returns null until setId runs; the boxed type lets a missing id be told apart from 0.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * JavaBeans introspection turns getShop_no into the property shop_no, so reflective mappers
     * read and write this value under that exact key.
     */
    public Integer getShop_no() {
        return shop_no;
    }

    public void setShop_no(Integer shop_no) {
        this.shop_no = shop_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * seller_no and seller_name are set independently, and nothing here keeps the number and the
     * name in step.
     */
    public Integer getSeller_no() {
        return seller_no;
    }

    public void setSeller_no(Integer seller_no) {
        this.seller_no = seller_no;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    /**
     * Creation time is held as text in whatever format the setter received; it is never parsed or
     * compared here.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMain_products() {
        return main_products;
    }

    public void setMain_products(String main_products) {
        this.main_products = main_products;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    /**
     * Phone numbers are plain strings accepted as given, with no format or length check in this
     * class.
     */
    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    /**
     * No status codes are defined in this class, so any Integer, null included, is stored and
     * returned unchanged.
     */
    public Integer getShop_status() {
        return shop_status;
    }

    public void setShop_status(Integer shop_status) {
        this.shop_status = shop_status;
    }

    /**
     * The coordinate is one string; splitting it into parts is left to callers, since no format is
     * parsed here.
     */
    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Distance is a plain Integer with no unit stated here, and nothing in this class computes it
     * from coordinate.
     */
    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * company_name and position_name are separate strings, and setting one leaves the other
     * untouched.
     */
    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * position and company_no are two separate Integers, and nothing in this class keeps them
     * consistent.
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    /**
     * Because it is a boxed Integer rather than a boolean, this uses a get prefix, introspects as
     * the property is_delete and may be null.
     */
    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    /**
     * The sort number is only stored; the class defines no ordering, so any sorting by it is done
     * by the caller.
     */
    public Integer getSort_no() {
        return sort_no;
    }

    public void setSort_no(Integer sort_no) {
        this.sort_no = sort_no;
    }

    public Integer getCompany_no() {
        return company_no;
    }

    public void setCompany_no(Integer company_no) {
        this.company_no = company_no;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * The shop type number and shop_type_name are stored separately, so a caller changing one must
     * set the other too.
     */
    public Integer getShop_type_no() {
        return shop_type_no;
    }

    public void setShop_type_no(Integer shop_type_no) {
        this.shop_type_no = shop_type_no;
    }

    public String getShop_type_name() {
        return shop_type_name;
    }

    public void setShop_type_name(String shop_type_name) {
        this.shop_type_name = shop_type_name;
    }

    /**
     * business_license, business_license_number and business_license_name are three separate
     * strings, each set on its own.
     */
    public String getBusiness_license_number() {
        return business_license_number;
    }

    public void setBusiness_license_number(String business_license_number) {
        this.business_license_number = business_license_number;
    }

    /**
     * insure and insure_status are separate codes, and nothing here derives one from the other.
     */
    public Integer getInsure() {
        return insure;
    }

    public void setInsure(Integer insure) {
        this.insure = insure;
    }

    /**
     * Picture fields hold whatever string was set, and no check is made on its form.
     */
    public String getInsure_picture() {
        return insure_picture;
    }

    public void setInsure_picture(String insure_picture) {
        this.insure_picture = insure_picture;
    }

    public String getCredentials_picture() {
        return credentials_picture;
    }

    public void setCredentials_picture(String credentials_picture) {
        this.credentials_picture = credentials_picture;
    }

    /**
     * Setting the credentials type code leaves credentials_type_name unchanged, so callers keep
     * the pair in step.
     */
    public String getCredentials_type() {
        return credentials_type;
    }

    public void setCredentials_type(String credentials_type) {
        this.credentials_type = credentials_type;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public String getDoorplate_picture() {
        return doorplate_picture;
    }

    public void setDoorplate_picture(String doorplate_picture) {
        this.doorplate_picture = doorplate_picture;
    }

    public String getCredentials_type_name() {
        return credentials_type_name;
    }

    public void setCredentials_type_name(String credentials_type_name) {
        this.credentials_type_name = credentials_type_name;
    }

    public Integer getInsure_status() {
        return insure_status;
    }

    public void setInsure_status(Integer insure_status) {
        this.insure_status = insure_status;
    }

    /**
     * The insurance validity period is text, and nothing here compares it with the current time.
     */
    public String getInsure_effective() {
        return insure_effective;
    }

    public void setInsure_effective(String insure_effective) {
        this.insure_effective = insure_effective;
    }

    /**
     * credentials_status is independent of credentials_expire and is not updated when the expiry
     * passes.
     */
    public Integer getCredentials_status() {
        return credentials_status;
    }

    public void setCredentials_status(Integer credentials_status) {
        this.credentials_status = credentials_status;
    }

    public String getCorporate() {
        return corporate;
    }

    public void setCorporate(String corporate) {
        this.corporate = corporate;
    }

    public String getCorporate_phone() {
        return corporate_phone;
    }

    public void setCorporate_phone(String corporate_phone) {
        this.corporate_phone = corporate_phone;
    }

    public String getCredentials_number() {
        return credentials_number;
    }

    public void setCredentials_number(String credentials_number) {
        this.credentials_number = credentials_number;
    }

    /**
     * The expiry is stored as a string, so any ordering or date comparison on it must be done by
     * the caller after parsing.
     */
    public String getCredentials_expire() {
        return credentials_expire;
    }

    public void setCredentials_expire(String credentials_expire) {
        this.credentials_expire = credentials_expire;
    }

    /**
     * The review remark is free text kept exactly as set, null included.
     */
    public String getApprove_remark() {
        return approve_remark;
    }

    public void setApprove_remark(String approve_remark) {
        this.approve_remark = approve_remark;
    }

    public String getBusiness_license_name() {
        return business_license_name;
    }

    public void setBusiness_license_name(String business_license_name) {
        this.business_license_name = business_license_name;
    }
}

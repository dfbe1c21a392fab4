/*
 * Serializable bean carrying one detail row of a freight template: an amount range, a base fee,
 * and a weight threshold and a distance threshold, each paired with a fee for exceeding it, linked
 * to its template by template_no. It holds no logic. Each field has a plain getter and setter, and
 * nothing checks ranges, nulls or that the minimum stays at or below the maximum.
 */
package com.quateto.trans;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransTemplateDetail implements Serializable {
    /**
     * Fixing the serial version keeps serialized instances readable after compatible edits such as
     * added fields; without it the JVM derives one from the class shape.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键id
     */
   private  Integer id ;
   /**
    * 运费模板内码
    */
   private  Integer template_no  ;
   /**
    * 最小金额
    */
   private  BigDecimal minimum_amount  ;
   /**
    * 最大金额
    */
  private   BigDecimal maximum_amount ;
   /**
    * 基本费用
    */
   private  BigDecimal basic_fee  ;
   /**
    * 重量标准
    */
   private  BigDecimal weight_standard  ;
   /**
    * 重量超出托运费用
    */
   private  BigDecimal weight_more_fee  ;
   /**
    * 公里标准
    */
   private  BigDecimal distance_standard  ;
   /**
    * 公里超出费用
    */
   private  BigDecimal distance_more_fee  ;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTemplate_no() {
        return template_no;
    }

    public void setTemplate_no(Integer template_no) {
        this.template_no = template_no;
    }

    /**
     * Money fields are BigDecimal, so compare them with compareTo, since equals also compares
     * scale and treats 2.0 and 2.00 as different.
     */
    public BigDecimal getMinimum_amount() {
        return minimum_amount;
    }

    public void setMinimum_amount(BigDecimal minimum_amount) {
        this.minimum_amount = minimum_amount;
    }

    public BigDecimal getMaximum_amount() {
        return maximum_amount;
    }

    public void setMaximum_amount(BigDecimal maximum_amount) {
        this.maximum_amount = maximum_amount;
    }

    public BigDecimal getBasic_fee() {
        return basic_fee;
    }

    public void setBasic_fee(BigDecimal basic_fee) {
        this.basic_fee = basic_fee;
    }

    public BigDecimal getWeight_standard() {
        return weight_standard;
    }

    public void setWeight_standard(BigDecimal weight_standard) {
        this.weight_standard = weight_standard;
    }

    public BigDecimal getWeight_more_fee() {
        return weight_more_fee;
    }

    public void setWeight_more_fee(BigDecimal weight_more_fee) {
        this.weight_more_fee = weight_more_fee;
    }

    public BigDecimal getDistance_standard() {
        return distance_standard;
    }

    public void setDistance_standard(BigDecimal distance_standard) {
        this.distance_standard = distance_standard;
    }

    public BigDecimal getDistance_more_fee() {
        return distance_more_fee;
    }

    public void setDistance_more_fee(BigDecimal distance_more_fee) {
        this.distance_more_fee = distance_more_fee;
    }
}

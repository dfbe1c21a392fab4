/*
 * Describes one group of images to be supplied: a code, a display name and a list of image types,
 * each bounded by a minimum and a maximum count. The doc comment's sample shows the expected
 * shape, and each field name matches one of its keys, so every key lines up with one setter.
 */
package com.quateto.mall.model;

import java.util.List;

public class CertificateInfoSettingBean {

    /**
     * image_group_code : BUSINESS_LICENSE
     * image_group_name : 营业执照
     * image_types : [{"image_type_code":"FRONT_PHOTO","minimum_quantity":1,"maximum_quantity":1,"image_type_name":"正面照"},{"image_type_code":"BACK_PHOTO","minimum_quantity":1,"maximum_quantity":1,"image_type_name":"反面照"}]
     */

    private String image_group_name;
    private String image_group_code;
    private List<ImageTypesBean> image_types;

    public String getImage_group_name() {
        return image_group_name;
    }

    public void setImage_group_name(String image_group_name) {
        this.image_group_name = image_group_name;
    }

    public String getImage_group_code() {
        return image_group_code;
    }

    public void setImage_group_code(String image_group_code) {
        this.image_group_code = image_group_code;
    }

    public List<ImageTypesBean> getImage_types() {
        return image_types;
    }

    /**
     * image_types starts null, so code that iterates the types has to handle a group delivered
     * without them.
     */
    public void setImage_types(List<ImageTypesBean> image_types) {
        this.image_types = image_types;
    }

    /**
     * The quantity bounds are stored as given. Nothing checks that minimum_quantity does not
     * exceed maximum_quantity, and nothing counts supplied images against them. In the sample both
     * bounds are 1, so exactly one image of that type falls between them.
     */
    public static class ImageTypesBean {
        /**
         * image_type_code : FRONT_PHOTO
         * minimum_quantity : 1
         * maximum_quantity : 1
         * image_type_name : 正面照
         */

        private String image_type_code;
        private int minimum_quantity;
        private int maximum_quantity;
        private String image_type_name;

        public int getMaximum_quantity() {
            return maximum_quantity;
        }

        public void setMaximum_quantity(int maximum_quantity) {
            this.maximum_quantity = maximum_quantity;
        }

        public String getImage_type_code() {
            return image_type_code;
        }

        public void setImage_type_code(String image_type_code) {
            this.image_type_code = image_type_code;
        }

        public int getMinimum_quantity() {
            return minimum_quantity;
        }

        public void setMinimum_quantity(int minimum_quantity) {
            this.minimum_quantity = minimum_quantity;
        }

        public String getImage_type_name() {
            return image_type_name;
        }

        public void setImage_type_name(String image_type_name) {
            this.image_type_name = image_type_name;
        }
    }
}

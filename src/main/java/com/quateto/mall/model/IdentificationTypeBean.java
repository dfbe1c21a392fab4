/*
 * Describes one group of image types: a group code and name plus a list of ImageTypesBean entries.
 * Each entry gives a type code, a name and an allowed count range. Values are stored exactly as
 * set, with no lookups or checks.
 */
package com.quateto.mall.model;

import java.util.List;

public class IdentificationTypeBean {

    private String image_group_code;
    private String image_group_name;
    /**
     * The list reference is kept as passed and is null until assigned.
     */
    private List<ImageTypesBean> image_types;

    public String getImage_group_code() {
        return image_group_code;
    }

    public void setImage_group_code(String image_group_code) {
        this.image_group_code = image_group_code;
    }

    public String getImage_group_name() {
        return image_group_name;
    }

    public void setImage_group_name(String image_group_name) {
        this.image_group_name = image_group_name;
    }

    public List<ImageTypesBean> getImage_types() {
        return image_types;
    }

    public void setImage_types(List<ImageTypesBean> image_types) {
        this.image_types = image_types;
    }

    public static class ImageTypesBean {

        private String image_type_code;
        private String image_type_name;
        /**
         * Neither bound is checked against the other. Setting a minimum of 3 and a maximum of 1 is
         * accepted as is, and both bounds read 0 when unset.
         */
        private int minimum_quantity;
        private int maximum_quantity;

        public String getImage_type_code() {
            return image_type_code;
        }

        public void setImage_type_code(String image_type_code) {
            this.image_type_code = image_type_code;
        }

        public String getImage_type_name() {
            return image_type_name;
        }

        public void setImage_type_name(String image_type_name) {
            this.image_type_name = image_type_name;
        }

        public int getMaximum_quantity() {
            return maximum_quantity;
        }

        public void setMaximum_quantity(int maximum_quantity) {
            this.maximum_quantity = maximum_quantity;
        }

        public int getMinimum_quantity() {
            return minimum_quantity;
        }

        public void setMinimum_quantity(int minimum_quantity) {
            this.minimum_quantity = minimum_quantity;
        }
    }
}

/*
 * VIP product as parsed by Gson from product/list, with its price and the features it grants, each
 * limited by an amount text and/or a length of time in a unit.
 */
package com.dalnoren.duoya.net.common.vo;

import java.util.List;

/**
 * A VIP product; checked is the purchase dialog's selection.
 */
public class ProductVO {
    private long id;
    private double price;
    private List<ProductFeatureVO> productFeatures;
    /**
     * transient, so Gson neither reads nor writes it; it starts false for each parsed product.
     */
    private transient boolean checked;

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * A feature the product grants, limited by an amount and/or an expiry time, or for life.
     */
    public static class ProductFeatureVO {
        /**
         * limitAmount pairs with amountDesc, and limitExpireTime with expireLength and expireUnit;
         * e.g. 3 and MONTH describe a three-month term.
         */
        private boolean limitAmount;
        private String amountDesc;
        private boolean limitExpireTime;
        private int expireLength;
        private ExpireUnitEnum expireUnit;

        public boolean isLimitAmount() {
            return limitAmount;
        }

        public String getAmountDesc() {
            return amountDesc;
        }

        public boolean isLimitExpireTime() {
            return limitExpireTime;
        }

        public int getExpireLength() {
            return expireLength;
        }

        public ExpireUnitEnum getExpireUnit() {
            return expireUnit;
        }
    }

    public enum ExpireUnitEnum {
        /**
         * Gson maps the JSON unit by constant name and leaves an unknown name as null; desc is the
         * unit's display text.
         */
        DAY("天"), MONTH("个月"), YEAR("年");

        private final String desc;

        ExpireUnitEnum(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }
}

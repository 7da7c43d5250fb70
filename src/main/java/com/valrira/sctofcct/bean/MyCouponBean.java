package com.valrira.sctofcct.bean;

import java.util.List;

/**
 * The user's coupons: exchange ("convert") coupons and reduction coupons. usable is 1 where the
 * coupon can be used (for the asked order, when there is one).
 */
public class MyCouponBean {
    private List<ConvertEntity> convert;
    private List<ReductionEntity> reduction;

    public List<ConvertEntity> getConvert() {
        return convert;
    }

    public List<ReductionEntity> getReduction() {
        return reduction;
    }

    public static class ConvertEntity {
        private String id;
        private String name;
        private String type;
        private String type_name;
        private String expire_time;
        private int usable;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getUsable() {
            return usable;
        }
    }

    public static class ReductionEntity extends ConvertEntity {
        private String value;

        public String getValue() {
            return value;
        }
    }
}

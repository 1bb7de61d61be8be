/*
 * Groups immutable data carriers and enums for TNA order listing: an order summary, a per-order
 * TNA status, and the listing actions with their display text. Both carriers are built through
 * Lombok builders, which Jackson also uses for deserialization, so JSON field names map directly
 * onto builder methods. The status enum serializes as its stored string.
 */
package valvoria.tna_order;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import n_order_dtos.orders.iddefinitions.OTLIdDefinitions;

public interface OrderTnaDTOs {

    @Data
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = TnaOrderInfoDTO.TnaOrderInfoDTOBuilder.class)
    public static final class TnaOrderInfoDTO {
        private final OTLIdDefinitions.OTLId orderId;
        private final OTLIdDefinitions.UserOTLId orderIdName;
        private final String typeOfOrder;
        private final String buyer;
        private final String style;
        private final String season;
        /**
         * Both delivery dates are plain long values, and this code gives them no unit.
         */
        private final long minDeliveryDate;
        private final long maxDeliveryDate;
        private final String orderStatus;
        private final List<String> poList;
        private final List<String> productTypes;
        private final long orderQty;
        private final long shippableQty;

        /**
         * Jackson normally looks for builder setters prefixed with "with". The empty withPrefix
         * lets it call the Lombok builder methods, which are named exactly like the fields.
         * build() then runs the all-args constructor.
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class TnaOrderInfoDTOBuilder {
        }

    }

    enum OrderTnaStatus {
        UNASSIGNED_TNA("UNASSIGNED_TNA"),
        ASSIGNED_TNA_NOT_STARTED("ASSIGNED_TNA_NOT_STARTED"),
        ASSIGNED_TNA_IN_PROGRESS("ASSIGNED_TNA_IN_PROGRESS"),
        COMPLETED_TNA("COMPLETED_TNA");

        private final String status;

        OrderTnaStatus(String status) {
            this.status = status;
        }

        @Override
        @JsonValue
        public String toString() {
            return this.status;
        }

        public static OrderTnaStatus getDefaultOrderTnaStatus() {
            return OrderTnaStatus.UNASSIGNED_TNA;
        }

        public String getStatus() {
            return this.status;
        }

    }


    @Data
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = OrderListingActionInfo.OrderListingActionInfoBuilder.class)
    public static final class OrderListingActionInfo {
        private final OrderListingAction action;
        private final String displayString;
        private final boolean active;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OrderListingActionInfoBuilder {
        }
    }

    enum OrderListingAction {
        FACTORY_ALLOCATION("FACTORY_ALLOCATION", "Factory Allocation"),
        TNA_UNASSIGNED("TNA_UNASSIGNED", "TNA unassigned"),
        ORDER_TNA("ORDER_TNA", "Order TNA"),
        TNA_BOARD("TNA_BOARD", "TnA Board");

        private final String key;
        private final String displayName;

        OrderListingAction(String key, String displayName){
            this.key = key;
            this.displayName = displayName;
        }

        public String getKey() {
            return key;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

}

/*
 * Immutable Jackson-readable value types for the TNA status of an order template: one holds the
 * current status with its update time, the other records a change from an old status to a new one.
 * Each class pairs Lombok's generated builder with Jackson so incoming JSON is assembled through
 * that builder.
 */
package valvoria.tna_order_template;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

import n_order_dtos.orders.iddefinitions.OTLIdDefinitions;

import valvoria.tna_order.OrderTnaDTOs;

/**
 * This interface contains all the DTOs related to TnaOrderTemplate Status.
 */
public interface TnaOrderTemplateStatusDTOs {

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = TnaOrderTemplateStatus.TnaOrderTemplateStatusBuilder.class)
    public class TnaOrderTemplateStatus {
        OTLIdDefinitions.OTLId otlId;
        OrderTnaDTOs.OrderTnaStatus orderTnaStatus;
        long updatedAt;

        /**
         * An empty prefix lets Jackson match JSON property names directly to the builder methods
         * Lombok names after each field, such as otlId(...), and then call build().
         */
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class TnaOrderTemplateStatusBuilder {
        }
    }

    @Value
    @Builder
    @AllArgsConstructor
    @JsonDeserialize(builder = TnaOrderTemplateStatusUpdateDTO.TnaOrderTemplateStatusUpdateDTOBuilder.class)
    public class TnaOrderTemplateStatusUpdateDTO {
        OTLIdDefinitions.OTLId otlId;
        /**
         * Both the previous and the resulting status travel together, so a reader of one update
         * sees the whole transition without looking up earlier state.
         */
        OrderTnaDTOs.OrderTnaStatus oldOrderTnaStatus;
        OrderTnaDTOs.OrderTnaStatus newOrderTnaStatus;
        long updatedAt;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class TnaOrderTemplateStatusUpdateDTOBuilder {
        }
    }

}

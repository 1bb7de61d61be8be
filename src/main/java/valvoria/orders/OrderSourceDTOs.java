/*
 * Defines the order source enum, whose Jackson JSON value and toString are both its stored string.
 */
package valvoria.orders;

import com.fasterxml.jackson.annotation.JsonValue;

public interface OrderSourceDTOs {

    enum OrderSource {
        // Order Source
        ORDER_UPLOAD("ORDER_UPLOAD"),
        ERP_INTEGRATION("ERP_INTEGRATION");

        @JsonValue
        final String asString;

        OrderSource(String asString) {
            this.asString = asString;
        }

        @Override
        public String toString() {
            return this.asString;
        }
    }

}

// Stand-in for the maker's order-DTO library (n_order_dtos), which no registry serves: only the ids this project uses.
package n_order_dtos.orders.iddefinitions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import lombok.Value;

public interface OTLIdDefinitions {
    @Value
    class OTLId {
        private final String id;

        @JsonCreator
        public OTLId(String id) {
            this.id = id;
        }

        @Override
        @JsonValue
        public String toString() {
            return id;
        }
    }

    @Value
    class UserOTLId {
        private final String id;

        @JsonCreator
        public UserOTLId(String id) {
            this.id = id;
        }

        @Override
        @JsonValue
        public String toString() {
            return id;
        }
    }
}

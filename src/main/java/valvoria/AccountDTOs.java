/*
 * Defines account and factory identifiers that Jackson reads from and writes as bare JSON strings,
 * through a @JsonCreator constructor and a @JsonValue toString. AccountId checks its input against
 * a pattern when it is built, while FactoryId keeps whatever string it is given.
 */
package valvoria;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import lombok.Builder;
import lombok.SneakyThrows;
import lombok.Value;

import java.util.regex.Pattern;

public interface AccountDTOs {
    final class AccountId {
        private final String id;

        @JsonCreator
        @SneakyThrows
        public AccountId(String id) {
            // After AC- there must be 3 to 12 lowercase letters, digits or hyphens, not starting
            // or ending with a hyphen, so AC-ab1 passes while AC-ab- and AC-AB1 fail.
            if(Pattern.matches(PREFIX + "[a-z0-9][a-z0-9-]{1,10}[a-z0-9]", id)) {
                this.id = id;
            }
            else {
                // @SneakyThrows lets this checked Exception leave the constructor without a throws
                // clause.
                throw new Exception("Invalid value for Account Id");
            }
        }

        @Override
        @JsonValue
        public String toString() {
            return id;
        }

        public static final String PREFIX = "AC-";

        public String getId() {
            return this.id;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof AccountDTOs.AccountId)) return false;
            final AccountDTOs.AccountId other = (AccountDTOs.AccountId) o;
            if (this.id == null ? other.id != null : !this.id.equals(other.id)) return false;
            return true;
        }

        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // Since result starts at 1, this gives 59 plus the id's hash, which matches equals
            // comparing only id.
            result = result * PRIME + (id == null ? 43 : id.hashCode());
            return result;
        }
    }

    @Value
    @Builder
    class FactoryId {
        private final String id;

        @JsonCreator
        public FactoryId(String id) {
            this.id = id;
        }

        @Override
        @JsonValue
        public String toString() {
            return id;
        }
    }
}

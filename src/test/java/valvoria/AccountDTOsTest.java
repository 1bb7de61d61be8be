/*
 * Checks that account and factory ids read from and write to JSON as plain strings, and that
 * account ids not matching the expected shape fail to read.
 */
package valvoria;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AccountDTOsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void idsReadAndWriteAsBareStrings() throws Exception {
        AccountDTOs.AccountId id = mapper.readValue("\"AC-north-1\"", AccountDTOs.AccountId.class);
        assertEquals(new AccountDTOs.AccountId("AC-north-1"), id);
        assertEquals("\"AC-north-1\"", mapper.writeValueAsString(id));
        assertEquals("\"F1\"", mapper.writeValueAsString(new AccountDTOs.FactoryId("F1")));
    }

    @Test
    void invalidAccountIdsAreRefused() {
        // Each string departs from the accepted AC-north-1 form, and the third argument names the
        // failing input in the assertion message.
        for (String bad : new String[]{"\"north-1\"", "\"AC-north-\"", "\"AC-abcdefghijklm\""}) {
            assertThrows(Exception.class, () -> mapper.readValue(bad, AccountDTOs.AccountId.class), bad);
        }
    }
}

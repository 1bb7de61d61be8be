/*
 * Confirms that OrderSource constants write to JSON as their quoted names and that such a string
 * reads back to the matching constant.
 */
package valvoria.orders;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class OrderSourceDTOsTest {
    @Test
    void orderSourceWritesAndReadsAsItsString() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        assertEquals("\"ERP_INTEGRATION\"", mapper.writeValueAsString(OrderSourceDTOs.OrderSource.ERP_INTEGRATION));
        assertEquals(OrderSourceDTOs.OrderSource.ORDER_UPLOAD, mapper.readValue("\"ORDER_UPLOAD\"", OrderSourceDTOs.OrderSource.class));
    }
}

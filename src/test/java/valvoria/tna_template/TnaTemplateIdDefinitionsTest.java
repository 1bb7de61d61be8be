/*
 * Covers the template id types. A versioned id reads and writes as TTI, the base number, an
 * underscore and the version, and incrementVersion adds one to the version. Malformed strings are
 * refused. The Mongo serializer pair uses an object holding the base-id string and a numeric
 * version. Generation keeps drawing ten-digit base ids while the given check reports them taken.
 */
package valvoria.tna_template;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import static org.junit.jupiter.api.Assertions.*;
import static valvoria.tna_template.TnaTemplateIdDefinitions.*;

class TnaTemplateIdDefinitionsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void versionedIdReadsWritesAndIncrements() throws Exception {
        VersionedTnaTemplateId id = mapper.readValue("\"TTI1234567890_2\"", VersionedTnaTemplateId.class);
        assertEquals(new VersionedTnaTemplateId(new BaseTnaTemplateId(1234567890L), 2L), id);
        assertEquals("\"TTI1234567890_2\"", mapper.writeValueAsString(id));
        // From TTI1234567890_2 the next version is TTI1234567890_3, with the base id unchanged.
        assertEquals("TTI1234567890_3", id.incrementVersion().toString());
    }

    @Test
    void malformedIdsAreRefused() {
        assertThrows(Exception.class, () -> mapper.readValue("\"ABC123\"", BaseTnaTemplateId.class));
        // TTI123 lacks the version part, and ABC123_1 has the wrong prefix.
        for (String bad : new String[]{"\"TTI123\"", "\"ABC123_1\""}) {
            assertThrows(Exception.class, () -> mapper.readValue(bad, VersionedTnaTemplateId.class), bad);
        }
    }

    @Test
    void mongoSerializerAndDeserializerUseAnObject() throws Exception {
        ObjectMapper mongo = new ObjectMapper().registerModule(new SimpleModule()
                .addSerializer(VersionedTnaTemplateId.class, new VersionedTnaTemplateIdMongoSerializer())
                .addDeserializer(VersionedTnaTemplateId.class, new VersionedTnaTemplateIdMongoDeserializer()));
        VersionedTnaTemplateId id = new VersionedTnaTemplateId("TTI42_5");
        String json = mongo.writeValueAsString(id);
        assertEquals("{\"baseTnaTemplateId\":\"TTI42\",\"version\":5}", json);
        assertEquals(id, mongo.readValue(json, VersionedTnaTemplateId.class));
    }

    @Test
    void generatedIdDrawsAgainWhileBaseIdExists() throws Exception {
        List<BaseTnaTemplateId> asked = new ArrayList<>();
        VersionedTnaTemplateId id = VersionedTnaTemplateId.generateVersionedTnaTemplateId(baseId -> {
            asked.add(baseId);
            // The check reports the first two drawn ids as existing and the third as free, so
            // three draws happen and the result is the third base id at version 1.
            return CompletableFuture.completedFuture(asked.size() <= 2);
        }).toCompletableFuture().get();
        assertEquals(3, asked.size());
        assertEquals(new VersionedTnaTemplateId(asked.get(2), 1L), id);
        // The pattern requires ten digits with no leading zero.
        assertTrue(id.getBaseId().getId().matches("TTI[1-9][0-9]{9}"), id.toString());
    }
}

/*
 * Tests that step and stage names resolve to fixed constants when they match a known name and to
 * custom values otherwise, both through fromString and through the registered deserializers. Steps
 * and stages write back as their names. The Fixed deserializers accept only known names and throw
 * on anything else.
 */
package valvoria.tna_template;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;
import static valvoria.tna_template.TnaStepDTOs.*;

class TnaStepDTOsTest {
    /**
     * Each of the four types gets its own deserializer on this mapper, and the tests read through
     * all four.
     */
    private final ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule()
            .addDeserializer(TnaStep.class, new TnaStepDeserializer())
            .addDeserializer(FixedTnaStep.class, new FixedTnaStepDeserializer())
            .addDeserializer(TnaStage.class, new TnaStageDeserializer())
            .addDeserializer(FixedTnaStage.class, new FixedTnaStageDeserializer()));

    @Test
    void knownNamesGiveFixedOnesElseCustom() {
        // Matching ignores case, so pp meeting gives PP_MEETING, while an unknown name keeps its
        // exact text in the custom value.
        assertEquals(FixedTnaStep.PP_MEETING, TnaStep.fromString("pp meeting"));
        assertEquals(new CustomTnaStep("Dye Lot"), TnaStep.fromString("Dye Lot"));
        assertEquals(FixedTnaStage.PRE_PRODUCTION, TnaStage.fromString("Pre Production"));
        assertEquals(new CustomTnaStage("PACKING"), TnaStage.fromString("PACKING"));
    }

    @Test
    void deserializersReadStepsAndStagesWhichWriteAsNames() throws Exception {
        List<TnaStep> steps = mapper.readValue("[\"Fabric Inhouse\",\"Dye Lot\"]", new TypeReference<List<TnaStep>>() { });
        assertEquals(List.of(FixedTnaStep.FABRIC_INHOUSE, new CustomTnaStep("Dye Lot")), steps);
        assertEquals("[\"Fabric Inhouse\",\"Dye Lot\"]", mapper.writeValueAsString(steps));
        // A long slash-separated name also reads as PSD, so a fixed step can be matched by text
        // other than its constant name.
        assertEquals(FixedTnaStep.PSD, mapper.readValue("\"psd/ production start date/ sewing start date\"", FixedTnaStep.class));
        List<TnaStage> stages = mapper.readValue("[\"PRODUCTION\",\"PACKING\"]", new TypeReference<List<TnaStage>>() { });
        assertEquals(List.of(FixedTnaStage.PRODUCTION, new CustomTnaStage("PACKING")), stages);
        assertEquals("[\"PRODUCTION\",\"PACKING\"]", mapper.writeValueAsString(stages));
        assertEquals(FixedTnaStage.POST_PRODUCTION, mapper.readValue("\"post production\"", FixedTnaStage.class));
    }

    @Test
    void fixedDeserializersRefuseUnknownNames() {
        assertThrows(Exception.class, () -> mapper.readValue("\"Dye Lot\"", FixedTnaStep.class));
        assertThrows(Exception.class, () -> mapper.readValue("\"PACKING\"", FixedTnaStage.class));
    }
}

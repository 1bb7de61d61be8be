/*
 * Models TNA steps and stages as either a predefined enum constant or a free-form custom value,
 * both behind a small interface exposing getName. Every concrete type serializes to its display
 * name through @JsonValue, so the display strings are the JSON form. The deserializers read the
 * JSON value as text and map it back by a case-insensitive scan of the enum constants: the lenient
 * ones fall back to a custom value when nothing matches, while the fixed-only ones throw instead.
 */
package valvoria.tna_template;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Arrays;
import java.util.Optional;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;
import lombok.Value;

public interface TnaStepDTOs {

    public interface TnaStep {

        public String getName();

        /**
         * Fixed steps win over custom ones, so "po confirmation" resolves to PO_CONFIRMATION,
         * while "Dye Check" becomes a CustomTnaStep holding that exact text; a null name matches
         * no constant and yields a custom step with a null name.
         */
        static TnaStep fromString(String name) {
            var fixedStep = FixedTnaStep.fromStepName(name);
            return fixedStep.isPresent() ? fixedStep.get() : new CustomTnaStep(name);
        }

    }

    public static class TnaStepDeserializer extends JsonDeserializer<TnaStep> {

        @Override
        public TnaStep deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {

            // The token is read as a tree and turned to text, so the step is rebuilt from its
            // display string, the same form the @JsonValue methods write out.
            final String stepName = ((JsonNode) p.readValueAsTree()).asText();
            return TnaStep.fromString(stepName);
        }
    }

    public static class FixedTnaStepDeserializer extends JsonDeserializer<FixedTnaStep> {

        @Override
        @SneakyThrows
        public FixedTnaStep deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {

            final String stepName = ((JsonNode) p.readValueAsTree()).asText();

            // The checked Exception raised when no constant matches is thrown undeclared through
            // @SneakyThrows, so a custom step name in a field typed FixedTnaStep makes
            // deserialization fail rather than fall back.
            return FixedTnaStep.fromStepName(stepName).orElseThrow(
                    () -> new Exception("Invalid Fixed step name: " + stepName + " received."));
        }

    }

    /**
     * Each constant carries a display name, which is its JSON form and its lookup key, plus a
     * required flag exposed by the generated isRequired(); seven steps set it, among them
     * PO_CONFIRMATION, PCD and EX_FACTORY.
     */
    @RequiredArgsConstructor
    @Getter
    public enum FixedTnaStep implements TnaStep {
        PRO_SAMPLE_SUBMISSION("Proto Sample Submission", false),
        PRO_SAMPLE_APPROVAL("Proto Sample Approval", false),
        FIT_SAMPLE_SUBMISSION("Fit Sample Submission", false),
        FIT_SAMPLE_APPROVAL("Fit Sample Approval", false),
        PO_CONFIRMATION("PO Confirmation", true),
        LAB_DIPS_CONFIRMATION("FPT/ Lab Dips submission", false),
        FABRIC_APPROVAL("Fabric approval", false),
        EMBROIDERY("Trims/ Embroidery/ Art work Approval", false),
        FABRIC_INHOUSE("Fabric Inhouse", true),
        TRIMS_INHOUSE("Trims Inhouse", false),
        AD_SAMPLE("Ad Sample/ Photoshoot Sample/ Salesman Sample", false),
        REFERENCE_SAMPLE_SUBMISSION("Counter Sample/ Reference Sample Submission", false),
        SIZE_SET_SAMPLE("Size set Sample", false),
        LAB_TESTING_SAMPLES("GPT/ Lab Testing Samples", false),
        FILE_HANDOVER("Counter Sample/ Reference Sample received at factory along with PO file/ File Handover", false),
        PP_SAMPLE("PP Sample", false),
        PP_MEETING("PP Meeting", false),
        INITIAL_CUTTING("Initial Cutting", false),
        INITIAL_SAMPLE("Pilot/ Initial Sample", false),
        PCD("Bulk Cutting/ PCD/ Planned Cutting Date", true),
        GOLD_SEAL_SAMPLE("TOP Sample/ Gold Seal Sample", false),
        PSD("PSD/ Production Start Date/ Sewing Start Date", true),
        PED("PED/ Production End Date/ Sewing End Date", true),
        SEWING_INLINE("Sewing Inline", false),
        INITIAL_WASH_SUBMISSION("Initial Wash Submission", false),
        WASH_APPROVALS("Wash Approvals", false),
        FINISHING_PACKING_START("Finishing and Packing Start", false),
        FINISHING_INLINE("Finishing Inline/ Prefinal Inspection", false),
        FINISHING_PACKING_END("Finishing and Packing End", true),
        FINAL_INSPECTION("Internal audit/ Final inspection", false),
        BUYER_AUDIT("Buyer Audit", false),
        SHIPMENT_SAMPLE("Shipment Sample", false),
        EX_FACTORY("Ex-factory/ Shipment Date/ Cut off/ Vessel Forwarding", true);

        private final String stepName;
        private final boolean required;

        @Override
        @JsonValue
        public String toString() {
            return this.stepName;
        }

        /**
         * The comparison ignores case and returns the first constant in declaration order, so the
         * display names must stay distinct ignoring case for a lookup to be unambiguous.
         */
        public static Optional<FixedTnaStep> fromStepName(final String stepName) {
            return Arrays.stream(FixedTnaStep.values())
                    .filter(step -> step.getStepName().equalsIgnoreCase(stepName)).findFirst();
        }

        @Override
        public String getName() {
            return stepName;
        }
    }

    /**
     * A custom step written out as its name and read back is rebuilt through TnaStep.fromString,
     * so if that name matches a fixed display name it comes back as the enum constant instead.
     */
    @Value
    public class CustomTnaStep implements TnaStep {
        String name;

        @JsonCreator
        public CustomTnaStep(String name) {
            this.name = name;
        }

        @Override
        @JsonValue
        public String toString() {
            return name;
        }

    }

    public static class TnaStageDeserializer extends JsonDeserializer<TnaStage> {

        @Override
        public TnaStage deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {

            final String name = ((JsonNode) p.readValueAsTree()).asText();
            return TnaStage.fromString(name);
        }
    }

    public static class FixedTnaStageDeserializer extends JsonDeserializer<FixedTnaStage> {

        @Override
        @SneakyThrows
        public FixedTnaStage deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException, JsonProcessingException {

            final String stageName = ((JsonNode) p.readValueAsTree()).asText();

            return FixedTnaStage.fromStageName(stageName).orElseThrow(
                    () -> new Exception("Invalid Fixed stage name " + stageName + " received:"));
        }
    }

    public interface TnaStage {

        public String getName();

        /**
         * Same resolution as for steps: "pre production" gives PRE_PRODUCTION, while any other
         * text becomes a CustomTnaStage.
         */
        static TnaStage fromString(String stageStr) {
            var enumStage = FixedTnaStage.fromStageName(stageStr);
            return enumStage.isPresent() ? enumStage.get() : new CustomTnaStage(stageStr);
        }

    }

    @RequiredArgsConstructor
    public enum FixedTnaStage implements TnaStage {
        ORDER_BOOKING("ORDER BOOKING"),
        ORDER_CONFIRMATION("ORDER CONFIRMATION"),
        PRE_PRODUCTION("PRE PRODUCTION"),
        PRODUCTION("PRODUCTION"),
        POST_PRODUCTION("POST PRODUCTION");

        private final String stage;

        @Override
        @JsonValue
        public String toString() {
            return this.stage;
        }

        @Override
        public String getName() {
            return this.stage;
        }

        /**
         * Matching ignores case against the display name, so "PRODUCTION" and "production" both
         * find PRODUCTION.
         */
        public static Optional<FixedTnaStage> fromStageName(final String stageStr) {
            return Arrays.stream(FixedTnaStage.values()).filter(tnaStage -> tnaStage.getName().equalsIgnoreCase(stageStr))
                    .findFirst();
        }
    }

    @Value
    public class CustomTnaStage implements TnaStage {
        String name;

        @JsonCreator
        public CustomTnaStage(String name) {
            this.name = name;
        }

        /**
         * Writes only the stage name, so custom and fixed stages share one plain-string JSON form.
         */
        @JsonValue
        @Override
        public String toString() {
            return this.name;
        }

    }

}

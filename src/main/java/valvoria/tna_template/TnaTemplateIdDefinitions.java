/*
 * Models template identifiers in two layers: a base id that must begin with a fixed prefix, and a
 * versioned id that pairs a base id with a numeric version. Through Jackson's @JsonValue and
 * @JsonCreator, a versioned id is written and read as one "<base>_<version>" string. The two Mongo
 * classes instead store it as an object with separate base-id and version fields. New ids start at
 * version 1, and incrementVersion returns a new instance one version higher.
 */
package valvoria.tna_template;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.concurrent.CompletionStage;
import java.util.function.Function;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.SneakyThrows;
import valvoria.utils.IdUtilities;

public interface TnaTemplateIdDefinitions {




    public static class VersionedTnaTemplateIdMongoSerializer extends JsonSerializer<VersionedTnaTemplateId> {

        @Override
        public void serialize(VersionedTnaTemplateId versionedTnaTemplateId, JsonGenerator jsonGenerator, SerializerProvider serializers) throws IOException {
            jsonGenerator.writeStartObject();
            // Field names come from constants that the deserializer also reads, so renaming either
            // constant changes the stored shape in both directions.
            jsonGenerator.writeStringField(BaseTnaTemplateId.NAME, versionedTnaTemplateId.baseId.toString());
            jsonGenerator.writeNumberField(VersionedTnaTemplateId.VERSION, versionedTnaTemplateId.version);
            jsonGenerator.writeEndObject();
        }
    }

    public static class VersionedTnaTemplateIdMongoDeserializer extends JsonDeserializer<VersionedTnaTemplateId> {

        ObjectMapper objectMapper;

        public VersionedTnaTemplateIdMongoDeserializer(){
            this.objectMapper = new ObjectMapper();
        }
        @Override
        public VersionedTnaTemplateId deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {



            JsonNode node = objectMapper.readTree(p);

            // If the field is missing, node.get returns null and this line throws; a value that
            // cannot be converted to a number gives 0 from asLong.
            Long version = node.get(VersionedTnaTemplateId.VERSION).asLong();
            // The base constructor rejects text that lacks the prefix, so a malformed stored base
            // id fails here.
            BaseTnaTemplateId baseTnaTemplateId = new BaseTnaTemplateId(node.get(BaseTnaTemplateId.NAME).asText());


            return new VersionedTnaTemplateId(baseTnaTemplateId, version);

        }
    }


    @EqualsAndHashCode
    @Getter
    public static final class VersionedTnaTemplateId {

        public static final String VERSION = "version";
        private final BaseTnaTemplateId baseId;
        private final Long version;


        public VersionedTnaTemplateId(BaseTnaTemplateId baseId, Long version){
            this.baseId = baseId;
            this.version = version;

        }

        public static CompletionStage<VersionedTnaTemplateId> generateVersionedTnaTemplateId(Function<BaseTnaTemplateId, CompletionStage<Boolean>> baseIdExists){


            // The length, the Long constructor and the existence check go to IdUtilities, and the
            // base id it yields is wrapped at version 1.
            return IdUtilities.generateRandomUniqueID(BaseTnaTemplateId.DB_ID_LENGTH, BaseTnaTemplateId::new, baseIdExists).thenApply(baseId -> new VersionedTnaTemplateId(baseId, 1L));

        }

        // Parses the "<baseId>_<version>" form produced by toString()
        @SneakyThrows
        @JsonCreator
        public VersionedTnaTemplateId(String s) {

            // Base ids built from the prefix plus a Long contain no underscore, so "TTI42_3"
            // splits into "TTI42" and "3". Trailing empty parts are dropped, so "TTI42_" yields
            // one part and is rejected.
            String[] substrings = s.split("_");

            if (substrings.length == 2) {
                baseId = new BaseTnaTemplateId(substrings[0]);
                // A version part that is not a number makes parseLong throw NumberFormatException.
                version = Long.parseLong(substrings[1]);
            } else {
                // @SneakyThrows lets this checked Exception propagate without being declared.
                throw new Exception("Invalid versioned Tna Template Id String");
            }

        }

        public VersionedTnaTemplateId incrementVersion() {
            return new VersionedTnaTemplateId(baseId, version + 1);
        }

        @JsonValue
        public String toString() {
            return baseId.toString() + "_" + version;
        }


    }

    @EqualsAndHashCode
    @Getter
    public static final class BaseTnaTemplateId {

        private final String id;
        public static final String PREFIX = "TTI";

        public static final String NAME = "baseTnaTemplateId";

        static final int DB_ID_LENGTH = 10;

        @SneakyThrows
        @JsonCreator
        public BaseTnaTemplateId(String s) {

            // Only the prefix is checked, so "TTI" alone is accepted.
            if (s.startsWith(PREFIX)) {
                id = s;
            } else {
                throw new Exception("Invalid value for BaseTnaTemplateId");
            }

        }

        public BaseTnaTemplateId(Long idLong) {
            // For example, 42L becomes "TTI42".
            id = PREFIX + idLong;

        }

        @JsonValue
        public String toString() {
            return id;
        }


    }

}

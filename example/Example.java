/*
 * Parses the single command-line argument as a JSON array of errors, prints each one's concrete
 * class name and error list, then prints as JSON an error response whose message gives the error
 * count.
 */
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import valvoria.ErrorDTOs;
import valvoria.ResponseDTOs;

import java.util.List;

public class Example {
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -cp <classpath> example/Example.java '<JSON list of errors>'");
            System.exit(2);
        }
        ObjectMapper mapper = new ObjectMapper();
        // The TypeReference keeps the List element type, so each element becomes an ErrorDTO
        // subtype.
        List<ErrorDTOs.ErrorDTO> errors = mapper.readValue(args[0], new TypeReference<List<ErrorDTOs.ErrorDTO>>() { });
        for (ErrorDTOs.ErrorDTO error : errors) {
            System.out.println(error.getClass().getSimpleName() + ": " + error.getErrors());
        }
        ResponseDTOs.ResponseDTO response = ResponseDTOs.ResponseDTO.error(errors.size() + " errors received");
        System.out.println(mapper.writeValueAsString(response));
    }
}

/*
 * Draws a random id with a fixed number of decimal digits and asynchronously redraws until the
 * caller's existence check reports it free.
 */
package valvoria.utils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;

public final class IdUtilities {

    public static <T> CompletionStage<T> generateRandomUniqueID(int length, Function<Long, T> idFromNumber,
                                                                Function<T, CompletionStage<Boolean>> idExists) {
        // For length 3, min is 100 and draws fall in 100..999; length 0 gives min 0 and
        // nextLong(0, 0) throws.
        long min = (long) Math.pow(10, length - 1);
        T id = idFromNumber.apply(ThreadLocalRandom.current().nextLong(min, min * 10));
        // Each taken id starts a fresh draw through thenCompose, repeating until idExists
        // completes with false.
        return idExists.apply(id).thenCompose(exists -> exists
                ? generateRandomUniqueID(length, idFromNumber, idExists)
                : CompletableFuture.completedFuture(id));
    }
}

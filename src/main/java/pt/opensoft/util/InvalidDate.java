package pt.opensoft.util;

/**
 * Thrown when a text does not hold a date in the expected format. Unchecked, because
 * DateTime.setDateTime(String) declares no exceptions.
 */
public class InvalidDate extends RuntimeException {

    public InvalidDate(String message) {
        super(message);
    }
}

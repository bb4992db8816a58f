/*
 * Unchecked exception for validation failures. Its constructors pass message and cause unchanged
 * to RuntimeException, so callers need not declare it.
 */
package app.common;

public class ValidationException extends RuntimeException{
    public ValidationException(){
        super();
    }

    public ValidationException(String message){
        super(message);
    }

    public ValidationException(String message, Throwable cause){
        super(message,cause);
    }

    public ValidationException(Throwable cause){
        super(cause);
    }
}

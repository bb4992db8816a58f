/*
 * Unchecked exception for data failures. Each constructor hands its message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package app.common;

public class DataException extends RuntimeException{
    public DataException(){super();}

    public DataException(String Message){
        super(Message);
    }

    public DataException(String Message, Throwable cause){
        super(Message,cause);
    }

    public DataException(Throwable cause){
        super(cause);
    }

}

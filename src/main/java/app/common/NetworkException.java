/*
 * Unchecked exception for network failures. Its constructors forward message and cause unchanged
 * to RuntimeException.
 */
package app.common;

public class NetworkException extends RuntimeException{
    public NetworkException(){
        super();
    }

    public NetworkException(String message){
        super(message);
    }

    public NetworkException(String message, Throwable cause){
        super(message,cause);
    }

    public NetworkException(Throwable cause){
        super(cause);
    }
}

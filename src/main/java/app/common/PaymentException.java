/*
 * Unchecked exception for payment failures. Its constructors forward message and cause unchanged
 * to RuntimeException.
 */
package app.common;

public class PaymentException extends RuntimeException{
    public PaymentException(){
        super();
    }

    public PaymentException(String message){
        super(message);
    }

    public PaymentException(String message, Throwable cause){
        super(message,cause);
    }

    public PaymentException(Throwable cause){
        super(cause);
    }
}

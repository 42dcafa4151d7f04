/*
 * Unchecked exception with a message; NetWorkCenter throws it when TLS setup fails.
 */
package com.telvinix.chronic.disease.http.exception.retrofitexception;

public class NetworkException extends RuntimeException{
    public NetworkException(String msg){
        super(msg);
    }
}

/*
 * Unchecked exception whose message is passed on to RuntimeException.
 */
package com.telvinix.chronic.disease.http.exception.retrofitexception;

public class AuthenticationException extends RuntimeException {
    public AuthenticationException(String msg){
        super(msg);
    }
}

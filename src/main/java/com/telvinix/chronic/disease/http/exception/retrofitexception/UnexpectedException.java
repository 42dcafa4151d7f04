/*
 * Unchecked exception type offering one constructor for a message and one for a Throwable.
 */
package com.telvinix.chronic.disease.http.exception.retrofitexception;

public class UnexpectedException extends RuntimeException {

    public UnexpectedException (String msg) {


    }

    public UnexpectedException (Throwable error) {

    }

}

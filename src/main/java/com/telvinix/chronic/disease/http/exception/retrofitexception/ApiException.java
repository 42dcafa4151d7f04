package com.telvinix.chronic.disease.http.exception.retrofitexception;

/**
 * Description: RuntimeException carrying the server's msg when state is not 1
 */
public class ApiException extends RuntimeException {
    public ApiException(String msg) {
        super(msg);
    }
}

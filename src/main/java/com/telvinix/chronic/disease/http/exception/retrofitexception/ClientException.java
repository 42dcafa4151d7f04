package com.telvinix.chronic.disease.http.exception.retrofitexception;

import okhttp3.Response;

/**
 * Description: RuntimeException of http Status codes in client error
 */
public class ClientException extends RuntimeException {
    public ClientException(Response response,ApiException apiException) {

    }
}

package com.telvinix.chronic.disease.http.exception.retrofitexception;

import okhttp3.Response;

/**
 * Description: RuntimeException of http Status codes in server error
 */
public class ServerException extends RuntimeException {
    public ServerException(Response response) {

    }
}

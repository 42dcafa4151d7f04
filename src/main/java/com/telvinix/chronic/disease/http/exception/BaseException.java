/*
 * Unchecked base exception whose four constructors pass message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package com.telvinix.chronic.disease.http.exception;

public class BaseException extends RuntimeException {

	public BaseException() {
		super();
	}
	
	public BaseException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public BaseException(String msg) {
		super(msg);
	}
	
	public BaseException(Throwable cause) {
		super(cause);
	}
	
	private static final long serialVersionUID = 1L;

}

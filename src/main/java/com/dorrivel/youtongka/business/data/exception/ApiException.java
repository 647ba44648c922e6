package com.dorrivel.youtongka.business.data.exception;

/**
 * A failing answer of the business server, carrying the message it sent.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}

/*
 * Checked exception carrying a request failure's message; HttpHelper.post raises it.
 */
package com.gardeza.android.rx;

public class RequestErrorThrowable extends Exception {
    public RequestErrorThrowable(String message) {
        super(message);
    }
}

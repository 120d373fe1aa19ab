/*
 * Generic Gson envelope whose payload sits under the data key.
 */
package com.bralerix.plugin.request.model;

public class ResultData<T> {

    private T data;

    public T getData() {
        return data;
    }
}

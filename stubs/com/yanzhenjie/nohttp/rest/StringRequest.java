// Stand-in for NoHttp, which no registry serves.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

public class StringRequest {

    final String url;
    final RequestMethod method;

    public StringRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }
}

// Stand-in for NoHttp, which no registry serves.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    /**
     * Only GET here; NoHttp's enum also has POST and other methods.
     */
    GET
}
